/*
 * Offers file-system helpers for existence checks, creating, copying, moving and deleting files
 * and folders, listing folder contents and measuring sizes. The String overloads go through
 * getFileByPath, so a null or blank path gives false, -1, 0 or an empty list. Copy, delete and
 * size work recursively, calling themselves on each child from listFiles. They stop at the first
 * child that fails, and children already handled stay copied or deleted. Move uses copy and delete
 * as a fallback when a rename does not succeed.
 */
package com.landaria.echatsdk.core.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File and folder operations of the SDK; each takes a File or a path.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A null, empty or whitespace-only path maps to null, and every public method treats that null
     * as a failure or an empty result.
     */
    private static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    public static boolean isFile(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists() && file.isFile();
    }

    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    public static boolean createOrExistsDir(File file) {
        // An existing path counts as success only when it is a folder; a regular file at that path
        // makes this return false rather than replacing it.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        // An existing folder at the path gives false instead of a file.
        if (file.exists()) {
            return file.isFile();
        }
        // Missing parent folders are created first, because createNewFile does not create them.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            LogUtils.eTag("FileUtils", "createOrExistsFile " + file, e);
            return false;
        }
    }

    /**
     * Copies a file, or a folder with everything in it, over the destination.
     */
    public static boolean copy(String srcPath, String destPath) {
        return copy(getFileByPath(srcPath), getFileByPath(destPath));
    }

    public static boolean copy(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            return copyDir(src, dest);
        }
        return copyFile(src, dest);
    }

    private static boolean copyDir(File srcDir, File destDir) {
        String srcPath = srcDir.getPath() + File.separator;
        String destPath = destDir.getPath() + File.separator;
        // Comparing with trailing separators appended rejects a destination inside the source,
        // which would otherwise copy its own output over and over; it also keeps "/a/bc" from
        // matching "/a/b".
        if (destPath.startsWith(srcPath)) {
            return false;
        }
        if (!createOrExistsDir(destDir)) {
            return false;
        }
        // listFiles returns null when the folder cannot be read, and that case is treated as an
        // empty folder.
        File[] files = srcDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The child keeps its name under the destination folder: copying "/src/x.png" into
                // "/dst" writes "/dst/x.png".
                File oneDestFile = new File(destPath + file.getName());
                if (file.isFile()) {
                    if (!copyFile(file, oneDestFile)) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!copyDir(file, oneDestFile)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static boolean copyFile(File srcFile, File destFile) {
        // Copying a file onto itself is refused, because deleting the destination in the next step
        // would destroy the source.
        if (srcFile.equals(destFile)) {
            return false;
        }
        // An existing destination is deleted first; if that deletion fails the copy is abandoned.
        if (destFile.exists() && !destFile.delete()) {
            return false;
        }
        if (!createOrExistsDir(destFile.getParentFile())) {
            return false;
        }
        try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.eTag("FileUtils", "copy " + srcFile + " -> " + destFile, e);
            return false;
        }
    }

    /**
     * Moves a file over the destination (renames it, or copies and deletes it across storages).
     */
    public static boolean move(File src, File dest) {
        if (src == null || dest == null || !src.exists() || src.equals(dest)) {
            return false;
        }
        // An existing destination is deleted before anything is tried, so it is already gone even
        // when the rename and the copy both fail.
        if (dest.exists() && !delete(dest)) {
            return false;
        }
        // A rename fails when the two paths are on different storages; the copy-then-delete path
        // below covers that case, including whole folders.
        if (src.renameTo(dest)) {
            return true;
        }
        return copy(src, dest) && delete(src);
    }

    public static boolean delete(String filePath) {
        return delete(getFileByPath(filePath));
    }

    /**
     * Deletes a file or a folder with its content; true when nothing is left.
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        // A folder must be emptied first, because File.delete removes only empty folders.
        if (file.isDirectory()) {
            if (!deleteAllInDir(file)) {
                return false;
            }
        }
        return file.delete();
    }

    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(getFileByPath(dirPath));
    }

    public static boolean deleteAllInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // Only the contents are removed and the folder itself is kept; a path that does not exist
        // counts as already empty, while a path that is a file gives false.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!delete(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static List<File> listFilesInDir(String dirPath) {
        return listFilesInDirWithFilter(dirPath, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return true;
            }
        });
    }

    /**
     * The accepted files directly in the folder; empty when it does not exist.
     */
    public static List<File> listFilesInDirWithFilter(String dirPath, FileFilter filter) {
        // Only direct children are checked; folders are included whenever the filter accepts them.
        List<File> list = new ArrayList<>();
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (filter.accept(file)) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    /**
     * The accepted files in the folder (and, when recursive, in its subfolders), sorted by the
     * comparator; empty when the folder does not exist.
     */
    public static List<File> listFilesInDirWithFilter(String dirPath, FileFilter filter, boolean isRecursive,
                                                      java.util.Comparator<File> comparator) {
        List<File> list = new ArrayList<>();
        collectFiles(getFileByPath(dirPath), filter, isRecursive, list);
        if (comparator != null) {
            java.util.Collections.sort(list, comparator);
        }
        return list;
    }

    /**
     * The filter decides only what is added to the list. With recursion on, the code descends into
     * every subfolder even when the filter rejects that subfolder, so filter a/ out and a/b.jpg is
     * still collected.
     */
    private static void collectFiles(File dir, FileFilter filter, boolean isRecursive, List<File> list) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (filter.accept(file)) {
                list.add(file);
            }
            if (isRecursive && file.isDirectory()) {
                collectFiles(file, filter, true, list);
            }
        }
    }

    /**
     * The length of a file in bytes, -1 when it is not a file.
     */
    public static long getFileLength(String filePath) {
        File file = getFileByPath(filePath);
        // A folder or a missing path gives -1, which keeps it apart from an empty file's 0.
        return file != null && file.isFile() ? file.length() : -1;
    }

    /**
     * The bytes of a file, or of everything in a folder; 0 when it does not exist.
     */
    public static long getSizeLength(String path) {
        return sizeOf(getFileByPath(path));
    }

    /**
     * Sums file lengths recursively; an unreadable folder adds 0, so the total can be smaller than
     * what is on disk.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long len = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                len += sizeOf(child);
            }
        }
        return len;
    }
}
