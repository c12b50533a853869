package com.jd.jmworkstation.activity.basic;

import android.content.Intent;
import android.os.Bundle;

import com.meltatix.base.JMBaseActivity;

import butterknife.ButterKnife;
import com.meltatix.base.IPresenter;

/**
 * The older app's screens with the app's navigation bar on top (absent from the tree, written with
 * the members they call): JMBaseActivity's bar, layout and progress dialogs, with no presenter,
 * and the older screens' way of opening the next one. Their views and clicks are bound by their
 * ButterKnife bindings (Class_ViewBinding) once the layout is in place.
 */
public abstract class JMTopbarBaseActivity extends JMBaseActivity<IPresenter> {

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /** Opens the given screen; extras, when given, go along. */
    public void moveNextActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void moveNextActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
