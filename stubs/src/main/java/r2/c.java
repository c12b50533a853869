/*
 * Stand-in for the Honor push SDK's client (not served by any registry; its classes carry these
 * short names). c() is the client; a(context) tells whether the device has the Honor push service
 * (its package installed), g(context, autoInit) starts the client, e(callback) asks for the token
 * and b(callback) deletes it. The push service is not on this machine, so token calls answer
 * onFailure(ERROR_SERVICE_MISSING, ...).
 */
package r2;

import android.content.Context;
import android.content.pm.PackageManager;

public class c {
    public static final String SERVICE_PACKAGE = "com.hihonor.android.pushagent";
    public static final int ERROR_SERVICE_MISSING = 8001002;

    private static final c INSTANCE = new c();
    private Context context;

    public static c c() {
        return INSTANCE;
    }

    public boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void g(Context context, boolean autoInit) {
        this.context = context.getApplicationContext();
    }

    public void e(b_2<String> callback) {
        fail(callback);
    }

    public void b(b_2<Void> callback) {
        fail(callback);
    }

    private void fail(b_2<?> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_SERVICE_MISSING, context == null
                    ? "push client not initialised" : "honor push service not available");
        }
    }
}
