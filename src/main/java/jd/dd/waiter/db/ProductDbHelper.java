package jd.dd.waiter.db;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.LogUtils;

/**
 * The products that an account's chat messages show as cards (the product table of its database), by pid.
 */
public class ProductDbHelper {
    private static final String LOGTAG = "ProductDbHelper";

    private static DbHandler db(String pin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(pin));
    }

    public static TbProduct getProduct(String myPin, long pid) {
        LogUtils.threadCheck(LOGTAG, "getProduct");
        try {
            return db(myPin).findFirst(Selector.from(TbProduct.class).where("pid", "=", pid));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    /**
     * Keeps the product in place of the one of the same pid.
     */
    public static void updateProduct(String myPin, TbProduct product) {
        LogUtils.threadCheck(LOGTAG, "updateProduct");
        if (product == null) {
            return;
        }
        try {
            DbHandler db = db(myPin);
            db.createTableIfNotExist(TbProduct.class);
            db.delete(TbProduct.class, WhereBuilder.b("pid", "=", product.pid));
            db.save(product);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
    }
}
