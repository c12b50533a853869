package com.belneza.jdf_router_plugin.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformPlugin;

/**
 * Runs a Flutter container inside a JDFlutterFragment: on attach it starts an engine on the host
 * activity's container url ("url" extra, the route JDFlutterActivityManager's intents carry), the
 * view is a FlutterView on that engine, and detaching destroys it. Back goes to the Flutter side.
 */
public class FragmentDelegate {
    private final Fragment fragment;
    private FlutterEngine flutterEngine;
    private PlatformPlugin platformPlugin;
    private FlutterView flutterView;

    public FragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onAttach(Context context) {
        flutterEngine = new FlutterEngine(context);
        String url = fragment.requireActivity().getIntent().getStringExtra("url");
        flutterEngine.getNavigationChannel().setInitialRoute(url == null ? "/" : url);
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        platformPlugin = new PlatformPlugin(fragment.requireActivity(), flutterEngine.getPlatformChannel());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flutterView = new FlutterView(fragment.requireContext());
        flutterView.attachToFlutterEngine(flutterEngine);
        return flutterView;
    }

    public void onDestroyView() {
        flutterView.detachFromFlutterEngine();
        flutterView = null;
    }

    public void onDetach() {
        platformPlugin.destroy();
        flutterEngine.destroy();
        flutterEngine = null;
    }

    public void onBackPressed() {
        flutterEngine.getNavigationChannel().popRoute();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onHiddenChanged(boolean hidden) {}

    public void onLowMemory() {}

    public void onNewIntent(Intent intent) {}

    public void onPauseBeforeSuper() {}

    public void onPauseAfterSuper() {}

    public void onPostResume() {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onResume() {}

    public void onStart() {}

    public void onStop() {}

    public void onTrimMemory(int level) {}

    public void onUserLeaveHint() {}
}
