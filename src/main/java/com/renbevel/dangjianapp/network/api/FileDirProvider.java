package com.renbevel.dangjianapp.network.api;

import android.os.Environment;

/**
 * 提供文件路径
 */

public class FileDirProvider {
    /** 根目录 */
    public static final String ROOT = Environment.getExternalStorageDirectory() + "/dangjian";
    /** 图片 */
    public static final String IMG = ROOT + "/image";
    /** 日志 */
    public static final String LOG = ROOT + "/log";
    /** 更新文件 */
    public static final String UPGRADE = ROOT + "/upgrade";
    /** 缓存目录 */
    public static final String CACHE = ROOT + "/cache";
    /** 下载目录 */
    public static final String DOWNLOAD = ROOT + "/download";
    /** 其它 */
    public static final String ETC = ROOT + "/etc";
}
