package com.jd.jmworkstation.activity;

import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.activity.fragment.ForumFragment;
import com.jd.jmworkstation.activity.fragment.ServiceNOFragment;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.data.entity.PostForum;
import com.jd.jmworkstation.utils.ToastUtil;

/**
 * The older app's "service" tab page (absent from the tree, written from its callers): the main tab
 * host SystemMainTabActivity shows it as its tab R.string.menu_service. Its two pages, the forum
 * (ForumFragment, the app's forum: id 3, as the forum's post screen names it) and the service numbers
 * (ServiceNOFragment), share the content under a tab strip; a tap on a tab shows its page. The pages
 * show their failed answers through showToast.
 */
public class MaiQuanActivity extends SystemBasicActivity {
    private TextView[] tabs;
    /** The pages of the tabs, in their order. */
    private final MaiquanBaseFragment[] pages = { new ForumFragment(), new ServiceNOFragment() };
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.maiquan_page;
    }

    @Override
    public void initView() {
        tabs = new TextView[] { findViewById(R.id.maiquan_forum_tab), findViewById(R.id.maiquan_serviceno_tab) };
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        PostForum forum = new PostForum();
        forum.setPostForumId(3L);
        forum.setPostForumName(getString(R.string.maiquan_forum));
        pages[0].setPostForum(forum);
        loadMultipleRootFragment(R.id.maiquan_content, -1, pages);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                selectTab(i);
                return;
            }
        }
        super.onClick(v);
    }

    /** Shows the page of the tab (0 forum, 1 service numbers) and marks its tab. */
    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? 0xFFE4393C : 0xFF666666);
        }
        showHideFragment(pages[index], current < 0 ? null : pages[current]);
        current = index;
    }

    /** A short message of one of the pages. */
    public void showToast(String text) {
        ToastUtil.show(this, text);
    }
}
