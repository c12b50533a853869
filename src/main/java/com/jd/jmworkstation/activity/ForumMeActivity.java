/*
 * Forum personal page. It takes the forum user from the "forum_user" extra, shows that user's name
 * and round avatar, and stores the user in AuthorityManager. Its two entries open the my-posts
 * page, passing the same user on, and the collection page. Both start for result with request code
 * 1, and each click sends an analytics event.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jm.performance.analytics.JdmaTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * "我"ACTIVITY--论坛个人中心
 *
 */
public class ForumMeActivity extends SystemBasicActivity {

    /**
     * Read once in initViews and null when the extra is missing. In that case the name and avatar
     * keep their layout defaults, and null is passed on to the posts page.
     */
    private JMForumBuf.User forumUser;

    @Override
    public int getLayoutId() {
        return R.layout.forum_activity_me;
    }

    @Override
    public void initViews() {
        //textview里面是当前的页签
        ((TextView)findViewById(R.id.toptext)).setText("我");

        forumUser = (JMForumBuf.User) getIntent().getSerializableExtra("forum_user");
        if (forumUser != null) {
            // The forum's pages of this user (my posts, my collection) read it from AuthorityManager.
            AuthorityManager.getInstance().setForumUser(forumUser);
            ((TextView) findViewById(R.id.tv_forumUserName)).setText(forumUser.getUserName());
            //加载个人头像
            ImageLoader.getInstance().displayImage(forumUser.getHeadPortrait(),
                    (ImageView) findViewById(R.id.iv_head),
                    new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer()).build());

        }
        // Back only finishes, so no result is set for the caller.
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.ll_myPost).setOnClickListener(this);
        findViewById(R.id.ll_myCollection).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.ll_myPost:
                Intent intent = new Intent(ForumMeActivity.this, ForumMyPostActivity.class);
                // Only the posts page receives the user; the collection page is started with no
                // extras.
                intent.putExtra("forum_user", forumUser);
                startActivityForResult(intent, 1);
                // Each entry logs its own event id after starting its page.
                JdmaTracker.sendEvent(context, "500003");
                break;

            case R.id.ll_myCollection:
                startActivityForResult(new Intent(ForumMeActivity.this, MyCollectionActivity.class), 1);
                JdmaTracker.sendEvent(context, "500006");
                break;
            default:
                break;
        }

    }

    @Override
    protected void registerMessages() {

    }

    @Override
    protected void handleMessage(int msgCode, Bundle bundle) {

    }
}
