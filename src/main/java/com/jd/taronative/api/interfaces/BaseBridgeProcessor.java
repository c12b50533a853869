package com.jd.taronative.api.interfaces;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.taronative.utils.DebugLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A bridge module whose actions are its own public methods: a template's call "module.action" runs the method
 * named as the action that takes as many parameters as the template passed, with the template's numbers turned
 * into the parameter's number type. An action the module has no method for answers null.
 */
public abstract class BaseBridgeProcessor implements IBridgeProcessor {

    @Override
    public Object execute(WeakReference<Activity> activity, String action, Object... args) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        Object[] params = args == null ? new Object[0] : args;
        for (Method method : getClass().getMethods()) {
            if (!method.getName().equals(action) || method.getParameterCount() != params.length
                    || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[params.length];
            boolean fits = true;
            for (int i = 0; i < params.length && fits; i++) {
                values[i] = toParameter(params[i], types[i]);
                fits = values[i] != null || !types[i].isPrimitive();
                if (fits && values[i] != null && !wrap(types[i]).isInstance(values[i])) {
                    fits = false;
                }
            }
            if (!fits) {
                continue;
            }
            try {
                return method.invoke(this, values);
            } catch (InvocationTargetException e) {
                DebugLogger.error("TNBridge", action + ": " + e.getCause());
                return null;
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        DebugLogger.debug("TNBridge", getClass().getSimpleName() + " has no action " + action);
        return null;
    }

    /** Called when the template's page goes away. */
    public void destroy() {
    }

    private static Object toParameter(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        Class<?> t = wrap(type);
        if (t == Integer.class) {
            return n.intValue();
        } else if (t == Long.class) {
            return n.longValue();
        } else if (t == Float.class) {
            return n.floatValue();
        } else if (t == Double.class) {
            return n.doubleValue();
        }
        return value;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        }
        return type;
    }
}
