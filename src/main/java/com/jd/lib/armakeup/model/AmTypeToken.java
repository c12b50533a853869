package com.jd.lib.armakeup.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps the type argument that a subclass gives, so a JSON answer can be read into it:
 * {@code new JsonCallback<List<ArMakeupColor>>() {...}.getType()} is {@code List<ArMakeupColor>}.
 */
public abstract class AmTypeToken<T> {
    private final Type type;

    protected AmTypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public Type getType() {
        return type;
    }
}
