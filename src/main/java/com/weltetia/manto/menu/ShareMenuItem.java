/*
 * Implements a custom menu item whose handler id is its custom menu id plus 100, so the matching
 * CustomMenuInfo in the page's list is found by adding 100 to each entry's menuId. bindView adds
 * the item with its title, icon and an enabled state taken from the matching entry. performAction
 * forwards a click with the entry's JSON to ICustomMenuInterface, either directly or, when
 * deferred, by sending a ShareMessage whose execute makes the same call with the application
 * context.
 */
package com.weltetia.manto.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.core.AppContextHolder;
import com.weltetia.manto.message.MantoBaseMessage;
import com.weltetia.manto.model.CustomMenuInfo;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.weltetia.manto.sdk.api.ICustomMenuInterface;
import com.weltetia.manto.ui.MenuContainer;

import java.util.List;

public class ShareMenuItem extends ActionHandler {


    /**
     * When true, clicks are delivered through a ShareMessage rather than a direct call.
     */
    private boolean deferred;
    private String title;
    private int iconRes;
    private boolean enabled;
    /**
     * Passed to onMenuClicked as its third argument; in ShareMessage it is stored as scene.
     */
    private int actionType;

    public ShareMenuItem(boolean deferred, int id, String title, int actionType, boolean enabled, int iconRes) {
        // custom menu item ids are offset by 100
        super(100 + id);
        this.deferred = deferred;
        this.title = title;
        this.actionType = actionType;
        this.enabled = enabled;
        this.iconRes = iconRes;
    }

    @Override
    public void performAction(Activity activity, PageView view, String appId, MenuViewHolder holder) {
        // Stops when the app has no package detail, since the name, type and app id sent on click
        // come from it.
        final PkgDetailEntity entity = view.getMantoApp().pkgDetail;
        if (entity == null) {
            return;
        }
        CustomMenuInfo menuObject = null;
        List<CustomMenuInfo> customList = view.getCustomMenus();
        if(customList != null) {
            for(CustomMenuInfo customData : customList) {
                // Example: an item built with id 3 has handler id 103 and pairs with the entry
                // whose menuId is 3; the first match wins.
                if(customData.menuId +  100 == this.id) {
                    menuObject = customData;
                    break;
                }
            }
        }
        // When no entry matches, an empty JSON object is sent.
        String jsonStr = menuObject == null ? "{}" : menuObject.jsonStr;
        if (deferred) {
            // deliver the click through a message instead of calling the interface directly
            new ShareMessage(entity.appId, entity.name, entity.type, actionType, jsonStr).send();
        } else {
            
            // The direct path uses the appId argument as the data's app id, while the last
            // argument and the deferred path use the package detail's appId; nothing happens when
            // no ICustomMenuInterface is available.
            ICustomMenuInterface.CustomData data = new ICustomMenuInterface.CustomData();
            data.appId = appId;
            data.name = entity.name;
            data.apptype = entity.type;
            data.jsonStr = jsonStr;
            ICustomMenuInterface customMenu = Manto.u(ICustomMenuInterface.class);
            if (customMenu != null) {
                customMenu.onMenuClicked(activity, data, actionType, entity.appId);
            } else {
                return;
            }
        }
    }

    @Override
    public void bindView(Context context, PageView view, MenuContainer binder, String appId, ActionHandler.MenuCallback callback) {
        MenuViewHolder holder = view.getMenuHolders().get(id);
        if (holder == null) return;
        // An empty or null title is replaced in the field itself, so every later bind also shows
        // "undefined".
        if(TextUtils.isEmpty(title)) {
            title = "undefined";
        }
        List<CustomMenuInfo> customList = view.getCustomMenus();
        if(customList != null) {
            // A matching entry overwrites the stored enabled flag, so the constructor value holds
            // only until an entry is found; the result is copied to the holder.
            for(CustomMenuInfo customData : customList) {
                if(customData.menuId +  100 == this.id) {
                    enabled = customData.enabled;
                    break;
                }
            }
        }
        holder.enabled = enabled;
        Drawable drawable = context.getResources().getDrawable(iconRes);
        binder.addItem(holder.menuId, title, drawable).setVisible(true);
    }

    static class ShareMessage extends MantoBaseMessage {
        /**
         * Rebuilds a message from a parcel through readFromParcel.
         */
        public static final Parcelable.Creator<ShareMessage> CREATOR = new Parcelable.Creator<ShareMessage>() {
            @Override
            public ShareMessage createFromParcel(Parcel in) {
                return new ShareMessage(in);
            }

            @Override
            public ShareMessage[] newArray(int size) {
                return new ShareMessage[size];
            }
        };
        private String appId;
        private String appName;
        private String appType;
        private String jsonStr;
        /**
         * Holds the actionType of the item that created the message.
         */
        private int scene;

        ShareMessage(String appId, String appName, String appType, int scene, String jsonstr) {
            this.appId = appId;
            this.appName = appName;
            this.appType = appType;
            this.scene = scene;
            this.jsonStr = jsonstr;
        }

        ShareMessage(Parcel in) {
            readFromParcel(in);
        }

        @Override
        public void readFromParcel(Parcel in) {
            this.appId = in.readString();
            this.appName = in.readString();
            this.appType = in.readString();
            this.scene = in.readInt();
            this.jsonStr = in.readString();
        }

        @Override
        public void execute() {
            ICustomMenuInterface.CustomData data = new ICustomMenuInterface.CustomData();
            data.appId = appId;
            data.name = appName;
            data.apptype = appType;
            data.jsonStr = jsonStr;
            ICustomMenuInterface customMenu = Manto.u(ICustomMenuInterface.class);

            if (customMenu != null) {
                // Uses the application context because the message carries no activity.
                customMenu.onMenuClicked(AppContextHolder.getContext(), data, scene, appId);
            } else {
                return;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appId);
            dest.writeString(this.appName);
            dest.writeString(this.appType);
            dest.writeInt(this.scene);
            dest.writeString(this.jsonStr);
        }

    }
}
