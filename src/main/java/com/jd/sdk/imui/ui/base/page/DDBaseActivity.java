/*
 * Gives activities a base that builds a view delegate by reflection when the activity object is
 * constructed, then drives it through a fixed onCreate sequence. The delegate class comes from
 * getDelegateClass(), or, when that returns null, from the first generic argument of the
 * subclass's superclass. onCreate registers the activity with ActivityManager, makes the delegate
 * a lifecycle observer, inflates and installs its root view, and then calls initViewModel,
 * initWidget, initData and initListener in that order, so later hooks can rely on the widgets
 * existing. Each lifecycle callback is logged with the class name and hash code.
 */
package com.jd.sdk.imui.ui.base.page;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;
import com.jd.sdk.imui.utils.ActivityManager;
import com.jd.sdk.imui.utils.ImmersiveModeUtil;
import com.jd.sdk.libbase.log.LogUtils2;

import java.lang.reflect.ParameterizedType;

public abstract class DDBaseActivity<D extends DDBaseDelegate> extends AppCompatActivity {

    protected D mViewDelegate;
    private static final String LIFE_CYCLE_TAG ="LifeCycle";

    /**
     * This runs before any subclass field initializer, so an overriding getDelegateClass must not
     * read subclass fields. The fallback only works when the direct superclass is parameterized
     * with a concrete class. A raw or type-variable argument makes the casts throw
     * ClassCastException.
     */
    public DDBaseActivity() {
        Class<? extends DDBaseDelegate> delegateClass = getDelegateClass();
        if (delegateClass == null) {
            // Fall back to the delegate type given as the subclass's generic argument
            //noinspection unchecked
            delegateClass = (Class<D>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        // newInstance needs an accessible no-arg constructor on the delegate class. Its checked
        // failures are rethrown unchecked, so the activity cannot be constructed at all.
        try {
            //noinspection unchecked
            mViewDelegate = (D) delegateClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error ! e:" + e.toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onCreate]      "+getClass().getSimpleName()+":"+hashCode());
        this.initArguments();
        ActivityManager.getInstance().addActivity(this);
        // The delegate is added as an observer before its views are created, so it receives the
        // activity's lifecycle events from the start.
        getLifecycle().addObserver(mViewDelegate);
        // No parent is passed because the activity installs the root view itself on the next line.
        // setContentView must come after create, which produces that view.
        mViewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        setContentView(mViewDelegate.getRootView());
        setDefaultImmersiveMode();
        this.initViewModel();
        mViewDelegate.initWidget();
        this.initData();
        this.initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onDestroy]     "+getClass().getSimpleName()+":"+hashCode());
        // The delegate is dropped after super.onDestroy, so any code that runs later and touches
        // mViewDelegate sees null.
        mViewDelegate = null;
        ActivityManager.getInstance().removeActivityStack(this);
        LoadingDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onPause]       "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onRestart]     "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onResume]      "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onStart]       "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onStop]        "+getClass().getSimpleName()+":"+hashCode());
    }

    protected void setDefaultImmersiveMode() {
        ImmersiveModeUtil.setDefaultImmersiveMode(this);
    }

    /**
     * Returning null selects the generic-argument fallback in the constructor. Because the
     * constructor calls it, an override runs before the subclass is initialized.
     */
    protected Class<D> getDelegateClass() {
        return null;
    }

    protected void initArguments() {
    }

    protected void initData() {

    }

    protected void initListener() {

    }

    protected abstract void initViewModel();

    static {
        // Runs once, when the class is loaded, before any subclass instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
