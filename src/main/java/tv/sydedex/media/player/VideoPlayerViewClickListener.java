/*
 * Callback interface of eleven methods covering play, replay, retry, share, report, collect and
 * full-screen clicks, progress-bar changes, screen-mode changes and first-frame rendering.
 */
package tv.sydedex.media.player;

public interface VideoPlayerViewClickListener {

    void onPlayClick();

    void on4GPlayClick();

    /**
     * 当用哪个的进度条发生变化
     */
    void onProgressBarChanged();

    void onFullClick();

    void onScreenChange(boolean isFull);

    /**
     * 渲染首帧后再隐藏遮罩层
     */
    void onRenderStart();

    void onRePlayClick();

    void onRetryClick();

    void onShareClick();

    void onReportClick();
    
    void onCollectClick();
}
