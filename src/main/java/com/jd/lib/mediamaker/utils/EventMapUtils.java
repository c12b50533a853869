/*
 * Builds event maps that report album selection or cancellation. Each map holds an "action" name,
 * plus an optional "KEY_PARAM" media list and an optional "KEY_ORIGINAL" flag.
 */
package com.jd.lib.mediamaker.utils;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventMapUtils {
    public static Map<String, Object> buildEvent(String action, List<LocalMedia> datas, Boolean isOriginal){
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("action", action);
            // A null list or flag is left out as a key rather than stored as a null value, so
            // readers cannot tell an absent key from a null one by get() alone.
            if (datas != null) {
                map.put("KEY_PARAM", datas);
            }
            if (isOriginal != null) {
                map.put("KEY_ORIGINAL", isOriginal);
            }
            return map;
        }catch(Exception e){
            return null;
        }
    }
    public static Map<String, Object> buildSelectMediaEvent(List<LocalMedia> datas, Boolean isOriginal){
        return buildEvent("JDMMNoitifyAlbumDidSelectMedia", datas, isOriginal);
    }
    /**
     * Uses the same action as a selection but carries neither key, so it announces a selection
     * with no media.
     */
    public static Map<String, Object> buildEmptySelectMediaEvent(){
        return buildEvent("JDMMNoitifyAlbumDidSelectMedia", null, null);
    }
    public static Map<String, Object> buildCancelAlbumEvent(){
        return buildEvent("JDMMNoitifyAlbumDidCancel", null, null);
    }
}
