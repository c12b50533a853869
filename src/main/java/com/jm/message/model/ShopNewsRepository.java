/*
 * Serves the shop news screen: markNewsRead reports a page event and sends a single-message read
 * request over TCP on command 23203, and fetchShopNews hands paging to MessagePager.
 */
package com.jm.message.model;

import android.util.Pair;

import com.jm.message.contract.ShopNewsActivityContract;
import com.jm.message.entity.MessageContent;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.utils.pager.MessagePager;
import com.obdanor.MonitorReporter;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopNewsRepository implements ShopNewsActivityContract.ShopNewsModel {

    /**
     * markNewsRead takes its own categoryCode parameter, which shadows this field, so the request
     * carries the caller's value.
     */
    public static String categoryCode = "shop_msg";

    @Override
    public Observable<SysMsgNewBuf.SingleMessageHaveReadResp> markNewsRead(String categoryCode, int msType, long msgId) {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", String.valueOf(23203));
        MonitorReporter.reportPageEvent("ShopNewsActivityModel", map);
        return new RxTcpRequest<SysMsgNewBuf.SingleMessageHaveReadResp>() {
        }
                .cmd(23203)
                .format(1)
                .flag(0)
                .name("requestSingleReades")
                .transData(SysMsgNewBuf.SingleMessageHaveReadReq.newBuilder()
                        .setMsgId(msgId)
                        .setMsgType(msType)
                        .setCategoryCode(categoryCode)
                        .build())
                .request();

    }

    /**
     * A new MessagePager is made on every call, so this class keeps no paging position; the caller
     * passes lastId each time.
     */
    @Override
    public Observable<Pair<List<MessageContent.SysMessageBean>, Boolean>> fetchShopNews(long lastId) {
        return new MessagePager().loadPage(lastId);
    }
}
