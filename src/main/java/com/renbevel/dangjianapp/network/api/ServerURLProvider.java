/*
 * Chooses the base addresses that request paths are joined to: one for ordinary API calls and one
 * for file uploads, each taken from the private address constants.
 */
package com.renbevel.dangjianapp.network.api;

/**
 * 提供服务器地址，方便管理
 */

public class ServerURLProvider {

    /** 服务器内网地址 */
    private static String CHANNELNEWS_FILE_IP = "http://172.16.1.101:20012/";
    private static String CHANNELNEWS_FILE_IP_ = "http://dj.server.example:20012/";
    private static String CHANNELNEWS_IP = "http://dj.server.example:20013/";

    /** 客户端与服务器交互的地址 */
    public static String CHANNELNEWS_SERVER = CHANNELNEWS_IP;
    /** 服务器文件上传的地址 */
    public static String CHANNELNEWS_FILE_SERVER = CHANNELNEWS_FILE_IP_;

}
