package com.echat.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the JiaoZi video player bundled with the eChat SDK (com.echat.jzvd, not served by Maven Central here): the standard player (a tap pauses and resumes). */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
