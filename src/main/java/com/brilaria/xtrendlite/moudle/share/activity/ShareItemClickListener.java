/*
 * Turns a tap on a share icon into the matching share action for ShareWebviewAct, chosen by the
 * ShareChannel type code. onItemClick first sets the activity's shareState to STATE_BUSY and then
 * dispatches. Most channels render the activity's share panel to a JPEG with saveScreenshot and
 * hand its imageUri and text to ShareHelper. Facebook gets only the message and URL, and the save
 * channel writes the image to the gallery, asking for storage permission on older Android. Error
 * and cancel callbacks put shareState back to STATE_IDLE and show a toast, so the value the
 * activity posts on exit shows whether a share went out.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.ShareHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.holder.ViewHolderClickListener;

import app.share.ShareChannel;

class ShareItemClickListener implements ViewHolderClickListener<CommonViewHolder> {
    final ShareWebviewAct activity;

    /**
     * The screenshot has to come first because ShareHelper receives activity.imageUri, and
     * saveScreenshot only replaces that Uri when the JPEG was written. If the write fails, the
     * earlier Uri or null is passed instead. The Telegram, LinkedIn, WhatsApp, Messenger and
     * system shares follow the same pattern.
     */
    private void shareToTwitter() {
        activity.saveScreenshot();
        ShareHelper.shareToTwitter(activity, activity.imageUri, activity.getShareText(), new ShareHelper.ShareErrorCallback() {
            @Override
            public void onError(RuntimeException err) {
                // The channel name is the format argument of s38_425. The state goes back to
                // STATE_IDLE so a failed attempt is not reported as shared.
                activity.showToast(activity.getResources().getString(R.string.s38_425, "twitter"));
                activity.shareState = ShareWebviewAct.STATE_IDLE;
            }
        });
    }

    private void shareToTelegram() {
        activity.saveScreenshot();
        ShareHelper.shareToTelegram(activity, activity.imageUri, activity.getShareText(), new ShareHelper.ShareErrorCallback() {
            @Override
            public void onError(RuntimeException err) {
                activity.showToast(activity.getResources().getString(R.string.s38_425, "telegram"));
                activity.shareState = ShareWebviewAct.STATE_IDLE;
            }
        });
    }

    private void shareToLinkedIn() {
        activity.saveScreenshot();
        ShareHelper.shareToLinkedInApp(activity, activity.imageUri, activity.getShareText(), new ShareHelper.ShareErrorCallback() {
            @Override
            public void onError(RuntimeException err) {
                activity.showToast(activity.getResources().getString(R.string.s38_425, "linkedin"));
                activity.shareState = ShareWebviewAct.STATE_IDLE;
            }
        });
    }

    /**
     * This is the WhatsApp error callback, kept as a method and called from the lambda in
     * shareToWhatsApp. It does the same as the inline error callbacks of the other channels.
     */
    private void onWhatsAppError(RuntimeException e1) {
        activity.showToast(activity.getResources().getString(R.string.s38_425, "whatsapp"));
        activity.shareState = ShareWebviewAct.STATE_IDLE;
    }


    private void shareToWhatsApp() {
        activity.saveScreenshot();
        ShareHelper.shareToWhatsApp(activity, activity.imageUri, activity.getShareText(), e1 -> onWhatsAppError(e1));
    }

    /**
     * Messenger gets the message and the URL separately, plus the screenshot Uri, instead of the
     * combined getShareText string.
     */
    private void shareToMessage() {
        activity.saveScreenshot();
        ShareHelper.shareToMessenger(activity, activity.getShareMessage(), activity.getShareUrl(), activity.imageUri, new ShareHelper.ShareSuccessCallback() {
            @Override
            public void onSuccess() {
                // This repeats the value onItemClick already set, so a success keeps the busy
                // result.
                activity.shareState = ShareWebviewAct.STATE_BUSY;
            }

            @Override
            public void onError(RuntimeException err) {
                activity.shareState = ShareWebviewAct.STATE_IDLE;
                activity.showToast(activity.getResources().getString(R.string.s38_431));
            }
        });
    }

    /**
     * There is no callback here, so shareState stays at STATE_BUSY from onItemClick whatever the
     * user does in the system chooser.
     */
    private void shareToSystem() {
        activity.saveScreenshot();
        ShareHelper.shareImageSystem(activity, activity.imageUri, activity.getShareText());
    }

    ShareItemClickListener(final ShareWebviewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CommonViewHolder holder, int position, Object item) {
        // Items that are not ShareChannel are ignored, and shareState is left unchanged.
        if(!(item instanceof ShareChannel))
            return;

        // This is set before dispatch, so every channel starts out busy, and only the error and
        // cancel callbacks reset it. A type outside the cases also leaves it busy.
        activity.shareState = ShareWebviewAct.STATE_BUSY;
        switch(((ShareChannel)item).getType()) {
            case 2:
                // This runs directly on the calling thread and passes null for the image, so no
                // screenshot is taken for Facebook.
                ShareHelper.shareToFacebook(activity, null, activity.getShareMessage(), activity.getShareUrl(), new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        activity.showToast(activity.getResources().getString(R.string.s38_423));
                        activity.shareState = ShareWebviewAct.STATE_BUSY;
                    }

                    @Override
                    public void onCancel() {
                        activity.showToast(activity.getResources().getString(R.string.s38_432));
                        activity.shareState = ShareWebviewAct.STATE_IDLE;
                    }

                    @Override
                    public void onError(FacebookException e) {
                        activity.showToast(activity.getResources().getString(R.string.s38_431));
                        activity.shareState = ShareWebviewAct.STATE_IDLE;
                    }
                });
                AnalyticsUtils.logEvent2(activity, "click_fb_share_page");
                break;

            case 3:
                // Activity.runOnUiThread runs the action at once when already on the UI thread and
                // posts it otherwise. The screenshot reads the view hierarchy, so it has to run
                // there.
                activity.runOnUiThread(() -> shareToWhatsApp());
                AnalyticsUtils.logEvent2(activity, "click_whatsapp_share_page");
                break;

            case 8:
                // Unlike the other channels, this one logs no analytics event.
                activity.runOnUiThread(() -> shareToMessage());
                break;

            case 1:
                activity.runOnUiThread(() -> shareToTwitter());
                AnalyticsUtils.logEvent2(activity, "click_twitter_share_page");
                break;

            case 5:
                activity.runOnUiThread(() -> shareToLinkedIn());
                AnalyticsUtils.logEvent2(activity, "click_linkeddinr_share_page");
                break;

            case 7:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // android 10以上，无需动态申请存储权限，直接保存
                    activity.saveScreenshotToAlbum();
                } else {
                    // android 9以下，需要动态申请存储权限
                    if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 98765 must match REQUEST_CODE_STORAGE in ShareWebviewAct. Its
                        // onRequestPermissionsResult resumes the save when the first permission is
                        // granted.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 98765);
                    } else {
                        activity.saveScreenshotToAlbum();
                    }
                }
                // This is logged on every tap, even when the save is still waiting on the
                // permission dialog.
                AnalyticsUtils.logEvent2(activity, "click_save_picture_share_page");
                break;

            case 6:
                activity.runOnUiThread(() -> shareToSystem());
                AnalyticsUtils.logEvent2(activity, "click_system_share_page");
                break;

            case 4:
                activity.runOnUiThread(() -> shareToTelegram());
                AnalyticsUtils.logEvent2(activity, "click_telegram_share_page");
                break;

            default:
                break;
        }
    }
}
