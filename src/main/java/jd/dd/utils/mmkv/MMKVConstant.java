/*
 * Holds MMKV key names, here the key for big-smile responses.
 */
package jd.dd.utils.mmkv;

public class MMKVConstant {

    public static final String BIG_SMILE_RESPONSE = "big_smile_response";
}
