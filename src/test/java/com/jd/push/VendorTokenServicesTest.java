package com.jd.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.huawei.hms.push.HmsMessageService;
import com.hihonor.push.sdk.HonorMessageService;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.SingleThreadPool;
import com.jd.push.emui.v2.HuaWeiService;
import com.jd.push.honor.MyHonorMsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import register.PushConfig;

/**
 * The HMS and Honor messaging services, started as those push services start them, on a Huawei
 * device with HMS Core: once push is registered, the HMS channel is the vendor channel (its own
 * token request fails, HMS Core being absent, and the app hears of it); a new HMS token is kept
 * under channel 3; a later Honor token replaces it (the HMS token is dropped, the Honor one kept
 * under channel 12).
 */
@RunWith(RobolectricTestRunner.class)
public class VendorTokenServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void drain() throws Exception {
        for (int i = 0; i < 3; i++) {
            SingleThreadPool.getInstance().getExecutor().submit(() -> { }).get();
        }
    }

    private static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "6.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void tokensOfTheVendorServicesAreKept() throws Exception {
        // The SDK keeps its state in statics: an earlier test of this JVM may have started it and loaded its channels.
        JDPushManager.initializedSdk = false;
        JDPushManager.registered = false;
        java.lang.reflect.Field channels = JDPushManager.class.getDeclaredField("channels");
        channels.setAccessible(true);
        channels.set(null, null);
        ShadowBuild.setManufacturer("HUAWEI");
        installPackage("com.huawei.hwid");
        List<RegisterStatus> romStatus = Collections.synchronizedList(new ArrayList<>());
        PushConfig config = new PushConfig(app);
        config.appId = 1001;
        config.appSecret = "secret";
        config.enableConnect = false;
        JDPushManager.init(config, new JDPushCallbackAdapter() {
            @Override
            public void onRegisterStatus(boolean isRomChannel, RegisterStatus status) {
                if (isRomChannel) {
                    romStatus.add(status);
                }
            }
        });
        JDPushManager.register();
        drain();
        assertEquals(3, JDPushManager.getRomChannel().getChannelId());
        assertTrue(romStatus.get(0).romChannelException != null);

        Robolectric.buildService(HuaWeiService.class, new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HmsMessageService.EXTRA_TYPE, "new_token")
                .putExtra(HmsMessageService.EXTRA_TOKEN, "hms-token")).create().startCommand(0, 1);
        drain();
        assertEquals("hms-token", PushSPUtil.getToken(app, 3));

        Robolectric.buildService(MyHonorMsgService.class, new Intent(HonorMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HonorMessageService.EXTRA_TYPE, "new_token")
                .putExtra(HonorMessageService.EXTRA_TOKEN, "honor-token")).create().startCommand(0, 1);
        drain();
        assertEquals("", PushSPUtil.getToken(app, 3));
        assertEquals("honor-token", PushSPUtil.getToken(app, 12));
    }
}
