// Stand-in for the Flutter container SDK (FlutterBoost, here under its obfuscated names d.i.a.*), which no registry serves:
// the native router the app hands the container: it opens a page that the Flutter side asks for.
package d.i.a.m;

import android.content.Context;

import java.util.Map;

public interface d_2 {
    void a(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> extras);
}
