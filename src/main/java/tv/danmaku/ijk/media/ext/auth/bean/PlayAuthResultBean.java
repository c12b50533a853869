/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package tv.danmaku.ijk.media.ext.auth.bean;

public class PlayAuthResultBean {
}
