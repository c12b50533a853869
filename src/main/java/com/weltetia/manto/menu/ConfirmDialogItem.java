/*
 * Handles the menu item with id 11, which flips a switch on the current app after a confirmation
 * dialog. bindView adds the item with a label that depends on the app's current switch state.
 * performAction builds a dialog whose confirm button dismisses it and calls
 * MantoProcessUtils.switchTo with the opposite of that state, then stores the dialog on the app.
 */
package com.weltetia.manto.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.weltetia.manto.MantoApp;
import com.weltetia.manto.dialog.DialogFactory;
import com.weltetia.manto.helper.MantoUtils;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.process.MantoProcessUtils;
import com.weltetia.manto.ui.MenuContainer;
import com.weltetia.manto.utils.MantoStringUtils;

public class ConfirmDialogItem extends ActionHandler {

    public ConfirmDialogItem() {
        super(11);
    }

    @Override
    public void performAction(final Activity activity, final PageView view, String appId, MenuViewHolder holder) {
        final MantoApp mantoApp = view.getMantoApp();
        if (mantoApp == null) return;
        if (MantoUtils.isFastDoubleClick(activity)) return;
        // The package type is forwarded to switchTo on confirm; an empty string is used when the
        // app has no package detail.
        final String type = MantoStringUtils.optional(view.getMantoApp().pkgDetail == null ? "" : view.getMantoApp().pkgDetail.type, "");
        DialogInterface.OnClickListener cancelListener;
        DialogInterface.OnClickListener switchListener;
        int titleResId;
        // The flag passed on confirm is the inverse of the current state: an app with the switch
        // on is switched with false, and one with it off with true. The dialog title also differs
        // between the two states.
        if (mantoApp.isSwitchOn()) {
            cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            switchListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MantoProcessUtils.switchTo(activity, mantoApp.appInfo, false, type);
                }
            };
            titleResId = 2131823364;
        } else {
            cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            switchListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MantoProcessUtils.switchTo(activity, mantoApp.appInfo, true, type);
                }
            };
            titleResId = 2131823365;
        }
        // The switch listener is passed ahead of the cancel listener, and the created dialog is
        // kept on the app through setDialog.
        mantoApp.setDialog(DialogFactory.create(activity, null, activity.getString(titleResId), activity.getString(2131823357), activity.getString(2131823346),
                switchListener, cancelListener, null, null, null));
    }

    @Override
    public void bindView(Context context, PageView view, MenuContainer binder, String appId, ActionHandler.MenuCallback callback) {
        MenuViewHolder holder = view.getMenuHolders().get(id);
        if (holder == null) return;
        MantoApp mantoApp = view.getMantoApp();
        if (mantoApp == null) return;
        int stringId = mantoApp.isSwitchOn() ? 2131823425 : 2131823432;
        binder.addItemWithRes(holder.menuId, stringId, 2131234527).setVisible(true);
    }
}
