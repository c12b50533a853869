/*
 * Stand-in for the ShareSDK share platform (the library is not served): no platform app is on the
 * device, so each share tells its listener onError.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, 9, new IllegalStateException(name + " is not available"));
        }
    }

    /** What is shared: a(int) the share type, a(String) the title, b the image path, c the image url, d the text, e the url. */
    public static class ShareParams {
        public void a(int shareType) {
        }

        public void a(String title) {
        }

        public void b(String imagePath) {
        }

        public void c(String imageUrl) {
        }

        public void d(String text) {
        }

        public void e(String url) {
        }
    }
}
