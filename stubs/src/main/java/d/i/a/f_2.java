// Stand-in for the Flutter container SDK (FlutterBoost, here under its obfuscated names d.i.a.*), which no registry serves:
// the container's single engine. p() takes the settings (and starts the engine at once when they say
// so), l() starts the engine if it is not running: a FlutterEngine of the io.flutter stand-in running
// the default entry point, with the plug-ins registered; no Dart runs.
package d.i.a;

import android.app.Application;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class f_2 {
    /** The engine's lifecycle: a() before it is made, b() once made, c() plug-ins registered, d() destroyed. */
    public interface b_2 {
        void a();

        void b();

        void c();

        void d();
    }

    /** Builds the settings (i_2). */
    public static class c_2 {
        /** When the engine starts: a at once, b with the first container, c with the first activity. */
        public static final int a = 0;
        public static final int b = 1;
        public static final int c = 2;

        private final Application application;
        private final d.i.a.m.d_2 router;
        private boolean debug;
        private int whenEngineStart = c;
        private FlutterView.RenderMode renderMode = FlutterView.RenderMode.texture;
        private b_2 lifecycleListener;

        public c_2(Application application, d.i.a.m.d_2 router) {
            this.application = application;
            this.router = router;
        }

        public c_2 n(boolean debug) {
            this.debug = debug;
            return this;
        }

        public c_2 r(int whenEngineStart) {
            this.whenEngineStart = whenEngineStart;
            return this;
        }

        public c_2 p(FlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public c_2 o(b_2 lifecycleListener) {
            this.lifecycleListener = lifecycleListener;
            return this;
        }

        public i_2 j() {
            return new i_2(application, router, debug, whenEngineStart, renderMode, lifecycleListener);
        }
    }

    private static final f_2 instance = new f_2();
    private i_2 platform;
    private FlutterEngine engine;

    public static f_2 q() {
        return instance;
    }

    public void p(i_2 platform) {
        this.platform = platform;
        if (platform.whenEngineStart == c_2.a) l();
    }

    /** The settings, or null before p(). */
    public i_2 r() {
        return platform;
    }

    /** The running engine, or null before l(). */
    public FlutterEngine m() {
        return engine;
    }

    public void l() {
        if (engine != null || platform == null) return;
        b_2 listener = platform.lifecycleListener;
        if (listener != null) listener.a();
        engine = new FlutterEngine(platform.application);
        if (listener != null) listener.b();
        engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        GeneratedPluginRegistrant.registerWith(engine);
        if (listener != null) listener.c();
    }
}
