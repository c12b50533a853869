/*
 * A RelativeLayout that takes video player options through setters and keeps some of them in
 * private fields. All three constructors funnel into the three-argument one, which builds the
 * layout and then calls init, so the setters can be called in any order once the view exists.
 */
package com.weltetia.manto.jsapi.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.manto.page.PageHost;

public final class MantoVideoViewContainer extends RelativeLayout {
    private final String tag = "MantoVideoView";

    private boolean showBasicControls;
    private boolean loop;
    private int initialTime;
    private int fullScreenDirection;

    private boolean pageGesture;
    private int videoPlayerId;
    private boolean isGame;
    private boolean showProgress;
    private String cookieData;
    private boolean showLiveBtn;

    private String appId;

    public MantoVideoViewContainer(Context context) {
        // Passes null attributes, so this path relies only on the defaults of the next
        // constructor.
        this(context, null);
    }

    public MantoVideoViewContainer(Context context, AttributeSet attrs) {
        // A style attribute of 0 means no default style is applied beyond what the attributes
        // give.
        this(context, attrs, 0);
    }

    public MantoVideoViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs only after the superclass constructor, so init sees a fully built RelativeLayout.
        init(context);
    }

    private void init(Context context) {

    }

    public void setCallback(PageHost.Callback callback) {
    }

    public void setShowPlayBtn(boolean showPlayBtn) {

    }

    public void setShowCenterPlayBtn(boolean showCenterPlayBtn) {

    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setMute(boolean muted) {

    }

    public void setFullScreenDirection(int fullScreenDirection) {
        // Any int is kept as given, with no range check.
        this.fullScreenDirection = fullScreenDirection;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setInitialTime(int initialTime) {
        // Stored unchanged; negative values are not rejected.
        this.initialTime = initialTime;
    }

    public void setIsShowBasicControls(boolean showBasicControls) {
        this.showBasicControls = showBasicControls;
    }

    public void setShowFullScreenBtn(boolean showFullScreenBtn) {

    }

    public void setPageGesture(boolean pageGesture) {
        this.pageGesture = pageGesture;
    }

    public void setVideoPlayerId(int videoPlayerId) {
        this.videoPlayerId = videoPlayerId;
    }

    public void setIsGame(boolean isGame) {
        this.isGame = isGame;
    }

    public void setCookieData(String cookieData) {
        // Null is accepted and simply stored, replacing any earlier value.
        this.cookieData = cookieData;
    }
    public void setShowLiveBtn(boolean showLiveBtn) {
        this.showLiveBtn = showLiveBtn;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
