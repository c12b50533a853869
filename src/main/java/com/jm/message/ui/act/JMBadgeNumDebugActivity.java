/*
 * Debug screen that reads a whole number typed into a text field and, when the button is pressed,
 * passes it to BadgeNumUtils.setBadgeNum. Every press ends in a toast for empty input, a parse
 * failure or success.
 */
package com.jm.message.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.message.R;
import com.jm.message.badgenum.BadgeNumUtils;
import com.meltatix.base.JMSimpleActivity;

/**
 * Registers the screen with the router under this path, so other code opens it by path instead of
 * by class.
 */
@DorsaLiaUri(path = "/JmMessageModule/JMBadgeNumDebugActivity")
public class JMBadgeNumDebugActivity extends JMSimpleActivity {

    @Override
    public int getLayoutID() {
        return 2131494858;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    EditText badge_num;
    TextView btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle("角标设置(华为EMUI4.1以上)");
        badge_num = (EditText) findViewById(R.id.badge_num);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so each press uses the latest entry; an empty
                // field stops here with a toast, and setBadgeNum is not called.
                String badge_num_=badge_num.getText().toString();
                if(TextUtils.isEmpty(badge_num_)){
                    ToastUtils2.showToast(mSelf,2131232868,"内容为空");
                }else{
                    // Input is parsed with Integer.parseInt; a non-numeric or out-of-int-range
                    // entry throws NumberFormatException, which is caught and reported below.
                    try{
                        // For example, "12" sets 12 and "abc" falls to the catch below. The
                        // success toast appears only after setBadgeNum returns without throwing.
                        BadgeNumUtils.setBadgeNum(Integer.parseInt(badge_num_),JMBadgeNumDebugActivity.this);
                        ToastUtils2.showToast(mSelf,2131233062,"已设置");
                    }catch(NumberFormatException e){
                        ToastUtils2.showToast(mSelf,2131232868,"数字格式错误");
                    }
                }
            }
        });
    }
}
