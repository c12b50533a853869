/*
 * Builds an unmodifiable set from an array and rejects bad input instead of dropping it.
 */
package com.jd.stat.rules;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 创建唯一元素集合的工厂类
 */
public final class UniqueSetFactory {

    /**
     * A null array or element throws NullPointerException; a repeat such as {"click","click"}
     * throws IllegalArgumentException.
     */
    public static Set ofUnique(Object[] elements) {
        HashSet set = new HashSet(elements.length);
        for (Object element : elements) {
            Objects.requireNonNull(element);
            if (!set.add(element)) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }
        return Collections.unmodifiableSet(set);
    }

}
