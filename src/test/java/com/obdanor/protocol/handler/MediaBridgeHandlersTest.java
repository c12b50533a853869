package com.obdanor.protocol.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.mediamaker.maker.JdmmMediaMakerActivity;
import com.jd.lib.mediamaker.maker.MediaMakerParam;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.ui.JdmmMediaPickerActivity;
import com.jd.lib.mediamaker.pub.MmType;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.meltatix.application.ApplicationHolder;
import com.obdanor.protocol.bridge.JmJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The page's media calls through the bridge: chooseImageMultApi and chooseVideo open the album
 * picker, cameraPhoto the camera and makeVideo the maker, with the page's limits; a pick that is
 * given up is told to the page (a takePhotoResult of state 3, a failed chooseVideo callback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaBridgeHandlersTest {

    @Test
    public void chooseImageOpensThePickerAndAGivenUpPickReachesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        web.registerHandler(new ImageSelectHandler(web, activity));

        call(web, "[{\"command\":\"chooseImageMultApi\",\"param\":{\"maxCount\":3,\"typeId\":\"t1\"},\"callbackId\":\"1\"}]");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        MediaPickerParam param = picker.intent.getParcelableExtra("KEY_PARAM");
        assertEquals(JdmmMediaPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, param.maxSelectCount);
        assertEquals(MmType.ALBUM.IMAGE, param.albumType);

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        String js = lastJs(web);
        assertTrue(js, js.contains("takePhotoResult") && js.contains("\\\"state\\\":3") && js.contains("t1"));
    }

    @Test
    public void chooseVideoOpensThePickerWithThePageLimits() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        web.registerHandler(new VideoChooserHandler(web));

        call(web, "[{\"command\":\"chooseVideo\",\"param\":{\"type\":1,\"minLength\":3,\"maxLength\":-1,"
                + "\"maxSize\":10,\"name\":\"v\",\"videoType\":\"mp4\",\"minVideoWidth\":640,\"minVideoHeight\":480},"
                + "\"callbackId\":\"2\"}]");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        MediaPickerParam param = picker.intent.getParcelableExtra("KEY_PARAM");
        assertEquals(MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE, param.albumType);
        assertEquals(1, param.maxSelectCount);
        assertEquals(10, param.maxVideoFileSize);
        assertEquals(3, param.minVideoDuration);
        assertEquals(14400, param.maxVideoDuration);
        assertEquals(640, param.videoMinWidth);
        assertEquals(480, param.videoMinHeight);
        assertTrue(param.editAfterPick);

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        String js = lastJs(web);
        assertTrue(js, js.contains("\\\"callbackId\\\":\\\"2\\\"") && js.contains("\\\"result\\\":\\\"fail\\\""));
    }

    @Test
    public void cameraPhotoOpensTheCameraAndAGivenUpShotReachesThePage() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        ImageSelectHandler handler = new ImageSelectHandler(web, activity);
        web.registerHandler(handler);

        call(web, "[{\"command\":\"cameraPhoto\",\"param\":{\"typeId\":\"c1\"},\"callbackId\":\"3\"}]");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(ImageSelectHandler.REQUEST_TAKE_PHOTO, camera.requestCode);

        assertTrue(handler.dispatchActivityResult(camera.requestCode, Activity.RESULT_CANCELED, null));
        shadowOf(Looper.getMainLooper()).idle();
        String js = lastJs(web);
        assertTrue(js, js.contains("takePhotoResult") && js.contains("\\\"state\\\":3") && js.contains("c1"));
    }

    @Test
    public void makeVideoOpensTheMakerWithThePageLimits() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        web.registerHandler(new VideoChooserHandler(web));

        call(web, "[{\"command\":\"makeVideo\",\"param\":{\"type\":1,\"minLength\":3,\"maxLength\":30,"
                + "\"maxSize\":20,\"name\":\"v\",\"videoType\":\"mp4\",\"maxCount\":2},\"callbackId\":\"4\"}]");
        ShadowActivity.IntentForResult maker = shadowOf(activity).getNextStartedActivityForResult();
        MediaMakerParam param = maker.intent.getParcelableExtra("KEY_PARAM");
        assertEquals(JdmmMediaMakerActivity.class.getName(), maker.intent.getComponent().getClassName());
        assertEquals(MmType.ALLOW_TAKE_TYPE.RECORD_VIDEO, param.allowTakeType);
        assertEquals(2, param.maxCount);
        assertEquals(20, param.maxVideoFileSize);
        assertEquals(30, param.maxTime);
        assertTrue(param.needEdit);
    }

    @Test
    public void aGivenUpVideoMakingReachesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        web.registerHandler(new VideoChooserHandler(web));

        call(web, "[{\"command\":\"makeVideo\",\"param\":{\"type\":1,\"minLength\":3,\"maxLength\":30,"
                + "\"maxSize\":20,\"name\":\"v\",\"videoType\":\"mp4\"},\"callbackId\":\"5\"}]");
        ShadowActivity.IntentForResult maker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(maker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        String js = lastJs(web);
        assertTrue(js, js.contains("\\\"callbackId\\\":\\\"5\\\"") && js.contains("\\\"result\\\":\\\"fail\\\""));
    }

    @Test
    public void aShotGivenUpAfterAnAlbumCallKeepsItsOwnTypeId() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        ImageSelectHandler handler = new ImageSelectHandler(web, activity);
        web.registerHandler(handler);

        call(web, "[{\"command\":\"cameraPhoto\",\"param\":{\"typeId\":\"c1\"},\"callbackId\":\"6\"}]");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        call(web, "[{\"command\":\"chooseImageMultApi\",\"param\":{\"maxCount\":3,\"typeId\":\"t2\"},\"callbackId\":\"7\"}]");

        assertTrue(handler.dispatchActivityResult(camera.requestCode, Activity.RESULT_CANCELED, null));
        shadowOf(Looper.getMainLooper()).idle();
        String js = lastJs(web);
        assertTrue(js, js.contains("takePhotoResult") && js.contains("\\\"state\\\":3") && js.contains("c1") && !js.contains("t2"));
    }

    private static void call(JmWebView web, String message) {
        JmJsBridge bridge = (JmJsBridge) shadowOf(engine(web)).getJavascriptInterface(JmWebView.BRIDGE_NAME);
        bridge.doCallNative(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastJs(JmWebView web) {
        return String.valueOf(shadowOf(engine(web)).getLastEvaluatedJavascript());
    }

    private static WebView engine(JmWebView web) {
        return EngineViews.of(web);
    }
}
