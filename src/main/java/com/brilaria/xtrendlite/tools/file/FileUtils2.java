package com.brilaria.xtrendlite.tools.file;

import android.content.Context;

import com.brilaria.xtrendlite.app.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text files shipped in the app's assets.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** The UTF-8 text of the asset (path relative to assets/), null when it cannot be read. */
    public static String readAssetText(String assetPath) {
        Context context = MyApplication.getInstance();
        if (context == null || assetPath == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
