package jd.dd.waiter.v2.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The v2 screens' presenter base (written from its subclasses): it keeps its view and the view's
 * activity, follows the owner's lifecycle as {@link IPresenter} and drops the view when the owner
 * is destroyed.
 */
public abstract class AbstractPresenter<V extends IView> implements IPresenter {

    protected String TAG = getClass().getSimpleName();
    protected V mView;
    protected Activity mActivity;
    protected LifecycleOwner mLifecycleOwner;

    public AbstractPresenter(V view) {
        mView = view;
        if (view != null) {
            mActivity = view.getFragmentActivity();
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mView = null;
    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
    }
}
