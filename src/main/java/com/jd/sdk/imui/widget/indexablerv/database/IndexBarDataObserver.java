/*
 * Callback base with a single change hook that does nothing until overridden.
 */
package com.jd.sdk.imui.widget.indexablerv.database;

public class IndexBarDataObserver {

    public void onChanged() {

    }
}
