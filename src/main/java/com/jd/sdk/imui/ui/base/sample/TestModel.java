/*
 * Sample model that forwards DataRepository callbacks into the LiveData streams it inherits from
 * DDBaseModel.
 */
package com.jd.sdk.imui.ui.base.sample;

import com.jd.sdk.imui.ui.base.model.DDBaseModel;
import com.jd.sdk.imui.ui.base.model.DDResultCallback;
import com.jd.sdk.libbase.http.bean.DDBaseResultBean;
import com.jd.sdk.libbase.http.request.HttpRequestParam;

public class TestModel extends DDBaseModel {

    public void requestData() {
        DataRepository.getInstance().testRequest(new HttpRequestParam(), new DDResultCallback<TestBean>() {
            @Override
            public void onResult(DDBaseResultBean<TestBean> result) {
                // postValue lets the callback run on any thread. LiveData delivers the value on
                // the main thread and may merge rapid posts into the latest one.
                mBaseLiveData.postValue(result);
            }

            @Override
            public void onLoadStatus(boolean isLoading) {
                mLoadingLiveData.postValue(isLoading);
            }
        });

    }
}
