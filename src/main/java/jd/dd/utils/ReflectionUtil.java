package jd.dd.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies an object's field values onto another object of the same class or a subclass, as the group
 * message table fills its row from a converted chat message.
 */
public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /**
     * Every instance field declared by from's class and its superclasses, static and final ones left
     * out, is set on to when to is of the declaring class.
     */
    public static void copyFields(Object from, Object to) {
        if (from == null || to == null) {
            return;
        }
        for (Class<?> type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            if (!type.isInstance(to)) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                } catch (IllegalAccessException | RuntimeException ignored) {
                    // a field that can't be set keeps its value
                }
            }
        }
    }
}
