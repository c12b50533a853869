/*
 * Resolves class names, including primitive keywords and the "class "-prefixed form of
 * Class.toString, and caches Method lookups in a static map keyed by MethodSignature. findMethod
 * reads the map first and only reflects on a miss.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * @Description: 反射缓存
 */
public class ReflectCache {
    private static HashMap<Object, Field> fieldCache = new HashMap<>();
    private static HashMap<MethodSignature, Method> methodCache = new HashMap<>();

    public static Class loadClass(String classPath) throws Exception {
        // Acts as a startsWith check: "class java.lang.String" becomes
        // Class.forName("java.lang.String").
        if (classPath.indexOf("class ") == 0) {
            return Class.forName(classPath.substring("class ".length()));
        }
        // Class.forName cannot load primitive names such as "int", so the eight keywords map
        // straight to their class constants.
        switch (classPath) {
            case "int":
                return int.class;
            case "long":
                return long.class;
            case "short":
                return short.class;
            case "float":
                return float.class;
            case "double":
                return double.class;
            case "boolean":
                return boolean.class;
            case "char":
                return char.class;
            case "byte":
                return byte.class;
        }
        return Class.forName(classPath);
    }

    public static Method findMethod(MethodSignature signature) throws Exception {
        Method method = (Method) methodCache.get(signature);
        if (method == null) {
            // getMethod finds public methods only, inherited ones included, and throws
            // NoSuchMethodException instead of returning null, so no null is ever cached.
            method = signature.getOwnerClass().getMethod(signature.getMethodName(), signature.getParameterTypes());
            methodCache.put(signature, method);
        }
        return method;
    }

    public static boolean isInstance(String classPath, Object obj) throws Exception {
        // The name goes straight to Class.forName, so the "class " prefix and primitive keywords
        // that loadClass handles are not accepted here.
        Class instanceClass = Class.forName(classPath);
        return instanceClass.isInstance(obj);
    }
}
