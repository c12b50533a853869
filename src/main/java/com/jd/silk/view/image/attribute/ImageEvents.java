package com.jd.silk.view.image.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

public class ImageEvents extends BaseViewEvents {
    /**
     * -1 means no handler has been registered.
     */
    public long appearId = -1;
    public long scrollId = -1;
    public long dragId = -1;
    /** The script's events of a load: done (with the picture's size), failed, ended either way. */
    public long successId = -1;
    public long failId = -1;
    public long completeId = -1;

}
