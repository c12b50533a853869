package com.ixvono.model;

import com.meltatix.base.BaseModel;
import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.obdanor.protocol.buf.MttResources;
import com.ixvono.contract.JmMttHotSpotContract;
import com.ixvono.packet.MenuResourcePacket;

/**
 * Loads the hot-spot list over the long connection (a first page of a menu's resources, cmd 100010)
 * and hands the answer to its data source on the main thread.
 */
public class JmMttHotSpotModel extends CardFragment<JmMttHotSpotContract.JmMttHotSpotDataSource> implements BaseModel {

    public JmMttHotSpotModel(JmMttHotSpotContract.JmMttHotSpotDataSource dataSource) {
        super(dataSource);
    }

    /** The first page of the menu bizType, at most limit resources; taskId -1 asks for no service number. */
    public void loadHotSpotList(int bizType, long taskId, int limit) {
        MenuResourcePacket packet = new MenuResourcePacket(bizType, taskId, 1, limit, false);
        packet.cmd = 100010;
        packet.format = 1;
        packet.flag = 0;
        packet.setName("getHotSpotList");
        tcpSend(packet);
    }

    @Override
    public void onTcpSuccess(TcpPacket packet, TcpMessageHolder holder) {
        if (mCallBack != null) {
            mCallBack.getHotSpotListSuc(((MttResources.ResourceResp) holder.getMessage()).getResourcesList());
        }
    }

    @Override
    public void onTcpFailure(TcpPacket packet, TcpMessageHolder holder) {
        if (mCallBack != null) {
            mCallBack.getHotSpotListFail();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
