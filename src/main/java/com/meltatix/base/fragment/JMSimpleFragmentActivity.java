package com.meltatix.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.meltatix.base.JMSimpleActivity;

/**
 * Shows one fragment, named by class in the extra "clz", with the extra "title" on the navigation
 * bar (shown unless "needbar" is false); the intent's extras become the fragment's arguments. It is
 * the fragment container that ImageLoader2.startFragmentContainer opens by its route.
 */
@DorsaLiaUri(path = "/MeltaTix/FragmentContainer")
public class JMSimpleFragmentActivity extends JMSimpleActivity {
    private FrameLayout container;
    private int containerId;

    @Override
    protected boolean needNavgationBar() {
        return getIntent().getBooleanExtra("needbar", true);
    }

    @Override
    public View getLayoutView() {
        container = new FrameLayout(this);
        if (containerId == 0) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        return container;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt("containerId", 0);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getUiController().setTitle(title, 0);
        }
        String clz = getIntent().getStringExtra("clz");
        if (savedInstanceState == null && !TextUtils.isEmpty(clz)) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), clz);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
