package com.brilaria.xtrendlite.moudle.outterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brilaria.xtrendlite.AppTestBase;
import com.rynatsa.xtrendlite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The landscape web screen (the option screen's credit rules), against the stand-in. */
public class WebLandActivityTest extends AppTestBase {

    /** Credit rules that the server links on another site load as given: no user parameters, no user id or token sent to the page. */
    @Test
    public void aPageOfAnotherSiteGetsNoUserIdOrToken() throws Exception {
        logIn("web-land@mail.example", "web-land-password-1");
        String rules = "https://x.example/credit-rules.html";
        WebLandActivity land = Robolectric.buildActivity(WebLandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebLandActivity.class).putExtra("url", rules)).setup().get();
        WebView view = land.findViewById(R.id.webview1);
        assertEquals(rules, shadowOf(view).getLastLoadedUrl());
        assertFalse("file pages read no other origin", view.getSettings().getAllowUniversalAccessFromFileURLs());
    }
}
