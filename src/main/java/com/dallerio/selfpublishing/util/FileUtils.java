/*
 * createDirectory succeeds if the directory already exists or can be created. deleteFile deletes
 * children depth first, because a directory can only be deleted once it is empty; it ignores
 * failures on children and returns only the final delete's result.
 */
package com.dallerio.selfpublishing.util;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    public static boolean createDirectory(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 删除文件或目录（含其中所有文件）
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
