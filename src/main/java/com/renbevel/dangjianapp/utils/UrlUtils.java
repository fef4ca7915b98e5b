/*
 * Builds strings by filling '#' separators with values, takes the last path segment of a URL, and
 * parses JSON into a given class with Gson.
 */
package com.renbevel.dangjianapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class UrlUtils {
    /**
     * 按#分段, 依次在各段后拼接参数
     */
    public static String combinaStr(String parent,List<String> children) throws RuntimeException {
        String result = "";
        try {
            // Example: "a#b#c" with children [x, y] gives "axbyc". Extra children beyond the part
            // count are dropped, and split removes trailing empty parts, so "a#" with [x] gives
            // "ax".
            String[] parts = parent.split("[#]");
            for (int k = 0; k < parts.length; k++) {
                result += parts[k];
                if (k >= 0 && children != null && k < children.size()) {
                    result += children.get(k);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null parent, is rethrown as a RuntimeException that carries
            // no message and no original cause.
            throw new RuntimeException();
        }
        return result;
    }

    public static String combinaStr(String parent, String[] children) throws RuntimeException {
        String result = "";
        try {
            String[] parts = parent.split("[#]");
            for (int k = 0; k < parts.length; k++) {
                result += parts[k];

                if (k >= 0 && children != null && k < children.length) {
                    result += children[k];
                }
            }
        } catch (Exception e) {
            throw new RuntimeException();
        }
        return result;
    }

    /**
     * 从path中获取文件名
     */
    public static String getFileNameFromUrl(String url) {
        if(url==null||url.equals("")){
            return url;
        }
        // With no slash, lastIndexOf returns -1, so the whole string is returned.
        int position = url.lastIndexOf("/");
        return url.substring(position + 1);
    }

    /**
     * 用于解析json数据, 返回对象
     */
    public static <T> T getObjectData(String json, Class<T> cls){
        T t = null;
        try {
            t = new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only printed, and the method returns null.
            e.printStackTrace();
        }
        return t;
    }
}
