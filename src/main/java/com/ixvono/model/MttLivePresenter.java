/*
 * Presenter for a live-list view that sends live-list and reservation requests over TCP, sorts the
 * replies by command number and reports them to the view callback. Live-list replies (command
 * 100010) go straight to the callback together with the originating MenuResourcePacket.
 * Reservation replies (command 100012) are first posted on RxBus2 under a success or failure tag.
 * They reach the callback through the listeners registered in the constructor, which read the live
 * id and reserve flag back from tags on the request.
 */
package com.ixvono.model;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.SafeCastUtils;
import com.ixvono.contract.MttLiveListContract;
import com.ixvono.packet.MenuResourcePacket;
import com.ixvono.protocolbuf.MttReservation;
import com.ixvono.utils.ProtocolRequestFactory;

public class MttLivePresenter extends BasePresenter<MttLiveListContract.LiveListCallback> {

    public MttLivePresenter(MttLiveListContract.LiveListCallback liveListCallback) {
        super(liveListCallback);
        // Registering here, before any request can be sent, means the reservation outcomes posted
        // by onResponse and onFail already have a receiver.
        registerReserveListeners();
    }

    /**
     * 请求直播列表
     */
    public void requestLiveList(int contentId, long locationId, int pageIndex, boolean hasLogin, boolean hasFrequencyControl) {
        TcpPacket packet = ProtocolRequestFactory.buildMttContentRequestNoSource(contentId, locationId, pageIndex, hasLogin, hasFrequencyControl);
        tcpSend(packet);
    }

    @Override
    public void onResponse(TcpPacket request, TcpMessageHolder response) {
        super.onResponse(request, response);
        int cmdStr = response.request.cmd;
        // Only a ResourceResp payload is acted on; a missing or other-typed payload for this
        // command is ignored with no callback. Code 1 counts as success. The request is cast back
        // to MenuResourcePacket, so this command must have been sent with that packet type.
        if (cmdStr == 100010) {//获取直播列表
            if (response.getMessage() != null && response.getMessage() instanceof MttResources.ResourceResp) {
                final MttResources.ResourceResp resp = (MttResources.ResourceResp) response.getMessage();
                if (resp.getCode() == 1) {
                    mCallBack.getMttContentSuc(resp, (MenuResourcePacket) request);
                } else {
                    mCallBack.getMttContentFail(resp, (MenuResourcePacket) request);
                }
            }
        } else if (cmdStr == 100012) {
            if (response.getMessage() != null && response.getMessage() instanceof MttReservation.ReservationResp) {
                final MttReservation.ReservationResp resp = (MttReservation.ReservationResp) response.getMessage();
                if (resp.getCode() == 1) {//成功
                    // The reply is not handed to the view here; it is posted on the bus and turned
                    // into a callback by the listener in registerReserveListeners.
                    RxBus2.getInstance().post(response, "RXBUG_TAG_MQ_RESERVE_SUC");
                } else {
                    RxBus2.getInstance().post(response, "RXBUG_TAG_MQ_RESERVE_FAIL");
                }
            }
        }
    }

    public void reserveLive(boolean isReserve, String liveId) {
        // The pin is taken from the cached current user, so this call expects a logged-in user to
        // be present.
        String pin = PinUserCache.getInstance5().getCurrentUserInfo().getPin();
        TcpPacket packet = ProtocolRequestFactory.buildReserveLiveRequest(isReserve, pin, liveId);
        tcpSend(packet);
    }

    @Override
    public void onFail(TcpPacket request, TcpMessageHolder response) {
        super.onFail(request, response);
        int cmdStr = request.cmd;
        if (cmdStr == 100010) {//获取直播列表
            MttResources.ResourceResp resourceResp = (MttResources.ResourceResp) response.getMessage();
            mCallBack.getMttContentFail(resourceResp, (MenuResourcePacket) request);
        } else if (cmdStr == 100012) {
            // A failed reservation is posted under the same tag as a refused one, so the view has
            // a single failure path for both.
            RxBus2.getInstance().post(response, "RXBUG_TAG_MQ_RESERVE_FAIL");
        }
    }

    private void registerReserveListeners() {
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_SUC", new RxBus2.RxBusConsumer<TcpMessageHolder>() {
            @Override
            public void accept(final TcpMessageHolder jmNotifyShopMsg) {
                // The live id and reserve flag come from tags on the original request, with null
                // and false as the defaults handed to SafeCastUtils.
                String liveId = SafeCastUtils.optString(jmNotifyShopMsg.request.getTag("liveId"), null);
                boolean reserveType = SafeCastUtils.optBoolean(jmNotifyShopMsg.request.getTag("KEY_RESERVE_TYPE"), false);
                mCallBack.reserveMttLiveSuc(reserveType, liveId);
            }
        });

        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_FAIL", new RxBus2.RxBusConsumer<TcpMessageHolder>() {
            @Override
            public void accept(final TcpMessageHolder jmNotifyShopMsg) {
                // The failure listener reads only the reserve flag, so the view learns whether a
                // reserve or a cancel failed, but not for which live.
                boolean reserveType = SafeCastUtils.optBoolean(jmNotifyShopMsg.request.getTag("KEY_RESERVE_TYPE"), false);
                mCallBack.reserveMttLiveFail(reserveType);
            }
        });
    }
}
