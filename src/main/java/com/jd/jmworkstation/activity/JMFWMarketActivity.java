package com.jd.jmworkstation.activity;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;

/**
 * The older tab host's service market tab (absent from the tree, written plainly: the market's own
 * pages are not in the build): a page with the market's title.
 */
public class JMFWMarketActivity extends JMBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.jm_fwmarket_activity;
    }
}
