package com.melredor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.melredor.R;
import com.meltatix.application.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The hot-patch test screen as the debug page's 热修复测试 row opens it: its buttons toast what the
 * patch SDK says (no patch on this machine: not applied, version 0).
 */
@RunWith(RobolectricTestRunner.class)
public class ChappieTestActivityTest {

    @Test
    public void theDebugRowOpensItAndItsButtonsToastThePatchState() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        JMDebugActivity debug = Robolectric.buildActivity(JMDebugActivity.class).setup().get();
        RecyclerView list = debug.findViewById(R.id.debug_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 40000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.setting_name);
            if ("热修复测试".contentEquals(name.getText())) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        Intent intent = shadowOf(debug).getNextStartedActivity();
        assertEquals(ChappieTestActivity.class.getName(), intent.getComponent().getClassName());

        ChappieTestActivity page = Robolectric.buildActivity(ChappieTestActivity.class, intent).setup().get();
        page.findViewById(R.id.btn1).performClick();
        assertEquals("false", toastText());
        page.findViewById(R.id.btn2).performClick();
        assertEquals("0", toastText());
    }

    /** The text of the latest toast's own view (ToastUtils2 shows a view of its own). */
    private static String toastText() {
        return texts(ShadowToast.getLatestToast().getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
