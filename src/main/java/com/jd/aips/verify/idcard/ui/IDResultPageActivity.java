package com.jd.aips.verify.idcard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.aips.verify.BaseActivity;
import com.jd.aips.verify.idcard.IdCardVerifyEngine;
import com.jd.aips.verify.idcard.IdCardVerifySession;
import com.jd.jmworkstation.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ID card check's result page: whether the identity check passed (the check's kept result);
 * leaving it answers the host with the service's data.
 */
public class IDResultPageActivity extends BaseActivity {
    private IdCardVerifySession session;
    private String returnData;

    public static void intentTo(Context context, String returnData) {
        context.startActivity(new Intent(context, IDResultPageActivity.class).putExtra("returnData", returnData));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_activity_result_page);
        returnData = getIntent().getStringExtra("returnData");
        session = (IdCardVerifySession) IdCardVerifyEngine.getInstance().getSession();
        boolean passed = session != null && session.getResultCode() == 0;
        ((TextView) findViewById(R.id.tv_msg_result_page)).setText(passed ? R.string.idcard_result_success_msg : R.string.idcard_result_failure_msg);
        findViewById(R.id.iv_back_result_page).setOnClickListener(v -> finish());
        TextView done = findViewById(R.id.btn_re_try_result_page);
        done.setText(R.string.idcard_result_success);
        done.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        if (session != null) {
            JSONObject data = null;
            try {
                data = new JSONObject(returnData);
            } catch (JSONException | NullPointerException e) {
                // no data to hand over
            }
            IdCardVerifyEngine.getInstance().callbackFinishSDK(this, session.getResultCode() == 0 ? 0 : 1,
                    session.getResultMessage(), session.getIdCardToken(), session.getStatus(), data);
        }
        super.onDestroy();
    }
}
