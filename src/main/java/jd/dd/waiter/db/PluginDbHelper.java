/*
 * Reads and writes per-user plugin rows (TbPlugin) in the shared database. The queries filter by
 * pin and optionally by categoryId, positionId or isLoad, and sort first by localSort.
 * savePluginsWithDeleteOld replaces a user's whole stored set from a list of IepPlugin objects,
 * while updatePlugs only refreshes rows that are already stored. Each runs in one transaction and
 * merges incoming fields into matching stored rows. Each keeps the stored isLoad and localSort
 * unless the incoming entry sets the matching isNeedChange flag, and writes the kept values back
 * onto the incoming object.
 */
package jd.dd.waiter.db;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.DbUtils;
import jd.dd.database.entities.IepPlugin;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbPlugin;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.UserInfo;

public class PluginDbHelper {
    public static DbUtils db() {
        return DbHelper.db();
    }

    private static void threadCheck(String caller) {
        DbHelper.threadCheck(caller);
    }

    public static List<TbPlugin> queryPlugins(String pin) {
        try {
            // pin goes into the where clause as given. Returns null on DbException.
            return db().findAll(Selector.from(TbPlugin.class).where("pin", "=", pin).orderBy("localSort"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 工作台下插件
     */
    public static List<TbPlugin> queryWorkDataPlugins(String pin, int categoryId) {
        try {
            // Same as queryPlugins, restricted to one categoryId.
            return db().findAll(Selector.from(TbPlugin.class).where("pin", "=", pin)
                    .and("categoryId", "=", categoryId).orderBy("localSort"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<TbPlugin> queryPluginsByPositionId(String pin, int positionId) {
        try {
            // Rows with categoryId 6 are left out, then the rest are filtered by positionId.
            return db().findAll(Selector.from(TbPlugin.class).where("pin", "=", pin)
                    .and("categoryId", "<>", 6).and("positionId", "=", positionId).orderBy("localSort"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a count, not a list. It uses the current uid instead of a pin argument, and isShow
     * picks isLoad 1 or 0. Returns 0 when there is no user info, no matching rows or a
     * DbException.
     */
    public static int queryPluginsByPositionId(int positionId, boolean isShow) {
        UserInfo userInfo = AppConfig.getInst().getMyUserInfo();
        if (userInfo == null) {
            return 0;
        }
        try {
            String pin = AppConfig.getInst().getUid();
            List<TbPlugin> allPlugins = db().findAll(Selector.from(TbPlugin.class).where("pin", "=", pin)
                    .and("categoryId", "<>", 6).and("positionId", "=", positionId).and("isLoad", "=", isShow ? 1 : 0).orderBy("localSort"));
            return allPlugins == null ? 0 : allPlugins.size();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static List<TbPlugin> queryLoadedPluginsByPosition(String pin, int positionId) {
        try {
            // Rows with equal localSort are ordered by sort; only rows with isLoad 1 are returned.
            return db().findAll(Selector.from(TbPlugin.class).where("pin", "=", pin).and("isLoad", "=", 1).and("positionId", "=", positionId).orderBy("localSort,sort"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces every stored plugin for pin with the entries in plugins; objects that are not
     * IepPlugin are skipped. Matching entries keep their stored isLoad and localSort unless the
     * isNeedChange flags are set. The transaction commits only when every delete and save
     * succeeds.
     */
    public static void savePluginsWithDeleteOld(final String pin, final ArrayList<Object> plugins) {
        if (plugins == null || pin == null) {
            return;
        }

        try {
            db().beginTransaction();
            // Loads every stored row for pin up front; each incoming plugin is matched against
            // this list by id == pluginId.
            List<TbPlugin> dbEntities = db().findAll(Selector.from(TbPlugin.class).where("pin", "=", pin));
            List<TbPlugin> readyToSave = new ArrayList<>();
            for (Object obj : plugins) {
                if (obj instanceof IepPlugin) {
                    IepPlugin dataEntity = ((IepPlugin) obj);
                    // index counts the stored rows scanned before a match or the end of the list.
                    // For a plugin with no match it ends equal to the number of stored rows, or 0
                    // when nothing is stored.
                    int index = 0;
                    boolean finded = false;
                    if (dbEntities != null) {
                        for (TbPlugin dbEntity : dbEntities) {
                            index++;
                            if (dataEntity.id == dbEntity.pluginId) {
                                dbEntity.categoryId = dataEntity.categoryId;
                                dbEntity.configArgs = dataEntity.configArgs;
                                dbEntity.description = dataEntity.description;
                                dbEntity.icon = dataEntity.icon;
                                dbEntity.name = dataEntity.name;
                                dbEntity.requestUrl = dataEntity.requestUrl;

                                // Without the flag the stored choice wins and is copied back into
                                // the incoming object, so the caller's list ends up holding the
                                // values that are saved.
                                if (dataEntity.isNeedChangeIsLoad) {
                                    dbEntity.isLoad = dataEntity.isLoad;
                                } else {
                                    dataEntity.isLoad = dbEntity.isLoad;
                                }

                                if (dataEntity.isNeedChangeLocalSort) {
                                    dbEntity.localSort = dataEntity.localSort;
                                } else {
                                    dataEntity.localSort = dbEntity.localSort;
                                }

                                dbEntity.positionId = dataEntity.positionId;
                                dbEntity.sort = dataEntity.sort;
                                dbEntity.startArgs = dataEntity.startArgs;

                                readyToSave.add(dbEntity);

                                finded = true;
                                // Only the first stored row with this pluginId is merged, and the
                                // break stops index from advancing further.
                                break;
                            }
                        }

                    }
                    if (!finded) {
                        TbPlugin tbPlugin = new TbPlugin();
                        tbPlugin.pin = pin;
                        tbPlugin.pluginId = dataEntity.id;

                        tbPlugin.categoryId = dataEntity.categoryId;
                        tbPlugin.configArgs = dataEntity.configArgs;
                        tbPlugin.description = dataEntity.description;
                        tbPlugin.icon = dataEntity.icon;
                        tbPlugin.name = dataEntity.name;

                        tbPlugin.isLoad = dataEntity.isLoad;
                        tbPlugin.positionId = dataEntity.positionId;
                        tbPlugin.sort = dataEntity.sort;
                        // For example, with 4 stored rows and an incoming sort of 2, localSort
                        // becomes 4 + 2 = 6; with no stored rows it equals sort.
                        tbPlugin.localSort = index + dataEntity.sort;
                        tbPlugin.startArgs = dataEntity.startArgs;
                        tbPlugin.requestUrl = dataEntity.requestUrl;

                        readyToSave.add(tbPlugin);
                    }
                }
            }
            // Every old row for pin is deleted first, including plugins missing from the incoming
            // list, which are thereby dropped. Matched rows are then saved again from their merged
            // objects, along with the new rows.
            db().deleteAll(dbEntities);
            for (TbPlugin dbEntity : readyToSave) {
                db().save(dbEntity);
            }
            db().setTransactionSuccessful();
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db().endTransaction();
        }
    }

    /**
     * 更新插件
     *
     * @param pin     当前用户id
     * @param plugins 插件集合
     */
    public static void updatePlugs(final String pin, final ArrayList<Object> plugins) {
        if (plugins == null || pin == null) {
            return;
        }

        try {
            db().beginTransaction();
            // Nothing is deleted or inserted here: incoming plugins with no stored pluginId are
            // ignored, and stored rows absent from the list stay unchanged.
            List<TbPlugin> dbEntities = db().findAll(Selector.from(TbPlugin.class).where("pin", "=", pin));
            for (Object obj : plugins) {
                if (obj instanceof IepPlugin) {
                    IepPlugin dataEntity = ((IepPlugin) obj);
                    if (dbEntities != null) {
                        // The scan does not stop at the first match, so every stored row sharing
                        // this pluginId is overwritten and saved.
                        for (TbPlugin dbEntity : dbEntities) {
                            if (dataEntity.id == dbEntity.pluginId) {
                                dbEntity.categoryId = dataEntity.categoryId;
                                dbEntity.configArgs = dataEntity.configArgs;
                                dbEntity.description = dataEntity.description;
                                dbEntity.icon = dataEntity.icon;
                                dbEntity.name = dataEntity.name;

                                if (dataEntity.isNeedChangeIsLoad) {
                                    dbEntity.isLoad = dataEntity.isLoad;
                                } else {
                                    dataEntity.isLoad = dbEntity.isLoad;
                                }

                                if (dataEntity.isNeedChangeLocalSort) {
                                    dbEntity.localSort = dataEntity.localSort;
                                } else {
                                    dataEntity.localSort = dbEntity.localSort;
                                }
                                dbEntity.positionId = dataEntity.positionId;
                                dbEntity.sort = dataEntity.sort;
                                dbEntity.startArgs = dataEntity.startArgs;
                                dbEntity.requestUrl = dataEntity.requestUrl;
                                // Each merged row is written as soon as it is changed, inside the
                                // transaction opened above.
                                db().saveOrUpdate(dbEntity);
                            }
                        }
                    }

                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db().setTransactionSuccessful();
            db().endTransaction();
        }
    }
}
