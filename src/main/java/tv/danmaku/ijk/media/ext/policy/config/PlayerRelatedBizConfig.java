package tv.danmaku.ijk.media.ext.policy.config;

/**
 * Business switches around the player: the shared player and the alpha video download.
 */
public class PlayerRelatedBizConfig {

    private boolean enableShare;

    private boolean enableAlphaDl;

    public boolean isEnableShare() {
        return enableShare;
    }

    public void setEnableShare(boolean enableShare) {
        this.enableShare = enableShare;
    }

    public boolean isEnableAlphaDl() {
        return enableAlphaDl;
    }

    public void setEnableAlphaDl(boolean enableAlphaDl) {
        this.enableAlphaDl = enableAlphaDl;
    }
}
