/*
 * Converts between maps and Android Bundles and reads fields from records stored as nested
 * Serializable lists. A field list holds maps with a "name" key and a "value" key. The readers
 * find items by row index or by case-insensitive name and fall back to "" or -1 on failure instead
 * of throwing. equals and itemEquals compare two lists of such records item by item.
 */
package jd.dd.waiter.v2.server;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.utils.NameUtils;
import jd.dd.waiter.util.LogUtils;

public class SerializableUtils implements Serializable {
    private static final String TAG = SerializableUtils.class.getSimpleName();

    public static Bundle map2Bundle(Map map) {
        if (map == null)
            return null;

        Set keys = map.keySet();
        if (keys.size() == 0)
            return null;

        Bundle bundle = new Bundle();
        int n = 0;
        for (Object key : keys) {
            Object obj = map.get(key);
            // String is tested before CharSequence, and the boxed types before Serializable, so
            // each value gets the most specific Bundle setter; keys are cast to String.
            if (obj instanceof String) {
                bundle.putString((String) key, (String) obj);
            }
            else if (obj instanceof CharSequence) {
                bundle.putCharSequence((String) key, (CharSequence) obj);
            }
            else if (obj.getClass().isAssignableFrom(Integer.class)) {
                bundle.putInt((String) key, ((Integer) obj).intValue());
            }
            else if (obj.getClass().isAssignableFrom(Boolean.class)) {
                bundle.putBoolean((String) key, ((Boolean) obj).booleanValue());
            }
            else if (obj.getClass().isAssignableFrom(Double.class)) {
                bundle.putDouble((String) key, ((Double) obj).doubleValue());
            }
            else if (obj instanceof Serializable) {
                bundle.putSerializable((String) key, (Serializable) obj);
            }
            else {
                // A value that fits no branch is logged and throws, so one bad entry aborts the
                // whole conversion.
                LogUtils.e(TAG, "Unable translate " + key + " to bundle: " + obj);
                throw new java.lang.IllegalStateException("Unable translate " + key + " to bundle" + obj);
            }
            ++n;
        }

        return n == 0 ? null : bundle;
    }

    public static Serializable bundle2Map(Bundle bundle) {
        if(bundle == null)
            return null;

        Set<String> keys = bundle.keySet();

        if (keys.size() == 0) {
            return null;
        }

        int n = 0;
        SafeHashMap map = new SafeHashMap();

        for(String key : keys) {
            Object obj = bundle.get(key);
            // Null values are skipped, and a bundle holding only null values gives null rather
            // than an empty map.
            if(obj == null)
                continue;

            ++n;
            map.put(key, obj);
        }

        return n == 0 ? null : map;
    }

    public static String getString(Serializable field, int iRow) {
        try {
            // Takes row iRow of a list and reads its "value"; a bad index or wrong type is logged
            // and gives "".
            return getString((Serializable)((List)field).get(iRow));
        }
        catch(Exception e) {
            LogUtils.e(TAG, e.toString());
            return "";
        }
    }

    public static String getString(Serializable field) {
        try {
            Map<String, Object> item = (Map<String, Object>)field;
            // A missing "value" returns null, while a non-String value fails the cast and gives
            // "".
            String v = (String)item.get("value");
            return v;
        }
        catch(Exception e) {
            LogUtils.e(TAG, e.toString());
            return "";
        }
    }

    public static boolean equals(Serializable field1, Serializable field2) {
        // Both null gives true and one null gives false. Otherwise the lists need equal lengths,
        // and each pair at the same index must pass itemEquals.
        List<Serializable> fieldA = (List<Serializable>)field1;
        List<Serializable> FieldB = (List<Serializable>)field2;

        boolean hasA = fieldA != null;
        boolean hasB = FieldB != null;
        if(hasA != hasB)
            return false;

        if(!hasA)
            return true;

        int sizeA = fieldA.size();
        int sizeB = FieldB.size();
        if(sizeA != sizeB)
            return false;

        for (int i = 0; i < sizeA; ++i) {
            if(!itemEquals(fieldA.get(i), FieldB.get(i)))
                return false;
        }

        return true;
    }

    private static boolean itemEquals(Serializable fieldA, Serializable fieldB) {
        List<ConcurrentHashMap<String, Object>> fieldsA = (List<ConcurrentHashMap<String, Object>>)fieldA;
        List<ConcurrentHashMap<String, Object>> FieldsB = (List<ConcurrentHashMap<String, Object>>)fieldB;

        // One-way check: every name in A must appear in B with an equal value, using only B's
        // first item of that name. Names only in B are not checked, so A=[{a:1}] and
        // B=[{a:1},{b:2}] compare equal, but swapped they do not.
        for(int iA = 0; iA < fieldsA.size(); ++iA) {
            ConcurrentHashMap<String, Object> itemA = fieldsA.get(iA);
            String fieldName = (String)itemA.get("name");
            Object itemValueA = itemA.get("value");
            boolean hasField = false;

            for(int iB = 0; iB < FieldsB.size(); ++iB) {
                ConcurrentHashMap<String, Object> itemB = FieldsB.get(iB);
                if(!TextUtils.equals(fieldName, (String)itemB.get("name"))) {
                    continue;
                }

                hasField = true;
                Object itemValueB = itemB.get("value");
                // A differing value is logged with both sides before returning false.
                if(!itemValueA.equals(itemValueB)) {
                    LogUtils.log(TAG, fieldName + ": " + itemValueA + " -> " + itemValueB);
                    return false;
                }

                // 只比较fieldB中第一个同名项
                break;
            }

            if(!hasField)
                return false;
        }

        return true;
    }

    public static long getLong(Serializable field, int iRow) {
        try {
            List<Map<String, Object>> row = (List<Map<String, Object>>)field;
            Map<String, Object> item = row.get(iRow);
            Object v = item.get("value");
            // Long, Integer and numeric String values are accepted. Any other type, a parse error
            // or a bad index gives -1, so a real value of -1 can't be told apart.
            if(v instanceof Long) {
                return ((Long)v).longValue();
            }
            else if(v instanceof Integer) {
                return ((Integer)v).intValue();
            }
            else if(v instanceof String) {
                return Long.parseLong(v.toString());
            }
        }
        catch(Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return -1;
    }

    /**
     * @param field first field like this List<Map<String, Object>>
     */
    public static String getString(Serializable field, String fieldName) {
        try {
            List<ConcurrentHashMap<String, Object>> fields = (List<ConcurrentHashMap<String, Object>>)field;
            for(int i = 0; i < fields.size(); ++i) {
                ConcurrentHashMap<String, Object> row = fields.get(i);
                String name = (String)row.get("name");
                // Names match ignoring case and the first match wins; a row with no name makes
                // compareToIgnoreCase throw, which ends the search with "".
                if(fieldName.compareToIgnoreCase(name) == 0) {
                    return getString(row);
                }
            }

        }
        catch(Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return "";
    }

    public static int getInt(Serializable field, int iRow) {
        try {
            // Same row lookup as getString(field, iRow), but a failure gives -1.
            return getInt((Serializable)((List)field).get(iRow));
        }
        catch(Exception e) {
            LogUtils.e(TAG, e.toString());
            return -1;
        }
    }

    public static int getInt(Serializable field) {
        try {
            Map<String, Object> item = (Map<String, Object>)field;
            Object v = item.get("value");
            if(v instanceof Integer) {
                return ((Integer)v).intValue();
            }
            else if(v instanceof Long) {
                // Long values are narrowed to their low 32 bits, so 4294967297L reads as 1.
                return (int)((Long)v).longValue();
            }
            else if(v instanceof String) {
                return Integer.parseInt(v.toString());
            }
        }
        catch(NumberFormatException e) {
            // A non-numeric string gives -1 without logging, unlike other failures.
            return -1;
        }
        catch(Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return -1;
    }

    public static int getInt(Serializable field, String fieldName) {
        try {
            List<ConcurrentHashMap<String, Object>> fields = (List<ConcurrentHashMap<String, Object>>)field;
            for(int i = 0; i < fields.size(); ++i) {
                ConcurrentHashMap<String, Object> row = fields.get(i);
                String name = (String)row.get("name");
                // Same case-insensitive first-match lookup as the String version, giving -1 when
                // no name matches.
                if(fieldName.compareToIgnoreCase(name) == 0) {
                    return getInt(row);
                }
            }

        }
        catch(Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return -1;
    }

    //根据name获取用户的昵称
    public static String getName(Serializable afield, String pin, String afieldName) {
        if (afield == null) {
            return "";
        }
        try {
            // The three contact fields are read by name, each giving "" when absent. NameUtils
            // then gets them together with the pin and afieldName.
            String contact_user_nickname = getString(afield, "contact_user_nickname");
            String contact_user_dd_account = getString(afield, "contact_user_dd_account");
            String contact_user_remarks_note = getString(afield, "contact_user_remarks_note");
            return NameUtils.INSTANCE.getDisplayName(pin, contact_user_remarks_note,
                    contact_user_nickname, contact_user_dd_account, afieldName);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return "";
    }
}
