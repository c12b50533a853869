package com.meltatix.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils2 {
    /**
     * Returns false without touching the list when either argument is null, so a null element is
     * never stored.
     */
    public static <T> boolean addIfNotNull(List<T> list, T elem){
        if(list == null || elem == null){
            return false;
        }
        list.add(elem);
        return true;
    }

    /**
     * Null src is the only failure; a null or empty appendingList counts as success with nothing
     * added.
     */
    public static <T> boolean appendAll(List<T> src, List<T> appendingList) {
        if(src == null) return false;
        if(isListEmpty(appendingList)) return true;
        src.addAll(appendingList);
        return true;
    }

    public static <T> boolean forEachItem(List<T> list, IndexedVisitor<T> call) {
        return forEachItemDirected(false, list, call);
    }

    /**
     * @param rightToLeft Whether visit from right to left. The left side is the smallest index.
     *                    If false, indices will grow and vice versa.
     * @param list Accept empty or null and simply won't take action.
     * @param call Call with the $index of the item.
     * @return true for success being called, false for failure due to any reason such as empty list.
     */
    public static <T> boolean forEachItemDirected(
            boolean rightToLeft,
            List<T> list,
            IndexedVisitor<T> call) {
        // A null visitor or a null or empty list returns false before any call is made.
        if(call == null || !isListNotEmpty(list)) return false;
        if(rightToLeft){
            // Walks from the last index down to 0, so the visitor may remove the current item
            // without shifting indices still to be visited.
            for (int i = list.size() - 1; i >= 0; --i) {
                call.apply(list.get(i), i);
            }
        }else{
            // The bound is reread each pass, so items the visitor appends are also visited.
            for(int i = 0; i < list.size(); i++){
                call.apply(list.get(i), i);
            }
        }
        return true;
    }

    public static boolean isCollectionEmpty(Collection list){
        return list == null || list.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection list){
        return !isCollectionEmpty(list);
    }

    public static boolean isListEmpty(List list){
        return list == null || list.isEmpty();
    }

    public static boolean hasIndex(List list, int $index){
        // True only when index $index exists, e.g. size 3 gives true for 2 and false for 3; a
        // negative index passes whenever the list is non-empty.
        return !isListEmpty(list) && list.size() > $index;
    }

    public static boolean hasSize(List list, int size){
        // True when the list holds at least size items; a null or empty list gives false even for
        // size 0.
        return !isListEmpty(list) && list.size() >= size;
    }

    public static boolean isListNotEmpty(List list){
        return !isListEmpty(list);
    }

    public static boolean isMapEmpty(Map list){
        return list == null || list.isEmpty();
    }

    public static boolean isMapNotEmpty(Map list){
        return ! isMapEmpty(list);
    }

    public static <T> T getOrNull(List<T> list, int idx){
        // Out-of-range or negative indices give null instead of throwing, as does a stored null
        // element.
        if(isListNotEmpty(list) && idx >= 0 && idx < list.size()){
            return list.get(idx);
        }
        return null;
    }

    /**
     * Fetches the last element or NULL from a List.
     */
    public static <T> T getLast(List<T> list){
        if(isListNotEmpty(list)){
            return list.get(list.size() - 1);
        }
        return null;
    }

    public static boolean removeItem(List list, Object item){
        // Removes only the first equal element, and returns false for a null or empty list.
        return isListNotEmpty(list) && list.remove(item);

    }

    /**
     * @return -1 for null, 0 for empty, and ${size} for normal
     */
    public static int safeSize(List src) {
        // Null gives -1 so callers can tell a missing list from an empty one.
        return src == null ? -1 : (isListEmpty(src) ? 0 : src.size());
    }

    public interface IndexedVisitor<T>{
        void apply(T item, int idx);
    }
}
