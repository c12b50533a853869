/*
 * Stand-in for the Meizu push SDK's internal message types (obfuscated name b_2; not served by any
 * registry), under the short names app.factory.PushFactory builds them by: each keeps the values it
 * was made with.
 */
package com.meizu.r;

public final class b_2 {

    private b_2() {
    }

    /** A plain notice message by its notice id. */
    public static class e<T> {
        public final String notifyId;

        public e(String notifyId) {
            this.notifyId = notifyId;
        }
    }

    /** A notice message that carries flags, by its notice id. */
    public static class f_2<T> {
        public final String notifyId;

        public f_2(String notifyId) {
            this.notifyId = notifyId;
        }
    }

    /** A message about one item, by its sku id. */
    public static class d_2<T> {
        public final String skuId;

        public d_2(String skuId) {
            this.skuId = skuId;
        }
    }

    /** A share message: platform, title and address. */
    public static class c<T> {
        public final String sharePlatform;
        public final String title;
        public final String url;

        public c(String sharePlatform, String title, String url) {
            this.sharePlatform = sharePlatform;
            this.title = title;
            this.url = url;
        }
    }
}
