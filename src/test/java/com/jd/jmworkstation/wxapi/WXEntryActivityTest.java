package com.jd.jmworkstation.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.jd.jm.router.Router;
import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.PaymentJsBridge;
import com.obdanor.process.ProcessHelper;
import com.obdanor.process.service.IpcWebService;
import com.obdanor.router.service.share.ShareCallback;
import com.obdanor.router.service.share.ShareParams;
import com.obdanor.router.service.share.ShareService;
import com.obdanor.web.helper.WebLauncher;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's answers as WeChat hands them to the app (an intent that the WeChat SDK checks and reads):
 * a payment's answer reaches the paying web page as PaymentStatus when the page comes back; a
 * share's answer goes to the web process, whose share engine answers the page's share callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Router.init(app, "", "");
        // the process-wide web client may still be binding to an earlier test's application, which
        // ended before it connected: start it idle, as in a fresh process
        Field state = com.obdanor.process.client.AbsIpcClient.class.getDeclaredField("state");
        state.setAccessible(true);
        state.setInt(com.obdanor.process.client.IpcWebClient.getInstance(), 0);
    }

    @Test
    public void payAnswerReachesThePayingPage() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WX_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.openWebWithTitle(from, "https://shop.example/cashier", "Pay");
        ActivityController<JmSimpleWebActivity> page =
                Robolectric.buildActivity(JmSimpleWebActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        WebView engine = EngineViews.of(page.get().getWebView());
        PaymentJsBridge cashier = (PaymentJsBridge) shadowOf(engine).getJavascriptInterface("CallNative");
        cashier.Cashier("WXSDK", "{\"partnerId\":\"p1\",\"prepayId\":\"wx1\",\"package\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n1\",\"timeStamp\":\"1700000000\",\"paySign\":\"s1\"}");
        page.pause().stop();

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, paid)).setup().get();
        assertTrue(answer.isFinishing());

        page.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(engine).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("PaymentStatus") && js.contains("\"status\":1"));
    }

    @Test
    public void shareAnswerReachesTheWebProcessShareCallback() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IpcWebService.class),
                Robolectric.setupService(IpcWebService.class).onBind(null));
        List<String> answers = new ArrayList<>();
        ShareService share = Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // The share is made from a page of the web process, which keeps its callback for WeChat's answer.
        setProcessName(app.getPackageName() + ":web");
        share.share(web, new ShareParams().setPlatform(share.getWechatFriendPlatform()).setTitle("Shop"), new ShareCallback() {
            @Override
            public void onCancel() {
                answers.add("cancel");
            }

            @Override
            public void onError(int channel, int code) {
                answers.add("error " + code);
            }

            @Override
            public void onSuccess(int channel) {
                answers.add("success " + channel);
            }
        });
        setProcessName(app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        answers.clear();

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WXEntryActivity.class, shared)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer.isFinishing());
        assertEquals("[success " + share.getWechatFriendPlatform() + "]", answers.toString());
    }

    /** The intent that WeChat starts the answer screen with: the answer and the SDK's message checksum. */
    private Intent fromWeChat(Class<? extends Activity> screen, BaseResp resp) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=wx_test";
        int sdkVersion = 638058496;
        return new Intent(app, screen).putExtras(answer)
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", WX_PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, WX_PACKAGE));
    }

    private static void setProcessName(String name) throws Exception {
        Field field = ProcessHelper.class.getDeclaredField("cachedProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }
}
