/*
 * Gives reflective access to a V8 object, so callers can read values, keys and value types without
 * compiling against the V8 library. Only instances of the V8Object class loaded by name are
 * accepted. getValue is the single read path on which the string, array and object accessors
 * build. Each reflective method is looked up on first use and cached in a static field shared by
 * all handles.
 */
package lantato;

import androidx.annotation.Nullable;

import com.jd.stat.common.utils.SecurityUtil;

import java.lang.reflect.Method;

/**
 * Java反射处理V8Object{@link com.eclipsesource.v8.V8Object}的类
 */
public class V8ObjectHandle {
    private static Class v8ObjectClass = null;
    /**
     * Each method is resolved from the class of the first object that needs it and then reused for
     * every later handle.
     */
    private static Method getMethod;
    private static Method getKeysMethod;
    private static Method getTypeMethod;

    private final Object object;

    public V8ObjectHandle(Object object) throws Exception {
        if (!isV8Object(object)) {
            throw new Exception("not v8 object.");
        }
        this.object = object;
    }
    public static boolean isV8Object(Object object) {
        try {
            Class v8ObjectClass = getV8ObjectClass();
            return v8ObjectClass.isInstance(object);
        } catch (Throwable tr) {
            return false;
        }
    }

    @Nullable
    public static V8ObjectHandle wrap(Object object) throws Exception {
        if (object == null) {
            return null;
        }
        return new V8ObjectHandle(object);
    }

    public static Class getV8ObjectClass() throws ClassNotFoundException {
        if (v8ObjectClass == null) {
            v8ObjectClass = Class.forName("com.eclipsesource.v8.V8Object");
        }
        return v8ObjectClass;
    }

    public Object getValue(String key) throws Exception {
        if (getMethod == null) {
            getMethod = object.getClass().getMethod("get", String.class);
        }
        return getMethod.invoke(object, key);
    }

    /**
     * defValue is returned only when the lookup throws; a null value comes back from getString as
     * the text null, not as defValue.
     */
    public String getStringOr(String key, String defValue) {
        try {
            return getString(key);
        } catch (Throwable ignored) {

        }
        return defValue;
    }

    public String[] getKeys() throws Exception {
        if (getKeysMethod == null) {
            getKeysMethod = object.getClass().getMethod("getKeys");
        }
        return (String[]) getKeysMethod.invoke(object);
    }

    /**
     * Throws when the value under key is not a V8 array, or in getV8Object not a V8 object,
     * because the handle constructors check the type.
     */
    public V8ArrayHandle getV8Array(String key) throws Exception {
        return new V8ArrayHandle(getValue(key));
    }

    public V8ObjectHandle getV8Object(String key) throws Exception {
        return new V8ObjectHandle(getValue(key));
    }

    public String getString(String key) throws Exception {
        return String.valueOf(getValue(key));
    }

    public int getType(String key) throws Exception {
        if (getTypeMethod == null) {
            getTypeMethod = object.getClass().getMethod("getType", String.class);
        }
        return SecurityUtil.toInt(getTypeMethod.invoke(object, key));
    }
}
