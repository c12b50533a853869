/*
 * Parses the container view's JSON into base styles, an empty attribute holder and the container's
 * events. parseAttributes ignores every key, so no attribute key changes the holder.
 */
package com.jd.silk.view.viewgroup.attribute;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.base.attribute.BaseViewStyles;

import org.json.JSONObject;

public class ViewGroupProperty extends BaseViewProperty<BaseViewStyles, ViewGroupAttributes, ViewGroupEvents> {

    public ViewGroupProperty(JSONObject obj) {
        super(obj);
    }


    @Override
    protected ViewGroupAttributes customAttributes() {
        return new ViewGroupAttributes();
    }

    /**
     * Left empty: each attribute key is dropped because the holder has no fields to fill.
     */
    @Override
    protected void parseAttributes(ViewGroupAttributes attributes, int key, Object value) {
    }

    @Override
    public String toString() {
        return "ViewGroupProperty{" +
                "data=" + data +
                ", styles=" + styles +
                ", attributes=" + attributes +
                ", events=" + events +
                ", styleBean=" + styleBean +
                ", attributesBean=" + attributesBean +
                ", eventBean=" + eventBean +
                '}';
    }
}
