/*
 * Static helpers for lists and maps that report a null collection through their return value
 * instead of throwing. addFirst, add, addAll and removeElement return false for a null list, and
 * size returns -1. Iteration and list creation go through IndexedConsumer, which receives each
 * element along with its index.
 */
package com.jd.sdk.libbase.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表工具类
 */
public class ListUtils {

    /**
     * 添加元素到头部
     */
    public static <T> boolean addFirst(List<T> list, T value) {
        // Null values are rejected along with a null list, so this helper never inserts null.
        if (list == null || value == null) {
            return false;
        }
        list.add(0, value);
        return true;
    }

    /**
     * 添加元素
     */
    public static <T> boolean add(List<T> list, T value) {
        if (list == null || value == null) {
            return false;
        }
        list.add(value);
        return true;
    }

    /**
     * 添加元素
     */
    public static <T> boolean addAll(List<T> list, List<T> value) {
        if (list == null) {
            return false;
        }
        // A null or empty source counts as success and leaves list unchanged.
        if (isEmpty(value)) {
            return true;
        }
        list.addAll(value);
        return true;
    }

    /**
     * 遍历列表
     */
    public static <T> boolean forEach(List<T> list, IndexedConsumer<T> consumer) {
        // Visits elements in ascending order. Returns false for a null consumer or a null or empty
        // list, so true means the consumer ran at least once.
        return forEachIndexed(false, list, consumer);
    }

    /**
     * 遍历列表
     *
     * @param reversed 遍历顺序，true为倒序。
     */
    public static <T> boolean forEachIndexed(boolean reversed, List<T> list, IndexedConsumer<T> consumer) {
        if (consumer == null) {
            return false;
        }
        if (isNotEmpty(list)) {
            // 普通遍历
            if (!reversed) {
                for (int i = 0; i < list.size(); i++) {
                    consumer.apply(list.get(i), i);
                }
            } else {
                // 倒序遍历
                for (int i = list.size() - 1; i >= 0; i--) {
                    consumer.apply(list.get(i), i);
                }
            }
            return true;
        }

        return false;
    }

    /**
     * 创建列表
     */
    public static <T> List<T> createList(Class<T> clazz, int size, IndexedConsumer<T> consumer) {
        // clazz needs an accessible no-argument constructor. A failed creation is printed and that
        // index is skipped, so the result can be shorter than size. A size of 0 or less gives an
        // empty list. The consumer runs before the add and gets the loop index.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            try {
                T value = clazz.newInstance();
                if (consumer != null) {
                    consumer.apply(value, i);
                }
                list.add(value);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 判断列表为空
     */
    public static boolean isEmpty(List<?> list) {
        if (list == null) {
            return true;
        }
        return list.isEmpty();
    }

    /**
     * 判断Map为空
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 判断列表的长度是否大于
     */
    public static boolean sizeGreaterThan(List<?> list, int size) {
        // A null or empty list is false for any size. For example, sizeGreaterThan([], -1) is
        // false even though 0 > -1.
        return !isEmpty(list) && list.size() > size;
    }

    /**
     * 判断列表的长度是否大于等于
     */
    public static boolean sizeAtLeast(List<?> list, int size) {
        // An empty list is false even for size 0, so sizeAtLeast([], 0) returns false.
        return !isEmpty(list) && list.size() >= size;
    }

    /**
     * 判断列表不为空
     */
    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    /**
     * 判断Map为空
     */
    public static boolean isEmpty(Map<?, ?> map) {
        if (map == null) {
            return true;
        }
        return map.isEmpty();
    }

    /**
     * 获取指定索引处元素
     */
    public static <T> T getElementAt(List<T> list, int index) {
        // Returns null for a null list or an index outside 0..size-1. A stored null element also
        // returns null, so null alone does not show the index was out of range.
        if (isNotEmpty(list) && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    /**
     * 获取列表最后一个元素
     */
    public static <T> T getLast(List<T> list) {
        if (isNotEmpty(list)) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * 删除对象
     */
    public static boolean removeElement(List<?> list, Object value) {
        if (isNotEmpty(list)) {
            // value is typed Object, so remove(Object) is chosen. Even an Integer is matched by
            // equals rather than used as an index, and only the first equal element is removed.
            return list.remove(value);
        } else {
            return false;
        }
    }

    /**
     * 获取列表大小
     *
     * @return 当列表为null时，返回-1；列表为空时返回0
     */
    public static int size(List list) {
        // -1 lets callers tell a null list apart from an empty one.
        if (list == null) {
            return -1;
        } else if (isEmpty(list)) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * 截取列表
     */
    public static <T> List<T> truncate(List<T> list, int maxCount) {
        if (isNotEmpty(list) && list.size() > maxCount) {
            // subList returns a view backed by list, so changes to either show in the other. A
            // list already within maxCount is returned itself, not copied. A negative maxCount on
            // a non-empty list makes subList throw.
            return list.subList(0, maxCount);
        } else {
            return list;
        }
    }
}
