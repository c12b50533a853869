/*
 * Handles downstream "org_new" packets carrying an organization tree. For down_org_new instances
 * it stops the group-id timing, queues an OrgNewRunnable on the per-pin database queue and sends
 * batched card requests for the users in the tree. It then queues an organization-update
 * notification on the same queue. Business success is reported to the monitor for every accepted
 * packet.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.OrgNewRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.TimeTracker;

/**
 * 处理 下推的 org_new 消息
 */

public class NewOrgMsgMessageProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage msg) {
        return msg.to.pin;
    }

    @Override
    public boolean accept(BaseMessage msg) {
        return TextUtils.equals(msg.type, "org_new");
    }

    @Override
    public void process(BaseMessage msg) {
        // A packet of this type that is not a down_org_new skips all handling except the monitor
        // call.
        if (msg instanceof down_org_new) {
            String myPin = pickOutMyPin(msg);
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_TOP_EST_GROUP_ID);
            down_org_new.Body body = ((down_org_new) msg).body;
            OrgNewRunnable orgRunnable = new OrgNewRunnable(context, myPin, body);
            ContentDatabaseManager.getInstance().post(myPin, orgRunnable);
            getUserInfoByOrgNew(myPin, body);//根据body 返回的 用户列表遍历 发送取用户信息请求
            // 更新组织: told from the same queue, once the tree above is written
            ContentDatabaseManager.getInstance().post(myPin, () -> BCLocaLightweight.notifyOrganizationUpdate(context, body.groupId));
        }
        //tcp通知业务监控
        KfBizMonitorHelper.monitorTcpBizSuccess(msg);

    }

    /**
     * 根据org_new 获取 用户信息
     */
    private void getUserInfoByOrgNew(String sender, down_org_new.Body body) {
        // The loops skip null group lists and null users lists.
        if (body == null) {
            return;
        }
        HashMap<String, get_card.Body> map = new HashMap<>();
        // 查询用户信息
        List<down_org_new.Body> groupList = body.groups;
        if (groupList == null) {
            return;
        }
        ArrayList<get_card.Body> queryUserList = new ArrayList<>();
        for (down_org_new.Body group : groupList) {//层级
            if (group == null) {
                continue;
            }
            List<down_org_new.Body> estList = group.groups;
            if (estList == null) {
                continue;
            }
            for (down_org_new.Body est : estList) {
                if (est == null) {
                    continue;
                }
                List<down_org_new.Body.User> userList = est.users;
                if (userList == null || userList.size() <= 0) {
                    continue;
                }
                for (down_org_new.Body.User user : userList) {
                    get_card.Body queryUser = new get_card.Body();
                    queryUser.app = ConfigCenter.getClientApp(user.pin);
                    queryUser.pin = user.pin;
                    if (!map.containsKey(queryUser.pin)) {
                        map.put(queryUser.pin, queryUser);
                    }
                }
            }
        }
        for (Map.Entry<String, get_card.Body> p : map.entrySet()) {//遍历
            queryUserList.add(p.getValue());
            if (queryUserList.size() >= 10) {//10个一组
                ServiceManager.getInstance().sendGetCard(sender, queryUserList);
                queryUserList.clear();
            }
        }
        // Sends the remainder that did not fill a batch of 10; nothing is sent when the tree had
        // no users.
        if (queryUserList.size() > 0) {
            ServiceManager.getInstance().sendGetCard(sender, queryUserList);
        }
    }
}
