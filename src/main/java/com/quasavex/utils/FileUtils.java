/*
 * Checks files and directories on disk and splits extensions and base names off path strings,
 * using only java.io.File and string index searches; the static helpers share no state.
 */
package com.quasavex.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static boolean isFileExist(String filePath) {
        // A null or empty path returns false without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            return file.exists();
        }
    }

    public static boolean isStorageExistAndNotEmpty(String dirPath) {
        boolean exist = false;
        File dir = new File(dirPath);
        // Only an existing directory with at least one entry counts; a file, an empty directory or
        // a null listing gives false.
        if (isFileExist(dirPath) && dir.isDirectory()) {
            String[] names = dir.list();
            exist = names != null && names.length > 0;
        }

        return exist;
    }

    public static String getExtentison(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            int dotIndex;
            // Everything after the last dot is returned and separators are ignored, e.g.
            // "a.tar.gz" gives "gz" and "dir.v1/file" gives "v1/file".
            return (dotIndex = name.lastIndexOf(".")) < 0 ? "" : name.substring(dotIndex + 1);
        }
    }

    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            int extPosition = path.lastIndexOf(".");
            String extension = "";
            int lastSep = path.lastIndexOf(File.separator);
            // A dot before the last separator yields "", e.g. "dir.v1/file" gives "" while
            // "dir/a.mp4" gives "mp4"; empty input gives null.
            if (extPosition == -1) {
                extension = "";
            } else if (lastSep < extPosition) {
                extension = path.substring(extPosition + 1);
            }

            return extension;
        }
    }

    /**
     * Returns -1 for null and 0 for a missing path or a directory, so 0 does not prove an empty
     * file.
     */
    public static long getFileSize(File file) {
        if (null == file) {
            return -1L;
        } else if (file.exists() && file.isFile()) {
            return file.length();
        } else {
            return 0L;
        }
    }

    public static String getFileNameWithoutExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            // Cuts after the last separator and before the last dot, e.g. "dir/a.b.mp4" gives
            // "a.b" and "dir.v1/file" gives "file".
            int dotPost = fileName.lastIndexOf(".");
            int slashPost = fileName.lastIndexOf(File.separator);
            String name;
            if (slashPost == -1) {
                if (dotPost == -1) {
                    return fileName;
                }

                name = fileName.substring(0, dotPost);
            } else {
                if (dotPost == -1) {
                    return fileName.substring(slashPost + 1);
                }

                if (slashPost < dotPost) {
                    name = fileName.substring(slashPost + 1, dotPost);
                } else {
                    name = fileName.substring(slashPost + 1);
                }
            }

            return name;
        }
    }
}
