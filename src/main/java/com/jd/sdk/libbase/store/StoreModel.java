package com.jd.sdk.libbase.store;

/**
 * An object kept in an ImageStore, one per class; release is called when the store is cleared.
 */
public interface StoreModel {

    void release();
}
