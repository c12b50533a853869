// Stand-in for the Flutter side of the app: the Flutter engine and the app's flutter part
// (com.jm.flutter) are not in the build, so no Flutter page can receive a call; it is logged.
package flutter;

import android.util.Log;

import java.util.Map;

public class FlutterInvoker {
    public static void invoke(String api, Map<String, Object> params) {
        Log.i("FlutterInvoker", "no Flutter engine runs; " + api + " " + params + " not delivered");
    }
}
