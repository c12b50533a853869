/*
 * Generic callback base whose change, remove and add hooks, each flagged as header or footer, do
 * nothing until overridden.
 */
package com.jd.sdk.imui.widget.indexablerv.database;

public class HeaderFooterDataObserver<T> {

    public void onChanged() {

    }
    public void onRemove(boolean header, T type) {

    }

    public void onAdd(boolean header, T oldType, T newType) {

    }

}
