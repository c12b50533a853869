/*
 * Wraps an RxJava Action and forwards run to it until a lifecycle owner is destroyed or a view is
 * detached. After that the wrapped action is dropped and run does nothing. Dropping it lets the
 * action, and anything it captures, be garbage collected while this wrapper is still referenced.
 */
package com.obdanor.net.action.weak;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jd.jmworkstation.jmview.utils.ThreadUtils2;

import io.reactivex.functions.Action;

/**
 * 多注入一个LifeCycleOwner 绑定的声明周期变化，避免内存泄露
 * 使LifeAction不持有Rxjava Observer的直接引用，可以被正常回收
 */
public class LifeAction implements Action {
    Action delegate;

    public LifeAction(Action real, LifecycleOwner owner){
        delegate = real;
        // Registration goes through ThreadUtils2.runOnUiThread because androidx
        // Lifecycle.addObserver must be called on the main thread.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                    void onDestroy(){
                        delegate = null;
                        owner.getLifecycle().removeObserver(this);
                    }
                });
            }
        });
    }

    /**
     * The listener removes itself, so the delegate is cleared only on the first detach, and
     * re-attaching the view does not restore it.
     */
    public LifeAction(Action real, View view){
        delegate = real;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {}

            @Override
            public void onViewDetachedFromWindow(View v) {
                delegate = null;
                view.removeOnAttachStateChangeListener(this);
            }
        });
    }

    @Override
    public void run() throws Exception {
        // Reads the field into a local so a clear between the null check and the call cannot cause
        // a NullPointerException.
        Action delegate = this.delegate;
        if(delegate == null)
            return;
        delegate.run();
    }
}
