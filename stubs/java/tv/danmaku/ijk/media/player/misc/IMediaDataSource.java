package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/** Stand-in for ijkplayer (not served by Maven Central here): a source of media bytes read at random positions. */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
