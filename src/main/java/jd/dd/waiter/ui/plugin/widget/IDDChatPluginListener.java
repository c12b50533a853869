/*
 * Callback receiving fetched plugin group lists, one method for group chats.
 */
package jd.dd.waiter.ui.plugin.widget;

import java.util.List;

import jd.dd.waiter.DDPluginGroupModel;

public interface IDDChatPluginListener {

    void onPluginFetched(List<DDPluginGroupModel> dataList);

    void onGroupChatPluginListFetched(List<DDPluginGroupModel> dataList);
}
