package com.jd.silk.base.attribute;

/**
 * The script callbacks every component of a template can have (the view data's "3" pairs): each the id that the
 * engine posts back to the script, -1 while the template sets none.
 */
public class BaseViewEvents {
    public long clickId = -1;
    public long onAppearId = -1;
    public long onAttachId = -1;
    public long onLoadEventId = -1;
    public long longClickId = -1;
    public long onTouchStartEventId = -1;
    public long onTouchMoveEventId = -1;
    public long onTouchCancelEventId = -1;
    public long onTouchEndEventId = -1;
    public long onTouchEventId = -1;
}
