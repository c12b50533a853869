/*
 * Wraps an object so public methods can be called by name through reflection, each result wrapped
 * again so calls can chain. Names become MethodSignatures built from the target's runtime class,
 * and Method lookups go through ReflectCache's cache.
 */
package app.reflect;

import java.lang.reflect.Method;

public class ReflectObject {
    private Object target;

    public ReflectObject(Object t) {
        target = t;
    }

    public int asInt() throws Exception {
        // Only a boxed Integer passes; a Long, any other type or a null target throws.
        if (!(target instanceof Integer)) {
            throw new Exception("Type is not int.");
        }
        return (int) target;
    }

    public ReflectObject invokeByName(String methodName) throws Exception {
        // The trailing bar leaves the parameter list empty, so only a zero-argument method is
        // looked up, e.g. "size" on an ArrayList builds "class java.util.ArrayList|size|".
        return invokeSignature(toSignature(methodName + "|"));
    }

    public Object invokeByNameForValue(String methodName) throws Exception {
        return invokeSignature(toSignature(methodName + "|")).unwrap();
    }

    public ReflectObject invokeSignature(MethodSignature signature, Object... args) throws Exception {
        if (target == null || signature == null) {
            throw new NullPointerException();
        }
        Method method = ReflectCache.findMethod(signature);
        if (method == null) {
            throw new NoSuchMethodException();
        }
        // A void method returns null here, so the wrapper reports isNull; exceptions from the
        // called method arrive wrapped in InvocationTargetException.
        Object result = method.invoke(target, args);
        return new ReflectObject(result);
    }

    public final boolean isNull() {
        return target == null;
    }

    public <T> T unwrap() throws Exception {
        // Unchecked cast: a mismatched T surfaces only where the caller uses the value.
        T obj = (T) target;
        return obj;
    }

    public boolean isInstanceOf(String classPath) {
        try {
            // Any failure, such as an unknown class name, reads as false, and so does a null
            // target.
            return ReflectCache.isInstance(classPath, target);
        } catch (Throwable t) {
            return false;
        }
    }

    public MethodSignature toSignature(String methodWithParams) throws Exception {
        // Uses the runtime class, so subclass methods are found; a null target throws
        // NullPointerException here.
        return new MethodSignature(target.getClass().toString() + "|" + methodWithParams);
    }
}
