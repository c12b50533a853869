/*
 * Handles "get_groups" packets that list the recipient's groups. It collects each group's gid and
 * asks ServiceManager for group details in batches of up to 20 gids, all under the recipient pin.
 * Nothing is stored and no broadcast is sent.
 */
package jd.dd.waiter.processor.business;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_groups;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class GroupChatListProcessor extends BaseMessageProcessor {
    // 上下文
    private Context mContext;

    public GroupChatListProcessor() {
        mContext = DDApp.getApplication();
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_groups");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_get_groups) {
            final String pin = pickOutMyPin(packet);
            down_get_groups.Body body = ((down_get_groups) packet).body;
            // A null body stops processing. Packets that are not down_get_groups are ignored
            // entirely.
            if (null == body) {
                return;
            }
            processPacket(pin, body);
        }
    }

    /**
     * For example, 45 groups give gid batches of 20, 20 and 5, as split by LogicUtils.splitList
     * with size 20, and each batch is sent as its own request.
     */
    private void processPacket(String pin, down_get_groups.Body body) {
        List<down_get_groups.Body.GroupsBean> groups = body.groups;
        if (CollectionUtils.isListEmpty(groups)) {
            return;
        }

        List<String> gidList = new ArrayList<>();
        for (down_get_groups.Body.GroupsBean group : groups) {
            // Gids are added as they are, so null or duplicate gids reach the request unchanged.
            gidList.add(group.gid);
        }
        if (CollectionUtils.isListEmpty(gidList)) {
            return;
        }
        // 每 20 个群一组请求群信息
        List<List<String>> subGidList = LogicUtils.splitList(gidList, 20);
        for (List<String> gids : subGidList) {
            ServiceManager.getInstance().sendGetGroupInfoMessage(pin, gids, 3L);
        }
    }
}
