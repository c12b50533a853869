/*
 * Static helpers that forward straight to SDK code: initSdk makes one static call, and each create
 * method passes its string arguments unchanged into a new instance of a nested generic type of
 * b_2.
 */
package app.factory;

import com.meizu.r.b_2;

public class PushFactory {

    public static void initSdk() {
        com.meizu.r.a_2.a();
    }

    public static b_2.e createBasic(String notifyId) {
        return new b_2.e<>(notifyId);
    }

    public static b_2.f_2 createFlagged(String notifyId) {
        return new b_2.f_2<>( notifyId );
    }

    public static b_2.d_2 createSingle(String skuId) {
        return new b_2.d_2<>( skuId );
    }

    public static b_2.c createTriple(String sharePlatform, String title, String url) {
        return new b_2.c<>( sharePlatform, title, url );
    }
}
