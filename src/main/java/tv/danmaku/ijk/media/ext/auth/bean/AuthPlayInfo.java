/*
 * Holds three play-related strings that are set only in the constructor and then just read, since
 * there are no setters. Implementing Serializable lets instances go through Java serialization.
 */
package tv.danmaku.ijk.media.ext.auth.bean;

import java.io.Serializable;

public class AuthPlayInfo implements Serializable {

    private String playType;
    private String playerType;
    private String playMode;

    public AuthPlayInfo(String playType, String playerType, String playMode) {
        this.playType = playType;
        this.playerType = playerType;
        this.playMode = playMode;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getPlayMode() {
        return playMode;
    }
}
