/*
 * Fetches pages of system messages over TCP and turns them into MessageDetailListResp objects for
 * the message detail list contract. Both request methods build a protobuf request from the
 * category, message id and the shared page field, report a page event with the command number,
 * send the request, flatten the returned messages, wrap each through toMultiItem, then collect
 * them into one list. Values read from the response in the flatMap step reach the final map step
 * through one-element arrays, since the lambdas can only capture effectively final variables.
 */
package com.jm.message.model;

import com.jm.message.contract.JmMessageDetailListContract;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SysMsgNewBuf;
import com.obdanor.MonitorReporter;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.repository.CompositeSubscriptionManager;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageDetailListRepository extends CompositeSubscriptionManager implements JmMessageDetailListContract.JmMessageDetailListModel {

    /**
     * Page number sent by both requests; it starts at 0 and the methods here do not change it.
     */
    int page = 0;

    /**
     * Picks the view type for one message from its content type, falling back when the formatted
     * content list is empty: type 2 with no formatted content becomes 1, type 4 with none becomes
     * 0, and any other type, or 2 or 4 with entries, is kept as sent.
     */
    private JMMultiItem<SysMsgNewBuf.SysMessage> toMultiItem(SysMsgNewBuf.SysMessage sysMessage) {
        int type = sysMessage.getContenttype();
        if ((type == 2)
                && CollectionUtils2.isListEmpty(sysMessage.getFormatContentList())) {
            type = 1;
        } else if ((type == 4)
                && CollectionUtils2.isListEmpty(sysMessage.getFormatContentList())) {
            type = 0;
        }
        return new JMMultiItem<>(type, sysMessage);
    }

    /**
     * Requests one page of a secondary message list on command 23202; this response carries no
     * data name, so an empty string is used.
     */
    @Override
    public Single<MessageDetailListResp> requestDetailPage(String categoryCode, long msgId, int msgType) {
        // The arrays hold values set in flatMap and read in the last map; flatMap runs first
        // because the single response is flattened before its items reach toList.
        final String[] dataName = {null};
        final boolean[] noMore = {false};
        SysMsgNewBuf.SecondarymessageListReq.Builder builder = SysMsgNewBuf.SecondarymessageListReq.newBuilder();
        builder.setCategoryCode(categoryCode);
        builder.setPrevious(true);
        builder.setMsgId(msgId);
        builder.setPage(page);
        builder.setMsgType(msgType);
        builder.setPageSize(15);
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", String.valueOf(23202));
        MonitorReporter.reportPageEvent("MessageDetailListModel", map);

        return new RxTcpRequest<SysMsgNewBuf.SecondarymessageListResp>() {
        }
                .cmd(23202)
                .name("requestMessagSecondTypeList")
                .transData(builder.build())
                .request()
                .flatMap(new Function<SysMsgNewBuf.SecondarymessageListResp, ObservableSource<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public ObservableSource<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.SecondarymessageListResp resp) throws Exception {
                        dataName[0] = "";
                        // noMore is true when the total is below the page size of 15: a total of
                        // 14 gives 14 - 15 = -1, so true; a total of 15 gives 0, so false.
                        noMore[0] = (resp.getTotal() - 15) < 0;
                        return Observable.fromIterable(resp.getMessageList());
                    }
                })
                .map(new Function<SysMsgNewBuf.SysMessage, JMMultiItem<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public JMMultiItem<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.SysMessage message) throws Exception {
                        return toMultiItem(message);
                    }
                })
                .toList()
                .map(new Function<List<JMMultiItem<SysMsgNewBuf.SysMessage>>, MessageDetailListResp >() {
                    // A response with no messages still yields a result, with an empty list. The
                    // second argument is true only when msgId is -1.
                    @Override
                    public MessageDetailListResp apply(List<JMMultiItem<SysMsgNewBuf.SysMessage>> jmMultiItems) throws Exception {
                        return new MessageDetailListResp(
                                dataName[0],
                                msgId == -1,
                                noMore[0],
                                new ArrayList<>(jmMultiItems)
                        );
                    }
                });
    }

    /**
     * Same flow as requestDetailPage but on command 23201 with GetSysMessageReq, and here the data
     * name is taken from the response.
     */
    @Override
    public Single<MessageDetailListResp> requestDetailList(String categoryCode, long msgId) {
        final String[] dataName = {null};
        final boolean[] noMore = {false};

        SysMsgNewBuf.GetSysMessageReq.Builder builder = SysMsgNewBuf.GetSysMessageReq.newBuilder();
        builder.setCategoryCode(categoryCode);
        builder.setPrevious(true);
        builder.setMsgId(msgId);
        builder.setPage(page);
        builder.setPageSize(15);
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", String.valueOf(23201));
        MonitorReporter.reportPageEvent("MessageDetailListModel", map);

        return new RxTcpRequest<SysMsgNewBuf.GetSysMessageResp>() {
        }
                .cmd(23201)
                .name("requestMessageDetailList")
                .transData(builder.build())
                .request()
                .flatMap(new Function<SysMsgNewBuf.GetSysMessageResp, ObservableSource<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public ObservableSource<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.GetSysMessageResp resp) throws Exception {
                        dataName[0] = resp.getMessageDataName();
                        noMore[0] = (resp.getTotal() - 15) < 0;
                        return Observable.fromIterable(resp.getSysMessageList());
                    }
                })
                .map(new Function<SysMsgNewBuf.SysMessage, JMMultiItem<SysMsgNewBuf.SysMessage>>() {
                    @Override
                    public JMMultiItem<SysMsgNewBuf.SysMessage> apply(SysMsgNewBuf.SysMessage message) throws Exception {
                        return toMultiItem(message);
                    }
                })
                .toList()
                .map(new Function<List<JMMultiItem<SysMsgNewBuf.SysMessage>>, MessageDetailListResp >() {
                    @Override
                    public MessageDetailListResp apply(List<JMMultiItem<SysMsgNewBuf.SysMessage>> jmMultiItems) throws Exception {
                        return new MessageDetailListResp(
                                dataName[0],
                                msgId == -1,
                                noMore[0],
                                new ArrayList<>(jmMultiItems)
                        );
                    }
                });
    }

}
