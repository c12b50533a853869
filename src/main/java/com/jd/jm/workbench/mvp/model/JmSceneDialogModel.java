/*
 * Loads page configuration for the scene dialog through a PageConfigCache, building the request
 * from the given code.
 */
package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.engine.cache.PageConfigCache;
import com.jd.jm.workbench.mvp.contract.JmSceneDialogContract;
import com.obdanor.protocol.buf.PageConfigBuf;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JmSceneDialogModel implements JmSceneDialogContract.Model {

    PageConfigCache cache = new PageConfigCache();

    @Override
    public Observable<PageConfigBuf.PageConfigResp> loadPageConfig(String pageConfigCode) {
        // Subscribes on the io scheduler and delivers on the main thread. The true flag delays an
        // error until the items already queued have been delivered.
        return cache.load(
                PageConfigBuf.PageConfigReq.newBuilder()
                        .setPageConfigCode(pageConfigCode)
                        .build())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io());
    }
}
