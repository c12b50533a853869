/*
 * Shows whether a scan succeeded or failed, and delivers the scan result to the caller when the
 * page closes. start() packs the outcome flag, a JSON string and the card parameters into the
 * intent, and onCreate reads them back to choose the icon, message and button text. The back key,
 * the back icon and, after a failure, the retry button go back to the guide page when the
 * parameters ask for it. They set returnedToGuide on the way, so onDestroy skips the result.
 * Otherwise onDestroy parses returnData and passes the callback bundle on to IDCardResultReporter.
 */
package com.jd.idcard.ui.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.idcard.IDCardResultReporter;
import com.jd.idcard.IDUtil;
import com.jd.idcard.R;
import com.jd.idcard.entity.IDCardParams;
import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IDResultPageActivity extends Activity {
    private IDCardParams cardParams;
    private String returnData;
    /**
     * Defaults to true, and keeps that value when the intent carries no extras.
     */
    boolean resultSuccess = true;
    /**
     * True once closing has handed control back to the guide page; onDestroy then sends nothing,
     * because the flow goes on from there.
     */
    private boolean returnedToGuide = false;

    @Override
    public void onBackPressed() {
        finish();
        // Reopens the guide with the same parameters only when showGuidePage is set; otherwise the
        // page just closes and onDestroy sends the result.
        if (cardParams.isShowGuidePage()) {
            returnedToGuide = true;
            Intent intent = new Intent();
            intent.putExtra("init_params", cardParams);
            intent.setClass(IDResultPageActivity.this, IDGuidePageActivity.class);
            startActivity(intent);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_activity_result_page);

        if (FsBaseInfoUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
            int flag = getWindow().getDecorView().getSystemUiVisibility();
            flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getBoolean gives false when "result" is absent, so an extras bundle without that key
            // shows the failure state.
            resultSuccess = extras.getBoolean("result");
            returnData = extras.getString("returnData");
            cardParams = (IDCardParams) intent.getSerializableExtra("init_params");
        }

        ImageView ivResultIcon = (ImageView) findViewById(R.id.iv_result_result_page);
        TextView tvResultMsg = (TextView) findViewById(R.id.tv_msg_result_page);
        returnedToGuide = false;
        findViewById(R.id.iv_back_result_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (cardParams.isShowGuidePage()) {
                    returnedToGuide = true;
                    IDGuidePageActivity.start(v.getContext(), cardParams);
                }
            }
        });

        final Button btnReTry = (Button) findViewById(R.id.btn_re_try_result_page);
        btnReTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // After a success this button only closes the page, so onDestroy sends the result.
                // After a failure with the guide enabled it goes back to the guide for another
                // attempt.
                if (!resultSuccess && cardParams.isShowGuidePage()) {
                    returnedToGuide = true;
                    IDGuidePageActivity.start(v.getContext(), cardParams);
                }
            }
        });

        if (resultSuccess) {
            ivResultIcon.setBackgroundResource(R.drawable.ide_result_sccess_icon);
            tvResultMsg.setText(R.string.idcard_result_success_msg);
            btnReTry.setText(R.string.idcard_result_success);
        } else {
            ivResultIcon.setBackgroundResource(R.drawable.ide_result_error_icon);
            tvResultMsg.setText(R.string.idcard_result_failure_msg);
            btnReTry.setText(R.string.idcard_result_retry);
        }


    }

    @Override
    protected void onDestroy() {
        if (!returnedToGuide) {
            try {
                // If returnData is not valid JSON, a JSONException is thrown and only logged, so
                // no result is sent in that case.
                JSONObject jo = new JSONObject(returnData);
                //获取回调json
                Bundle data = IDUtil.getCallbackJson(getApplicationContext(),
                        jo, 1, cardParams.isNeedPlaintext());
                IDCardResultReporter.sendResult(data, IDResultPageActivity.this, cardParams);
            } catch (JSONException e) {
                JDCNLogUtils.d("idcard", e.getMessage());
            }
        }
        super.onDestroy();
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void start(Context context, boolean resultSuccess, String returnData, IDCardParams cardParams) {
        Intent intent = new Intent(context, IDResultPageActivity.class);
        intent.putExtra("result", resultSuccess);
        intent.putExtra("returnData", returnData);
        intent.putExtra("init_params", cardParams);
        context.startActivity(intent);
    }
}
