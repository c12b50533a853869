/*
 * Base model that holds two LiveData streams, one for request results and one for the loading
 * flag. Subclasses post into the protected mutable fields, and observers read them through the
 * getters.
 */
package com.jd.sdk.imui.ui.base.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.libbase.http.bean.DDBaseResultBean;

public class DDBaseModel {

    protected final MutableLiveData<DDBaseResultBean<?>> mBaseLiveData = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> mLoadingLiveData = new MutableLiveData<>();

    public LiveData<DDBaseResultBean<?>> getBaseLiveData() {
        return mBaseLiveData;
    }


    public MutableLiveData<Boolean> getLoadingLiveData() {
        return mLoadingLiveData;
    }
}
