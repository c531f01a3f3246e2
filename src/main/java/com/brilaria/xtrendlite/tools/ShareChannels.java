/*
 * Builds fixed lists of share channels, each pairing a drawable icon, a label and an integer
 * passed to ShareChannel. Both builders return a new mutable ArrayList on each call, holding the
 * same eight icons and integers in the same order, and differ only in the casing of some
 * hard-coded labels.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;

import app.share.ShareChannel;
import com.rynatsa.xtrendlite.R;

import java.util.ArrayList;
import java.util.List;

public final class ShareChannels {

    /**
     * The integers do not follow list order: the first entry carries 3 and the sixth carries 1, so
     * indexing by position and using the integer give different orderings.
     */
    public static List<ShareChannel> buildShareTargets(Activity activity) {
        List<ShareChannel> shareTargets = new ArrayList<>();
        shareTargets.add(new ShareChannel(R.drawable.shar_whatsapp_icon, "Whatsapp ", 3));
        shareTargets.add(new ShareChannel(R.drawable.shar_facebook_icon, "Facebook", 2));
        shareTargets.add(new ShareChannel(R.drawable.shar_message_icon, "Messenger", 8));
        shareTargets.add(new ShareChannel(R.drawable.shar_telegram_icon, "Telegram", 4));
        // This label and a later one come from string resources through the activity, so a null
        // activity throws here.
        shareTargets.add(new ShareChannel(R.drawable.shar_save_sdcard_icon, activity.getResources().getString(R.string.s38_405), 7));
        shareTargets.add(new ShareChannel(R.drawable.shar_twitter_icon, "Twitter", 1));
        shareTargets.add(new ShareChannel(R.drawable.shar_system_icon, activity.getResources().getString(R.string.s38_404), 6));
        shareTargets.add(new ShareChannel(R.drawable.shar_linkedin_icon, "Linkedin", 5));
        return shareTargets;
    }

    /**
     * Keeps the same entries and integers as buildShareTargets; "Message" is the only hard-coded
     * label here starting uppercase.
     */
    public static List<ShareChannel> buildLowercaseShareTargets(Activity activity){
        List<ShareChannel> shareTargets = new ArrayList<>();
        shareTargets.add(new ShareChannel(R.drawable.shar_whatsapp_icon,"whatsapp ",3));
        shareTargets.add(new ShareChannel(R.drawable.shar_facebook_icon,"facebook",2));
        shareTargets.add(new ShareChannel(R.drawable.shar_message_icon,"Message",8));
        shareTargets.add(new ShareChannel(R.drawable.shar_telegram_icon,"telegram",4));
        shareTargets.add(new ShareChannel(R.drawable.shar_save_sdcard_icon,activity.getResources().getString(R.string.s38_405),7));
        shareTargets.add(new ShareChannel(R.drawable.shar_twitter_icon,"twitter",1));
        shareTargets.add(new ShareChannel(R.drawable.shar_system_icon,activity.getResources().getString(R.string.s38_404),6));
        shareTargets.add(new ShareChannel(R.drawable.shar_linkedin_icon,"linkedin",5));
        return shareTargets;
    }

    /**
     * The private constructor blocks instantiation, so only the static builders are used.
     */
    private ShareChannels() {
    }
}
