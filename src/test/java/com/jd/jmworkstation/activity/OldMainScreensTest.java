package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.punishment.NoDoneActivity;
import com.jd.jmworkstation.dd.DDMsgTipActivity;
import com.meltatix.login.LoginModelManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The older app's main/account screens that nothing in the app opens, each opened directly with
 * the extras their code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreensTest {
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        LoginModelManager.getInstance().setLoginState(0);
    }

    @Test
    public void noDoneShowsTheExamPageHintAndGoesBack() {
        ActivityController<NoDoneActivity> c = Robolectric.buildActivity(NoDoneActivity.class,
                new Intent().putExtra("from", 1));
        controller = c;
        NoDoneActivity activity = c.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("考试页面", ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView empty = list.findViewById(R.id.tv_empty);
        assertEquals("攻城狮正在努力开发中，请到商学院进行操作", empty.getText().toString());

        activity.findViewById(R.id.goBackBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void msgTipLinksOpenSystemSettingsAndRefuseChatSettingsOffline() {
        LoginModelManager.getInstance().setLoginState(5);
        ActivityController<DDMsgTipActivity> c = Robolectric.buildActivity(DDMsgTipActivity.class);
        controller = c;
        DDMsgTipActivity activity = c.setup().get();

        TextView two = activity.findViewById(R.id.tip_opt_2);
        assertEquals("2. 请在手机的系统设置中允许京麦发送通知。", two.getText().toString());
        link(two).onClick(two);
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        TextView three = activity.findViewById(R.id.tip_opt_3);
        link(three).onClick(three);
        assertEquals("抱歉，您现在是离线状态,无法使用该功能，请上线后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static ClickableSpan link(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }
}
