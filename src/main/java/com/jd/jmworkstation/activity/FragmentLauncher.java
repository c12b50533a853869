package com.jd.jmworkstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.jd.jmworkstation.activity.basic.JMBaseActivity;

/**
 * The older app's host of a page that is a fragment (absent from the tree, written with the member
 * its chat list calls): createIntent names the fragment's class and the page's title; the screen
 * shows that fragment, which gets the title as its argument "title".
 */
public class FragmentLauncher extends JMBaseActivity {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_TITLE = "title";

    public static Intent createIntent(Context context, String fragmentClass, String title) {
        Intent intent = new Intent(context, FragmentLauncher.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.tabcontent);
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(EXTRA_TITLE, getIntent().getStringExtra(EXTRA_TITLE));
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.tabcontent, fragment).commitNow();
        }
    }
}
