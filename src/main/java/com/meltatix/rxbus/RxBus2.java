package com.meltatix.rxbus;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The event bus under the name most of the app imports. It hands every call to {@link RxBus}, so
 * an event posted through either name reaches the subscribers of both.
 */
public final class RxBus2 {
    private static final RxBus2 INSTANCE = new RxBus2();

    private RxBus2() {
    }

    public static RxBus2 getInstance() { return INSTANCE; }

    public static RxBus2 getDefault() { return INSTANCE; }

    public static RxBus2 getIntance() { return INSTANCE; }

    public static RxBus2 getIns() { return INSTANCE; }

    public abstract static class RxBusConsumer<T> extends RxBus.RxBusConsumer<T> {
    }

    public void post(Object event, String tag) {
        RxBus.getInstance().post(event, tag);
    }

    public <T> void subscribe(Object sub, String tag, RxBus.RxBusConsumer<T> consumer) {
        RxBus.getInstance().subscribe(sub, tag, consumer);
    }

    public <T> void subscribe(Object sub, String tag, Scheduler scheduler, RxBus.RxBusConsumer<T> consumer) {
        RxBus.getInstance().subscribe(sub, tag, scheduler, consumer);
    }

    public <T> void register(Object sub, String tag, RxBus.RxBusConsumer<T> consumer) {
        RxBus.getInstance().register(sub, tag, consumer);
    }

    public <T> void register(Object sub, String tag, Scheduler scheduler, RxBus.RxBusConsumer<T> consumer) {
        RxBus.getInstance().register(sub, tag, scheduler, consumer);
    }

    /** As register, with the events handed on the main thread when onMainThread (a screen's presenter). */
    public <T> void register(Object sub, String tag, RxBus.RxBusConsumer<T> consumer, boolean onMainThread) {
        RxBus.getInstance().register(sub, tag, onMainThread ? AndroidSchedulers.mainThread() : null, consumer);
    }

    public <T> void registerEvent(Object sub, String tag, RxBus.RxBusConsumer<T> consumer) {
        RxBus.getInstance().register(sub, tag, consumer);
    }

    public <T> void registerOnScheduler(Object sub, String tag, Scheduler scheduler, RxBus.RxBusConsumer<T> consumer) {
        RxBus.getInstance().register(sub, tag, scheduler, consumer);
    }

    public <T> void registerSticky(Object sub, String tag, Scheduler scheduler, RxBus.RxBusConsumer<T> consumer) {
        RxBus.getInstance().registerSticky(sub, tag, scheduler, consumer);
    }

    public void unsubscribe(Object sub) {
        RxBus.getInstance().unsubscribe(sub);
    }

    public void unregister(Object sub) {
        RxBus.getInstance().unregister(sub);
    }
}
