/*
 * Deletes and measures the app's cache: the internal cache directory and, when external storage is
 * mounted, the external one. Deletion recurses through directories removing files. Sizing recurses
 * adding up file lengths. formatSize turns the byte total into text with a unit suffix from B up
 * to TB.
 */
package com.braledor.traffic.lib.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleanManagerUtils {
    /** 清除内部缓存 **/
    public static void clearInternalCache(Context context) {
        // /data/data/com.xxx.xxx/cache
        deleteFile(context.getCacheDir());
    }


    /** 清除外存缓存，并非清除.android_secure.img文件和SDCard缓存文件 **/
    public static void clearExternalCache(Context context) {
        // getExternalCacheDir may return null; deleteFile ignores a null argument.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // /storage/emulated/0/Android/data/com.xxx.xxx/cache
            deleteFile(context.getExternalCacheDir());
        }
    }


    /** 清除所有缓存 **/
    public static void clearAllCache(Context context) {
        clearInternalCache(context);
        clearExternalCache(context);
    }


    /** 获取缓存大小 **/
    public static String getCacheSize(Context context) {
        // Any failure leaves this default; a missing external cache directory counts only the
        // internal size.
        String size = "0.00KB";
        try {
            long cacheSize = getFolderSize(context.getCacheDir());
            // 有SD卡就去获取SD卡中缓存文件的大小
            File externalCacheDir = context.getExternalCacheDir();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && externalCacheDir != null) {
                cacheSize += getFolderSize(externalCacheDir);
            }
            size = formatSize(cacheSize);
        } catch (Exception e) {
            // 获取失败时返回默认值
        }
        return size;
    }





    /** 删除方法 **/
    private static void deleteFile(File fileDir) {
        // A null or missing target is ignored, so clearing an absent cache directory does nothing.
        if (fileDir == null || !fileDir.exists()) {
            return;
        }

        if (fileDir.isFile()) {
            // The result of delete is ignored; a file that can't be removed stays and the walk
            // goes on.
            fileDir.delete();
            return;
        }

        // Only files are removed; directories, fileDir included, stay in place and end up empty.
        if (fileDir.isDirectory()) {
            File[] fileArray = fileDir.listFiles();
            if (fileArray == null || fileArray.length == 0) {
                return;
            }
            for (File file : fileArray) {
                deleteFile(file);
            }
        }
    }


    /** 获取文件的大小 **/
    private static long getFolderSize(File fileDir) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable path, so such a path counts as
        // 0.
        File[] fileArray = fileDir.listFiles();
        if (fileArray == null) {
            return size;
        }

        for (File file : fileArray) {
            if (file.isDirectory()) {
                size = size + getFolderSize(file);
            } else {
                size = size + file.length();
            }
        }
        return size;
    }



    /**
     * 格式化数据。
     */
    private static String formatSize(double size) {
        // Example: 1536 bytes gives kiloByte 1.5 and megaByte under 1, so the result is "1.50KB";
        // 500 bytes stays in bytes as "500.0B", since size is a double.
        double kiloByte = size/1024;
        String unitSize;
        // Going through Double.toString makes the decimal match the printed double, not its exact
        // binary value.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(kiloByte));
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if(megaByte < 1) {
            //格式化小数
            unitSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return unitSize;
        }

        // Example: 3221225472 bytes gives megaByte 3072 and gigaByte 3.0, so the result is
        // "3.00GB".
        double gigaByte = megaByte / 1024;
        if(gigaByte < 1) {
            bigDecimal = new BigDecimal(Double.toString(megaByte));
            unitSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return unitSize;
        }

        double teraBytes = gigaByte / 1024;
        if(teraBytes < 1) {
            bigDecimal = new BigDecimal(Double.toString(gigaByte));
            unitSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return unitSize;
        } else {
            // Every value of 1024 GB or more is shown in TB, with no larger unit.
            bigDecimal = new BigDecimal(teraBytes);
            unitSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
            return unitSize;
        }
    }

}
