/*
 * Process-wide event bus. post wraps each event with its tag and pushes it through one serialized
 * PublishSubject, and each subscription filters that stream for its consumer's event type and tag.
 * Subscriptions are recorded per subscriber object, so unsubscribe or unregister can end them all
 * at once. Non-null posted events are also stored by class, so a sticky registration can replay
 * the latest match before live events.
 */
package com.meltatix.rxbus;

import android.util.Log;
import android.util.Pair;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * <h1>RxJava版EventBus</h1><br>
 * <br>支持任何Bean类作为事件，支持TAG区分同类型事件
 */
public final class RxBus {
    private static final String TAG = "RxBus";

    /**
     * Posted events grouped by the event's runtime class. An event equal to a stored one, per
     * StickyEvent.equals, replaces it; others are appended, and no entry is ever removed.
     */
    private final Map<Class, List<StickyEvent>> stickyEvents;
    /**
     * Disposables per subscriber object, each paired with its tag. Subscriber keys are compared by
     * their equals and hashCode.
     */
    private final Map<Object, List<Pair<String, Disposable>>> tagSubscriptions;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to getInstance.
     */
    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();

        static RxBus getInstance() { return INSTANCE; }
    }

    /** Every posted event passes through here, wrapped with its tag. */
    private final Subject<StickyEvent> bus;

    private RxBus() {
        stickyEvents = new ConcurrentHashMap<>();
        tagSubscriptions = new ConcurrentHashMap<>();
        // toSerialized lets post be called from several threads at once while the subject still
        // sees its calls one after another.
        bus = PublishSubject.<StickyEvent>create().toSerialized();
    }

    public static RxBus getInstance() { return SingletonHolder.getInstance(); }

    public static RxBus getDefault() { return getInstance(); }

    /**
     * The receiver of events of one type and tag. The event type is the consumer's type argument;
     * events of other types with the same tag pass it by. Subclasses override onEvent, or accept.
     */
    public abstract static class RxBusConsumer<T> implements Consumer<T> {
        @Override
        public void accept(T t) {
            onEvent(t);
        }

        public void onEvent(T t) {
        }
    }

    /**
     * Adds nothing to RxBusConsumer; it is a second name for the same kind of receiver.
     */
    public abstract static class RxBusCallback<T> extends RxBusConsumer<T> {
    }

    /** Sends the event to the subscribers of its tag; it is kept as the tag's last event too. */
    public void post(Object event, String tag) {
        StickyEvent stickyEvent = new StickyEvent(event, tag);
        // A null event is still sent to subscribers but is not stored, because addStickyEvent
        // reads its class.
        if (event != null) addStickyEvent(stickyEvent);
        bus.onNext(stickyEvent);
    }

    /**
     * Without a scheduler the consumer runs on the thread that calls post, since PublishSubject
     * emits on its caller's thread.
     */
    public <T> void subscribe(Object sub, String tag, RxBusConsumer<T> consumer) {
        subscribe(sub, tag, null, consumer);
    }

    public <T> void subscribe(Object sub, String tag, Scheduler scheduler, RxBusConsumer<T> consumer) {
        subscribe(sub, tag, scheduler, consumer, false);
    }

    /**
     * The register overloads make the same calls as the matching subscribe overloads.
     */
    public <T> void register(Object sub, String tag, RxBusConsumer<T> consumer) {
        subscribe(sub, tag, null, consumer);
    }

    public <T> void register(Object sub, String tag, Scheduler scheduler, RxBusConsumer<T> consumer) {
        subscribe(sub, tag, scheduler, consumer, false);
    }

    /** Like register, and hands over the tag's last event at once if one was posted before. */
    public <T> void registerSticky(Object sub, String tag, Scheduler scheduler, RxBusConsumer<T> consumer) {
        subscribe(sub, tag, scheduler, consumer, true);
    }

    /**
     * unsubscribe and unregister both end every subscription the object holds, whatever its tag.
     */
    public void unsubscribe(Object sub) {
        removeAllSubscriptions(sub);
    }

    public void unregister(Object sub) {
        removeAllSubscriptions(sub);
    }

    /**
     * Returns without subscribing when sub or consumer is null. There is no duplicate check, so
     * registering the same object, tag and type twice delivers each event twice.
     */
    @SuppressWarnings("unchecked")
    private <T> void subscribe(Object sub, final String tag, Scheduler scheduler, final RxBusConsumer<T> consumer, boolean sticky) {
        if (sub == null || consumer == null) return;
        // Worked out once per subscription by reflection. An anonymous new
        // RxBusConsumer<String>(){} gives String; a subclass written without a type argument gives
        // Object.
        final Class<?> eventType = eventTypeOf(consumer);
        Observable<StickyEvent> events = bus;
        if (sticky) {
            StickyEvent last = getStickyEvent(eventType, tag);
            // The stored event is looked up once, now, and emitted before any live event. Later
            // posts arrive through the subject.
            if (last != null) events = events.startWith(last);
        }
        // Filtering happens on the posting thread before the scheduler hop, so only matching
        // events are handed to the scheduler.
        Observable<StickyEvent> matching = events.filter(e -> e.matches(eventType, tag));
        if (scheduler != null) matching = matching.observeOn(scheduler);
        // The cast is unchecked. If the consumer throws, RxJava disposes this subscription and
        // passes the error to the handler, which logs it, so later events no longer reach this
        // consumer.
        Disposable d = matching.subscribe(e -> consumer.accept((T) e.event),
                t -> Log.e(TAG, "subscriber of " + tag + " failed", t));
        // The disposable is kept under the subscriber so removeSubscriptions or
        // removeAllSubscriptions can end it.
        addSubscription(sub, tag, d);
    }

    /** The type argument the consumer's class gives RxBusConsumer; Object when it gives none. */
    private static Class<?> eventTypeOf(RxBusConsumer<?> consumer) {
        // Walks up from the consumer's class to the nearest superclass declared with type
        // arguments whose raw type is an RxBusConsumer, and returns its first argument. That
        // argument need not be RxBusConsumer's own: for C extends B<K, V>, where B<K, V> extends
        // RxBusConsumer<V>, the result is K. A List<String> argument gives List, and a type
        // variable gives Object.
        Class<?> c = consumer.getClass();
        while (c != null && c != RxBusConsumer.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && RxBusConsumer.class.isAssignableFrom((Class<?>) ((ParameterizedType) sup).getRawType())) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<?>) arg;
                if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
                return Object.class;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    /**
     * The lock makes the get-then-put step atomic, which ConcurrentHashMap alone would not do, and
     * it guards the plain ArrayList. Entries are appended without checking for duplicates.
     */
    void addSubscription(Object sub, String tag, Disposable d) {
        synchronized (tagSubscriptions) {
            List<Pair<String, Disposable>> subList = tagSubscriptions.get(sub);
            if (subList == null) {
                subList = new ArrayList<>();
                subList.add(Pair.create(tag, d));
                tagSubscriptions.put(sub, subList);
            } else {
                subList.add(Pair.create(tag, d));
            }
        }
    }

    /**
     * Keyed by the runtime class, so a subclass instance is stored apart from its superclass;
     * getStickyEvent still finds it through isAssignableFrom.
     */
    void addStickyEvent(final StickyEvent stickyEvent) {
        Class eventClass = stickyEvent.event.getClass();
        synchronized (stickyEvents) {
            List<StickyEvent> stickyEventList = stickyEvents.get(eventClass);
            if (stickyEventList == null) {
                stickyEventList = new ArrayList<>();
                stickyEventList.add(stickyEvent);
                stickyEvents.put(eventClass, stickyEventList);
            } else {
                // An entry equal to the new one keeps its position and is overwritten; otherwise
                // the new event goes to the end.
                int index = stickyEventList.indexOf(stickyEvent);
                if (index == -1) {
                    stickyEventList.add(stickyEvent);
                } else {
                    stickyEventList.set(index, stickyEvent);
                }
            }
        }
    }

    /**
     * Returns null when nothing matches. Classes are visited in the map's unspecified order, so
     * when several stored classes are assignable to eventType (Object matches all), which class
     * wins does not follow posting order; only within one class does the newest win.
     */
    StickyEvent getStickyEvent(final Class eventType, final String tag) {
        synchronized (stickyEvents) {
            for (Map.Entry<Class, List<StickyEvent>> entry : stickyEvents.entrySet()) {
                if (!eventType.isAssignableFrom(entry.getKey())) continue;
                List<StickyEvent> stickyEventList = entry.getValue();
                // Within each class, scans from newest to oldest, so the most recently added match wins.
                for (int i = stickyEventList.size() - 1; i >= 0; i--) {
                    if (stickyEventList.get(i).matches(eventType, tag)) return stickyEventList.get(i);
                }
            }
            return null;
        }
    }

    /**
     * True only when the object holds a pair whose stored tag equals this tag. The pair's disposed
     * state is not checked.
     */
    boolean hasSubscription(final Object sub, String tag) {
        synchronized (tagSubscriptions) {
            List<Pair<String, Disposable>> subscriptions = tagSubscriptions.get(sub);
            if (subscriptions == null || subscriptions.size() == 0) return false;

            for (Pair<String, Disposable> pair : subscriptions) {
                if (pair != null && pair.first.equals(tag)) return true;
            }

            return false;
        }
    }

    /**
     * Disposes the live pairs with a listed tag and rebuilds the object's list from everything
     * else; when nothing is left, the object's entry is removed. A listed pair that is already
     * disposed stays in the list.
     */
    void removeSubscriptions(final Object sub, String... tags) {
        synchronized (tagSubscriptions) {
            List<String> tagsList = Arrays.asList(tags);
            List<Pair<String, Disposable>> tempSubList = new ArrayList<>();

            List<Pair<String, Disposable>> subscriptions = tagSubscriptions.get(sub);
            if (subscriptions == null) return;

            for (Pair<String, Disposable> pair : subscriptions) {
                if (pair != null && tagsList.contains(pair.first) && !pair.second.isDisposed()) {
                    pair.second.dispose();
                } else {
                    tempSubList.add(pair);
                }
            }
            if (tempSubList.size() > 0) {
                tagSubscriptions.put(sub, tempSubList);
            } else {
                tagSubscriptions.remove(sub);
            }
        }
    }

    /**
     * Disposes every live disposable the object holds and drops its entry; an object with no entry
     * is left as it is.
     */
    void removeAllSubscriptions(final Object sub) {
        synchronized (tagSubscriptions) {
            List<Pair<String, Disposable>> allSubList = tagSubscriptions.get(sub);
            if (allSubList == null) return;

            for (Pair<String, Disposable> pair : allSubList) {
                if (pair != null && !pair.second.isDisposed()) {
                    pair.second.dispose();
                }
            }
            allSubList.clear();
            tagSubscriptions.remove(sub);
        }
    }

}
