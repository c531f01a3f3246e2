/*
 * Contract for a media controller view, which is bound to a MediaPlayerControl, attached to views,
 * and shown for a timeout or hidden.
 */
package tv.danmaku.ijk.media.widget;

import android.view.View;
import android.widget.MediaController;

public interface MediaControlView {

    public void setMediaPlayer(MediaController.MediaPlayerControl player);
    public void show();
    public void show(int timeout);
    public void hide();
    public boolean isShowing();
    public void setAnchorView(View view);
    public void attachView(View view);

    public void setEnabled(boolean b);
}
