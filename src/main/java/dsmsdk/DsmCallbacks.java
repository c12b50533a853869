// Stand-in for the DSM gateway SDK's callback types (not served by any registry): only the
// interfaces that DsmConfigProvider's hooks name; the app registers none of them.
package dsmsdk;

public final class DsmCallbacks {
    private DsmCallbacks() {
    }

    public interface ReportCallback {
        void onReport(String api, String desc, String msg);
    }

    public interface AuthCallback {
        void onAuthFailed(int code, String msg);
    }

    public interface ErrorCallback {
        void onError(int code, String msg);
    }
}
