package com.jd.sdk.imcore.databus;

import androidx.lifecycle.MutableLiveData;

/**
 * One channel of the SDK's data bus: a live value that observers of the channel see change.
 */
public class DDLiveData<T> extends MutableLiveData<T> {

    /** Sets the value; on the main thread only. */
    public void setData(T data) {
        setValue(data);
    }

    /** Hands the value to the main thread, from any thread. */
    public void postData(T data) {
        postValue(data);
    }
}
