/*
 * Stores and reads label rows (TbGetLabel) in the database returned by DbHelper.db(). saveGetLabel
 * copies a network label into a TbGetLabel and hands it to saveLabels, which inserts or updates
 * the row keyed by the current user's uid and labelId; removeLabel deletes by that same key. The
 * write methods pass their own name to DbHelper.threadCheck before touching the database.
 */
package jd.dd.waiter.db;

import java.util.List;

import jd.dd.database.DbUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.waiter.AppConfig;

public class LabelDbHelper {

    /**
     * Every method in this class reaches the database through DbHelper.db().
     */
    public static DbUtils db() {
        return DbHelper.db();
    }

    public static void saveGetLabel(String pin, down_get_labels.Body.Label tempLabel, int kind) {
        threadCheck("saveGetLabel");

        if (pin == null || tempLabel == null) {
            return;
        }
        try {
            // The transaction wraps saveLabels, so its lookup and its write run as one unit. The
            // finally block marks it successful and ends it whether or not the copy or the save
            // threw.
            db().beginTransaction();
            TbGetLabel label = new TbGetLabel();
            label.kind = kind;
            label.name = tempLabel.name;
            label.attr = tempLabel.attr;
            label.labelId = tempLabel.labelId;
            // mypin records the pin passed in. saveLabels looks up existing rows by the current
            // uid from AppConfig, not by this field.
            label.mypin = pin;
            label.seq = tempLabel.seq;
            label.ver = tempLabel.ver;
            saveLabels(label);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db().setTransactionSuccessful();
            db().endTransaction();
        }
    }

    public static void deleteLabelsByPin(String pin) {
        threadCheck("deleteLabelsByPin");

        if (pin == null) {
            return;
        }

        try {
            WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", pin);
            db().delete(TbGetLabel.class, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<TbGetLabel> queryLabels(String pin) {
        if (pin == null) {
            return null;
        }
        WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", pin);
        // Only rows with kind 0 are returned; labels saved with any other kind are not selected
        // here. Returns null when pin is null or the query throws.
        whereBuilder.and("kind", "=", 0);
        try {
            return db().findAll(Selector.from(TbGetLabel.class).where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TbGetLabel queryLabel(String labelId) {
        if (labelId == null) {
            return null;
        }
        WhereBuilder whereBuilder = WhereBuilder.b("labelId", "=", labelId);
        try {
            // Matches on labelId alone, across all owners, and returns the first match or null.
            return db().findFirst(Selector.from(TbGetLabel.class).where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveLabels(TbGetLabel label) {
        threadCheck("saveLabels");

        try {
            // When the table does not exist yet, the lookup below is skipped and the label is
            // written with saveOrUpdate.
            if (!db().tableIsExist(label.getClass())) {
                db().saveOrUpdate(label);
            } else {
                WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", AppConfig.getInst().getUid());
                whereBuilder.and("labelId", "=", label.labelId);

                TbGetLabel dbEntity = db().findFirst(Selector.from(TbGetLabel.class).where(whereBuilder));
                if (dbEntity == null) {
                    db().save(label);
                } else {
                    // Copying the stored id makes update() target the existing row, so no second
                    // row is added for the same uid and labelId.
                    label.id = dbEntity.id;
                    db().update(label);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the table is missing, there is nothing to remove and the call returns without writing.
     */
    public static void removeLabel(TbGetLabel label) {
        threadCheck("removeLabel");

        try {
            if (!db().tableIsExist(label.getClass())) {
                return;
            } else {
                // Deletes every row with this labelId for the current uid, so duplicates are
                // removed together.
                WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", AppConfig.getInst().getUid());
                whereBuilder.and("labelId", "=", label.labelId);

                db().delete(TbGetLabel.class, whereBuilder);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static void threadCheck(String caller) {
        DbHelper.threadCheck(caller);
    }
}
