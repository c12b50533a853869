/*
 * Remembers, per user pin and type, which quick reply was last chosen for each customer, as a JSON
 * list kept in one MMKV store. putCache reads the list for the key. It then writes a new one-entry
 * list, updates the entry matching both pins in place, or appends a new entry, and in each case
 * writes the whole list back. getCache reads the same list and returns the entry for the pin pair.
 * A selected page number is also saved per pin pair under a separate key.
 */
package jd.dd.waiter.ui.quickreplay.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jd.dd.waiter.util.LogUtils;

import storage.MMKVManager;

public class LastQuickReplyUtils {

    private static final String TAG = LastQuickReplyUtils.class.getSimpleName();
    /**
     * Name of the MMKV instance shared by every read and write in this class.
     */
    private static final String MMKV_ID = LastQuickReplyUtils.class.getSimpleName();

    private static String getCacheString(Context context, final String myPin, final int type) {
        return MMKVManager.getInstance().getMMKV(MMKV_ID).decodeString(getPreferenceKey(myPin, type));
    }

    /**
     * Example: pin "u1" with TYPE_TEAM gives "team_u1_lastSelection". TYPE_CARD and any other code
     * all share "unknown__u1_lastSelection".
     */
    private static String getPreferenceKey(String myPin, int type) {
        String key = null;
        switch (type) {
            case LastQuickReplyEntity.TYPE_TEAM:
                key = "team";
                break;
            case LastQuickReplyEntity.TYPE_PERSON:
                key = "person";
                break;
            default:
                key = "unknown_";
                break;
        }
        key = key + "_" + myPin + "_lastSelection";
        return key;
    }

    /**
     * Writes are skipped for an empty pin or an empty list, so this path never clears a stored
     * list. The list is serialized whole and replaces the previous value.
     */
    private static void updateCacheString(Context context, String myPin, int type, List<LastQuickReplyEntity> list) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        String json = new Gson().toJson(list);
        if (TextUtils.isEmpty(json)) {
            LogUtils.e(TAG, "ERROR:  updateCacheString 失败！json 为空！");
            return;
        }
        MMKVManager.getInstance().getMMKV(MMKV_ID).putString(getPreferenceKey(myPin, type), json);
    }

    /**
     * Starts a fresh one-entry list, replacing whatever was under the key; putCache calls this
     * only when it read no usable list.
     */
    private static void newQuickReplyList(Context context, String myPin, int type, String customerAppPin, int groupId, int quickReplyId) {

        List<LastQuickReplyEntity> list = new ArrayList<>();

        LastQuickReplyEntity entity = new LastQuickReplyEntity();
        entity.setMyPin(myPin)
                .setCustomerAppPin(customerAppPin)
                .setGroupId(groupId)
                .setQuickReplyId(quickReplyId)
                .setTimestamp(System.currentTimeMillis());

        list.add(entity);

        updateCacheString(context, myPin, type, list);
    }

    /**
     * 将上次所选的 快捷回复存储起来
     * @param type    上次所选的快捷回复是团队还是个人  {@link LastQuickReplyEntity#TYPE_TEAM}  {@link LastQuickReplyEntity#TYPE_PERSON}
     * @param groupId  所选的分组id
     * @param quickReplyId  所选的快捷回复id
     */
    private static void addOne(Context context, String myPin, int type, String sellerPin, int groupId, int quickReplyId, List<LastQuickReplyEntity> list) {

        LastQuickReplyEntity entity = new LastQuickReplyEntity();
        entity.setMyPin(myPin)
                .setCustomerAppPin(sellerPin)
                .setGroupId(groupId)
                .setQuickReplyId(quickReplyId)
                .setTimestamp(System.currentTimeMillis());

        // Appends to the list read from storage, so the stored list grows by one for each new
        // customer pin, with no limit in this code.
        list.add(entity);

        updateCacheString(context, myPin, type, list);
    }

    /**
     * Updates the first entry matching both pins in place and persists the list only in that case.
     * A false result tells putCache to append instead.
     */
    private static boolean updatedOne(Context context, String myPin, int type, String customerAppPin, int groupId, int quickReplyId, List<LastQuickReplyEntity> list) {
        boolean updated = false;
        Iterator<LastQuickReplyEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            LastQuickReplyEntity entity = iterator.next();
            if (TextUtils.equals(entity.getMyPin(), myPin) && TextUtils.equals(entity.getCustomerAppPin(), customerAppPin)) {
                entity.setMyPin(myPin)
                        .setCustomerAppPin(customerAppPin)
                        .setGroupId(groupId)
                        .setQuickReplyId(quickReplyId)
                        .setTimestamp(System.currentTimeMillis());
                updated = true;
                break;
            }
        }
        if (updated) {
            updateCacheString(context, myPin, type, list);
        }

        return updated;
    }

    /**
     * Linear scan that returns the first entry for the pin pair, or null if none matches.
     */
    private static LastQuickReplyEntity getSelectedOne(List<LastQuickReplyEntity> list, String myPin, String sellerPin) {

        for (LastQuickReplyEntity entity : list) {
            if (TextUtils.equals(entity.getMyPin(), myPin) && TextUtils.equals(entity.getCustomerAppPin(), sellerPin)) {
                return entity;
            }
        }
        return null;
    }


    /**
     * Returns null, never an empty list, for an empty pin, a missing or empty stored string, or a
     * parsed list that is empty. A malformed stored string makes Gson throw, and nothing here
     * catches it.
     */
    private static List<LastQuickReplyEntity> getQuickReplyList(Context context, final String myPin, final int type) {
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        final String json = getCacheString(context, myPin, type);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<LastQuickReplyEntity> list = new Gson().fromJson(json, new TypeToken<List<LastQuickReplyEntity>>() {
        }.getType());
        return list == null || list.size() == 0 ? null : list;
    }

    /**
     * Returns null when context is null, when either pin is empty, when no list is stored for the
     * type, or when no entry matches the pair.
     */
    public static LastQuickReplyEntity getCache(Context context, String myPin, String sellerPin, int type) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(sellerPin)) {
            return null;
        }
        List<LastQuickReplyEntity> list = getQuickReplyList(context, myPin, type);
        if (list == null || list.size() == 0) {
            return null;
        }
        return getSelectedOne(list, myPin, sellerPin);
    }

    /**
     * Nothing is stored for an empty pin. Because the list is read before it is updated, the list
     * written back keeps the entries for all earlier customers.
     */
    public static void putCache(Context context, final String myPin, final int type, String sellerPin, int groupId, int quickReplyId) {
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(sellerPin)) {
            return;
        }
        List<LastQuickReplyEntity> list = getQuickReplyList(context, myPin, type);
        if (list == null || list.size() == 0) {
            newQuickReplyList(context, myPin, type, sellerPin, groupId, quickReplyId);
            return;
        }
        if (updatedOne(context, myPin, type, sellerPin, groupId, quickReplyId, list)) {
            return;
        }
        addOne(context, myPin, type, sellerPin, groupId, quickReplyId, list);
    }

    /**
     * Example: ("u1", "c9") gives "u1_c9_selectedQuickReplyPage"; the type plays no part in this
     * key.
     */
    private static String getKeySelectedPage(String myPin, String customerAppPin) {
        return myPin + "_" + customerAppPin + "_selectedQuickReplyPage";
    }

    /**
     * Only pages 0 and 1 are kept as given; any other value is saved as -1, so page 2 stores -1.
     */
    public static void saveSelectedPage(String myPin, String customerAppPin, int page) {
        int val = -1;
        if (page == 0) {
            val = 0;
        } else if (page == 1) {
            val = 1;
        }
        MMKVManager.getInstance().getMMKV(MMKV_ID).putInt(getKeySelectedPage(myPin, customerAppPin), val);
    }

    /**
     * Returns the value stored for the pin pair: 0, 1 or -1 when saveSelectedPage wrote it.
     */
    public static int getSelectedPage(String myPin, String customerAppPin) {
        return MMKVManager.getInstance().getMMKV(MMKV_ID).decodeInt(getKeySelectedPage(myPin, customerAppPin));
    }
}
