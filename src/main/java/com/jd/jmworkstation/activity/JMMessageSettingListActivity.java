package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.activity.fragment.SubscribeFragment;
import com.jd.jmworkstation.activity.fragment.UnsubscribeFragment;

/**
 * The message subscription settings that the older message screen opens (absent from the tree,
 * written from its caller and the pages it shows): the subscribed categories (SubscribeFragment)
 * and those not subscribed (UnsubscribeFragment), one tab each.
 */
public class JMMessageSettingListActivity extends JMTopbarBaseActivity implements View.OnClickListener {
    private final Fragment[] pages = {new SubscribeFragment(), new UnsubscribeFragment()};
    private TextView[] tabs;

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_message_setting_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleResource(R.string.message_setting_msg_setting_title);
        tabs = new TextView[]{findViewById(R.id.tab_subscribed), findViewById(R.id.tab_unsubscribed)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        show(0);
    }

    private void show(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_container, pages[index]).commit();
    }

    @Override
    public void onClick(View v) {
        show(v.getId() == R.id.tab_unsubscribed ? 1 : 0);
    }
}
