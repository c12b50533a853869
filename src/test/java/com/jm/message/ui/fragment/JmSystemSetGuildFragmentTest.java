package com.jm.message.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.LooperMode.Mode.PAUSED;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.jm.message.R;
import com.jm.message.SysMsgMutual;
import com.jm.message.msgdiagnose.JmSystemSetOption;
import com.obdanor.app.JmAppProxy;
import com.obdanor.mutual.MutualRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import settings.guide.SystemSettingGuide;

/**
 * The system-settings guide as the message module's link sysmsgOsSet opens it: the fragment host shows
 * the guide's header and the device's setting steps, numbered.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(PAUSED)
public class JmSystemSetGuildFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Activity> host;
    private ActivityController<? extends Activity> guide;

    @After
    public void tearDown() {
        if (guide != null) {
            guide.pause().stop().destroy();
        }
        if (host != null) {
            host.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLinkShowsTheGuidesSteps() throws Exception {
        Router.init(app, "", "");
        JmAppProxy.mInstance.initStep2(); // the app's modules, the message module's links among them
        host = Robolectric.buildActivity(Activity.class).setup();
        MutualRouter.openWithParam(host.get(), SysMsgMutual.OS_SET, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertNotNull(next);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        guide = Robolectric.buildActivity(page, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = guide.get().findViewById(R.id.rv_option);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);

        List<JmSystemSetOption> options = SystemSettingGuide.getOptions();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(options.size() + 1, adapter.getItemCount()); // the header, then one row a step
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertEquals(app.getString(R.string.os_setting_tip_1), texts.get(0));
        TextView first = list.getChildAt(1).findViewById(R.id.title);
        assertEquals("1、" + options.get(0).title, first.getText().toString());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
