package com.jd.jmworkstation.activity;

import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;

/**
 * The host of the older workbench's cards (absent from the tree, written with what its cards call):
 * the cards (JMWorkBaseFragment) stand one under another in a scrolling column (work_content);
 * scrollContent brings the card at a position to the top.
 */
public class JMWorkActivity extends SystemBasicActivity {

    @Override
    public int getLayoutId() {
        return R.layout.jm_work;
    }

    public void scrollContent(int position) {
        ScrollView scroll = findViewById(R.id.work_scroll);
        ViewGroup content = findViewById(R.id.work_content);
        if (position >= 0 && position < content.getChildCount()) {
            scroll.smoothScrollTo(0, content.getChildAt(position).getTop());
        }
    }
}
