package com.obdanor.protocol.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.obdanor.protocol.bridge.JmJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A page in the app's web screen asks its media bridge (MediaHandler, added by
 * JmSimpleWebActivity.initWebDelegate) to copy a text: the text lands on the system clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHandlerTest {

    @Test
    public void aGivenUpCameraShotLeavesNoEmptyPicture() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Intent intent = new Intent(app, JmSimpleWebActivity.class).putExtra("webopenurl", "https://shop.example/orders");
        JmSimpleWebActivity page = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
        JmJsBridge bridge = (JmJsBridge) shadowOf(EngineViews.of(page.getWebView())).getJavascriptInterface(JmWebView.BRIDGE_NAME);

        bridge.doCallNative("[{\"command\":\"H5InputTakePhoto\",\"param\":{},\"callbackId\":\"2\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult shot = shadowOf(page).getNextStartedActivityForResult();
        Uri picture = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(page).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(picture));
    }

    @Test
    public void pageCopiesATextToTheClipboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JmSimpleWebActivity.class)
                .putExtra("webopenurl", "https://shop.example/orders");
        JmSimpleWebActivity page = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
        JmWebView web = page.getWebView();
        JmJsBridge bridge = (JmJsBridge) shadowOf(EngineViews.of(web)).getJavascriptInterface(JmWebView.BRIDGE_NAME);

        bridge.doCallNative("[{\"command\":\"copyBoard\",\"param\":{\"content\":\"JD-20261213-0042\"},\"callbackId\":\"1\"}]");
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JD-20261213-0042", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
