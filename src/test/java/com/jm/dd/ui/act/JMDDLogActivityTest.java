package com.jm.dd.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.jm.dd.R;
import com.obdanor.router.service.ChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The debug screen's chat log entry (ChatService.openDDLog of /DDModule/DDInterface) opens the chat's notice
 * log (route /act/ddLog), which lists the device's notice settings, the app's notification switch first.
 */
@RunWith(RobolectricTestRunner.class)
public class JMDDLogActivityTest {

    @Test
    public void theDebugEntryOpensTheNoticeLog() {
        Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface").openDDLog();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JMDDLogActivity.class.getName(), opened.getComponent().getClassName());

        JMDDLogActivity log = Robolectric.buildActivity(JMDDLogActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = log.findViewById(R.id.recycler_view);
        TextView title = list.getChildAt(0).findViewById(R.id.text);
        TextView value = list.getChildAt(0).findViewById(R.id.value);
        assertEquals("通知栏是否开启(京麦总通知开关)", String.valueOf(title.getText()));
        assertEquals("true", String.valueOf(value.getText()));
    }
}
