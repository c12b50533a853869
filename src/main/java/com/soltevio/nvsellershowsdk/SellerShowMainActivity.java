/*
 * Main entry screen for making seller videos. It fills in the user name from the launching intent
 * and sets up the video SDK and utilities. When templates come from the TmApp source, it also asks
 * TmApp's notifier for the template list and shows a spinner until a result reaches the registered
 * observer. Click handling on the five entry areas is only switched on once storage read
 * permission is granted. Clicks then open the works list, the drafts, or the theme preview in one
 * of three aspect-ratio modes. The two non-square modes are gated on a matching template existing.
 */
package com.soltevio.nvsellershowsdk;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltevio.common.Constant;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.nvsellershowsdk.edit.ThemePreviewActivity;
import com.soltevio.nvsellershowsdk.jm.JmResult;
import com.soltevio.nvsellershowsdk.jm.MessageObserve;
import com.soltevio.nvsellershowsdk.jm.Template;
import com.soltevio.nvsellershowsdk.jm.TmApp;
import com.soltevio.nvsellershowsdk.works.DraftActivity;
import com.soltevio.nvsellershowsdk.works.WorksActivity;
import com.soltevio.util.Util;
import com.meicam.sdk.NvsStreamingContext;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SellerShowMainActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mLayout1v1;

    private RelativeLayout mLayout16v9;

    private RelativeLayout mLayout9v16;

    private LinearLayout my_draft_layout;

    private LinearLayout my_video_layout;

    private final int settingRequestCode = 2;

    ImageView userIconIv;
    TextView  userNameTv;

    private ProgressDialog mProgressDialog;
    /**
     * Registered with TmApp in initMessageObserve and removed again in onDestroy; stays null when
     * the TmApp template path is not taken.
     */
    private          MessageObserve mMessageObserve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_activity_main);

        mLayout1v1 = (RelativeLayout) findViewById(R.id.layout_1x1);
        mLayout16v9 = (RelativeLayout) findViewById(R.id.layout_16x9);
        mLayout9v16 = (RelativeLayout) findViewById(R.id.layout_9x16);
        my_draft_layout = (LinearLayout)findViewById(R.id.my_draft_layout);
        my_video_layout = (LinearLayout)findView(R.id.my_video_layout);
        userIconIv           = (ImageView) findViewById(R.id.user_icon);
        userNameTv           = (TextView) findViewById(R.id.user_name);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both the template request and the header avatar depend on this flag and on TmApp and its
        // notifier being present; otherwise the screen works without a spinner.
        if(Constant.IS_TEMPLATE_FROM_JM&&TmApp.getInstance()!=null) {
            if (TmApp.getInstance().getTmNotifier() != null) {
                // The spinner is shown before the request starts. The observer that dismisses it
                // is added right after the request.
                showProgressDialog(this, "正在加载");
                TmApp.getInstance().getTmNotifier().getTemplateList();
                initMessageObserve();

                // The placeholder stays in the view until the header loads, and the loaded image
                // is cropped to a circle.
                Glide.with(this).load(Integer.valueOf(TmApp.getInstance().getTmNotifier().getHeader()))
                        .placeholder(R.mipmap.jm_header)
                        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                        .into(userIconIv);
            }
        }
        // Until permission is granted, none of the entry areas has a click listener, so taps on
        // them do nothing. Request code 1 is the one handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);//自定义的code
        }else{
            my_draft_layout.setOnClickListener(this);
            my_video_layout.setOnClickListener(this);
            mLayout1v1.setOnClickListener(this);
            mLayout16v9.setOnClickListener(this);
            mLayout9v16.setOnClickListener(this);
        }

        // Without a userName extra, getString returns null and the name view is left empty.
        Bundle b = getIntent().getExtras();
        if(b != null){
            String userName = b.getString("userName");
            userNameTv.setText(userName);
        }

        NvsStreamingContext.init(this, "assets:/439-24-c654c488ae9e83e2ea8e13f6549ba95c.lic", 1);
        Util.init(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. Any other code falls through the switch and is ignored.
        switch (requestCode) {
            case 1: {
                Log.i("AppCopatActivity", "onRequestPermissionsResult: " +  grantResults);
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    my_draft_layout.setOnClickListener(this);
                    my_video_layout.setOnClickListener(this);
                    mLayout1v1.setOnClickListener(this);
                    mLayout16v9.setOnClickListener(this);
                    mLayout9v16.setOnClickListener(this);
                } else {
                    Toast.makeText(this,"没有访问SD卡权限，需要时请手动打开",Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * onClick event listener
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.my_video_layout){
            Intent intent = new Intent(SellerShowMainActivity.this, WorksActivity.class);
            startActivity(intent);
        }
        else if(v.getId() == R.id.my_draft_layout){
            startActivity(new Intent(SellerShowMainActivity.this, DraftActivity.class));
        }
        else if (v.getId() == R.id.layout_1x1) {
            // The square mode is opened without a template check, unlike the other two ratios.
            gotoThemeEdit(0);
        } else if (v.getId() == R.id.layout_16x9) {
            // The ratio string must equal a template's scale type exactly, including the capital
            // X.
            if (isGetTemplate("16X9")) {
                gotoThemeEdit(1);
            } else {
                Toast.makeText(this,R.string.alert_no_theme,Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.layout_9x16) {
            if (isGetTemplate("9X16")) {
                gotoThemeEdit(2);
            } else {
                Toast.makeText(this,R.string.alert_no_theme,Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initMessageObserve() {
        if (TmApp.getInstance() != null) {
            if (TmApp.getInstance().getTmNotifier() != null) {
                mMessageObserve = new MessageObserve() {
                    @Override
                    public boolean handResult(JmResult result) {
                        boolean isHand = false;
                        // The dialog is closed for every result, but the result is only reported
                        // as handled for ids 3 and 4.
                        if (result.id == 3
                                || result.id == 4) {
                            isHand = true;
                        }
                        closeProgressDialog();
                        return isHand;
                    }
                };
                TmApp.getInstance().addObserve(mMessageObserve);
            }
        }
    }

    //跳转到主题预览
    private void gotoThemeEdit(int mode) {
        // Only modes 0, 1 and 2 launch the preview, passed as the editMode extra; any other value
        // does nothing.
        if (mode == 0
                || mode == 2
                || mode == 1) {
            Intent intent = new Intent(SellerShowMainActivity.this, ThemePreviewActivity.class);
            intent.putExtra("editMode", mode);
            startActivity(intent);
        }
    }

    /**
     * 判定是否存在该比例的模板
     *
     * @param part 模板比例
     * @return 是否存在
     */
    private boolean isGetTemplate(String part) {
        // When templates do not come from TmApp, every ratio counts as available. So "16X9" and
        // "9X16" always pass.
        if (!Constant.IS_TEMPLATE_FROM_JM) {
            return true;
        }
        if (part == null) {
            return false;
        }

        if (TmApp.getInstance() == null) {
            return false;
        }

        if (TmApp.getInstance().getTemplates() == null) {
            return false;
        }

        // Null entries are skipped. For example, with templates of scale types "1X1" and "9X16",
        // asking for "16X9" returns false and "9X16" returns true.
        for (Template template : TmApp.getInstance().getTemplates()) {
            if (template != null && part.equals(template.getScaleType())) {
                return true;
            }
        }
        return false;
    }

    private void closeProgressDialog() {
        // The field is not cleared after dismissing, so a later call dismisses the same dialog
        // again.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showProgressDialog(Context context, String msg) {
        // Any earlier dialog is dismissed first, so at most one spinner is shown at a time.
        closeProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressPercentFormat(null);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        // The user can back out of the spinner before the template result arrives.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setTitle(msg);
        mProgressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so its window does not outlive
        // the activity.
        closeProgressDialog();
        super.onDestroy();
        // Pairs with the addObserve call in initMessageObserve; skipped when no observer was
        // registered.
        if (mMessageObserve != null) {
            TmApp.getInstance().removeObserve(mMessageObserve);
        }
    }
}
