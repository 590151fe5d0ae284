/*
 * Clears and measures the app's internal and external cache directories. The clear methods recurse
 * through deleteFile, which removes files but keeps directories. getTotalCacheSize sums
 * getFileSize over both directories and turns the byte count into a text label with formatSize.
 * The external directory is only touched when external storage reports MEDIA_MOUNTED.
 */
package com.braledor.traffic.hohhot.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * apk缓存工具，获取缓存、清除缓存等等
 */
public class CacheUtils {

    /**
     * 清除内部缓存
     */
    public static void clearInternalCache(Context context) {
        deleteFile(context.getCacheDir());
    }

    /**
     * 清除外部缓存
     */
    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; deleteFile returns early on null, so no
            // separate check is needed here.
            deleteFile(context.getExternalCacheDir());
        }
    }

    /**
     * 清除内部和外部缓存
     */
    public static void clearAllCache(Context context) {
        clearInternalCache(context);
        clearExternalCache(context);
    }

    /**
     * 获取缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        // Any exception while measuring is reported as "0.00KB" instead of being thrown. If the
        // external cache dir is null, only the internal size is counted.
        try {
            long cacheSize = getFileSize(context.getCacheDir());
            File externalCacheDir = context.getExternalCacheDir();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && externalCacheDir != null) {
                cacheSize += getFileSize(externalCacheDir);
            }
            return formatSize(cacheSize);
        } catch (Exception e) {
            return "0.00KB";
        }
    }

    /**
     * 删除指定文件，目录则递归删除其中的文件（目录本身保留）
     */
    private static void deleteFile(File filePath) {
        if (filePath == null) {
            return;
        }
        if(!filePath.exists()){
            return;
        }
        if (filePath.isFile()) {
            filePath.delete();
            return;
        }
        if (!filePath.isDirectory()) {
            return;
        }
        File[] children = filePath.listFiles();
        if (children == null) {
            return;
        }
        if (children.length == 0) {
            return;
        }
        // Recursion deletes files at every depth, but subdirectories are left in place even once
        // emptied, just like the top directory.
        for (File child : children) {
            deleteFile(child);
        }
    }

    /**
     * 递归方式，计算文件的大小
     */
    private static long getFileSize(File filePath) {
        long size = 0L;
        // listFiles returns null when the path is not a directory or cannot be read, so a plain
        // file or a missing path counts as zero bytes.
        File[] fileList = filePath.listFiles();
        if (fileList == null) {
            return 0;
        }

        for (File item : fileList) {
            // A directory adds the sum of its contents, not its own length.
            if (item.isDirectory()) {
                size += getFileSize(item);
            } else {
                size += item.length();
            }
        }
        return size;
    }

    /**
     * 格式化文件大小
     */
    private static String formatSize(double size) {
        // Each step divides by 1024 and uses the first unit whose value is below 1. For example,
        // 1536 bytes gives kiloByte 1.5, which rounds half up to "1.50KB".
        double kiloByte = size / 1024;
        BigDecimal b = new BigDecimal(Double.toString(kiloByte));
        if (kiloByte < 1) {
            // Below 1024 bytes the raw double is printed without rounding, so 512 bytes becomes
            // "512.0B".
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
