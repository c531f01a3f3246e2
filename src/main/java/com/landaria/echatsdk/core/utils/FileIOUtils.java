/*
 * Streams data from an InputStream into a file, replacing any previous content, and relies on
 * FileUtils to create the file and its missing parent folders first.
 */
package com.landaria.echatsdk.core.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes streams to files.
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * Copies the stream into the file (created with its folders) and closes the stream.
     */
    public static boolean writeFileFromIS(File file, InputStream is) {
        if (is == null || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        // The append flag is false, so existing content is truncated; try-with-resources closes
        // both streams even when a read or write fails, and such a failure can leave the file
        // partially written.
        try (InputStream in = is; OutputStream os = new BufferedOutputStream(new FileOutputStream(file, false))) {
            byte[] data = new byte[8192];
            int len;
            while ((len = in.read(data)) != -1) {
                os.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.eTag("FileIOUtils", "writeFileFromIS " + file, e);
            return false;
        }
    }
}
