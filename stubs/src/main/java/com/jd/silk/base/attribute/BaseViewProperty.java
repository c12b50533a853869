/*
 * Stand-in for the Taro Native renderer's view property (com.jd.silk.base.attribute.BaseViewProperty; the
 * project's copy stays held with the renderer, whose engine core is not in the tree): a component's data and the
 * styles, attributes and events beans that a custom property makes. With no engine no component data arrives, so
 * parseProperty only makes the beans; the keyed parsers are the custom property's hooks.
 */
package com.jd.silk.base.attribute;

import com.jd.taronative.base.TNContext;

import org.json.JSONObject;

public class BaseViewProperty<S extends BaseViewStyles, A extends BaseViewAttributes, E extends BaseViewEvents> {
    protected JSONObject data;
    protected S styleBean;
    protected A attributesBean;
    protected E eventBean;

    public BaseViewProperty(JSONObject data) {
        this.data = data;
    }

    protected S customStyles() {
        return null;
    }

    protected A customAttributes() {
        return null;
    }

    protected E customEvents() {
        return null;
    }

    protected void parseAttributes(A attributes, int key, Object value) {
    }

    protected void parseEvents(E events, int key, Object value) {
    }

    public void parseProperty(TNContext tnContext) {
        styleBean = customStyles();
        attributesBean = customAttributes();
        eventBean = customEvents();
    }

    public S getStyles() {
        return styleBean;
    }

    public A getAttributes() {
        return attributesBean;
    }

    public E getEvents() {
        return eventBean;
    }
}
