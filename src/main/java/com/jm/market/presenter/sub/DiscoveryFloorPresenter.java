/*
 * Loads the discovery floor page by page and sends each page to a floor list view together with a
 * refresh flag and a last-page flag. loadPage starts at most one coroutine request at a time
 * through the repository. onPageLoaded clears the loading flag, stores the paging info and updates
 * the view. Each request is tagged with a sequence number, so only the newest request's result
 * reaches onPageLoaded.
 */
package com.jm.market.presenter.sub;

import android.annotation.SuppressLint;

import com.jm.market.model.PageResultViewBean;
import com.jm.market.presenter.FwFloorBasePresenter;
import com.jm.market.repository.DiscoveryFloorRepository;
import com.meltatix.utils.CoroutineManager;
import com.meltatix.utils.CollectionUtils2;

import app.floor.FloorContract;

import area.DiscoveryFloorViewBean;

import io.reactivex.disposables.Disposable;

import kotlin.coroutines.Continuation;

/**
 * Description: 发现页楼层
 */

public class DiscoveryFloorPresenter
        extends FwFloorBasePresenter<FloorContract.FloorListView>
        implements FloorContract.FloorRefreshView {
    private final static int PAGE_SIZE = 10;
    private final static int FIRST_PAGE = 1;
    /**
     * Set while a request is running. loadPage refuses to start another until onPageLoaded or
     * refresh clears it.
     */
    private boolean loading;
    /**
     * Paging info from the last non-null response. It is null before the first load and after
     * refresh, and in that case the next page requested is page 1.
     */
    private PageResultViewBean pageResult;
    private Disposable disposable;
    /**
     * Bumped for each started request. A callback whose captured seq no longer matches is dropped.
     */
    private int requestSeq;

    public DiscoveryFloorPresenter(FloorContract.FloorListView view) {
        super(view);
    }

    private static Object requestPage(String floorCode, Integer currentPage, Integer pageSize, Continuation continuation) {
        return DiscoveryFloorRepository.INSTANCE.getDiscoveryFloorData(floorCode,
                currentPage, pageSize, continuation);
    }

    private void onPageLoaded(boolean isRefresh, DiscoveryFloorViewBean response) {

        boolean isLastPage = false;
        // A null result clears loading, marks status -2 and reports an empty load result, so a
        // later load can be tried again.
        if (response == null) {
            loading = false;
            view.setStatus(-2);
            view.showLoadResult("", isRefresh);
            return;
        }
        loading = false;
        pageResult = response.getPageResult();
        boolean isEmpty = CollectionUtils2.isCollectionEmpty(response.getServiceFloorContentList());
        // Example: page 3 of 3, or any page with no entries, counts as the last page. The entries
        // are still passed to showFloorList.
        if (pageResult.getCurrentPage() == pageResult.getTotalPage() || isEmpty) {
            isLastPage = true;
        }
        // Empty data resets the view only on a refresh or on the first page. An empty later page
        // keeps status 1.
        if (isEmpty && (isRefresh || pageResult.getCurrentPage() == FIRST_PAGE)) {
            view.reset();
        } else {
            view.setStatus(1);
        }
        view.showFloorList(response.getServiceFloorContentList(), isRefresh, isLastPage);
    }

    @SuppressLint("CheckResult")
    private boolean loadPage(boolean isRefresh, int currentPage) {

        if (loading) return false;
        loading = true;
        // refresh clears loading and starts a new request. Any older request still in flight then
        // holds a stale seq, so its result is ignored.
        final int seq = ++requestSeq;
        new CoroutineManager()
                .<String, Integer, Integer, DiscoveryFloorViewBean>executeWithParams3(
                        view.code(),
                        PAGE_SIZE,
                        currentPage,
                        (floorCode, page, pageSize, continuation) -> requestPage(floorCode, page, pageSize, continuation)
                        , it -> {
                            if (seq == requestSeq) {
                                onPageLoaded(isRefresh, it);
                            }
                        }, true);

        return true;
    }

    @Override
    public void refresh() {
        loading = false;
        pageResult = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        loadPage(true, FIRST_PAGE);
    }

    @Override
    public boolean isLastPage() {
        // Asks for the page after the last loaded one, or for page 1 when nothing is loaded yet.
        // It returns false without requesting when a load is already running.
        int currentPage = FIRST_PAGE;
        if (pageResult != null) {
            currentPage = pageResult.getCurrentPage() + 1;
        }
        return loadPage(false, currentPage);
    }
}
