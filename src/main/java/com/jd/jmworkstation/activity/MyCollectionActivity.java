package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.jd.jmworkstation.activity.fragment.ForumCollectionFragment;

/**
 * 我的收藏: the forum user's collected posts (absent from the tree, written with what its callers
 * use): ForumMeActivity opens it, and its page ForumCollectionFragment lists the posts of the
 * forum's user and takes this screen's progress dialog while a post's collection is ended.
 */
public class MyCollectionActivity extends JMBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_my_collection);
        ((TextView) findViewById(R.id.toptext)).setText(R.string.forum_my_collection);
        findViewById(R.id.backBtn).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.collection_content, new ForumCollectionFragment())
                    .commitNow();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }
}
