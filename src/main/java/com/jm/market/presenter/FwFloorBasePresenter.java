/*
 * Base presenter for floor pages that binds a RefreshablePage view, keeps no model, and opens
 * pages through MutualRouter.
 */
package com.jm.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.base.BasePresenter;

import app.floor.PageContracts;

/**
 * 封装与楼层相关的基本Presenter
 */
public abstract class FwFloorBasePresenter<V extends PageContracts.RefreshablePage>
        extends BasePresenter<PageContracts.BasePageView,V> implements  PageContracts.PageRefresher{


    /**
     * Passes the view straight to BasePresenter; there is no model to create.
     */
    public FwFloorBasePresenter(V v) {
        super(v);
    }

    /**
     * Always returns null. Floor presenters keep no model, so model stays null here.
     */
    @Deprecated
    @Override
    protected final PageContracts.BasePageView createModel() {
        return null;
    }


    @Override
    public final void openPage(Context context, String url, String title) {
        // Null or empty URLs do nothing. openPage is final, but subclasses may override
        // openPageWithParams.
        if(!TextUtils.isEmpty(url))
            MutualRouter.openWithParam(context,url,title);
    }

    @Override
    public void openPageWithParams(Context context, String url, String title,MutualRecord parameter) {
        if(!TextUtils.isEmpty(url))
            MutualRouter.openWithParams(context,url,title,parameter);
    }

}
