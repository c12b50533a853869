package com.jd.stat.common.dualsim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.jd.stat.security.SecurityConfigManager;
import com.jd.stat.security.SecurityContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SIM values that the device collector queries by code, as the security SDK reads them. */
@RunWith(RobolectricTestRunner.class)
public class SimInfoProviderTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SecurityContext.context = null;
        SecurityContext.init(app);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperatorName("TestNet");
        shadowOf(tm).setNetworkCountryIso("cn");
    }

    @After
    public void tearDown() throws Exception {
        SecurityConfigManager.getInstance().setGetConfig(new JSONObject());
    }

    @Test
    public void valuesComeFromTheTelephonyManager() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("TestNet", SimInfoProvider.query(SimInfoProvider.SIM_OPERATOR_NAME).getValue());
        assertEquals("cn", SimInfoProvider.query(SimInfoProvider.NETWORK_COUNTRY_ISO).getValue());
        assertEquals("", SimInfoProvider.query(SimInfoProvider.PHONE_NUMBER).getValue());
    }

    @Test
    public void restrictedValuesWithoutPermissionGiveTheFallback() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // the operator name needs no permission; the serial number's fallback is empty
        assertEquals("TestNet", SimInfoProvider.query(SimInfoProvider.SIM_OPERATOR_NAME).getValue());
        assertEquals("", SimInfoProvider.query(SimInfoProvider.SERIAL_NUMBER).getValue());
        // the network country's fallback reads the TelephonyManager directly
        assertEquals("cn", SimInfoProvider.query(SimInfoProvider.NETWORK_COUNTRY_ISO).getValue());
    }

    @Test
    public void switchedOffSdkAnswersEmpty() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SecurityConfigManager.getInstance().setGetConfig(new JSONObject().put("enable", 0));
        assertEquals("", SimInfoProvider.query(SimInfoProvider.SIM_OPERATOR_NAME).getValue());
    }

    @Test
    public void switchOffStillAppliesBesideAValueThatDoesNotParse() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try {
            // the server sends a word for a number key and, beside it, the switch-off
            SecurityConfigManager.getInstance().setCcfConfig(new JSONObject().put("extendedFormat", 1));
            SecurityConfigManager.getInstance().setGetConfig(new JSONObject().put("extendedFormat", "yes").put("enable", 0));
            assertEquals("", SimInfoProvider.query(SimInfoProvider.SIM_OPERATOR_NAME).getValue());
        } finally {
            SecurityConfigManager.getInstance().setCcfConfig(null);
        }
    }
}
