/*
 * Callback that hands the caller one boolean saying whether emoji data changed.
 */
package jd.dd.emoji;

public interface EmojiRequestCallback {
    /**
     * 表情数据是否有更新
     */
    void onUpdate(boolean result);
}
