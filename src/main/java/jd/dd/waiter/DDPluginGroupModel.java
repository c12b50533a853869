package jd.dd.waiter;

import android.net.Uri;

import com.obdanor.entity.JmPlugin;

import java.util.List;

/**
 * One entry of the chat's plug-in board (written from its callers: the board DDPluginDashboard, its adapter and holder,
 * the plug-in click handler ChatMsgPluginImpl, the AI sales panel, the host's plug-in repository): a group of the
 * account's plug-ins as the host's plug-in list gives it (code, title, icon, api and param, its plug-ins and the one
 * a tap opens) or one of the chat's own entries (isLocal, with its picture, text and link).
 */
public class DDPluginGroupModel {
    public String uniqueId;
    public String groupCode;
    public String mTitle;
    public int mTitleRes;
    public String mIcon;
    public int mIconRes;
    public Uri mSchema;
    public String api;
    public String param;
    public boolean isLocal;
    public boolean showBadge;
    public List<JmPlugin> mPlugins;
    public JmPlugin mDefaultPlugin;

    /** A host group can be opened only through the plug-in its group names as the default. */
    public boolean hasDefaultPlugin() {
        return mDefaultPlugin != null;
    }
}
