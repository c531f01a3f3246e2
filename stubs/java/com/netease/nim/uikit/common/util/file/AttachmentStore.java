package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.IOException;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): creates files in a folder. */
public final class AttachmentStore {
    private AttachmentStore() {
    }

    /** A new empty file with a unique name in folder (created if missing), or null on failure. */
    public static File createFile(File folder, String prefix, String suffix) {
        if (folder == null || (!folder.isDirectory() && !folder.mkdirs())) {
            return null;
        }
        try {
            return File.createTempFile(prefix, suffix, folder);
        } catch (IOException e) {
            return null;
        }
    }
}
