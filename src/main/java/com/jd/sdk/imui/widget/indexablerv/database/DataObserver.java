/*
 * Callback base whose init, change and listener-set hooks all do nothing until overridden.
 */
package com.jd.sdk.imui.widget.indexablerv.database;

public class DataObserver {

    public void onInited() {

    }

    public void onChanged() {

    }

    public void onSetListener(int value) {

    }
}
