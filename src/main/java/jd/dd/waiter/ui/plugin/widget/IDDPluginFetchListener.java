/*
 * Callback through which a listener receives lists of plugin group models, in two separate calls.
 */
package jd.dd.waiter.ui.plugin.widget;

import java.util.List;

import jd.dd.waiter.DDPluginGroupModel;

public interface IDDPluginFetchListener {
    void onPluginFetched(List<DDPluginGroupModel> tmp);

    void onGroupPluginFetched(List<DDPluginGroupModel> groupCardList);
}
