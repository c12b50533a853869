package com.jd.jmworkstation.activity;

import android.os.Bundle;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.melredor.fragment.home.MeMainFragmentHome;

/**
 * The older tab host's "me" tab (absent from the tree, written as the host of the built me page):
 * it shows the app's me page (MeMainFragmentHome) full screen.
 */
public class JMMeActivity extends JMBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.include_fragment_container_full;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findFragment(MeMainFragmentHome.class) == null) {
            loadMultipleRootFragment(R.id.fragment_container, 0, new MeMainFragmentHome());
        }
    }
}
