/*
 * Registry of Observer callbacks keyed by an integer event id, backed by a MultiHashMap so several
 * listeners can share one id. Changes and notify all lock on this instance. notify takes a
 * snapshot of the id's listeners and calls each onNotify in turn, logging and swallowing any
 * exception so that one failing listener does not stop the rest.
 */
package com.jd.jmworkstation.event.basic;

import com.jd.jmworkstation.utils.Logger;

import java.util.ArrayList;

public class Observable {
    private final MultiHashMap<Integer, Observer> observers = new MultiHashMap<Integer, Observer>(
            12);

    /**
     * Returns 0 when nothing is registered for id; this read takes no lock.
     */
    public int getListenerCount(int id) {
        ArrayList<Observer> l = observers.get(id);
        return l != null ? l.size() : 0;
    }

    public boolean hasListener(int id) {
        return getListenerCount(id) > 0;
    }

    public synchronized void addListener(int id, Observer listener) {
        observers.put(id, listener);
    }

    /**
     * remove(id) and put run under one lock, so no notify can run between the two calls.
     */
    public synchronized void setListener(int id, Observer listener) {
        observers.remove(id);
        observers.put(id, listener);
    }

    public int size() {
        return observers.size();
    }

    public synchronized void remove(int id, Observer listener) {
        observers.remove(id, listener);
    }

    public synchronized void remove(Observer listener) {
        observers.removeValue(listener);
    }

    public synchronized void clear() {
        observers.clear();
    }

    /**
     * sender is never passed on; listeners receive only id and obj, and null entries in the
     * snapshot are skipped.
     */
    public void notify(Object sender, int id, Object... obj) {
        synchronized (this) {
            ArrayList<Observer> l = observers.get(id);
            if (l != null) {
                // Copy first so listeners may unregister while being notified
                Observer[] array = new Observer[l.size()];
                l.toArray(array);
                for (Observer listener : array) {
                    if (listener != null) {
                        try {
                            listener.onNotify(id, obj);
                        } catch (Exception e) {
                            Logger.e(getClass().getSimpleName(), e.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as the three-argument form with a null sender.
     */
    public void notify(int id, Object... obj) {
        notify(null, id, obj);
    }
}
