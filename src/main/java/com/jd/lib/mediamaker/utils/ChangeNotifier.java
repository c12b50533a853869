/*
 * A single process-wide Observable whose notifyObservers marks itself changed first, so every call
 * reaches the registered observers.
 */
package com.jd.lib.mediamaker.utils;

import java.util.Observable;

public class ChangeNotifier extends Observable {
    public static final ChangeNotifier instance = new ChangeNotifier();

    public static ChangeNotifier getInstance() {
        return instance;
    }

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);

    }

}
