/*
 * Wraps an RxJava Consumer and passes each accepted value to it until a lifecycle owner reaches
 * ON_DESTROY or a view is detached. After that the wrapped consumer is dropped and accept is a
 * no-op. For the owner case, a static nested observer holds a back-reference to this wrapper. On
 * destroy it clears that reference and unregisters itself.
 */
package com.obdanor.net.action.weak;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jd.jmworkstation.jmview.utils.ThreadUtils2;

import io.reactivex.functions.Consumer;

/**
 * 多注入一个LifeCycleOwner 绑定的声明周期变化，避免内存泄露
 * 使LifeConsumer不持有Rxjava Observer的直接引用，可以被正常回收
 * */
public class LifeConsumer<T> implements Consumer<T> {
    Consumer<T> delegate;

    /**
     * Static, so it carries no implicit reference to an enclosing instance; its only link back is
     * the consumer field that observe sets.
     */
    static class JMLifecycleObserver<T> implements LifecycleObserver {
        Consumer<T> delegate;
        LifecycleOwner owner;
        LifeConsumer<T> consumer;
        JMLifecycleObserver(Consumer<T> real, LifecycleOwner owner){
            this.delegate = real;
            this.owner = owner;
        }
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        void onDestroy(){
            // Clears the observer's own copy and the LifeConsumer's delegate field.
            delegate = null;
            if (consumer != null) {
                consumer.delegate = null;
                consumer = null;
            }
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Called from the constructor through ThreadUtils2.runOnUiThread. The back-reference is set
     * before registration, so onDestroy can reach this wrapper's delegate.
     */
    private void observe(LifecycleOwner owner) {
        JMLifecycleObserver<T> observer = new JMLifecycleObserver<T>(this.delegate, owner);
        observer.consumer = this;
        owner.getLifecycle().addObserver(observer);
    }

    public LifeConsumer(Consumer<T> real, LifecycleOwner owner){
        this.delegate = real;
        ThreadUtils2.runOnUiThread(() -> observe(owner));
    }

    /**
     * The listener removes itself, so clearing happens only on the first detach.
     */
    public LifeConsumer(Consumer real, View view) {
        this.delegate = real;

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
    public void accept(T t) throws Exception{
        // The local copy keeps a clear made between the null check and the call from causing a
        // NullPointerException.
        Consumer<T> delegate = this.delegate;
        if(delegate==null)
            return;
        delegate.accept(t);
    }
}
