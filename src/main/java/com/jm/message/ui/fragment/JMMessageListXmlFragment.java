/*
 * Renders message-detail pages from XML templates. bindMessageList turns each response item into a
 * property map, picks a template by content type, builds one c_2 for each item that has a
 * template, and emits the page as one list to MessageListResultConsumer. createAdapter supplies an
 * adapter whose click callback reads props with the same names from a PropsContext, launches a
 * link or resolves a protocol, and then sends a click event. createItemViewListener reads those
 * props again to send exposure events. The prop keys written in bindMessageList are therefore the
 * contract all three overrides depend on.
 */
package com.jm.message.ui.fragment;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnonex.flexbox.context.PropsContext;
import com.valnonex.flexbox.enums.Visibility;
import com.valnonex.flexbox.litho.c_2;
import com.jm.message.R;
import com.jm.message.adapter.JMMessageXMLListAdapter;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.performance.statistics.EventParam;
import com.jm.performance.statistics.EventTracker;
import com.jm.performance.vmp.inner.BuriedBiz;
import com.obdanor.app.JmAppProxy;
import com.obdanor.mutual.MutualLinkLauncher;
import com.obdanor.mutual.MutualMeta;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.util.ItemVisibilityHelper;
import com.obdanor.xmlcore.JmXmlModelManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.common.util.CollectionUtil;
import lib.common.util.CommonUtil;
import lib.common.util.ToastUtil;
import lib.xml.model.XmlTemplate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * adapter, addDispose, frontPage, mContext, getCategory and getPageID are not declared here, so
 * they come from JMMessageListFragment.
 */
public class JMMessageListXmlFragment extends JMMessageListFragment{
    @Override
    void bindMessageList(final MessageDetailListResp resp, final boolean fromSecond) {
        // The page is built inside subscribe, so no item work happens until the chain below is
        // subscribed. fromSecond is only passed on to the consumer, which uses it to choose the
        // empty view.
        Observable.create(new ObservableOnSubscribe<List<c_2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<c_2>> emitter) throws Exception {
                List<c_2> list = new ArrayList<>();
                for (JMMultiItem<SysMsgNewBuf.SysMessage> item : resp.datas) {
                    Map<String, Object> props = new HashMap<>();
                    props.put("content", item.getItemObj().getContent());
                    props.put("title", item.getItemObj().getTitle());
                    // Numeric fields are turned into strings with + "" (msgId 42 becomes "42")
                    // because the click and exposure handlers cast these props to String.
                    props.put("msgId", item.getItemObj().getMsgId() + "");
                    // The click handler takes the link-launch path only when both mutualLinkId and
                    // mutualLinkAppParam are non-empty.
                    props.put("mutualLinkId", item.getItemObj().getMutualLinkId());
                    props.put("mutualLinkAppParam", item.getItemObj().getMutualLinkAppParam());
                    props.put("itemType", item.getItemType()+"");
                    props.put("msgType", item.getItemObj().getMsgtype() + "");
                    props.put("pcProtocolid", item.getItemObj().getPcProtocolid());
                    String protocolid = item.getItemObj().getProtocolid();
                    props.put("protocolid", protocolid);
                    // time holds the formatted text for display, while trackerTime keeps the raw
                    // value that is sent with click and exposure events.
                    props.put("time", CommonUtil.formatTime(item.getItemObj().getTime()));
                    props.put("trackerTime", item.getItemObj().getTime());
                    // A null or empty protocolid gives GONE. This matches the click handler, whose
                    // protocol branch does nothing for an empty id.
                    props.put("show", TextUtils.isEmpty(protocolid) ? Visibility.GONE : Visibility.VISIBLE);
                    XmlTemplate component = null;
                    // Content types 0, 1, 2 and 4 each select a template. Types 1 and 2 add an
                    // imageurl, and types 2 and 4 add up to five textline props. Any other value
                    // leaves component null.
                    switch (item.getItemObj().getContenttype()) {
                        case 0:
                            component = JmXmlModelManager.templates.get("messagetype1.jmxml");
                            break;
                        case 1:
                            component = JmXmlModelManager.templates.get("messagetype2.jmxml");
                            String imgUrl = item.getItemObj().getImageUrl();
                            // Relative image paths get the fixed prefix, so "a/b.jpg" becomes the
                            // prefix followed by "a/b.jpg". URLs already starting with "http" and
                            // empty values pass through unchanged.
                            if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                                imgUrl = new StringBuffer().append("https://images.example/n4/")
                                        .append(imgUrl)
                                        .toString();
                            }
                            props.put("imageurl", imgUrl);
                            break;
                        case 2:
                            component = JmXmlModelManager.templates.get("messagetype3.jmxml");
                            String imgUrl1 = item.getItemObj().getImageUrl();
                            if (!TextUtils.isEmpty(imgUrl1) && !imgUrl1.startsWith("http")) {
                                imgUrl1 = new StringBuffer().append("https://images.example/n4/")
                                        .append(imgUrl1)
                                        .toString();
                            }
                            props.put("imageurl", imgUrl1);
                            List<String> lines = item.getItemObj().getFormatContentList();
                            int count = CollectionUtil.size(lines);
                            // The count is capped at five, so seven lines give only textline0 to
                            // textline4, while three lines give textline0 to textline2.
                            count = count <= 5 ? count : 5;
                            for (int i = 0; i < count; i++) {
                                String s = CollectionUtil.get(lines, i);
                                props.put("textline" + i, s);
                            }
                            break;
                        case 4:
                            component = JmXmlModelManager.templates.get("messagetype4.jmxml");
                            List<String> lines1 = item.getItemObj().getFormatContentList();
                            int count1 = CollectionUtil.size(lines1);
                            count1 = count1 <= 5 ? count1 : 5;
                            for (int i = 0; i < count1; i++) {
                                String s = CollectionUtil.get(lines1, i);
                                props.put("textline" + i, s);
                            }
                            break;
                    }

                    // With no template, this item is skipped and the rest of the page is still
                    // built and emitted.
                    if (component == null) {
                        continue;
                    }
                    // Each item is built from the application-level context together with the
                    // chosen template and this item's props.
                    c_2 root = c_2.w1(JmAppProxy.mInstance.getApplication())
                            .O(component)
                            .N(props)
                            .u();
                    list.add(root);
                }
                // The list is emitted once for the whole page. It is empty when datas is empty or
                // every item was skipped, and the consumer then schedules the empty view.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .W1(new MessageListResultConsumer(this, resp, fromSecond))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDispose(disposable);
                    }
                }).B5();
    }

    @Override
    BaseQuickAdapter createAdapter() {
        // The callback receives the PropsContext of the tapped item. It returns null because the
        // Kotlin Function1 signature requires a Unit result.
        return new JMMessageXMLListAdapter(new Function1<PropsContext, Unit>() {
            @Override
            public Unit invoke(final PropsContext propsContext) {
                // These casts rely on the values having been stored as strings in bindMessageList.
                String linkId = (String) propsContext.get("mutualLinkId");
                String linkAppParam = (String) propsContext.get("mutualLinkAppParam");
                String itemType = (String) propsContext.get("itemType");
                String msgId = (String) propsContext.get("msgId");
                String pcProtocolid = (String) propsContext.get("pcProtocolid");
                String protocolid = (String) propsContext.get("protocolid");
                // The link launch takes priority over the protocol. protocolid is consulted only
                // when the link id or its app param is empty.
                if(!TextUtils.isEmpty(linkId) && !TextUtils.isEmpty(linkAppParam)){
                    //动态化消息协议参数
                    MutualMeta metaMessage = MutualMeta.builder()
                            .eventId("Dongdong_MessageDetail_Card")
                            .params(EventParam.of("category", getCategory()),
                                    EventParam.of("itemType", String.valueOf(itemType)),
                                    EventParam.of("msgId", String.valueOf(msgId)))
                            .pageId(getPageID())
                            .pageName("MessageDetail")
                            .build();
                    // The launch happens before pcProtocolid is parsed, so malformed JSON there
                    // can only cost the report, not the navigation.
                    MutualLinkLauncher.launch(getContext(), linkId, linkAppParam, metaMessage);
                    if(!TextUtils.isEmpty(pcProtocolid)){
                        try {
                            // A JSONException from a malformed pcProtocolid is caught and printed
                            // below, and the click still reaches the tracking block.
                            JSONObject jsonObject = new JSONObject(pcProtocolid);
                            JSONObject messageMonitor = jsonObject.optJSONObject("messageMonitor");
                            if(messageMonitor != null){
                                // optString returns "" for a missing key, so an absent msgIdVender
                                // or msgType fails the emptiness check and no report is sent.
                                String msgIdVender = messageMonitor.optString("msgIdVender");
                                String msgType = messageMonitor.optString("msgType");
                                String messageMonitorMsgId = messageMonitor.optString("msgId");
                                if(!TextUtils.isEmpty(msgIdVender) && !TextUtils.isEmpty(msgType) && !TextUtils.isEmpty(msgId)){
                                    // The report carries msgIdVender, the messageMonitor msgId and
                                    // msgType, in that order, as extend1 to extend3.
                                    BuriedBiz buriedBiz = new BuriedBiz("msgJump");
                                    buriedBiz.setExtend1(msgIdVender);
                                    buriedBiz.setExtend2(messageMonitorMsgId);
                                    buriedBiz.setExtend3(msgType);
                                    com.jm.performance.vmp.VmpReporter.report(getContext(), buriedBiz);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else if (!TextUtils.isEmpty(protocolid)){
                    // Without network the user only gets a toast, and the protocol is not
                    // resolved.
                    if(!CommonUtil.isNetworkAvailable(mContext)){
                        ToastUtil.show(getActivity(), getString(R.string.no_net_tip));
                    }else {
                        ProtocolResolver resolver = ProtocolResolver.newInstance();
                        StringBuilder sb = new StringBuilder();
                        // The extra value joins category, item type and message id with
                        // underscores, so category "A", item type "1" and msgId "42" give
                        // "A_1_42".
                        sb.append(getCategory()).append("_").append(itemType).append("_").append(msgId);
                        resolver.resolve(getActivity(), protocolid, 0,"Dongdong_MessageDetail_Card", getPageID(), sb.toString(),"MessageDetail");
                    }

                }
                //加监控点
                {
                    // The click event is sent whichever branch ran, including when neither the
                    // link nor the protocol path applied.
                    String trackMsgId = (String) propsContext.get("msgId");
                    String trackerTime = (String) propsContext.get("trackerTime");
                    String msgType = (String) propsContext.get("msgType");
                    String pageSource = frontPage;
                    String click = "JM_MessageDetails";
                    EventTracker.sendClick(mContext, click,
                            EventTracker.buildParams(EventParam.of("Msg_Pinid", trackMsgId),
                                    EventParam.of("Msg_Time", trackerTime),
                                    EventParam.of("Msg_Type", msgType),
                                    EventParam.of("Msg_Page", "JM_MessageCenter"),
                                    EventParam.of("Msg_FrontPage", pageSource)),
                            getPageID(), null);
                }
                return null;
            }
        });
    }

    @Override
    ItemVisibilityHelper.OnItemVisibleListener createItemViewListener() {
        // Only onItemVisible does work. Going out of view sends nothing.
        return new ItemVisibilityHelper.OnItemVisibleListener() {
            @Override
            public void onItemInvisible(int position) {

            }

            @Override
            public void onItemVisible(int position) {
                // A null adapter, item or PropsContext skips the exposure event without any error.
                if(adapter != null){
                    c_2 itemOrNull = ((JMMessageXMLListAdapter) adapter).getItemOrNull(position);
                    if(itemOrNull != null){
                        PropsContext propsContext = itemOrNull.y1();
                        if(propsContext != null){
                            String msgId = (String) propsContext.get("msgId");
                            String trackerTime = (String) propsContext.get("trackerTime");
                            String msgType = (String) propsContext.get("msgType");
                            String pageSource = frontPage;
                            String click = "JM_MessageView";
                            // The exposure event uses the same parameters as the click event but
                            // is named JM_MessageView.
                            EventTracker.sendExposure(mContext, click,
                                    EventTracker.buildParams(EventParam.of("Msg_Pinid", msgId),
                                            EventParam.of("Msg_Time", trackerTime),
                                            EventParam.of("Msg_Type", msgType),
                                            EventParam.of("Msg_Page", "JM_MessageCenter"),
                                            EventParam.of("Msg_FrontPage", pageSource)),
                                    getPageID(), null);
                        }
                    }
                }
            }
        };
    }
}
