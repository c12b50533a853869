package com.jd.jmworkstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.jd.jm.app.JmApplication;
import com.jd.jmworkstation.activity.JmActivity;
import com.jd.jmworkstation.activity.JmBeforeLoginActivity;
import com.jd.jmworkstation.activity.SplashActivity;
import com.meltatix.login.view.JMLoginActivity;
import com.obdanor.app.PrivacyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.meltatix.login.LoginModelManager;
import com.obdanor.login.db.PinUserCache;

import kotlin.jvm.functions.Function0;

/** The app's start as Android runs it: the manifest's Application, then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Activity home;

    /** The next test is a fresh start of the app: the consent that this process cached goes with it. */
    @After
    public void forgetConsent() throws Exception {
        // the home's notice bar turns on a timer of its own while the home shows: take the home away
        if (home != null) ((ViewGroup) home.findViewById(android.R.id.content)).removeAllViews();
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
    }

    /** One process, as the app runs it: its consent is cached for the process's life. */
    @Test
    public void firstStartAsksForPrivacyConsentRefusalPromptsAgainConsentGoesOn() throws Exception {
        ComposeClock.reset();
        // a first start has no account: the process-wide login state and account cache may hold one from an earlier test
        LoginModelManager.getInstance().setLoginState(0);
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().reloadDefaultUser();
        assertTrue(RuntimeEnvironment.getApplication() instanceof JmApplication);
        Activity shown = Start.launch(Start.intent("", ""));
        assertTrue(shown instanceof SplashActivity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("感谢使用商家工作台", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        Start.idle();
        Dialog decline = ShadowDialog.getLatestDialog();
        assertTrue(decline != dialog && decline.isShowing());
        assertFalse(PrivacyDialog.Companion.isPrivacyAccepted(shown));

        shown = Start.launch(Start.intent("", ""));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        Start.idle();
        assertTrue(PrivacyDialog.Companion.isPrivacyAccepted(shown));
        assertTrue(shown.isFinishing());

        // the splash goes on to the main tab screen: the home tab with its login entry
        home = Start.follow(shown);
        assertTrue(home.getClass().getName(), home instanceof JmActivity);
        List<String> texts = texts(composeRoot(home));
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "我", "登录/注册")));

        // the login entry opens the pre-login page, whose login button opens the login screen
        assertTrue(tap(composeRoot(home), "登录/注册"));
        Activity preLogin = Start.follow(home);
        assertTrue(preLogin.getClass().getName(), preLogin instanceof JmBeforeLoginActivity);
        assertTrue(tap(composeRoot(preLogin), "登录"));
        Activity login = Start.follow(preLogin);
        assertTrue(login.getClass().getName(), login instanceof JMLoginActivity);
        assertEquals("账号密码登录", ((TextView) login.findViewById(R.id.login_mode_title)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
    }

    private static SemanticsNode composeRoot(Activity activity) {
        ViewRootForTest root = findRoot(activity.findViewById(android.R.id.content));
        assertNotNull(root);
        // state written outside composition (the navigation's back stack) reaches the composition once
        // its changes are applied; then the screen is laid out as a frame would, so that the slots
        // composed while measuring (the bottom bar) are there
        for (int i = 0; i < 10; i++) {
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measureAndLayoutForTest();
        }
        return root.getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    private static ViewRootForTest findRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = findRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) return root;
            }
        }
        return null;
    }

    private static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) for (AnnotatedString t : text) out.add(t.getText());
        for (SemanticsNode child : node.getChildren()) out.addAll(texts(child));
        return out;
    }

    /** Taps the innermost clickable node that holds the text, as a finger on that text would. */
    private static boolean tap(SemanticsNode node, String text) {
        if (!texts(node).contains(text)) return false;
        for (SemanticsNode child : node.getChildren()) if (tap(child, text)) return true;
        AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        if (onClick == null || onClick.getAction() == null) return false;
        onClick.getAction().invoke();
        Start.idle();
        return true;
    }
}
