/*
 * Shows a scanned plain-text result on its own screen and lets the user copy it to the clipboard.
 * Callers start it through actionStart, which passes the text as a string extra under
 * TXT_RESULT_KEY. onCreate reads that extra into resultText, and the copy button later reads the
 * text back from resultText, not from the intent. Status bar setup runs around setContentView, and
 * immersive sizes a placeholder view to the status bar height.
 */
package com.jd.scan.text;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.unification.statusbar.IStatusController;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

/**
 * 纯文本扫描结果展示界面
 */
public class ScanTxtEditActivity extends Activity implements IStatusController {

    private TextView resultText;
    private TextView statusBarView;
    /**
     * Extra key used by both actionStart and onCreate, so the text only arrives if both sides use
     * this same key.
     */
    public static final String TXT_RESULT_KEY = "txt_result_key";
    /**
     * Returns silently on a null context. A null result is passed through, and onCreate then
     * receives null from getStringExtra.
     */
    public static void actionStart(Context context, String result) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ScanTxtEditActivity.class);
        intent.putExtra(TXT_RESULT_KEY, result);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnStatusBarTintUtil.defaultSetTranslucent(this);
        // The layout must be set before findViewById and immersive run, since both look up views
        // in it.
        setContentView(R.layout.activity_scan_txt_edit);
        if (UnStatusBarTintUtil.isEnable(this)) {
            UnStatusBarTintUtil.setStatusBar4Base(this, statusBarHint());
        }
        UnStatusBarTintUtil.setStatusBarLightMode(this);
        this.immersive(true);

        resultText = findViewById(R.id.result_text);
        if(getIntent() != null){
            String resultContent = getIntent().getStringExtra(TXT_RESULT_KEY);
            resultText.setText(resultContent);
        }

        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text skips copying and shows no toast. Exceptions from the clipboard calls
                // are caught and printed, so a failed copy also shows no toast.
                if(!TextUtils.isEmpty(resultText.getText().toString())){
                    try {
                        ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE) ;
                        ClipData dataOrg = ClipData.newPlainText("Label",resultText.getText().toString());
                        cmb.setPrimaryClip(dataOrg);
                        Toast.makeText(ScanTxtEditActivity.this,"复制成功", Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean statusBarTransparentEnable() {
        return false;
    }

    @Override
    public int statusBarHint() {
        // Value passed to setStatusBar4Base in onCreate when the status bar utility reports it is
        // enabled.
        return 1;
    }

    @Override
    public String getServerConfigValue() {
        return null;
    }

    @Override
    public boolean isDisplayCutout() {
        return false;
    }

    /**
     * Sets the placeholder view's height to the status bar height reported by the utility and
     * makes it visible, so it fills the space the status bar covers.
     */
    public void immersive(boolean enable){
        statusBarView = findViewById(R.id.statusBar);
        statusBarView.setHeight(UnStatusBarTintUtil.getStatusBarHeight(this));
        statusBarView.setVisibility(View.VISIBLE);
    }
}
