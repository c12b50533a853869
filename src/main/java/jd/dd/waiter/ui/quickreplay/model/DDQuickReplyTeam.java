/*
 * Team quick-reply model. loadCache serves phrase groups from the in-memory cache or from the
 * type-1 table rows, and falls back to a network request when both are empty. The request's
 * onFinished callback replaces the table rows and the memory cache, then dispatches the result as
 * network data. The class handles the request callback itself, while the mall shortcut callbacks
 * have empty bodies.
 */
package jd.dd.waiter.ui.quickreplay.model;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.TeamQuickReplyRequest;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;

public class DDQuickReplyTeam extends DDQuickReplyModelBasic implements IDDMallShortCutsListener,
        HttpTaskRunner.IEventListener {
    private TeamQuickReplyRequest mTGetTeamQuickReply;
    private WeakReference<Context> mContext;
    private String mMyPin;
    private String mChattingAppPin;


    public DDQuickReplyTeam(IDDQuickReplyModelListener listener, Context context, String mMyPin, String chattingPin) {
        super(listener);
        this.mContext = new WeakReference<>(context);
        this.mMyPin = mMyPin;
        this.mChattingAppPin = chattingPin;
    }

    /**
     * 取消网络任务
     */
    private void cancelLast() {
        if (mTGetTeamQuickReply != null) {
            mTGetTeamQuickReply.cancel();
        }
    }

    /**
     * 获取Context
     */
    private Context getContext() {
        Context context = null;
        if (mContext != null && mContext.get() != null) {
            context = mContext.get();
        }
        context = context == null ? DDApp.getApplication() : context;
        return context;
    }

    /**
     * 获取最后选择项目
     */
    public LastQuickReplyEntity getLastSelectedQuickReply() {
        Context context = getContext();
        return LastQuickReplyUtils.getCache(context, mMyPin, mChattingAppPin,
                getQuickReplyType());
    }

    public void loadCache() {
        super.loadCache();

        List<DDMallShortCutsGroup> data = QuickReplyDBHelper.getInstance().getTeamQuickReply(mMyPin);
        if (CollectionUtils.isListEmpty(data)) {
            // Without a pin the table is not queried, and the load goes straight to the network.
            if (!TextUtils.isEmpty(mMyPin)) {
                data = QuickReplyDBHelper.queryAllPhases(mMyPin, 1);
                QuickReplyDBHelper.getInstance().setTeamQuickReply(mMyPin, data);
            }
        }

        if (CollectionUtils.isListEmpty(data)) {
            // An empty cache triggers a network fetch instead of a dispatch, so the listener hears
            // nothing until onFinished runs.
            loadData();
        } else {
            // Copied so the listener does not hold the cached list itself.
            List<DDMallShortCutsGroup> newData = new ArrayList<>();
            if (CollectionUtils.isListNotEmpty(data)) {
                newData.addAll(data);
            }
            dispatchModelLoadSuccess(newData, false);
        }
    }

    public void loadData() {
        super.loadData();
        // A new request each time; the previous one is cancelled first.
        cancelLast();
        mTGetTeamQuickReply = new TeamQuickReplyRequest(mMyPin);
        mTGetTeamQuickReply.setOnEventListener(this);
        mTGetTeamQuickReply.execute();
    }

    @Override
    public void onFinished(Message message) {
        if (mTGetTeamQuickReply == null) {
            dispatchModelLoadFail("\u8bf7\u6c42\u5931\u8d25");
            return;
        }

        // Failures leave the table and the memory cache untouched, and isNeedLoadData stays true
        // if nothing has loaded yet.
        if (!mTGetTeamQuickReply.responseSuccess()) {
            dispatchModelLoadFail("\u8bf7\u6c42\u5931\u8d25");
            return;
        }

        // Type-1 rows are deleted before saving, so an empty response clears the team phrases.
        QuickReplyDBHelper.deleteAllPhases(mMyPin, 1);

        List<DDMallShortCutsGroup> data = mTGetTeamQuickReply.getData();
        if (data != null && data.size() > 0) {
            QuickReplyDBHelper.saveAllPhases(mMyPin, 1, data);
        }

        // The memory cache gets the response list itself, which may be null or empty, and that
        // same list is dispatched.
        QuickReplyDBHelper.getInstance().setTeamQuickReply(mMyPin, data);

        dispatchModelLoadSuccess(data, true);
    }

    @Override
    public void onMallShortCutsFetchSuccess(List<DDMallShortCutsGroup> list) {
    }

    @Override
    public void onMallShortCutsFetchFail(String s) {
    }

    @Override
    public void releaseResource() {
        super.releaseResource();
        cancelLast();
    }

    @Override
    public int getEmptyHint() {
        return 2131824275;
    }

    @Override
    public boolean isEmptyButtonEnable() {
        // The team panel disables its empty-state button, unlike the base default of true.
        return false;
    }

    @Override
    public int getQuickReplyType() {
        // The value 1 separates team from personal (0) in the last-selection cache and in the
        // phrase table.
        return 1;
    }

    @Override
    public void sendLog(Context ctx) {
    }
}
