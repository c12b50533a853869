package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.storage.LockStore;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.core.data.RequestConstants;
import com.jd.jmworkstation.helper.UserHelper;

public class SettingSecurityActivity extends JMTopbarBaseActivity{
	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topbar.setTitle(R.string.set_security_title);
        initViews();
    }

    @Override
   protected boolean isTopbarVisible() {
       return true;
   }

    private void initViews() {
        findViewById(R.id.ll_set_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored lock is keyed per user, so each account has its own lock state.
                String passWord = LockStore.getInstance().getLock(UserHelper.getUserKey(context));
                // With no lock stored the lock screen opens in mode 1 to create one. Otherwise it
                // opens in mode 2 and gets the current lock, so it can be checked before a change.
                if (TextUtils.isEmpty(passWord)) {
                    Intent intent = new Intent(context, JMLockSetActivity.class);
                    intent.putExtra("from", 1);
                    openForResult(intent, RequestConstants.REQUEST_LOCK_SET);
                } else {
                    Intent intent = new Intent(context, JMLockSetActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra(RequestConstants.EXTRA_LOCK, passWord);
                    openForResult(intent, RequestConstants.REQUEST_LOCK_SET);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setsecurity;
    }
}
