package com.jd.lib.avsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.R;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.utils.JDRtcState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The AV SDK's call screen, started by name on a dialled voice call: it shows the callee and the
 * call-out panel; hanging up ends the call and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class JDConferenceActivityTest {

    @After
    public void tearDown() {
        JDConferenceManager.instance = null;
    }

    @Test
    public void dialledCallShowsTheCalleeAndHangsUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // the SDK as the chat's call helper starts it (no engine library here: no call connects)
        JDRtcSdk.init(new JDRtcSdk.Builder(RuntimeEnvironment.getApplication()).setAppId("im.waiter"));
        JDRtcState state = JDConferenceManager.getInstance().getState();
        state.callState = 10;
        state.callType = 0;
        UserInfo that = new UserInfo();
        that.setPin("buyer_1");
        that.setName("小王");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JDConferenceActivity.class)
                .putExtra("TYPE", 0).putExtra("PIN", "shop_a").putExtra("INFO", that);
        JDConferenceActivity screen = Robolectric.buildActivity(JDConferenceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小王", ((TextView) screen.findViewById(R.id.tv_video_user_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_bottom_call_out_panel).getVisibility());
        assertEquals("正在等待对方接听…", ((TextView) screen.findViewById(R.id.tv_video_call_state)).getText().toString());

        screen.findViewById(R.id.iv_call_out_hang_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, state.callState);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedCameraLeavesTheCameraButtonAsItWas() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JDRtcSdk.init(new JDRtcSdk.Builder(RuntimeEnvironment.getApplication()).setAppId("im.waiter"));
        JDRtcState state = JDConferenceManager.getInstance().getState();
        state.callState = 10;
        state.callType = 0;
        UserInfo that = new UserInfo();
        that.setPin("buyer_1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JDConferenceActivity.class)
                .putExtra("TYPE", 0).putExtra("PIN", "shop_a").putExtra("INFO", that);
        JDConferenceActivity screen = Robolectric.buildActivity(JDConferenceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = screen.findViewById(R.id.tv_video_calling_open_camera);
        String before = label.getText().toString();

        // the camera button asks for the camera, and the user refuses it
        screen.findViewById(R.id.iv_video_calling_open_camera).performClick();
        assertNotEquals(before, label.getText().toString());
        screen.onRequestPermissionsResult(1960, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, label.getText().toString());
    }
}
