package com.jd.idcard.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.idcard.IDUtil;
import com.jd.idcard.R;
import com.jd.idcard.entity.IDCardParams;
import com.selroza.risk.identity.verify.protocol.FindOcrClassPorotocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ID card flow: its entry opens the guide or the scanner; the guide and result pages answer the caller. */
@RunWith(RobolectricTestRunner.class)
public class IDCardPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static IDCardParams params() {
        Bundle init = new Bundle();
        init.putBoolean("isShowGuidePage", true);
        return new IDCardParams.Builder(init).build();
    }

    @Test
    public void guidePageLeftByBackReportsCancel() {
        Bundle[] result = {null};
        IDUtil.ocrRegisterSDK(app, params(), data -> result[0] = data);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IDGuidePageActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<IDGuidePageActivity> guide = Robolectric.buildActivity(IDGuidePageActivity.class, started).setup();
        guide.get().findViewById(R.id.iv_back_id_guide_page).performClick();
        guide.pause().stop().destroy();
        assertEquals(3, result[0].getInt("code"));
        assertEquals("用户取消", result[0].getString("msg"));
    }

    @Test
    public void guidePageOpenedWithoutParamsClosesOnBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IDGuidePageActivity.intentTo(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<IDGuidePageActivity> guide = Robolectric.buildActivity(IDGuidePageActivity.class, started).setup();
        guide.get().findViewById(R.id.iv_back_id_guide_page).performClick();
        guide.pause().stop().destroy();
        assertEquals(true, guide.get().isDestroyed());
    }

    @Test
    public void serverConfigWithoutDegradationTimeKeepsItsDefault() {
        Bundle init = new Bundle();
        init.putString("server_data", "{\"idcardOcrSdk\":{\"config\":{}},\"verificationSdk\":{\"config\":{}}}");
        assertEquals(25000, new IDCardParams.Builder(init).build().getDowngradeTime());
    }

    @Test
    public void failedResultRetriesThroughTheGuide() {
        Intent intent = new Intent(app, IDResultPageActivity.class).putExtra("result", false)
                .putExtra("returnData", "{}").putExtra("init_params", params());
        IDResultPageActivity page = Robolectric.buildActivity(IDResultPageActivity.class, intent).setup().get();
        assertEquals("身份证信息识别失败", ((TextView) page.findViewById(R.id.tv_msg_result_page)).getText().toString());

        page.findViewById(R.id.btn_re_try_result_page).performClick();
        assertEquals(IDGuidePageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void riskOcrProtocolReachesTheScanner() {
        FindOcrClassPorotocol.getInstance().reflectionCall(app, new Bundle(), bundle -> { });
        assertEquals(IDCardScannerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
