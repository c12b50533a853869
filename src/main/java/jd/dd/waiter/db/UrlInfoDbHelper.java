package jd.dd.waiter.db;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.LogUtils;

/**
 * The link previews that an account's chat messages show (the url_info table of its database), by url.
 */
public class UrlInfoDbHelper {
    private static final String LOGTAG = "UrlInfoDbHelper";

    private static DbHandler db(String pin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(pin));
    }

    public static TbUrlInfo getUrlInfo(String myPin, String url) {
        LogUtils.threadCheck(LOGTAG, "getUrlInfo");
        try {
            return db(myPin).findFirst(Selector.from(TbUrlInfo.class).where("url", "=", url));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    /**
     * Keeps the preview in place of the one of the same url; false when it could not be kept.
     */
    public static boolean saveUrlInfo(String myPin, TbUrlInfo urlInfo) {
        LogUtils.threadCheck(LOGTAG, "saveUrlInfo");
        if (urlInfo == null || urlInfo.url == null) {
            return false;
        }
        try {
            DbHandler db = db(myPin);
            db.createTableIfNotExist(TbUrlInfo.class);
            db.delete(TbUrlInfo.class, WhereBuilder.b("url", "=", urlInfo.url));
            db.save(urlInfo);
            return true;
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return false;
    }
}
