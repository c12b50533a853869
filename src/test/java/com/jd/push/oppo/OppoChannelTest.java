package com.jd.push.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.jd.push.JDPushCallbackAdapter;
import com.jd.push.JDPushManager;
import com.jd.push.RegisterStatus;
import com.jd.push.channel.PushChannel;
import com.jd.push.channel.RomChannelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import register.PushConfig;

/**
 * On an OPPO device with the Heytap push service, the SDK's channel loader picks the OPPO channel
 * (id 9); started, it registers with Heytap, whose answer here is a failure code that reaches the
 * app's callback as the vendor channel's status.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoChannelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oppoChannelRegistersAndReportsItsStatus() throws Exception {
        ShadowBuild.setManufacturer("OPPO");
        PackageInfo mcs = new PackageInfo();
        mcs.packageName = "com.heytap.mcs";
        mcs.versionName = "3.1";
        shadowOf(app.getPackageManager()).installPackage(mcs);
        List<RegisterStatus> romStatus = Collections.synchronizedList(new ArrayList<>());
        JDPushManager.initializedSdk = false;
        PushConfig config = new PushConfig(app);
        config.appId = 1001;
        config.appSecret = "secret";
        config.enableConnect = false;
        try {
            JDPushManager.init(config, new JDPushCallbackAdapter() {
                @Override
                public void onRegisterStatus(boolean isRomChannel, RegisterStatus status) {
                    if (isRomChannel) {
                        romStatus.add(status);
                    }
                }
            });
            PushChannel channel = new RomChannelFactory(app).create();
            assertTrue(channel instanceof OppoChannel);
            assertEquals(9, channel.getChannelId());
            assertEquals("3.1", channel.getPushEngineVersion());

            channel.init(app);
            assertEquals(1, romStatus.size());
            assertEquals("-1", romStatus.get(0).romChannelReturnCode);
        } finally {
            // The SDK keeps its state in statics: let the next test start it afresh.
            JDPushManager.initializedSdk = false;
        }
    }
}
