package tv.danmaku.ijk.media.services;

/**
 * Stand-in for ijkplayer (not served by Maven Central here): settings of the player service.
 * job is the player log level that IjkMediaPlayerService hands to new players; 0 keeps the default.
 */
public final class AccountUtils {
    public static int job = 0;

    private AccountUtils() {
    }
}
