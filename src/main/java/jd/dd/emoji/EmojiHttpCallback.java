/*
 * Generic callback for emoji HTTP calls that reports either a typed result or an error code with a
 * message.
 */
package jd.dd.emoji;

/**
 * 表情相关http接口回调
 */
public interface EmojiHttpCallback<T> {
    void onSuccess(T params);
    void onError(int code, String msg);
}
