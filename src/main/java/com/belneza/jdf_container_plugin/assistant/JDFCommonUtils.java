/*
 * Static helpers shared by the plugin. One pair turns a list of strings into Base64 text of its
 * Java serialization and back again. The other helpers read typed values out of loosely typed
 * maps, such as channel arguments, and fall back to a default when the map or key is absent.
 */
package com.belneza.jdf_container_plugin.assistant;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDFCommonUtils {
    public JDFCommonUtils() {
    }

    /**
     * Inverse of encodeList: Base64-decodes with the default flags, then deserializes one object
     * and casts it to a List. The stream is closed on both the success and failure paths.
     */
    public static List<String> decodeList(String data) throws IOException {
        ObjectInputStream input = null;

        ClassNotFoundException e;
        List decoded;
        try {
            input = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, 0)));
            List<String> obj = (List) input.readObject();
            decoded = obj;
            return decoded;
        } catch (ClassNotFoundException notFound) {
            e = notFound;
        } finally {
            if (input != null) {
                input.close();
            }

        }

        // Reached only after a ClassNotFoundException, which is rethrown wrapped so that callers
        // handle a single IOException type.
        throw new IOException(e);
    }

    /**
     * A null list yields the empty string rather than an exception. Otherwise the list is written
     * with ObjectOutputStream and flushed before its bytes are read, so the Base64 text holds the
     * complete stream.
     */
    public static String encodeList(List<String> objs) throws IOException {
        ObjectOutputStream out = null;

        String encoded;
        try {
            String result = "";
            if (objs != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                out = new ObjectOutputStream(baos);
                out.writeObject(objs);
                out.flush();
                result = Base64.encodeToString(baos.toByteArray(), 0);
            }

            encoded = result;
        } finally {
            if (out != null) {
                out.close();
            }

        }

        return encoded;
    }

    /**
     * The same pattern as the getters below: when the map is null or lacks the key, the result is
     * a default (false, 0, a new empty map, or ""). When the key is present, the stored value must
     * be of the requested type, or the cast fails.
     */
    public static boolean getBooleanValueOf(Map propertyMap, String key) {
        return propertyMap != null && propertyMap.containsKey(key) ? (Boolean) propertyMap.get(key) : false;
    }

    public static int getIntValueOf(Map propertyMap, String key) {
        return propertyMap != null && propertyMap.containsKey(key) ? (Integer) propertyMap.get(key) : 0;
    }

    public static Map getMapValueOf(Map propertyMap, String key) {
        Map<String, Object> tempMap = new HashMap();
        return propertyMap != null && propertyMap.containsKey(key) ? (Map) propertyMap.get(key) : tempMap;
    }

    public static String getStringValueOf(Map propertyMap, String key) {
        return propertyMap != null && propertyMap.containsKey(key) ? (String) propertyMap.get(key) : "";
    }
}
