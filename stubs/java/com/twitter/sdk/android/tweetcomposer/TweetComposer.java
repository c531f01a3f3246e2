package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the Twitter Kit tweet composer (not served by Maven Central here): composes a
 * tweet through Android's share sheet. The Twitter app gets the text and image directly when it is
 * installed; otherwise the text opens in the browser's tweet page.
 */
public class TweetComposer {
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    private TweetComposer() {
    }

    public static class Builder {
        private final Context context;
        private String text;
        private Uri image;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        /** The intent that opens the Twitter app's composer, or null when the app is missing. */
        public Intent createTwitterIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            intent.setPackage(TWITTER_PACKAGE);
            try {
                context.getPackageManager().getPackageInfo(TWITTER_PACKAGE, 0);
                return intent;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /** The intent that opens the tweet page in a browser with the text filled in. */
        public Intent createWebIntent() {
            String encoded;
            try {
                encoded = URLEncoder.encode(text == null ? "" : text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encoded = "";
            }
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + encoded));
        }

        public Intent createIntent() {
            Intent intent = createTwitterIntent();
            return intent != null ? intent : createWebIntent();
        }

        /** Opens the composer; throws ActivityNotFoundException when nothing can handle it. */
        public void show() {
            Intent intent = createIntent();
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
