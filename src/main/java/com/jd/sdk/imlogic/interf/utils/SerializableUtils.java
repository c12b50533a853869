/*
 * Reads values out of rows shaped as a List of column maps, each holding a name and a value as
 * Utils.cursorToSerializable produces them, and compares two lists of such rows. Readers catch
 * lookup, cast and index errors and fall back to an empty string or -1, so a caller cannot tell a
 * missing column from a stored empty string or -1. The row comparison goes through the rows in
 * order and matches columns within a row by name.
 */
package com.jd.sdk.imlogic.interf.utils;

import android.text.TextUtils;

import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 只能判断List<ConcurrentHashMap<String, Object>>这类数据的内容
 *
 * 一般表示结果集
 */

public class SerializableUtils implements Serializable {
    private static final String TAG = SerializableUtils.class.getSimpleName();

    /**
     * 获取String类型
     */
    static public String getString(Serializable data, int index) {
        // The index picks a column by position within one row; an index out of range lands in the
        // catch and yields an empty string.
        try {
            List<Serializable> arrayList = (List<Serializable>) data;
            Serializable item = arrayList.get(index);
            return getString(item);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
            return "";
        }
    }
    static public String getString(Serializable data, String columnName) {
        try {
            List<Serializable> arrayList = (List<Serializable>) data;
            for (int i=0; i<arrayList.size(); ++i) {
                // Every element must be a ConcurrentHashMap; any other map type fails this cast,
                // and the whole lookup returns an empty string even if a later column matches.
                ConcurrentHashMap<String, Serializable> hashtable = (ConcurrentHashMap<String, Serializable>) arrayList.get(i);
                String name = (String) hashtable.get("name");
                // Names match case-insensitively, so ID finds a column named id; a column without
                // a name makes compareToIgnoreCase throw, which ends the scan with an empty
                // string.
                if (columnName.compareToIgnoreCase(name) == 0) {
                    return getString(hashtable);
                }
            }
            return "";
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
            return "";
        }
    }
    static public String getString(Serializable data) {
        try {
            Map<String, Serializable> hashtable = (Map<String, Serializable>) data;
            // A non-String value such as an Integer fails this cast and yields an empty string.
            return (String) hashtable.get("value");
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
            return "";
        }
    }

    /**
     * 获取Integer类型
     */
    public static int getInt(Serializable data, int index) {
        try {
            List<Serializable> arrayList = (List<Serializable>) data;
            Serializable item = arrayList.get(index);
            return getInt(item);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
            return -1;
        }
    }
    public static int getInt(Serializable data, String columnName) {
        try {
            List<Serializable> arrayList = (List<Serializable>) data;
            for (int i=0; i<arrayList.size(); ++i) {
                ConcurrentHashMap<String, Serializable> hashtable = (ConcurrentHashMap<String, Serializable>) arrayList.get(i);
                String name = (String) hashtable.get("name");
                if (columnName.compareToIgnoreCase(name) == 0) {
                    return getInt(hashtable);
                }
            }
            return -1;
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
            return -1;
        }
    }
    public static int getInt(Serializable data) {
        try {
            Map<String, Serializable> hashtable = (Map<String, Serializable>) data;
            Object value = hashtable.get("value");
            // A String value is parsed, so "42" gives 42 and "4x" gives -1 without logging; an
            // Integer is unboxed, and any other type gives -1.
            if (value instanceof java.lang.String) {
                return Integer.parseInt(value.toString());
            } else if (value instanceof java.lang.Integer) {
                return (int) value;
            } else {
                return -1;
            }
        } catch (NumberFormatException e) {
            return -1;
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
            return -1;
        }
    }

    /**
     * 比较两个结果集是否相同
     */
    static public boolean equals(Serializable data1, Serializable data2) {
        // Both arguments must be Lists or null; nothing in this method catches the
        // ClassCastException another type would raise.
        List<Serializable> arrayList1 = (List<Serializable>) data1;
        List<Serializable> arrayList2 = (List<Serializable>) data2;

        // Two null lists count as equal, and a single null counts as different.
        boolean isNull1 = arrayList1 != null;
        boolean isNull2 = arrayList2 != null;

        if (isNull1 != isNull2) {
            return false;
        }
        if (!isNull1) {
            return true;
        }

        int size1 = arrayList1.size();
        int size2 = arrayList2.size();
        if (size1 != size2) {
            return false;
        }

        // Rows are compared pairwise by position, so the same rows in another order are unequal.
        for (int i=0; i<size1; ++i) {
            if (!itemEquals(arrayList1.get(i), arrayList2.get(i))) {
                return false;
            }
        }

        return true;
    }
    /**
     * Checks one direction only: each column of the first row needs a column with the same name
     * and an equal value in the second row, while columns present only in the second row are never
     * examined.
     */
    private static boolean itemEquals(Serializable data1, Serializable data2) {
        List<Serializable> arrayList1 = (List<Serializable>) data1;
        List<Serializable> arrayList2 = (List<Serializable>) data2;

        for (int i=0; i<arrayList1.size(); ++i) {
            ConcurrentHashMap<String, Object> columnData_1 = (ConcurrentHashMap<String, Object>) arrayList1.get(i);
            String name_1 = (String) columnData_1.get("name");
            Object value_1 = columnData_1.get("value");

            boolean findColumn = false;
            for (int a=0; a<arrayList2.size(); ++a) {
                ConcurrentHashMap<String, Object> columnData_2 = (ConcurrentHashMap<String, Object>) arrayList2.get(a);
                if (TextUtils.equals(name_1, (String) columnData_2.get("name"))) {
                    findColumn = true;
                    Object value_2 = columnData_2.get("value");
                    // Values compare with equals, so Integer 5 and String "5" differ, and the
                    // first column matching the name decides the outcome.
                    if (value_1.equals(value_2)) {
                        break;
                    } else {
                        LogUtils2.debug(TAG, name_1 + ": " + value_1 + " -> " + value_2);
                        return false;
                    }
                }
            }

            if (!findColumn) {
                return false;
            }
        }

        return true;
    }
}
