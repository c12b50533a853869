package com.jd.silk.view.image.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

public class ImageEvents extends BaseViewEvents {
    /**
     * -1 means no handler has been registered.
     */
    public long appearId = -1;
    public long scrollId = -1;
    public long dragId = -1;

}
