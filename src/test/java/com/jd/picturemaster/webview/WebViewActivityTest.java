package com.jd.picturemaster.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jd.jmworkstation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture-master manual page loads only its own site's pages, as openActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(String url) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewActivity.openActivity(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsAWhitelistedPageAndRefusesOthers() {
        WebViewActivity page = open("help.jd.com/manual");
        assertEquals("智能拍用户手册", ((TextView) page.findViewById(R.id.sdk_title_text)).getText().toString());
        WebView web = page.findViewById(R.id.web_view_sdk);
        assertEquals("http://help.jd.com/manual", shadowOf(web).getLastLoadedUrl());

        WebViewActivity refused = open("https://example.org/manual");
        assertNull(shadowOf((WebView) refused.findViewById(R.id.web_view_sdk)).getLastLoadedUrl());
    }
}
