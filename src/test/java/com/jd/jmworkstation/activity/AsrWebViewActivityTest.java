package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.obdanor.aigc.AigcViewSwitchHelper;
import com.obdanor.aigc.view.AIGCBottomInputView;
import com.obdanor.protocol.bridge.JmJsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The assistant's chat page as the app opens it (AigcViewSwitchHelper.openChat, through the router):
 * the page shows the voice input bar; holding its button records, and with nothing heard (there is
 * no recogniser here) the bar hides after 9 s with "未识别到文字"; a page that turns voice off keeps
 * the bar idle; a page's text to speak, which no synthesis service takes, ends with onTTSEnd.
 */
@RunWith(RobolectricTestRunner.class)
public class AsrWebViewActivityTest {
    private AsrWebViewActivity page;
    private WebView engine;
    private JmJsBridge bridge;

    @Before
    public void openChat() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AigcViewSwitchHelper.openChat(from, "https://assistant.example/chat");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AsrWebViewActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page = Robolectric.buildActivity(AsrWebViewActivity.class, intent).setup().get();
        JmWebView web = page.getWebView();
        engine = EngineViews.of(web);
        assertEquals("https://assistant.example/chat", shadowOf(engine).getLastLoadedUrl());
        bridge = (JmJsBridge) shadowOf(engine).getJavascriptInterface(JmWebView.BRIDGE_NAME);
    }

    @Test
    public void holdingWithNothingHeardHidesTheBar() {
        AIGCBottomInputView bar = find(page.getWindow().getDecorView(), AIGCBottomInputView.class);
        assertEquals(View.GONE, bar.getVisibility());
        pageCalls("showInputArea", "{}");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(lastJs(), lastJs().contains("onAppInputAreaVisibleChange") && lastJs().contains("true"));

        TextView talk = findText(bar, "按住 说话");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        idle(Duration.ofMillis(100));
        assertEquals("松开 发送", talk.getText().toString());
        assertNotNull(findText(bar, "松开发送 上滑取消"));

        idle(Duration.ofMillis(5000));
        assertNotNull(findText(bar, RuntimeEnvironment.getApplication().getString(R.string.aigc_input_not_heard)));
        idle(Duration.ofMillis(4000));
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(lastJs(), lastJs().contains("onAppInputAreaVisibleChange") && lastJs().contains("false"));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("未识别到文字", ((TextView) toast.getView().findViewById(R.id.warn_txt)).getText().toString());
    }

    @Test
    public void voiceTurnedOffKeepsTheBarIdleAndSpeechEnds() {
        AIGCBottomInputView bar = find(page.getWindow().getDecorView(), AIGCBottomInputView.class);
        pageCalls("showInputArea", "{}");
        pageCalls("changeVoiceState", "{\"isEnable\":0}");
        TextView talk = findText(bar, "按住 说话");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        idle(Duration.ofMillis(100));
        assertEquals("按住 说话", talk.getText().toString());
        assertTrue(lastJs(), lastJs().contains("aiHelper.canUseVoice"));

        pageCalls("playTTS", "{\"text\":\"你好\"}");
        assertTrue(lastJs(), lastJs().contains("aiHelper.onTTSEnd"));
    }

    private void pageCalls(String command, String param) {
        bridge.doCallNative("[{\"command\":\"" + command + "\",\"param\":" + param + ",\"callbackId\":\"1\"}]");
        idle(Duration.ofMillis(10));
    }

    private String lastJs() {
        String js = shadowOf(engine).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
