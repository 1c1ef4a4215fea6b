/*
 * File helpers: checking whether a private app file exists, checking whether both of an exhibit's
 * downloaded files exist, and deleting everything under the cache directory recursively.
 */
package com.calvonex.chengdu.util;

import android.content.Context;

import com.calvonex.chengdu.bean.Exhibit;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /** 应用私有文件(openFileOutput 写的)是否存在 */
    public static boolean isExistDataCache(Context context, String key) {
        return context.getFileStreamPath(key).exists();
    }

    /** 清除应用缓存目录(含WebView和图片缓存) */
    public static void clearAppCache(Context context) {
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
        // The cache directory itself is kept, and only its contents are removed.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /** 展品的音频和介绍是否已下载 */
    public static boolean isExhibitExist(Exhibit exhibit) {
        // Both files must exist, so having only the audio or only the page counts as not
        // downloaded.
        return new File(exhibit.getMp3Path()).exists() && new File(exhibit.getHtmlPath()).exists();
    }

    /**
     * Deletes depth-first, children before parent, because File.delete fails on a non-empty
     * directory. Failed deletes are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
