/*
 * Keeps emoji groups and their emojis in each account's database, with every pin first lowercased
 * by getPin. Lookups return null when nothing matches or a DbException is caught, and no method
 * rethrows. saveOrUpdateAndDeleteEmojiGroups brings the stored groups in line with a complete
 * incoming list. It saves or updates each group by groupId and re-syncs a group's emojis through
 * saveOrUpdateAndDeleteEmojis only when the group is new or its version changed. It then deletes
 * any stored group missing from the list, together with that group's emojis. The single-item and
 * list saves use the same match by business id but never delete anything.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbBase;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.util.LogUtils;

public class EmojiDbHelper {
    private static final String TAG = "EmojiDbHelper";

    /**
     * The pin given here is expected to be normalised already; the methods below always pass it
     * through getPin first.
     */
    private static DbHandler db(String pin) {
        return DbHandler.getInstance(pin);
    }

    /**
     * Deletes the given entity; a DbException is printed and the row stays.
     */
    public static void deleteEmoji(String myPin, TbEmoji tbEmoji) {
        LogUtils.threadCheck(TAG, "deleteEmoji");
        try {
            db(getPin(myPin)).delete(tbEmoji);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteEmojiGroup(String myPin, TbEmojiGroup tbEmojiGroup) {
        LogUtils.threadCheck(TAG, "deleteEmojiGroup");
        try {
            db(getPin(myPin)).delete(tbEmojiGroup);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the given groups only; their emojis are left for the caller to remove.
     */
    public static void deleteEmojiGroups(String myPin, List<TbEmojiGroup> emojiGroups) {
        LogUtils.threadCheck(TAG, "deleteEmojiGroups");
        try {
            db(getPin(myPin)).deleteAll(emojiGroups);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public static void deleteEmojis(String myPin, List<TbEmoji> tbEmojis) {
        LogUtils.threadCheck(TAG, "deleteEmojis");
        try {
            db(getPin(myPin)).deleteAll(tbEmojis);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on emojiId alone, with no pin filter, and returns the first hit.
     */
    public static TbEmoji getEmojiById(String myPin, long emojiId) {
        LogUtils.threadCheck(TAG, "getEmojiById");
        TbEmoji tbEmoji = null;

        try {
            tbEmoji = (TbEmoji) db(getPin(myPin))
                    .findFirst(Selector.from(TbEmoji.class).where("emojiId", "=", emojiId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbEmoji;
    }

    /**
     * Finds the emoji in one group whose md5 matches, limited to rows whose pin column equals the
     * normalised pin.
     */
    public static TbEmoji getEmojiByMD5(String myPin,String groupId, String md5) {
        LogUtils.threadCheck(TAG, "getEmojiByMD5");
        TbEmoji tbEmoji = null;
        try {
            tbEmoji = (TbEmoji) db(getPin(myPin))
                    .findFirst(Selector.from(TbEmoji.class)
                            .where("pin", "=", getPin(myPin))
                            .and("md5", "=", md5)
                            .and("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbEmoji;
    }

    /**
     * Matches on groupId alone and returns the first hit.
     */
    public static TbEmojiGroup getEmojiGroupById(String myPin, long groupId) {
        LogUtils.threadCheck(TAG, "getEmojiGroupById");
        TbEmojiGroup tbEmojiGroup = null;
        try {
            tbEmojiGroup = (TbEmojiGroup) db(getPin(myPin))
                    .findFirst(Selector.from(TbEmojiGroup.class).where("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbEmojiGroup;
    }


    /**
     * The groups come back sorted by groupOrder and without their emojisList filled.
     */
    public static List<TbEmojiGroup> getEmojiGroupsByPin(String myPin) {
        LogUtils.threadCheck(TAG, "getEmojiGroupByPin");
        List<TbEmojiGroup> tbEmojiGroups = null;
        try {
            tbEmojiGroups = db(getPin(myPin))
                    .findAll(Selector.from(TbEmojiGroup.class).
                            where("pin", "=", getPin(myPin)).
                            orderBy("groupOrder"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbEmojiGroups;
    }

    /**
     * Loads the pin's groups unsorted, then fills each emojisList with that group's emojis. Those
     * emoji queries filter on groupId only. A DbException partway through returns the list with
     * earlier groups filled and later ones left as they were.
     */
    public static List<TbEmojiGroup> getEmojiListByPin(String appPin) {
        LogUtils.threadCheck(TAG, "getEmojiListByPin");
        List<TbEmojiGroup> tbEmojiGroups = null;
        try {
            //先查询出pin对应的分组
            tbEmojiGroups = db(getPin(appPin))
                    .findAll(Selector.from(TbEmojiGroup.class).
                            where("pin", "=", getPin(appPin)));

            if (tbEmojiGroups != null && tbEmojiGroups.size() > 0) {
                for(TbEmojiGroup group : tbEmojiGroups){
                    //根据分组查找表情，根据表情序号排序
                    List<TbEmoji> emojis = db(getPin(appPin)).findAll(Selector.from(TbEmoji.class)
                            .where("groupId", "=", group.groupId).
                                    orderBy("emojiOrder", true));
                    group.emojisList = emojis;
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbEmojiGroups;
    }

    /**
     * Null or empty becomes "", and anything else is lowercased, for example "Alice_01" to
     * "alice_01". Pins that differ only in case therefore share one database and the same rows.
     */
    private static String getPin(String myPin) {
        if (TextUtils.isEmpty(myPin)) return "";
        return myPin.toLowerCase();
    }

    public static void saveOrUpdateAndDeleteEmojiGroups(String myPin, List<TbEmojiGroup> emojiGroups) {
        LogUtils.threadCheck(TAG, "saveOrUpdateAndDeleteEmojiGroups");
        // Snapshot of the stored groups. Each matched entry is removed from it as the loop runs,
        // so what remains afterwards are the stored groups absent from the incoming list.
        List<TbEmojiGroup> tbEmojiGroups = getEmojiGroupsByPin(getPin(myPin));
        try {
            if (emojiGroups != null && emojiGroups.size() > 0) {
                for (TbEmojiGroup group : emojiGroups) {
                    TbBase needUpdateGroup = null;
                    boolean needLoadEmojis = true;
                    if (tbEmojiGroups != null && tbEmojiGroups.size() > 0) {
                        for (TbEmojiGroup tempGroup : tbEmojiGroups) {
                            // A stored group with the same groupId and an equal version keeps its
                            // emojis untouched. group.version must be non-null whenever a match is
                            // found, or equals throws.
                            if (group.groupId == tempGroup.groupId) {
                                needUpdateGroup = tempGroup;
                                if (group.version.equals(tempGroup.version)) {
                                    needLoadEmojis = false;
                                }
                                break;
                            }
                        }
                    }

                    // New groups are saved. A matched group takes the stored row's id so the
                    // update hits that row, and the match leaves the snapshot.
                    if (needUpdateGroup == null) {
                        db(getPin(myPin)).save(group);
                    } else {
                        group.id = needUpdateGroup.id;
                        db(getPin(myPin)).update(group);
                        // tbEmojiGroups cannot be null here, since needUpdateGroup was only ever
                        // taken from it.
                        tbEmojiGroups.remove(needUpdateGroup);
                    }

                    if(needLoadEmojis){ //版本不一致，保存或更新表情
                        // A null or empty emojisList on a new or changed group deletes all of that
                        // group's stored emojis for this pin.
                        saveOrUpdateAndDeleteEmojis(getPin(myPin), group.groupId, group.emojisList);
                    }
                }
            }

            //清除删除的分组&分组对应的表情
            if(tbEmojiGroups != null && tbEmojiGroups.size() > 0){
                // For example, stored groups 1, 2, 3 and incoming 2, 4 give: 2 updated, 4 saved, 1
                // and 3 deleted with their emojis. A null or empty incoming list deletes every
                // stored group.
                deleteEmojiGroups(getPin(myPin), tbEmojiGroups);

                for(TbEmojiGroup group : tbEmojiGroups){
                    deleteEmojis(getPin(myPin), group.groupId);
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveOrUpdateAndDeleteEmojis(String myPin, long groupId, List<TbEmoji> emojis) {
        LogUtils.threadCheck(TAG, "saveOrUpdateAndDeleteEmojis");
        // Same snapshot-and-remove approach, limited to one groupId for this pin. Emojis are
        // matched by emojiId, new ones are saved, and stored ones left over are deleted at the
        // end.
        List<TbEmoji> tbEmojis = getEmojiListByPin(getPin(myPin), groupId);
        try {
            if (emojis != null && emojis.size() > 0) {
                for (TbEmoji emoji : emojis) {
                    TbEmoji needUpdateEmoji = null;
                    if (tbEmojis != null && tbEmojis.size() > 0) {
                        for (TbEmoji tempEmoji : tbEmojis) {
                            if (emoji.emojiId == tempEmoji.emojiId) {
                                needUpdateEmoji = tempEmoji;
                                break;
                            }
                        }
                    }

                    if (needUpdateEmoji == null) {
                        db(getPin(myPin)).save(emoji);
                    } else {
                        emoji.id = needUpdateEmoji.id;
                        // The stored res replaces the incoming one, so the update keeps the res
                        // already held for that emoji.
                        emoji.res = needUpdateEmoji.res;
                        db(getPin(myPin)).update(emoji);
                        tbEmojis.remove(needUpdateEmoji);
                    }
                }
            }

            //清除删除的表情
            if( tbEmojis != null && tbEmojis.size() > 0){
                deleteEmojis(getPin(myPin), tbEmojis);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true after a save or update and one notifyEmojiDataUpdate call. Returns false for
     * null input or a DbException, and then sends no notification.
     */
    public static boolean saveOrUpdateEmoji(String myPin, TbEmoji tbEmojis) {
        LogUtils.threadCheck(TAG, "saveOrUpdateEmoji");
        if (tbEmojis == null) return false;
        try {
            TbEmoji tbEmoji = getEmojiById(getPin(myPin), tbEmojis.emojiId);
            if (tbEmoji == null) {
                db(getPin(myPin)).save(tbEmojis);
            } else {
                tbEmojis.id = tbEmoji.id;
                tbEmojis.res = tbEmoji.res;
                db(getPin(myPin)).update(tbEmojis);
            }
            BCLocaLightweight.notifyEmojiDataUpdate();
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same save-or-update by groupId as saveOrUpdateEmoji, but it sends no notification and leaves
     * the group's emojis alone.
     */
    public static boolean saveOrUpdateEmojiGroup(String myPin, TbEmojiGroup tbEmojiGroup) {
        LogUtils.threadCheck(TAG, "saveEmojiGroup");
        if (tbEmojiGroup == null) return false;
        try {
            TbEmojiGroup tbEmojiGroupQuery = getEmojiGroupById(getPin(myPin), tbEmojiGroup.groupId);
            if (tbEmojiGroupQuery == null) {
                db(getPin(myPin)).save(tbEmojiGroup);
            } else {
                tbEmojiGroup.id = tbEmojiGroupQuery.id;
                db(getPin(myPin)).update(tbEmojiGroup);
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * A DbException stops the loop, leaving earlier groups written and later ones not.
     */
    public static void saveOrUpdateEmojiGroups(String myPin, List<TbEmojiGroup> tbEmojiGroups) {
        LogUtils.threadCheck(TAG, "saveOrUpdateEmojiGroups");
        if (tbEmojiGroups == null || tbEmojiGroups.size() <= 0) return;
        try {
            for (TbEmojiGroup group : tbEmojiGroups) {
                TbEmojiGroup tbEmojiGroup = getEmojiGroupById(getPin(myPin), group.groupId);
                if (tbEmojiGroup == null) {
                    db(getPin(myPin)).save(group);
                } else {
                    group.id = tbEmojiGroup.id;
                    db(getPin(myPin)).update(group);
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by emojiId and keeps the stored res. The single notification after the loop is
     * skipped if any write throws.
     */
    public static void saveOrUpdateEmojis(String myPin, List<TbEmoji> tbEmojis) {
        LogUtils.threadCheck(TAG, "saveEmoji");
        if (tbEmojis == null || tbEmojis.size() <= 0) return;
        try {
            for (TbEmoji emoji : tbEmojis) {
                TbEmoji tbEmoji = getEmojiById(getPin(myPin), emoji.emojiId);
                if (tbEmoji == null) {
                    db(getPin(myPin)).save(emoji);
                } else {
                    emoji.id = tbEmoji.id;
                    emoji.res = tbEmoji.res;
                    db(getPin(myPin)).update(emoji);
                }
            }
            BCLocaLightweight.notifyEmojiDataUpdate();

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names only the emojiOrder column, so the other fields of the given emojis are not written.
     */
    public static void updateEmojiOrder(String myPin, List<TbEmoji> tbEmojis) {
        LogUtils.threadCheck(TAG, "updateEmojiOrder");
        try {
            db(getPin(myPin)).updateAll(tbEmojis, "emojiOrder");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters on groupId alone inside this pin's database, with no pin-column condition.
     */
    public static void deleteEmojis(String myPin, long groupId){
        LogUtils.threadCheck(TAG, "deleteEmojis");
        try{
            WhereBuilder builder = WhereBuilder.b("groupId", "=", groupId);
            db(getPin(myPin)).deleteAll(TbEmoji.class, builder);
        }catch (DbException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns one group's emojis whose pin column equals the normalised pin, ordered through
     * orderBy("emojiOrder", true).
     */
    public static List<TbEmoji> getEmojiListByPin(String myPin, long groupId) {
        LogUtils.threadCheck(TAG, "getEmojiListByPin");
        List<TbEmoji> tbEmojis = null;
        try {
            tbEmojis = db(getPin(myPin))
                    .findAll(Selector.from(TbEmoji.class).
                            where("pin", "=", getPin(myPin)).
                            and("groupId", "=", groupId).
                            orderBy("emojiOrder", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbEmojis;
    }
}
