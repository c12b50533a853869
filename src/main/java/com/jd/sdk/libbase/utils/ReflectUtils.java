/*
 * Reflection helpers that read and write fields and invoke methods by name, searching the target's
 * runtime class and then each superclass below Object. getFieldValue, setFieldValue and
 * invokeMethod look the member up, open its access and throw IllegalArgumentException when nothing
 * matches. An IllegalAccessException during the actual access is swallowed. copyFields uses the
 * field getter and setter to copy values by name from one object to another. The type-argument
 * helpers read generic arguments declared on a class's direct superclass.
 */
package com.jd.sdk.libbase.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具类
 */
public class ReflectUtils {

    /**
     * 复制字段
     *
     * @param oldObj 对象，要复制其字段值
     * @param newObj 对象，用于接收其字段值
     */
    public static void copyFields(Object oldObj, Object newObj) {
        if (oldObj == null || newObj == null) {
            return;
        }
        // getDeclaredFields covers only fields declared in oldObj's own class, private and static
        // ones included, not inherited fields.
        Field[] fields0 = oldObj.getClass().getDeclaredFields();
        Field[] fields1 = oldObj.getClass().getDeclaredFields();

        if (fields0 == null || fields0.length == 0 || fields1 == null || fields1.length == 0) {
            return;
        }

        // Each name is looked up again in newObj's class hierarchy. If newObj has no field of that
        // name, setFieldValue throws, and the remaining fields are not copied.
        for (Field f : fields0) {
            // 获取字段值
            Object value = getFieldValue(oldObj, f.getName());
            // 复制字段
            setFieldValue(newObj, f.getName(), value);
        }
    }

    /**
     * 在对象中查找字段
     */
    public static Field findField(Object target, String fieldName) {
        // A null target throws NullPointerException here.
        Class<?> clazz = target.getClass();
        // Stops before Object, so Object's own members are never found. A subclass field shadows a
        // superclass field with the same name.
        while (clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (NoSuchFieldException e) {

                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 在对象中查找方法
     */
    public static Method findMethod(Object target, String methodName, Class<?>[] parameterTypes) {
        Class<?> clazz = target.getClass();
        while (clazz != Object.class) {
            try {
                // Parameter types must match exactly, so a method taking int is found with
                // int.class but not with Integer.class.
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (NoSuchMethodException e) {

                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 获取字段值
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        Field field = findField(obj, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + fieldName +
                    "] on target [" + obj + "]");
        }
        makeAccessible(field);
        Object value = null;
        try {
            // obj is ignored for a static field, and primitive values come back boxed. A swallowed
            // IllegalAccessException leaves null, which looks the same as a field holding null.
            value = field.get(obj);
        } catch (IllegalAccessException e) {
            e.getMessage();
        }
        return value;
    }

    /**
     * 获取泛型参数的类型
     *
     * @param clazz 类
     * @param index 指定索引处参数的类型，从0开始
     */
    @SuppressWarnings("unchecked")
    public static Class getSuperclassTypeArgument(Class clazz, int index) {
        // For class Foo extends Base<String, List<Integer>>, index 0 gives String.class. Index 1
        // is a ParameterizedType, not a Class, so it gives Object.class, and index 2 is out of
        // range and also gives Object.class. A raw or non-generic superclass gives Object.class as
        // well.
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

    /**
     * 获取泛型参数的类型
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getFirstSuperclassTypeArgument(Class clazz) {
        // An unchecked cast of the index-0 result, which may be Object.class rather than a real T.
        return getSuperclassTypeArgument(clazz, 0);
    }

    /**
     * 调用方法
     *
     * @param target         要调用方法的对象
     * @param methodName     方法名称
     * @param parameterTypes 参数类型
     * @param args           参数
     * @return 方法返回值
     */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) throws InvocationTargetException {
        Method method = findMethod(target, methodName, parameterTypes);
        if (method == null) {
            throw new IllegalArgumentException("Could not find method [" + methodName +
                    "] on target [" + target + "]");
        }
        // Access is opened for every method, public or not.
        method.setAccessible(true);
        Object value = null;
        try {
            // InvocationTargetException wraps whatever the invoked method throws and propagates to
            // the caller. args must line up with parameterTypes. A void method returns null, as
            // does a swallowed IllegalAccessException.
            value = method.invoke(target, args);
        } catch (IllegalAccessException e) {
            e.getMessage();
        }

        return value;
    }

    /**
     * 设置权限
     */
    public static void makeAccessible(final Field field) {
        // Only non-public fields are opened; public fields are left as they are.
        if (!Modifier.isPublic(field.getModifiers())) {
            field.setAccessible(true);
        }
    }

    /**
     * 设置字段值
     */
    public static void setFieldValue(Object obj, String fieldName, Object value) {
        Field field = findField(obj, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + fieldName +
                    "] on target [" + obj + "]");
        }
        makeAccessible(field);
        try {
            // Field.set throws IllegalArgumentException when value does not fit the field type,
            // for example null into an int field, and that exception is not caught here.
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            e.getMessage();
        }
    }
}
