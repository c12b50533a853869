/*
 * Shows a guide screen before the ID card scanner. The next button passes the same card parameters
 * on to IDCardScannerActivity. Any other way of leaving the screen reports a user cancellation
 * through IDCardResultReporter. The next-button handler sets launchedScanner before finish(), so
 * onDestroy can tell a hand-off to the scanner from a cancel. A cancel is reported only when
 * parameters came in the intent.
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

import com.jd.idcard.IDCardResultReporter;
import com.jd.idcard.IDUtil;
import com.jd.idcard.R;
import com.jd.idcard.entity.IDCardParams;
import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;

import org.json.JSONObject;

public class IDGuidePageActivity extends Activity {
    private IDCardParams cardParams;
    /**
     * Set to true only by the next button; onDestroy reads it and skips the cancel report once the
     * scanner has been started.
     */
    private boolean launchedScanner = false;

    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_activity_guide_page);

        // On Lollipop and later the status bar becomes white, and the light-status-bar flag is
        // OR-ed into the existing visibility flags, so the flags already set are kept.
        if (FsBaseInfoUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
            int flag = getWindow().getDecorView().getSystemUiVisibility();
            flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }

        // Null when the page was opened through intentTo, which puts no extra; onDestroy then
        // sends no report.
        this.cardParams = (IDCardParams) getIntent().getSerializableExtra("init_params");
        launchedScanner = false;
        findViewById(R.id.iv_back_id_guide_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_next_id_guide_page);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finish(), so the onDestroy that follows sees it and sends no cancel
                // result for this hand-off.
                launchedScanner = true;
                finish();
                Intent intent = new Intent();
                intent.putExtra("init_params", cardParams);
                intent.setClass(IDGuidePageActivity.this, IDCardScannerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Back key, back icon and system teardown all land here and, when params were given, are
        // reported as code 3 with the current retry count.
        if (!launchedScanner && cardParams != null) {
            JSONObject jo = new JSONObject();
            Bundle data = IDUtil.getCallbackJson(getApplicationContext(),
                    jo, 0, cardParams.isNeedPlaintext());
            IDCardResultReporter.putResultInfo(3, "用户取消", "", cardParams.getRetryCount(), data);
            IDCardResultReporter.sendResult(data, IDGuidePageActivity.this, cardParams);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** Opens the guide page of the identity SDK's ID card check, which hands over no card parameters. */
    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, IDGuidePageActivity.class));
    }

    /**
     * 静态启动
     */
    public static void start(Context context, IDCardParams params) {
        // Uses the "init_params" key that onCreate reads back, so the scanner flow gets the
        // caller's parameters.
        Intent intent = new Intent(context, IDGuidePageActivity.class);
        intent.putExtra("init_params", params);
        context.startActivity(intent);
    }
}
