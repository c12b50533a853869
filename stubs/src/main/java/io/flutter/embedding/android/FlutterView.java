// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The view where the Dart UI would be drawn: a plain, empty frame.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    /** How the Dart UI would be drawn: on a SurfaceView or a TextureView. */
    public enum RenderMode { surface, texture }

    /** Whether the Dart UI would be drawn over an opaque or a see-through background. */
    public enum TransparencyMode { opaque, transparent }

    private FlutterEngine attachedEngine;
    private RenderMode renderMode = RenderMode.surface;
    private TransparencyMode transparencyMode = TransparencyMode.opaque;

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, RenderMode renderMode, TransparencyMode transparencyMode) {
        super(context);
        this.renderMode = renderMode;
        this.transparencyMode = transparencyMode;
    }

    public RenderMode getRenderMode() {
        return renderMode;
    }

    public TransparencyMode getTransparencyMode() {
        return transparencyMode;
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        attachedEngine = flutterEngine;
    }

    public void detachFromFlutterEngine() {
        attachedEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return attachedEngine;
    }
}
