// Stand-in for the Flutter container SDK (FlutterBoost, here under its obfuscated names d.i.a.*), which no registry serves:
// the container's settings, made by f_2.c_2.
package d.i.a;

import android.app.Application;

import io.flutter.embedding.android.FlutterView;

public class i_2 {
    final Application application;
    final d.i.a.m.d_2 router;
    final boolean debug;
    final int whenEngineStart;
    final FlutterView.RenderMode renderMode;
    final f_2.b_2 lifecycleListener;

    i_2(Application application, d.i.a.m.d_2 router, boolean debug, int whenEngineStart,
        FlutterView.RenderMode renderMode, f_2.b_2 lifecycleListener) {
        this.application = application;
        this.router = router;
        this.debug = debug;
        this.whenEngineStart = whenEngineStart;
        this.renderMode = renderMode;
        this.lifecycleListener = lifecycleListener;
    }
}
