package invite2;

import android.app.Activity;

import com.brilaria.xtrendlite.moudle.share.activity.SharePlacardMainAct;

/**
 * Opens the invite (share placard) screen once the invite limit check has passed.
 */
public class InviteNavigator {

    public static void startInvite(Activity activity) {
        if (activity != null) {
            SharePlacardMainAct.start(activity);
        }
    }
}
