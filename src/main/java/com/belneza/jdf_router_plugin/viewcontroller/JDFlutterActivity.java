/*
 * Android activity that forwards each lifecycle and system callback to a JDFlutterActivityManager,
 * which owns the Flutter delegate and builds the content view. In onCreate the manager applies the
 * launch theme before super.onCreate and builds the Flutter content after it. Most other callbacks
 * call super first and then the manager.
 */
package com.belneza.jdf_router_plugin.viewcontroller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.annotations.NonNull;

public class JDFlutterActivity extends Activity {
    /**
     * Created during field initialization, before onCreate, so the manager holds this activity
     * from the start; its onDestroy clears that reference again.
     */
    private JDFlutterActivityManager delegate = new JDFlutterActivityManager(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity finishes is left entirely to
        // the delegate.
        delegate.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window uses it; this call also runs
        // JDFRouter.init and ensureEngine before setUpActivity creates the delegate.
        delegate.applyLaunchTheme(savedInstanceState);
        super.onCreate(savedInstanceState);

        delegate.setUpActivity(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        delegate.onDestroy();
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);

        delegate.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        delegate.onPause();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        delegate.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        delegate.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        delegate.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        delegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        delegate.onStop();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        delegate.onTrimMemory(level);
    }

    @Override
    public void onUserLeaveHint() {
        // Forwarded without calling super; the delegate alone reacts to the user leaving.
        delegate.onUserLeaveHint();
    }
}
