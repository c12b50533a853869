package jd.dd.waiter.syssetting;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.ServiceManager;

/**
 * The account's "no reminder while the PC client is online" setting (system setting
 * pc_online_no_remind, "1" when on), as the server last answered it.
 */
public class PcOnlineReminder {

    public static final String SETTING_NAME = "pc_online_no_remind";

    private static final ConcurrentHashMap<String, Boolean> sSwitches = new ConcurrentHashMap<>();

    /**
     * Asks the server for the account's setting; the answer comes back as get_sys_setting.
     */
    public static void initSetting(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        ServiceManager.getInstance().sendGetSysSettingMsg(myPin, SETTING_NAME);
    }

    /**
     * Keeps a system setting's value that the server sent, when it is this one.
     */
    public static void onSetting(String myPin, String name, String value) {
        if (TextUtils.isEmpty(myPin) || !SETTING_NAME.equals(name)) {
            return;
        }
        sSwitches.put(myPin.toLowerCase(), "1".equals(value));
    }

    /**
     * Whether the account asked for no reminder while its PC client is online.
     */
    public static boolean isSwitchOpen(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        Boolean open = sSwitches.get(myPin.toLowerCase());
        return open != null && open;
    }
}
