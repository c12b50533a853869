/*
 * Shows the security settings screen under the set_security_title title, with one row that opens
 * LockSetActivity to set or change the current user's gesture lock.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.obdanor.login.db.PinUserCache;

public class SettingSecurityActivity extends JMTopbarBaseActivity{
	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleResource(R.string.set_security_title);
        initViews();
    }

    @Override
   protected boolean needNavgationBar() {
       return true;
   }

    private void initViews() {
        findViewById(R.id.ll_set_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored gesture password is looked up by the current user's pin. An empty
                // result means none is set, so the lock screen opens with from=1; otherwise it
                // opens with from=2 and the existing password passed along. Both cases use
                // REQUEST_MODIFY_LOCK as the request code.
                String passWord = GestureLockManager.getInstance().getGesturePassword(PinUserCache.getInstance().getCurrentUserPin());
                if (TextUtils.isEmpty(passWord)) {
                    Intent intent = new Intent(mSelf, LockSetActivity.class);
                    intent.putExtra("from", 1);
                    moveNextActivityForResult(intent, GestureLockManager.REQUEST_MODIFY_LOCK);
                } else {
                    Intent intent = new Intent(mSelf, LockSetActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra(GestureLockManager.EXTRA_GESTURE_PASSWORD, passWord);
                    moveNextActivityForResult(intent, GestureLockManager.REQUEST_MODIFY_LOCK);
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.setsecurity;
    }
}
