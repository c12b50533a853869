/*
 * Loads the tab's function component and hands the result to consumers that update the tab. call
 * fetches the component on the IO scheduler and delivers the result, or the error, on the main
 * thread.
 */
package com.jm.market;

import android.annotation.SuppressLint;

import com.obdanor.dynamic.FunctionComponentLoader;
import com.meltatix.account.control.AccountCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jd.jmworkstation.apiservice.MainTabService;

class MarketTabLoader implements AccountCallback {
    final JmFwModule module;
    final MainTabService tabService;
    final String tabTag;

    MarketTabLoader(JmFwModule module, MainTabService tabService, String tabTag) {
        this.module = module;
        this.tabService = tabService;
        this.tabTag = tabTag;
    }

    /**
     * CheckResult is suppressed because the returned Disposable is not kept; every call starts a
     * new subscription.
     */
    @SuppressLint("CheckResult")
    @Override
    public void call() {
        FunctionComponentLoader.findComponent(6).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TabVisibilityConsumer(this), new TabLoadErrorConsumer(this));
    }
}
