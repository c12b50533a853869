// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// A splash shown over a Flutter view until the view is ready.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {
    View createSplashView(Context context, Bundle savedInstanceState);

    /** Hides the splash and runs onTransitionComplete when it is gone. */
    void transitionToFlutter(Runnable onTransitionComplete);
}
