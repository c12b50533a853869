package com.jd.sdk.imlogic.utils.livedata;

/**
 * The settable ProtectedUnPeekLiveData.
 */
public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
