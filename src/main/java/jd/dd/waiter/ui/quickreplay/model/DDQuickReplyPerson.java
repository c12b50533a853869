/*
 * Personal quick-reply model. It fetches all personal phrase groups over the network, writes them
 * to the phrase table as type 0, then sends a local refresh broadcast. onLocalLightweightNotify
 * handles the "refresh_quick_reply" key by rereading the table, updating the in-memory cache in
 * QuickReplyDBHelper and dispatching to the listener. A preference flag keyed by the pin plus
 * "quickreply" records that such a refresh happened, and loadCache serves stored data only once
 * that flag is set. A BaseHelper tied to the Activity shows and dismisses the loading dialog and
 * takes the request tasks.
 */
package jd.dd.waiter.ui.quickreplay.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.http.protocol.TGetAllPhaseOld;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;

public class DDQuickReplyPerson extends DDQuickReplyModelBasic implements BaseHelpInterface {
    private static final String TAG = "DDQuickReplyPerson";
    private String mMyPin;
    private String mChattingAppPin;
    private BaseHelper mBaseHelper;
    private TGetAllPhase mTGetAllPhase;
    private TGetAllPhaseOld mTGetAllPhaseOld;
    /**
     * Held weakly so the model does not keep the Activity alive; getContext falls back to the
     * application when it is gone.
     */
    private WeakReference<Context> mContext;

    public DDQuickReplyPerson(Context ctx, IDDQuickReplyModelListener listener, String myPin,
                              String chattingAppPin) {
        super(listener);
        // The context is cast to Activity, so callers must pass an Activity or construction fails
        // with a ClassCastException.
        mBaseHelper = new BaseHelper((Activity) ctx, this);
        mMyPin = myPin;
        mChattingAppPin = chattingAppPin;
        mContext = new WeakReference<>(ctx);
    }

    /**
     * 取消网络任务
     */
    private void cancelLast() {
        // Both request kinds are cancelled because either one may be running, depending on the
        // switch.
        if (mTGetAllPhase != null) {
            mTGetAllPhase.cancel();
        }

        if (mTGetAllPhaseOld != null) {
            mTGetAllPhaseOld.cancel();
        }

        if (mBaseHelper != null) {
            mBaseHelper.dismissRequestDialog();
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
     * 请求全部短语
     */
    private void pullAllPhrase(final int commandType) {
        cancelLast();

        // When the switch is true the old API is used, otherwise the newer gateway request;
        // commandType is passed on to the broadcast sent after saving.
        if (SwitchCenter.getInstance().getQuickReplyRequestSwitch(getContext(), mMyPin)) {
            requestOld(commandType);
        } else {
            request(commandType);
        }

        if (mBaseHelper != null) {
            mBaseHelper.showRequestDialog("\u6b63\u5728\u52a0\u8f7d", true);
        }
    }

    /**
     * 使用Color网关进行网络请求
     */
    private void request(final int commandType) {
        // The task object is created once and reused, but its listener is reset on each call so
        // the callback captures the current commandType.
        if (mTGetAllPhase == null) {
            mTGetAllPhase = new TGetAllPhase(mMyPin);
        }


        mTGetAllPhase.setOnEventListener(message -> {
            if (mBaseHelper != null) {
                mBaseHelper.dismissRequestDialog();
            }
            // A null mData counts as failure; a non-null mData with null groups still goes on to
            // clear the table.
            if (mTGetAllPhase != null && mTGetAllPhase.mData != null) {
                DDQuickReplyPerson.this.onNetResponsePersons(mTGetAllPhase.mData.groups,
                        commandType);
            } else {
                dispatchModelLoadFail("\u8bf7\u6c42\u5931\u8d25");
            }
        });

        mBaseHelper.addAutoFinishTasker(mTGetAllPhase);
        mTGetAllPhase.execute();

        if (mBaseHelper != null) {
            mBaseHelper.showRequestDialog("\u6b63\u5728\u52a0\u8f7d", true);
        }
    }

    /**
     * 使用旧api进行网络请求
     */
    private void requestOld(int commandType) {
        if (mTGetAllPhaseOld == null) {
            mTGetAllPhaseOld = new TGetAllPhaseOld(mMyPin);
        }

        mTGetAllPhaseOld.setOnEventListener(message -> {
            if (mBaseHelper != null) {
                mBaseHelper.dismissRequestDialog();
            }

            // 返回结果
            if (mTGetAllPhaseOld != null && mTGetAllPhaseOld.netResponseSuccess()) {
                IeqAllPhases qAllPhases = mTGetAllPhaseOld.mData;
                if (mTGetAllPhaseOld.code == 1 && qAllPhases != null) {
                    DDQuickReplyPerson.this.onNetResponsePersons(qAllPhases.groups, commandType);
                } else {
                    dispatchModelLoadFail("\u8bf7\u6c42\u5931\u8d25");
                }
            } else {
                dispatchModelLoadFail("\u8bf7\u6c42\u5931\u8d25");
            }
        });

        mBaseHelper.addAutoFinishTasker(mTGetAllPhaseOld);
        mTGetAllPhaseOld.execute();
    }

    @Override
    public void onRequestDialogCancel() {
    }

    /**
     * 获取最后选择项目
     *
     * @return 最后选择快捷用语缓存
     */
    public LastQuickReplyEntity getLastSelectedQuickReply() {
        Context context = getContext();
        return LastQuickReplyUtils.getCache(context, mMyPin, mChattingAppPin,
                getQuickReplyType());
    }

    public void loadCache() {
        super.loadCache();
        Context context = getContext();
        // The flag is false until a refresh notification has been handled, so before that
        // loadCache dispatches nothing and isNeedLoadData stays true.
        boolean flag = AppPreference.getBoolean(context, mMyPin + "quickreply", false);
        if (flag) {
            // Reads the in-memory cache first, then falls back to the type-0 rows in the table and
            // stores them back in memory.
            List<DDMallShortCutsGroup> data = QuickReplyDBHelper.getInstance().getQuickReply(mMyPin);
            if (CollectionUtils.isListEmpty(data)) {
                data = QuickReplyDBHelper.queryAllPhases(mMyPin, 0);
                QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, data);
            }

            // A fresh list is dispatched, empty rather than null when nothing is stored, so the
            // listener never gets the cache's own list.
            List<DDMallShortCutsGroup> actual = new ArrayList<>();
            if (CollectionUtils.isListNotEmpty(data)) {
                actual.addAll(data);
            }

            dispatchModelLoadSuccess(actual, false);
        }
    }

    public void loadData() {
        super.loadData();
        // Command type 1 is used here and 0 for the reload key; the refresh handler treats a
        // "value" extra of 1 as a network sync.
        pullAllPhrase(1);
    }

    @Override
    public void onServiceCommand(int requestId, Object arg1, Object arg2) {
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage baseMessage) {
    }

    @Override
    public void onServiceSentPacket(BaseMessage baseMessage) {
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (null != mBaseHelper) {
            mBaseHelper.dismissRequestDialog();
        }

        String key = intent.getStringExtra("key");

        // 刷新快捷用语
        if (key.equals("refresh_quick_reply")) {
            // 设置标志位，标识缓存已经获取过，不需要重新获取
            Context ctx = DDUniversalUI.getInstance().getApplication();
            // Set before the table is read, so later loadCache calls treat stored data as valid
            // even when it is empty.
            AppPreference.putBoolean(ctx, mMyPin + "quickreply", true);

            int value = intent.getIntExtra("value", 0);
            boolean fromNetwork = value == 1;

            List<DDMallShortCutsGroup> data = QuickReplyDBHelper.queryAllPhases(mMyPin, 0);
            if (CollectionUtils.isListEmpty(data)) {
                // 缓存为空，向QuickReplyDBHelper写入空对象表明缓存已经获取过
                List<DDMallShortCutsGroup> newList = new ArrayList<>();
                // An empty list, not null, is stored so the memory cache records that loading
                // happened, but the listener gets null and the base then caches null.
                QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, newList);
                dispatchModelLoadSuccess(null, fromNetwork);
            } else {
                // 缓存更新到QuickReplyDBHelper并通知监听者
                List<DDMallShortCutsGroup> dataTmp = new ArrayList<>();
                dataTmp.addAll(data);
                // The table result goes into memory and a copy goes to the listener, so the two do
                // not share one list.
                QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, data);
                dispatchModelLoadSuccess(dataTmp, fromNetwork);
            }
        }

        if (key.equals("key_reload_quick_reply_data")) {
            // A reload request starts a fresh fetch with command type 0.
            pullAllPhrase(0);
        }
    }

    @Override
    public void releaseResource() {
        super.releaseResource();

        // Cancels the requests and the dialog, then destroys the helper; the base has already
        // cleared the listener.
        cancelLast();
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    @Override
    public int getEmptyHint() {
        return 2131824274;
    }

    @Override
    public int getQuickReplyType() {
        return 0;
    }

    @Override
    public void sendLog(Context ctx) {
    }

    /**
     * 保存请求到的个人短语并广播刷新
     */
    private void onNetResponsePersons(List<DDMallShortCutsGroup> mallShortCutsGroups,
                                      int commandType) {
        // 删除数据表中所有个人短语
        QuickReplyDBHelper.deleteAllPhases(mMyPin, 0);
        // 把获取到的数据保存到数据表
        if (mallShortCutsGroups != null && mallShortCutsGroups.size() > 0) {
            QuickReplyDBHelper.saveAllPhases(mMyPin, 0, mallShortCutsGroups);
        }

        // Within this class, the new data reaches the listener only through this broadcast, not
        // through a direct dispatch.
        BCLocaLightweight.notifyRefreshQuickReplay(DDUniversalUI.getInstance().getApplication(),
                commandType);
    }
}
