/*
 * Validates a pin and group id before asking ServiceManager to fetch group info over the
 * connection. It also reads and writes group info through the Waiter that WaiterManager returns
 * for the formatted pin. Fetching and caching are separate calls: the shown methods never copy a
 * fetched result into the cache, so whoever receives the reply has to call putGroupInfos.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class ChatListModel {

    public ChatListModel() {
    }

    /**
     * 请求群信息
     */
    private void getGroupInfoTcp(String myPin, String groupId) {

        // The send call takes a list of ids, so the single group id is wrapped in a one-element
        // list; 3L is passed through unchanged.
        List<String> list = new ArrayList<>();
        list.add(groupId);
        ServiceManager.getInstance().sendGetGroupInfoMessage(myPin, list, 3L);
    }

    public void getGroupInfo(String myPin,String groupId) {
        try {
            // An empty pin or group id ends the call silently and sends no request; an exception
            // thrown while sending is caught and only logged at debug level.
            if (TextUtils.isEmpty(myPin)) {
                return;
            }

            if (TextUtils.isEmpty(groupId)) {
                return;
            }

            getGroupInfoTcp(myPin,groupId);
        } catch (Exception e) {
            LogUtils.d("ChatListModel: ", "getGroupInfo error pin:" + myPin + ";gid:" + groupId);
        }

    }

    public TbGroupInfo getGroupInfoCache(String myPin, String groupId, boolean isUserless) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        // The pin is formatted before the lookup, so callers may pass it raw; with no Waiter for
        // that pin the result is null, the same as for an empty group id.
        Waiter waiter = WaiterManager.getInstance().getWaiter(LogicUtils.getFormattedMyPin(myPin));
        if (waiter == null) {
            return null;
        }
        TbGroupInfo groupInfo = waiter.getGroupInfoCache(groupId, isUserless);
        return groupInfo;
    }

    /**
     * 缓存群信息
     */
    public void putGroupInfos(String myPin, List<TbGroupInfo> tbGroupInfos) {
        // With no Waiter for the pin, the list is dropped without notice.
        Waiter waiter = WaiterManager.getInstance().getWaiter(LogicUtils.getFormattedMyPin(myPin));
        if (waiter == null) {
            return;
        }
        waiter.putGroupsInfoCache(tbGroupInfos);
    }
}
