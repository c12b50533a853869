/*
 * Builds the message-detail list's adapter, exposure listener and page rendering by overriding
 * hooks of JMMessageListFragment. A click on a card's content view is debounced. It is then turned
 * into a cross-module request by resolveMutualReq and sent through dispatchDetailJump. When no
 * request can be built, the message's protocol id is resolved instead, if the network is up.
 * Either way, a click event is tracked for any item found. Items that scroll into view report an
 * exposure event with the same message fields, and renderDetail replaces or appends page data,
 * settles load-more and schedules an empty view.
 */
package com.jm.message.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.message.R;
import com.jm.message.adapter.JMMessageListAdapter;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.push.PushHelper;
import com.jm.performance.buried.VmpReporter;
import com.jm.performance.dao.inner.BuriedBiz;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.util.ListScrollTracker;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DelayedSubscriber;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.push.EmptyViewFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JMMessageListOldFragment extends JMMessageListFragment {

    /**
     * Time of the last content click, shared by all rows. It starts at 0, so the first click is
     * never debounced, because the current time minus 0 is far above 700.
     */
    private long lastClickTime = 0;

    // 重写父类Adapter创建
    @Override
    BaseQuickAdapter createAdapter() {
        ArrayList<JMMultiItem<SysMsgNewBuf.SysMessage>> items = new ArrayList<>();
        BaseQuickAdapter<JMMultiItem<SysMsgNewBuf.SysMessage>, BaseViewHolder> adapterObj = new JMMessageListAdapter(getActivity(), items);
        adapterObj.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.msg_content) {
                    long firstClickTime = System.currentTimeMillis();
                    long curTime = firstClickTime - lastClickTime;
                    // The timestamp is updated before the check, so even an ignored click restarts
                    // the window. With clicks at t, t+500 and t+1000, the second and third are
                    // both dropped, since each gap is 500 ms.
                    lastClickTime = firstClickTime;
                    // 700ms内的重复点击不处理
                    if (curTime < 700L) {
                        return;
                    }
                    // The cast relies on the adapter holding only JMMultiItem wrappers around
                    // SysMessage, as in the list created above.
                    JMMultiItem<SysMsgNewBuf.SysMessage> codeObj = (JMMultiItem<SysMsgNewBuf.SysMessage>) JMMessageListOldFragment.this.adapter.getItem(position);
                    if (codeObj != null) {
                        SysMsgNewBuf.SysMessage sysMessage = codeObj.getItemObj();
                        // A request built from the message's own fields takes precedence, and the
                        // protocol id is only a fallback.
                        MutualReq mutualReq = resolveMutualReq(sysMessage);
                        if (mutualReq != null) {
                            dispatchDetailJump(codeObj, sysMessage, mutualReq);
                        } else {
                            String protocolId = sysMessage.getProtocolid();
                            if (!TextUtils.isEmpty(protocolId)) {
                                // When offline, only a toast is shown and nothing is opened.
                                if (!CommonUtils.isNetworkAvailable(mContext)) {
                                    ToastUtils2.show(getActivity(), getString(R.string.toast_network_unconnect));
                                } else {
                                    // The tracking key joins category code, item type and message
                                    // id with underscores. For example, category "A", type 2 and
                                    // id 15 give "A_2_15".
                                    ProtocolResolver.newInstance().resolve(getActivity(), sysMessage.getProtocolid()
                                            , 0, "Dongdong_MessageDetail_Card", getPageID(),
                                            getCategoryCode() + "_" + codeObj.getItemType() + "_" + sysMessage.getMsgId(), "MessageDetail");
                                }
                            }
                        }
                    }

                    // Runs after either navigation path, and also when the protocol id was empty
                    // and nothing was opened.
                    if (codeObj != null) {
                        SysMsgNewBuf.SysMessage sysMessage = codeObj.getItemObj();
                        // Concatenating with "" turns each value into text, and a null reference
                        // becomes "null".
                        String msgid = "" + sysMessage.getMsgId();
                        String time = "" + sysMessage.getTime();
                        String msgtype = "" + sysMessage.getMsgtype();
                        JdmaTracker.sendEventWithPageParams(mContext, "JM_MessageDetails",
                                JdmaTracker.toParamArray(
                                        TrackParam.of("Msg_Pinid", msgid),
                                        TrackParam.of("Msg_Time", time),
                                        TrackParam.of("Msg_Type", msgtype),
                                        TrackParam.of("Msg_Page", "JM_MessageCenter"),
                                        TrackParam.of("Msg_FrontPage", fromPage)
                                ), getPageID(), null);

                    }
                }
            }
        });

        return adapterObj;
    }

    // 重写父类曝光监听创建
    @Override
    ListScrollTracker.VisibilityListener createExposureListener() {
        // Only items becoming visible are reported, and hidden items are ignored.
        ListScrollTracker.VisibilityListener listener = new ListScrollTracker.VisibilityListener() {
            @Override
            public void onItemShown(int position) {
                if (adapter != null) {
                    // getItemOrNull yields null for a position outside the current data instead of
                    // throwing, so stale positions are skipped.
                    JMMultiItem<SysMsgNewBuf.SysMessage> codeObj = (JMMultiItem<SysMsgNewBuf.SysMessage>) ((JMMessageListAdapter) adapter).getItemOrNull(position);
                    if (codeObj != null) {
                        SysMsgNewBuf.SysMessage sysMessage = codeObj.getItemObj();
                        if (sysMessage != null) {
                            String msgid = "" + sysMessage.getMsgId();
                            String time = "" + sysMessage.getTime();
                            String msgtype = "" + sysMessage.getMsgtype();
                            JdmaTracker.sendExposureWithPage(mContext, "JM_MessageView",
                                    JdmaTracker.toParamArray(
                                            TrackParam.of("Msg_Pinid", msgid),
                                            TrackParam.of("Msg_Time", time),
                                            TrackParam.of("Msg_Type", msgtype),
                                            TrackParam.of("Msg_Page", "JM_MessageCenter"),
                                            TrackParam.of("Msg_FrontPage", fromPage)
                                    ), getPageID(), null);
                        }
                    }
                }
            }

            @Override
            public void onItemHidden(int position) {

            }
        };
        return listener;
    }

    @Override
    void renderDetail(MessageDetailListResp res, boolean custempty) {
        // A refresh replaces the whole list, and any other page is appended to the current items.
        if (res.isRefresh) {
            this.adapter.setNewData(res.datas);
        } else {
            this.adapter.addData(res.datas);
        }

        // A complete result ends load-more so no further page is requested. Otherwise the module
        // is told this page finished, so the next one can load.
        if (res.complete) {
            this.adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            this.adapter.getLoadMoreModule().loadMoreComplete();
        }

        // 页面上没有任何数据的情况，需要显示页面空提示
        if (this.adapter.hasEmptyView() || this.adapter.getItemCount() == 0) {
            // Runs when an empty view is already set or the list has no items. The view is built
            // 200 ms later, and the subscription goes through addDispose.
            addDispose(new DelayedSubscriber().schedule(200, new DelayedSubscriber.TickListener() {
                @Override
                public void onTick(long remainTime) {
                    try {
                        // custempty chooses this fragment's own createEmptyView over the shared
                        // factory, with the same message text.
                        if (custempty) {
                            adapter.setEmptyView(JMMessageListOldFragment.this.createEmptyView(_mActivity, recyclerView, mSelf.getResources().getString(R.string.notify_empty_msg)));
                        } else {
                            adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, mSelf.getResources().getString(R.string.notify_empty_msg)));
                        }
                        // The loading view is released only after the empty view is set. An
                        // exception from either step is swallowed inside the tick.
                        releaseLoadingView();
                    } catch (Exception e) {
                        //ignore
                    }
                }
            }));
        }
    }

    /**
     * Tries three sources in order: the Flutter protocol, then api with param, then mutual link id
     * with its app param. The first that yields a request wins, and null means none did. Only the
     * api or link id must be non-empty, so param may be empty.
     */
    private MutualReq resolveMutualReq(SysMsgNewBuf.SysMessage message) {
        MutualReq req = PushHelper.parseFlutterProtocol(message.getFlutterProtocal());
        if (req != null) {
            return req;
        }
        String api = message.getApi();
        String param = message.getParam();
        if (!TextUtils.isEmpty(api)) {
            return MutualReq.newBuilder().setApi(api).setParam(param).build();
        }
        String linkId = message.getMutualLinkId();
        String linkParam = message.getMutualLinkAppParam();
        if (!TextUtils.isEmpty(linkId)) {
            return MutualReq.newBuilder().setApi(linkId).setParam(linkParam).build();
        }
        return null;
    }

    private void dispatchDetailJump(JMMultiItem<SysMsgNewBuf.SysMessage> codeObj, SysMsgNewBuf.SysMessage sysMessage,
                                    MutualReq req) {
        // The click record carries category code, item type and message id, so the router can
        // attribute the jump to this card.
        MutualRecord record = MutualRecord.newBuilder()
                .setClickId("Dongdong_MessageDetail_Card")
                .setClickParams(TrackParam.of("category", getCategoryCode()),
                        TrackParam.of("itemType", String.valueOf(codeObj.getItemType())),
                        TrackParam.of("msgId", String.valueOf(sysMessage.getMsgId())))
                .setPageId(getPageID())
                .build();
        MutualRouter.dispatch(getContext(), req, record);
        // The PC protocol id is read as JSON only for monitoring, after the jump has already been
        // dispatched.
        String protocolId = sysMessage.getPcProtocolid();
        if (!TextUtils.isEmpty(protocolId)) {
            try {
                // Malformed text throws JSONException, which is caught below and only printed, so
                // navigation is unaffected.
                JSONObject messageMonitor = new JSONObject(protocolId);
                JSONObject subObject = messageMonitor.optJSONObject("messageMonitor");
                if (subObject != null) {
                    String msgIDVender = subObject.optString("msgIdVender");
                    String msgType = subObject.optString("msgType");
                    String msgId = subObject.optString("msgId");
                    // optString returns "" for missing keys, so all three fields must be present
                    // and non-empty for a report.
                    if (!TextUtils.isEmpty(msgIDVender)
                            && !TextUtils.isEmpty(msgType)
                            && !TextUtils.isEmpty(msgId)) {
                        // The vendor message id, message id and message type map to extend fields
                        // 1, 2 and 3 in that order.
                        BuriedBiz biz = new BuriedBiz("msgJump");
                        biz.setExtend1(msgIDVender);
                        biz.setExtend2(msgId);
                        biz.setExtend3(msgType);
                        VmpReporter.submitBuried(getContext(), biz);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
