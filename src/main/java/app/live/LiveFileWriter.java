package app.live;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends records to per-account text files in the app's cache folder (cache/ping/ACCOUNT.txt),
 * one record per line.
 */
public final class LiveFileWriter {

    private static final String FOLDER = "ping";

    private LiveFileWriter() {
    }

    /**
     * Appends content and a line break to the file of the given account. An empty account name
     * writes to "unknown.txt". Returns false when the file could not be written.
     */
    public static synchronized boolean writeCacheFile(Context context, String accountNum,
            String content) {
        File folder = new File(context.getCacheDir(), FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        String name = accountNum == null || accountNum.isEmpty()
                ? "unknown" : accountNum.replaceAll("[^A-Za-z0-9._-]", "_");
        File file = new File(folder, name + ".txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true),
                StandardCharsets.UTF_8)) {
            writer.write(content == null ? "" : content);
            writer.write('\n');
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
