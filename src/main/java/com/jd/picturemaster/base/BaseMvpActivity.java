package com.jd.picturemaster.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.jd.picturemaster.utils.ActivityStack;

/**
 * A picture-master page with a presenter: the page makes it (createPresenter, null for a page
 * without one), and it is attached to the page from onCreate to onDestroy. Each page stands in
 * ActivityStack while it lives.
 */
public abstract class BaseMvpActivity<V, P extends MvpPresenter<V>> extends FragmentActivity {
    private P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getActivityStack().addActivity(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getActivityStack().removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
