/*
 * Writes files and whole folder trees into one zip archive and extracts archives back into a
 * folder. zipFiles opens one output stream and hands each source to the recursive zipFile. zipFile
 * prefixes entry names with the folder path so far, which keeps the tree. unzipFile walks the
 * entries in archive order and checks each resolved path before it creates folders or copies
 * bytes.
 */
package com.landaria.echatsdk.core.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zips files (folders with their content) and unzips archives.
 */
public final class ZipUtils {

    private static final int BUFFER_LEN = 8192;

    private ZipUtils() {
    }

    /**
     * Returns false for null arguments, for a parent folder that cannot be created, or as soon as
     * a source is missing. Each source goes to the root of the archive under its own name.
     */
    public static boolean zipFiles(Collection<File> srcFiles, File zipFile) throws IOException {
        if (srcFiles == null || zipFile == null) {
            return false;
        }
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Try-with-resources closes the stream on the early false return as well as on success.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File srcFile : srcFiles) {
                if (!zipFile(srcFile, "", zos)) {
                    return false;
                }
            }
            zos.finish();
            return true;
        }
    }

    /**
     * rootPath is empty or ends with '/'. For example, folder "a" holding "b.txt" gives the entry
     * "a/b.txt".
     */
    private static boolean zipFile(File srcFile, String rootPath, ZipOutputStream zos) throws IOException {
        if (srcFile == null || !srcFile.exists()) {
            return false;
        }
        String entryName = rootPath + srcFile.getName();
        if (srcFile.isDirectory()) {
            File[] children = srcFile.listFiles();
            // listFiles returns null for an unreadable folder, which is handled like an empty one.
            // An empty folder gets its own "name/" entry so that it survives extraction. A folder
            // with content gets no entry of its own.
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(entryName + '/'));
                zos.closeEntry();
            } else {
                for (File child : children) {
                    if (!zipFile(child, entryName + '/', zos)) {
                        return false;
                    }
                }
            }
        } else {
            try (InputStream is = new BufferedInputStream(new FileInputStream(srcFile))) {
                zos.putNextEntry(new ZipEntry(entryName));
                byte[] buffer = new byte[BUFFER_LEN];
                int len;
                while ((len = is.read(buffer, 0, BUFFER_LEN)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            }
        }
        return true;
    }

    /**
     * Unzips into destDir and returns the files written. Entries that would land outside destDir
     * are refused.
     */
    public static List<File> unzipFile(File zipFile, File destDir) throws IOException {
        List<File> files = new ArrayList<>();
        if (zipFile == null || destDir == null) {
            return files;
        }
        // The trailing separator stops a sibling such as "/data/out2" from passing the prefix test
        // for "/data/out".
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                // Canonical paths resolve "..", so an entry like "../x" throws and ends the whole
                // extraction. Files written before it stay on disk.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                // The file is added before it is created. When mkdirs fails, the early return
                // therefore hands back a list that ends with the entry that could not be made.
                files.add(file);
                if (entry.isDirectory()) {
                    if (!file.exists() && !file.mkdirs()) {
                        return files;
                    }
                } else {
                    // Parent folders are created here because an archive can list files without
                    // separate folder entries.
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        return files;
                    }
                    try (InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                         OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                        byte[] buffer = new byte[BUFFER_LEN];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
            }
        }
        return files;
    }
}
