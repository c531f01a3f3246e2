package com.echat.jzvd;

import java.io.FileDescriptor;

/** Stand-in for the JiaoZi video player bundled with the eChat SDK (com.echat.jzvd, not served by Maven Central here): what to play, a url or path string or a file descriptor, plus caller data in extras. */
public class VideoDataSource {
    public final Object source;
    public Object[] extras;

    public VideoDataSource(String url) {
        this.source = url;
    }

    public VideoDataSource(FileDescriptor fd) {
        this.source = fd;
    }

    public Object getCurrentSource() {
        return source;
    }
}
