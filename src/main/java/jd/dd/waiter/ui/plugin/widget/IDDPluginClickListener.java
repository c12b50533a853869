package jd.dd.waiter.ui.plugin.widget;

import jd.dd.waiter.DDPluginGroupModel;

/**
 * Hears a tap on a plug-in of the chat's plug-in board.
 */
public interface IDDPluginClickListener {

    void onPluginClicked(DDPluginGroupModel model);
}
