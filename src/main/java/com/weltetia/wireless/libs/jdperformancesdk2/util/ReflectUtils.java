/*
 * Reads and writes a field by name through reflection, on an instance or as a static field when a
 * Class is passed; every failure, including a null owner, is rethrown wrapped in a
 * RuntimeException.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.util;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * 获取字段，传入Class时读取静态字段
     */
    @SuppressWarnings("unchecked")
    public static <T> T getField(Object ownerClass, String fieldName) throws RuntimeException {
        try {
            Class clazz = ownerClass instanceof Class ? (Class) ownerClass : ownerClass.getClass();
            // getDeclaredField looks only at the class itself, so an inherited field fails with
            // NoSuchFieldException.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object object = ownerClass instanceof Class ? null : ownerClass;
            // The cast to T is unchecked; a mismatched T fails at the caller's assignment.
            return (T) field.get(object);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置字段
     */
    public static <T> void setField(Object ownerClass, String fieldName, T value) throws RuntimeException {
        try {
            Class objCls = ownerClass instanceof Class ? (Class) ownerClass : ownerClass.getClass();
            Field field = objCls.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object object = ownerClass instanceof Class ? null : ownerClass;
            field.set(object, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
