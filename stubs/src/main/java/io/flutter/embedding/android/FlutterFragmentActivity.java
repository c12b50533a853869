// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The host activity takes its engine as the embedding does (a cached engine by id, else the one
// provideFlutterEngine gives, else a new one), attaches a platform plug-in to its platform channel,
// lets the subclass configure it, shows a FlutterView
// (an empty frame: no Dart UI is drawn), and at its end cleans up and destroys the engine when
// shouldDestroyEngineWithHost says so.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.platform.PlatformPlugin;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private FlutterView flutterView;
    private PlatformPlugin platformPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
        }
        if (flutterEngine == null) {
            flutterEngine = provideFlutterEngine(this);
        }
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        platformPlugin = new PlatformPlugin(this, flutterEngine.getPlatformChannel());
        configureFlutterEngine(flutterEngine);
        flutterView = new FlutterView(this);
        flutterView.attachToFlutterEngine(flutterEngine);
        setContentView(flutterView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            flutterView.detachFromFlutterEngine();
            cleanUpFlutterEngine(flutterEngine);
            platformPlugin.destroy();
            if (shouldDestroyEngineWithHost()) {
                flutterEngine.destroy();
            }
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {}

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {}

    public String getCachedEngineId() {
        return null;
    }

    public boolean shouldDestroyEngineWithHost() {
        return getCachedEngineId() == null;
    }
}
