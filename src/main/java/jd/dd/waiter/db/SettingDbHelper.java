package jd.dd.waiter.db;

import android.text.TextUtils;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.waiter.util.LogUtils;

/**
 * The message settings of a signed-in account (one my_config row in its database).
 */
public class SettingDbHelper {
    private static final String LOGTAG = "SettingDbHelper";

    private static DbHandler db(String pin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(pin));
    }

    /**
     * The account's settings; the defaults when it has kept none.
     */
    public static TbMySetting getMySetting(String myPin) {
        TbMySetting setting = null;
        if (!TextUtils.isEmpty(myPin)) {
            try {
                setting = db(myPin).findFirst(Selector.from(TbMySetting.class).where("mypin", "=", myPin));
            } catch (Exception e) {
                LogUtils.e(LOGTAG, e.toString());
            }
        }
        if (setting == null) {
            setting = new TbMySetting();
            setting.mypin = myPin;
        }
        return setting;
    }

    public static void saveMySetting(String myPin, TbMySetting setting) {
        if (TextUtils.isEmpty(myPin) || setting == null) {
            return;
        }
        setting.mypin = myPin;
        try {
            TbMySetting kept = db(myPin).findFirst(Selector.from(TbMySetting.class).where("mypin", "=", myPin));
            if (kept != null) {
                setting.id = kept.id;
                db(myPin).update(setting);
            } else {
                db(myPin).save(setting);
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
    }
}
