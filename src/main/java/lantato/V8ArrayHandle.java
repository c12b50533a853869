/*
 * Wraps a V8 array object through reflection, so callers can read its length and items without
 * compiling against the V8 library. The constructor accepts only instances of the V8Array class
 * loaded by name. The reflective get and length methods are looked up on first use and cached in
 * static fields shared by every handle.
 */
package lantato;

import androidx.annotation.Nullable;

import com.jd.stat.common.utils.SecurityUtil;

import java.lang.reflect.Method;

public class V8ArrayHandle {
    private static Class v8ArrayClass = null;
    private static Method getMethod;
    private static Method lengthMethod;

    private final Object array;

    public V8ArrayHandle(Object array) throws Exception {
        if (!isV8Array(array)) {
            throw new Exception("not a v8 array");
        }
        this.array = array;
    }

    public static Class getV8ArrayClass() throws ClassNotFoundException {
        if (v8ArrayClass == null) {
            v8ArrayClass = Class.forName("com.eclipsesource.v8.V8Array");
        }
        return v8ArrayClass;
    }

    /**
     * Any failure, including the V8 library being absent from the class path, counts as not an
     * array.
     */
    public static boolean isV8Array(Object object) {
        try {
            Class v8ArrayClass = getV8ArrayClass();
            return v8ArrayClass.isInstance(object);
        } catch (Throwable tr) {
            return false;
        }
    }

    /**
     * A null argument gives null rather than an exception; a non-null value that is not a V8 array
     * still throws from the constructor.
     */
    @Nullable
    public static V8ArrayHandle wrap(Object array) throws Exception {
        if (array == null) {
            return null;
        }
        return new V8ArrayHandle(array);
    }

    public Object getItem(int index) throws Exception {
        if (getMethod == null) {
            getMethod = array.getClass().getMethod("get", int.class);
        }
        return getMethod.invoke(array, index);
    }

    public int length() throws Exception {
        if (lengthMethod == null) {
            lengthMethod = array.getClass().getMethod("length");
        }
        return SecurityUtil.toInt(lengthMethod.invoke(array));
    }

    /**
     * String.valueOf turns a null item into the text null rather than returning null.
     */
    public String getString(int index) throws Exception {
        return String.valueOf(getItem(index));
    }

    public V8ObjectHandle getObject(int index) throws Exception {
        return new V8ObjectHandle(getItem(index));
    }
}
