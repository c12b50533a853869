package com.valnonex.flexbox.context;

import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;

/**
 * Exposes one object's properties as variables and as the empty namespace, so expressions can read
 * it without a prefix.
 */
@SuppressWarnings("unused")
public class JMObjectContext<T> implements JexlContext, JexlContext.NamespaceResolver {

    private final JexlEngine jexl;

    public final T object;

    /**
     * Creates a context with an object and an engine.
     *
     * @param aJexl   the JexlEngine instance
     * @param pojo the POJO target
     */
    public JMObjectContext(JexlEngine aJexl, T pojo) {
        jexl = aJexl;
        object = pojo;
    }

    @Override
    public Object get(String name) {
        return jexl.getProperty(object, name);
    }

    /**
     * Gets the proxied object.
     *
     * @return the object target
     */
    @SuppressWarnings("WeakerAccess")
    public T getObject() {
        return object;
    }

    @Override
    public boolean has(String name) {
        // Asks the uberspect for a getter rather than calling get, so a property whose value is
        // null still counts as present.
        return jexl.getUberspect().getPropertyGet(object, name) != null;
    }

    @Override
    public Object resolveNamespace(String name) {
        // Only a null or empty namespace name maps to the object; any other namespace resolves to
        // null.
        return name == null || name.isEmpty() ? object : null;
    }

    @Override
    public void set(String name, Object value) {
        jexl.setProperty(object, name, value);
    }


}
