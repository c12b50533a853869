package com.selroza.risk.identity.verify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jd.aips.verify.config.VerificationSdk;
import com.selroza.risk.identity.verify.IdentityVerifyConfig;
import com.selroza.risk.identity.verify.IdentityVerityEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The consent page of the verification in progress: its confirm does nothing but remind until
 * the agreement is ticked, and its link to another way (shown when the policy allows it) ends
 * the page with 800.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityPrivacyNormalActivityTest {

    @Test
    public void confirmNeedsConsentAndTheLinkLeavesWith800() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVerityEngine engine = IdentityVerityEngine.getInstance();
        engine.checkIdentityVerity(host, null, "{\"IdentityParams\":{\"businessId\":\"biz-1\"}}", (code, msg, token, bundle, json) -> { });
        IdentityVerifyConfig config = new IdentityVerifyConfig();
        config.verificationSdk = new VerificationSdk();
        config.verificationSdk.config.jump_other_verification_flag = true;
        config.verificationSdk.config.jump_text = "换一种方式";
        engine.setConfig(config);

        IdentityPrivacyNormalActivity page = Robolectric.buildActivity(IdentityPrivacyNormalActivity.class).setup().get();
        page.findViewById(R.id.identity_jump_button).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());

        View jump = page.findViewById(R.id.jdcn_txt_jump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        jump.performClick();
        assertEquals(800, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @After
    public void tearDown() {
        IdentityVerityEngine.getInstance().release();
    }
}
