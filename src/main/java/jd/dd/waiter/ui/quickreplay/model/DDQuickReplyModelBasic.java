/*
 * Shared base for quick-reply panel models. Subclasses load phrase groups and report them through
 * dispatchModelLoadSuccess or dispatchModelLoadFail, which remember the last successful list and
 * forward results to the listener. The base methods supply defaults that subclasses override:
 * empty loads, a null last selection and type -1.
 */
package jd.dd.waiter.ui.quickreplay.model;

import android.content.Context;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;

public class DDQuickReplyModelBasic {
    private boolean isFirstSync = false;
    private List<DDMallShortCutsGroup> mCacheData;
    private IDDQuickReplyModelListener listener;

    /**
     * Package-private, so only models in this package can extend it; isFirstSync starts true here.
     */
    DDQuickReplyModelBasic(IDDQuickReplyModelListener listener) {
        this.listener = listener;
        isFirstSync = true;
    }

    /**
     * 标记请求失败
     */
    final void dispatchModelLoadFail(String s) {
        if (listener != null) {
            listener.onQuickReplyLoadFail(s);
        }
    }

    /**
     * 标记请求成功
     */
    final void dispatchModelLoadSuccess(List<DDMallShortCutsGroup> data,
                                        boolean syncFromNetwork) {
        // Only a success clears the flag, so after a failure isNeedLoadData keeps returning true.
        isFirstSync = false;
        // The list is kept as given, including null, so getCacheData and isEmptyData reflect the
        // last success.
        mCacheData = data;
        if (listener != null) {
            listener.onQuickReplyLoaded(data, syncFromNetwork);
        }
    }

    public void loadCache() {
    }

    public void loadData() {
    }

    /**
     * 是否第一次获取
     *
     * @return true - 第一次获取缓存或者网络数据，数据尚未返回；
     */
    public boolean isNeedLoadData() {
        return isFirstSync;
    }

    /**
     * 数据是否为空
     */
    public boolean isEmptyData() {
        return CollectionUtils.isListEmpty(mCacheData);
    }

    /**
     * 释放数据、Listener、网络请求等引用
     */
    public void releaseResource() {
        // After this, dispatches are silently dropped, while the cached list stays.
        listener = null;
    }

    /**
     * 底部按钮是否可用
     */
    public boolean isEmptyButtonEnable() {
        return true;
    }

    /**
     * 面板空白的时候的提示
     */
    public int getEmptyHint() {
        return 2131824273;
    }

    /**
     * 获取最后选择项目
     *
     * @return 最后选择快捷用语缓存
     */
    public LastQuickReplyEntity getLastSelectedQuickReply() {
        return null;
    }

    /**
     * 面板类型，用于区分团队和个人的最后选中缓存
     * 0-个人、1-团队
     */
    public int getQuickReplyType() {
        // -1 matches neither panel type; the person model returns 0 and the team model returns 1.
        return -1;
    }

    /**
     * 日志信息
     */
    public void sendLog(Context ctx) {

    }

    /**
     * @return 获取缓存数据
     */
    public List<DDMallShortCutsGroup> getCacheData() {
        return mCacheData;
    }
}
