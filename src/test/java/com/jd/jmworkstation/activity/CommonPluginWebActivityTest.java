package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The help web page, opened directly with a page (open_mode 8 and its url): the title follows the
 * page's; a page that fails shows the error page, whose reload loads the failed page again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPluginWebActivityTest {

    @Test
    public void showsThePageAndReloadsItAfterAnError() {
        String url = "http://localhost:8796/help/page.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPluginWebActivity.class)
                .putExtra("open_mode", 8)
                .putExtra("url", url);
        ActivityController<CommonPluginWebActivity> controller =
                Robolectric.buildActivity(CommonPluginWebActivity.class, intent).setup();
        CommonPluginWebActivity page = controller.get();
        WebView web = page.findViewById(R.id.myWebview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "帮助中心");
        assertEquals("帮助中心", ((TextView) page.findViewById(R.id.toptext)).getText().toString());

        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("file:///android_asset/pageerror.html", shadowOf(web).getLastLoadedUrl());
        page.reload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
