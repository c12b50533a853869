/*
 * Shows the scanned text passed in the launching intent's "result" extra and lets the user copy it
 * from a navigation bar item. onCreate fills the text view and adds the copy item, and
 * onNavigationItemClick answers a tap on that item by copying scanResult and showing a toast.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.base.JMSimpleActivity;
import com.jd.jmworkstation.utils.MediaUtils;

/**
 * 说明:扫描结果界面
 */
public class CaptureResultActivity extends JMSimpleActivity {

  /**
   * Set only in onCreate from the extras, and left null when the intent carries no extras.
   */
  private String scanResult;

  @Override
  protected boolean needBackView() {
    return true;
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_result;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mNavigationBarDelegate.setTitle("扫描结果");
    Bundle bundle = getIntent().getExtras();
    TextView result_text = (TextView) findViewById(R.id.result_text);
    if (bundle != null) {
      scanResult = bundle.getString("result");
      // The copy item is added only for a non-empty result, so the copy branch in
      // onNavigationItemClick can only run when there is text to copy.
      if (!TextUtils.isEmpty(scanResult)) {
        result_text.setText(scanResult);
        mNavigationBarDelegate.addRightTextItem(R.id.jm_scan_result_copy,"复制",0);
        // The item is looked up again after it is added so that its label can be tinted.
        TextView textView = (TextView) mNavigationBarDelegate.findViewInBar(R.id.jm_scan_result_copy);
        textView.setTextColor(getResources().getColor(R.color.jm_blue_color));
      }
    }
  }

  @Override
  public void onNavigationItemClick(View v) {
    super.onNavigationItemClick(v);
    switch (v.getId()) {
      case R.id.jm_scan_result_copy:
        //复制到黏贴板
        MediaUtils.copyToClipboard(mSelf,scanResult);
        ToastUtils2.showString(this,"已将扫码信息复制到剪切板");
        break;
    }
  }
}
