/*
 * Gives shared access to the workbench page configuration and to the floor list built from it.
 * Four fetch methods send the same config request through PageConfigModel, two via load and two
 * via loadRemote. Each maps the response through a helper that stores the expiration time and the
 * current time in WorkbenchMmkvCache, then passes on either the module list or the whole response.
 * The class also holds a CopyOnWriteArrayList of FloorItem set by callers, which the lookup
 * methods scan, and forwards popup and survey calls straight to WorkbenchApi.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.JmSurvey;
import floor.FloorItem;
import com.jd.jm.workbench.net.WorkbenchApi;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.obdanor.protocol.buf.Advertising;
import com.obdanor.protocol.buf.PageConfigBuf;
import com.meltatix.repository.CompositeSubscriptionManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageConfigRepository extends CompositeSubscriptionManager {

    private PageConfigModel configModel;
    /**
     * Stored by reference from setItems, not copied; it is null until set and null again after
     * destroy.
     */
    private CopyOnWriteArrayList<FloorItem> items;
    private static PageConfigRepository instance;

    private PageConfigRepository() {
        configModel = new PageConfigModel();
    }

    public static PageConfigRepository getInstance() {
        // Creates the instance lazily; the second null check inside the lock stops two threads
        // that both saw null from each building a repository.
        if (instance == null) {
            synchronized (PageConfigRepository.class) {
                if (instance == null) {
                    instance = new PageConfigRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 获取云控问卷
     */
    @Deprecated
    public Observable<JmSurvey.JmSurveyQuestionResp> fetchSurveyQuestions() {
        return WorkbenchApi.getSurveyQuestion();
    }

    /**
     * 提交调研答案
     */
    @Deprecated
    public Observable<JmSurvey.SubmitQuestionResp> submitSurveyAnswer(long questionId, long answerId, String content) {
        return WorkbenchApi.submitSurveyAnswer(questionId, answerId, content);
    }

    /**
     * 拒绝问卷
     */
    @Deprecated
    public Observable<JmSurvey.RefuseAnswerResp> refuseSurveyAnswer(long questionId, long answerId) {
        return WorkbenchApi.refuseSurveyAnswer(questionId, answerId);
    }

    /**
     * 获取布局、模块配置信息
     */
    public Observable<List<PageConfigBuf.PageModule>> fetchPageModules() {
        // A null module list builds a request that carries only the "workbench" page code.
        return configModel.load(PageConfigModel.buildPageConfigReq(null))
                .map(PageConfigRepository::saveExpireInfoAndGetItems);
    }

    /**
     * Runs on every emitted response: it writes the expiration time and System.currentTimeMillis()
     * under fixed MMKV keys, overwriting earlier values, then returns the raw items list.
     */
    private static List saveExpireInfoAndGetItems(PageConfigBuf.PageConfigResp resp) throws Exception {
        int time = resp.getExpirationTime();
        WorkbenchMmkvCache.getInstance2().putInt("PREFIX_PAGE_WORK_EXPIRED_TIME", time);
        WorkbenchMmkvCache.getInstance2().putLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME", System.currentTimeMillis());
        return resp.getItemsList();
    }

    /**
     * 获取布局、模块配置信息
     */
    public Observable<PageConfigBuf.PageConfigResp> fetchPageConfig(String unDisplayModules) {
        // A non-null unDisplayModules also changes the cache key built in
        // PageConfigModel.buildKey, so each distinct value is cached separately.
        return configModel.load(PageConfigModel.buildPageConfigReq(unDisplayModules))
                .map(PageConfigRepository::saveExpireInfoAndReturn);
    }

    private static PageConfigBuf.PageConfigResp saveExpireInfoAndReturn(PageConfigBuf.PageConfigResp resp) throws Exception {
        int time = resp.getExpirationTime();
        WorkbenchMmkvCache.getInstance2().putInt("PREFIX_PAGE_WORK_EXPIRED_TIME", time);
        WorkbenchMmkvCache.getInstance2().putLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME", System.currentTimeMillis());
        return resp;
    }

    /**
     * 获取布局、模块配置信息
     */
    public Observable<List<PageConfigBuf.PageModule>> fetchPageModulesRemote() {
        return configModel.loadRemote(PageConfigModel.buildPageConfigReq(null))
                .map(PageConfigRepository::saveExpireInfoAndGetItemsCopy);
    }

    /**
     * Same steps as saveExpireInfoAndGetItems, used on the remote path.
     */
    private static List saveExpireInfoAndGetItemsCopy(PageConfigBuf.PageConfigResp resp) throws Exception {
        int time = resp.getExpirationTime();
        WorkbenchMmkvCache.getInstance2().putInt("PREFIX_PAGE_WORK_EXPIRED_TIME", time);
        WorkbenchMmkvCache.getInstance2().putLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME", System.currentTimeMillis());
        return resp.getItemsList();
    }

    /**
     * 获取布局、模块配置信息
     */
    public Observable<PageConfigBuf.PageConfigResp> fetchPageConfigRemote(String unDisplayModules) {
        return configModel.loadRemote(PageConfigModel.buildPageConfigReq(unDisplayModules))
                .map(PageConfigRepository::saveExpireInfoAndReturnCopy);

    }

    /**
     * Same steps as saveExpireInfoAndReturn, used on the remote path.
     */
    private static PageConfigBuf.PageConfigResp saveExpireInfoAndReturnCopy(PageConfigBuf.PageConfigResp resp) throws Exception {
        int time = resp.getExpirationTime();
        WorkbenchMmkvCache.getInstance2().putInt("PREFIX_PAGE_WORK_EXPIRED_TIME", time);
        WorkbenchMmkvCache.getInstance2().putLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME", System.currentTimeMillis());
        return resp;
    }

    /**
     * 获取浮层数据
     */
    public Observable<Advertising.NewPopupResp> fetchNewPopup() {
        return WorkbenchApi.getNewPopup();
    }


    @Override
    public void destroy() {
        // Clears the list in place before dropping it, so whoever holds the list passed to
        // setItems sees it emptied. Nulling instance makes the next getInstance build a fresh
        // repository with a new PageConfigModel.
        super.destroy();
        if (items != null) {
            items.clear();
            items = null;
        }
        instance = null;
    }

    public void setItems(CopyOnWriteArrayList<FloorItem> items) {
        this.items = items;
    }

    public CopyOnWriteArrayList<FloorItem> getItems() {
        return items;
    }

    /**
     * Scans the list in order and returns the first item whose code equals the argument, or null
     * when no list is set or nothing matches.
     */
    public FloorItem findItemByCode(String code) {
        if (items != null) {
            for (FloorItem item : items) {
                if (item.code().equals(code)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The page's shop data floors ("shop_data_app"), which the shop data sheet (JmDataDialog) shows
     * again; null when the page holds none.
     */
    public List<FloorItem> getDataFloors() {
        // Matches are collected into a new list in the held list's order, so later changes to the
        // held list don't alter the result.
        List<FloorItem> floors = new ArrayList<>();
        if (items != null) {
            for (FloorItem item : items) {
                if ("shop_data_app".equals(item.code())) {
                    floors.add(item);
                }
            }
        }
        return floors.isEmpty() ? null : floors;
    }
}
