/*
 * Uploads a file as an OkHttp request body while reporting whole-number percentages to a listener.
 * writeTo moves the file into the sink in reads of up to 2048 bytes and flushes after each one. It
 * throttles progress calls by elapsed time and step size, and ends with 100 if that was not
 * already sent. The reported length is the file's length at the time of the call.
 */
package com.landaria.echatsdk.utils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressFileRequestBody extends RequestBody {
    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    private static final int SEGMENT_SIZE = 2048;

    public ProgressFileRequestBody(File file, String contentType, ProgressListener progressListener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = progressListener;
    }


    @Override
    public MediaType contentType() {
        // MediaType.parse yields null for a string it cannot parse.
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;

        try {
            source = Okio.source(file);

            long total = 0;
            long current = 0;
            long readCount;
            // For an empty file the first read returns -1, so the division below never runs and
            // only the final 100 is sent.
            long len = contentLength();
            float progress = 0;
            long lastTimeMillis = System.currentTimeMillis();
            int lastProgress = 0;

            while ((readCount = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += readCount;
                // Flushing each chunk makes progress count bytes handed on by the sink rather than
                // bytes still sitting in its buffer.
                sink.flush();
                current = System.currentTimeMillis();

                // e.g. 378,000 of 1,000,000 bytes gives 37.8.
                progress = ((float) total / len) * 100f;

                // notify at most every 1% after 300 ms, otherwise only every 10%
                boolean notice = false;
                if (current - lastTimeMillis >= 300) {
                    if (progress - lastProgress >= 1) {
                        // Progress is truncated, e.g. 37.8 is reported as 37, and the next step is
                        // measured from 37. A final jump under 10% within 300 ms is reported after
                        // the loop, so 100 always arrives.
                        lastProgress = (int) progress;
                        lastTimeMillis = current;
                        notice = true;
                    }
                } else {
                    if (progress - lastProgress >= 10) {
                        lastProgress = (int) progress;
                        lastTimeMillis = current;
                        notice = true;
                    }
                }

                if (notice && listener != null) {
                    // Sends the truncated value held in lastProgress, not the raw float.
                    listener.onProgress(lastProgress);
                }
            }

            if (lastProgress < 100 && listener != null) {
                listener.onProgress(100);
            }
        } finally {
            if (source != null) {
                try {
                    // A failed close is ignored so that it cannot replace an exception thrown by
                    // the copy.
                    source.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
