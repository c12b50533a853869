/*
 * Drives the workbench page. It fetches the page module list through PageConfigRepository, using
 * the default fetch or the remote fetch, turns each module into a floor through FloorFactory, and
 * reports the list or the failure to the view through one shared observer. It also fetches a
 * floating ad, a question from NPSRepository chosen by the account's belong type, and search hot
 * words, and each result goes to a view callback. isFloorReady, checkTime and clearCache read the
 * floors the repository holds and values in WorkbenchMmkvCache. The requesting flag lets
 * refreshWorkFloors run only one question request at a time.
 */
package com.jd.jm.workbench.floor.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfo2;

import com.jd.jm.cbench.floor.presenter.JmWorkFragmentInspireViewModel;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.floor.contract.JmWorkContract;
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.floor.repository.FloatingWindowRepository;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.obdanor.nps.NPSRepository;
import com.obdanor.protocol.buf.PageConfigBuf;
import com.obdanor.router.service.SearchService2;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.CollectionUtils2;

import workbench.FloorFactory;

import animation.listener.SimpleObserver;

import floor.FloorItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class JmWorkPresenter extends BasePresenterLite<JmWorkContract.JmWorkView> implements JmWorkContract.IPresenter {

    /**
     * Set when refreshWorkFloors starts a question request. It is cleared only when the answer has
     * no question to show. While it is true, refreshWorkFloors returns at once.
     */
    boolean requesting = false;

    /**
     * Shared by getData and onResumeWork, so a cached load and a remote load report to the view the
     * same way.
     */
    private SimpleObserver<CopyOnWriteArrayList<FloorItem>> pageFloorObserver = new SimpleObserver<CopyOnWriteArrayList<FloorItem>>() {
        @SuppressLint("CheckResult")
        @Override
        public void onNext(CopyOnWriteArrayList<FloorItem> floorItems) {
            // Runs on the main thread because of observeOn. The list is empty when the repository
            // returned no modules, and the view is still told success is true.
            mView.onPageFloorReturn(true, floorItems, null);
        }

        @Override
        public void onError(Throwable e) {
            // A TcpFailException passes its fail message to the view. Any other error reports
            // failure with a null message.
            super.onError(e);
            //请求异常显示页面
            if (e instanceof TcpFailException) {
                TcpFailException tcpFailException = (TcpFailException) e;
                mView.onPageFloorReturn(false, null, tcpFailException.getFailMessage());
            } else {
                mView.onPageFloorReturn(false, null, null);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }
    };

    public JmWorkPresenter(JmWorkContract.JmWorkView view) {
        super(view);
    }

    @Override
    public void bindInspireView(Context context, JmWorkFragmentInspireViewModel viewModel) {

    }

    @Override
    public void getData() {
        // Modules are fetched and mapped to floors on an io thread. bindDestroy ties the stream to
        // the view's lifetime. observeOn with delayError true delivers an error only after items
        // already queued.
        PageConfigRepository.getInstance().fetchPageModules().subscribeOn(Schedulers.io()).map(this::buildPageFloors).compose(mView.bindDestroy()).observeOn(AndroidSchedulers.mainThread(), true).subscribe(pageFloorObserver);
    }

    @Override
    public void reportExposure() {
        // A new repository is made for each call and released in both the success and the failure
        // callback. The ad reaches the view only if mView is still set.
        FloatingWindowRepository modelFloatingWindow = new FloatingWindowRepository();
        modelFloatingWindow.getFloatAdWithCallback(new FloatingWindowRepository.FloatingWindowCallback() {
            @Override
            public void onSuccess(FloatingWindowViewBean data) {
                if (mView != null) {
                    mView.getFloatAd(data);
                }
                modelFloatingWindow.release();
            }

            @Override
            public void onFailure(String error) {
                modelFloatingWindow.release();
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    @Override
    public void refreshWorkFloors() {
        if (requesting) {
            return;
        }
        requesting = true;
        // Default scene pair, kept when no user is logged in or the belong type matches neither
        // value below. For example, belong type "02" switches both to the CJ_LISTEN_GYS pair.
        String scene = "CJ_LISTEN_JM_SY";
        String scenePage = "CJ_LISTEN_JM_HOMEPAGE";
        UserInfo2 userInfo = AccountHelper.INSTANCE.getLoginHelper();
        if (userInfo != null) {
            if ("02".equals(userInfo.getBelongType())) {
                scene = "CJ_LISTEN_GYS_SY";
                scenePage = "CJ_LISTEN_GYS_SY_2";
            } else if ("03".equals(userInfo.getBelongType())) {
                scene = "CJ_LISTEN_ZYDP_SY";
                scenePage = "CJ_LISTEN_ZYDP_SY_2";
            }
        }
        // The lambda returns null to satisfy the callback's return type. When hasQuestion is 1,
        // activeType 3 goes to onGetNpsData and activeType 1 goes to onGetLYData, and requesting
        // stays true in both cases. Any other answer, or a null answer, clears requesting and
        // passes null to both view callbacks.
        NPSRepository.INSTANCE.fetchQuestion(scene, scenePage, 1, it -> {
            if (it != null) {
                if (it.hasQuestion == 1 && it.active.activeType == 3) {
                    mView.onGetNpsData(it);
                } else if (it.hasQuestion == 1 && it.active.activeType == 1) {
                    mView.onGetLYData(it);
                } else {
                    requesting = false;
                    mView.onGetLYData(null);
                    mView.onGetNpsData(null);
                }
            } else {
                requesting = false;
                mView.onGetLYData(null);
                mView.onGetNpsData(null);
            }
            return null;
        });
    }

    @Override
    public void loadWorkTabs() {
        // The search service is looked up through the router by URI. If nothing is registered
        // there, no hot words are requested and the view is not called.
        SearchService2 searchService2 = Router.getServiceByUri(SearchService2.class, "/JmSearch/SearchEngine");
        if (searchService2 != null) {
            searchService2.fetchHotWords(mView::onHotWordsGet);
        }
    }

    @Override
    public void onResumeWork() {
        // Same pipeline and observer as getData, but goes through fetchPageModulesRemote.
        PageConfigRepository.getInstance().fetchPageModulesRemote()
                .subscribeOn(Schedulers.io())
                .map(this::buildPageFloors)
                .compose(mView.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(pageFloorObserver);
    }

    /**
     * Keeps module order and drops any module for which FloorFactory returns null. The add_more
     * floor is appended last, and only when there were modules: a null or empty list gives an
     * empty result. For example, three modules with one returning null give two floors plus
     * add_more.
     */
    private CopyOnWriteArrayList<FloorItem> buildPageFloors(List<PageConfigBuf.PageModule> moduleList) {
        CopyOnWriteArrayList<FloorItem> floorItems = new CopyOnWriteArrayList<>();

        if (CollectionUtils2.isListNotEmpty(moduleList)) {

            for (PageConfigBuf.PageModule it : moduleList) {
                String code = it.getCode();
                String name = it.getName();
                boolean settable = it.getSettable();
                String desc = it.getPreview();
                FloorItem floorItem = FloorFactory.INSTANCE.createFloor(code, name, settable, desc, it.getInNav());
                if (floorItem != null) {
                    floorItems.add(floorItem);
                }
            }
            //绑定添加模块
            FloorItem addFloorItem = FloorFactory.INSTANCE.createFloor("add_more", "添加模块", false, null, false);
            if (addFloorItem != null) {
                floorItems.add(addFloorItem);
            }

        }
        return floorItems;
    }

    @Override
    public boolean isFloorReady() {
        // With no floors held, this returns true. Otherwise an empty stored hide set returns
        // false. With a hide set, the result is true only when no floor has getRealShow true.
        List<FloorItem> floorItems = PageConfigRepository.getInstance().getItems();
        if (CollectionUtils2.isListEmpty(floorItems)) {
            return true;
        }
        Set<String> hideSet = WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE");
        if (CollectionUtils2.isCollectionEmpty(hideSet)) {
            return false;
        }
        for (FloorItem floorItem : floorItems) {
            if (floorItem.getRealShow()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkTime() {
        // The stored expiry is converted from minutes to milliseconds below. A stored value of 0
        // returns true at once.
        int time = WorkbenchMmkvCache.getInstance2().getInt("PREFIX_PAGE_WORK_EXPIRED_TIME");
        if (time == 0) {
            return true;
        }
        long timeInMills = WorkbenchMmkvCache.getInstance2().getLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME");
        long diff = System.currentTimeMillis() - timeInMills;
        // For example, an expiry of 30 gives 1,800,000 ms. A last update 20 minutes ago (diff
        // 1,200,000) returns false, and one 40 minutes ago returns true.
        if (diff <= time * 60 * 1000) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void clearCache() {
        // Items are refreshed in place, not removed. Only floors that are a JMBaseFragment with a
        // non-null getView get refresh(), and other floors are left alone.
        List<FloorItem> items = PageConfigRepository.getInstance().getItems();
        if (CollectionUtils2.isListNotEmpty(items)) {
            for (FloorItem floorItem : items) {
                if (floorItem instanceof JMBaseFragment) {
                    JMBaseFragment floorFragment = ((JMBaseFragment) floorItem);
                    View view = floorFragment.getView();
                    if (view != null) {
                        floorItem.refresh();
                    }
                }
            }
        }
    }
}
