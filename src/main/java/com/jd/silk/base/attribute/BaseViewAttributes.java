package com.jd.silk.base.attribute;

/**
 * The attributes every component of a template shares (the view data's "2" pairs that BaseViewProperty reads
 * itself): accessibility, pointer events, the index in the parent, tracking info, the appear threshold, a custom
 * component's code, a ref id for the script, the translate switch and the touch direction. A component's own
 * attributes extend it.
 */
public class BaseViewAttributes {
    public String ariaLabel;
    public String ariaRole;
    public String ariaAlt;
    public String ariaHidden;
    public String pointerEvents;
    /** -1 while the view keeps its place among its parent's children. */
    public int indexInParent = -1;
    public String clickInfo;
    public String expoInfo;
    /** -1 until the template sets the share of the view that has to show before it counts as appeared. */
    public float onAppearPercent = -1f;
    public String customCode;
    public String refId;
    /** True until the template's attribute 95 turns the host's translation of this view off. */
    public boolean isTranslate = true;
    public String touchDirection;
}
