/*
 * An in-memory publish and subscribe bus keyed by action string. Subscribers register per action
 * into lists held under one lock. publishEvent copies the matching list while holding the lock and
 * delivers after releasing it. A subscriber can be removed from every action at once, and
 * destroy() drops all registrations.
 */
package jd.dd.jdbimtaronativemodule.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 事件总线handler，配合TNEventSubscriber、TNCommBridge使用
 **/
public class EventBusHandler {

    private final Object mSubscribeLock = new Object();
    /**
     * Maps each action to its subscribers in registration order. The map and every list in it are
     * only touched while mSubscribeLock is held.
     */
    private final Map<String, List<EventSubscriber>> mSubscribers = new HashMap<>();

    public void destroy() {
        synchronized (mSubscribeLock) {
            mSubscribers.clear();
        }
    }

    /**
     * Copying the list inside the lock and calling subscribers outside it lets a callback
     * subscribe or unsubscribe without a concurrent modification error or a deadlock. An action
     * with no subscribers does nothing. A null eventBody throws a NullPointerException at the
     * first line.
     */
    public void publishEvent(EventBody eventBody) {
        String action = eventBody.action;
        List<EventSubscriber> list = new ArrayList<>();
        synchronized (mSubscribeLock) {
            List<EventSubscriber> tmp = mSubscribers.get(action);
            if (tmp != null && !tmp.isEmpty()) {
                list.addAll(tmp);
            }
        }
        if (!list.isEmpty()) {
            for (EventSubscriber subscriber : list) {
                subscriber.onReceiveEvent(eventBody);
            }
        }
    }

    /**
     * Duplicates are not filtered, so adding the same subscriber twice for an action delivers each
     * event to it twice.
     */
    public void subscribeEvent(String actionType, EventSubscriber subscriber) {
        synchronized (mSubscribeLock) {
            List<EventSubscriber> list = mSubscribers.get(actionType);
            if (list == null) {
                list = new ArrayList<>();
                mSubscribers.put(actionType, list);
            }
            list.add(subscriber);
        }
    }

    /**
     * Removes at most one occurrence from each action's list, so a subscriber added twice for one
     * action still receives events once. Lists that become empty stay in the map.
     */
    public void unSubscribeEvent(EventSubscriber subscriber) {
        synchronized (mSubscribeLock) {
            if (!mSubscribers.isEmpty()) {
                Iterator<Map.Entry<String, List<EventSubscriber>>> iterator = mSubscribers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<EventSubscriber>> entry = iterator.next();
                    List<EventSubscriber> eventList = entry.getValue();
                    if (eventList != null && !eventList.isEmpty()) {
                        eventList.remove(subscriber);
                    }
                }
            }
        }
    }
}
