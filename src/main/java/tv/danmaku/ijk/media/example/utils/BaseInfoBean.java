package tv.danmaku.ijk.media.example.utils;

/**
 * The base of the player's report beans (play, buffer start and end).
 */
public class BaseInfoBean {
}
