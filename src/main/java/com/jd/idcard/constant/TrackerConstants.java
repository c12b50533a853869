/*
 * Turns an IDCardResult collection into a JSONArray of each element's toJson output, empty for
 * null or empty input, and names OCR sides.
 */
package com.jd.idcard.constant;

import com.jd.idcard.recognize.IDCardResult;

import java.util.Collection;

import org.json.JSONArray;

public final class TrackerConstants {

    public static JSONArray toJsonArray(Collection<IDCardResult> list) {
        JSONArray array = new JSONArray();
        if (list != null && !list.isEmpty()) {
            for (IDCardResult idCardResult : list) {
                array.put(idCardResult.toJson());
            }
        }
        return array;
    }

    public static String getOcrSideName(int sideType) {
        // Only 1 maps to "ocr_front"; any other value, such as 0 or 2, maps to "ocr_back".
        return sideType == 1 ? "ocr_front" : "ocr_back";
    }

}
