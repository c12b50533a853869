/*
 * Holds the tracking values for one call as public mutable fields. The two constructors fill
 * different subsets, and whatever a constructor does not set stays null.
 */
package com.obdanor.mutualcenter.caller;

public class StatInfo {
    public String eventId, pageId, itemId, identification, msgFirstCategory;
    public Integer msgSecondCategory;

    /**
     * 保存埋点参数
     *
     * @param eventId
     * @param pageId
     * @param itemId
     */
    public StatInfo(String eventId, String pageId, String itemId, String identification) {
        this.eventId = eventId;
        this.pageId = pageId;
        this.itemId = itemId;
        this.identification = identification;
    }

    /**
     * @param msgFirstCategory  l1
     * @param msgSecondCategory l2
     * @param identification    l3
     */
    public StatInfo(String eventId, String pageId, String msgFirstCategory, int msgSecondCategory,
                    String identification) {
        this.eventId = eventId;
        this.pageId = pageId;
        this.msgFirstCategory = msgFirstCategory;
        // The int argument is autoboxed into the Integer field, so it is never null along this
        // path.
        this.msgSecondCategory = msgSecondCategory;
        this.identification = identification;
    }

}
