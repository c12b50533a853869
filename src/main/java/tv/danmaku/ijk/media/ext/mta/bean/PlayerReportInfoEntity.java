package tv.danmaku.ijk.media.ext.mta.bean;

/**
 * What the player's reports are told apart by: the business and the page that play.
 */
public class PlayerReportInfoEntity {

    private final String businessId;

    private final String pageId;

    public PlayerReportInfoEntity(String businessId, String pageId) {
        this.businessId = businessId;
        this.pageId = pageId;
    }
}
