/*
 * Plugin entry point that wires the native side to Flutter under both plugin embeddings. Under the
 * old one, registerWith runs; under the newer one, onAttachedToEngine runs. Each path first stores
 * an application-level Context in a static field and then calls initRegSPAndChannelHandlers. That
 * method registers the shared-preferences component with JDFContainer, hands thirteen feature
 * handlers to JDFChannelHelper, and starts the logger and PlatformHelper. Activity callbacks pass
 * the current Activity to JDFActivityFrameManager. onMethodCall answers only the two platform
 * queries sent on this plugin's own channels.
 */
package com.belneza.jdf_container_plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.belneza.jdf_container_plugin.assistant.JDFActivityFrameManager;
import com.belneza.jdf_container_plugin.assistant.JDFLogger;
import com.belneza.jdf_container_plugin.components.channel.api.JDFChannelHelper;
import com.belneza.jdf_container_plugin.components.platform.api.PlatformHelper;
import com.belneza.jdf_container_plugin.components.sharedpreferences.impl.JDFSpModule;
import com.belneza.jdf_container_plugin.container.IJDFContainerLifeCycle;
import com.belneza.jdf_container_plugin.container.JDFContainer;
import com.belneza.jdf_container_plugin.handler.JDFConnectivityChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFCrashChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFDeviceChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFEncDecChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFJumpingChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFLoginChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFMtaChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFNetworkChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFPerfMonitorChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFQrCodeChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFShareChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFSpChannelHandler;
import com.belneza.jdf_container_plugin.handler.JDFToastChannelHandler;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class JdfContainerPluginImpl implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private static final String TAG = "JdfContainerPluginImpl";
    /**
     * Static, so every instance shares one value. It must be assigned before
     * initRegSPAndChannelHandlers runs, because that method passes it to the container, the Mta
     * and Device handlers, and PlatformHelper. A later attach overwrites it.
     */
    private static Context applicationContext = null;

    public JdfContainerPluginImpl() {
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Reads applicationContext at call time, so calling this before either registration path has
     * set the context passes null everywhere it is used.
     */
    public static void initRegSPAndChannelHandlers() {
        // Created outside the anonymous lifecycle object so that onRegister can capture it.
        final JDFSpModule spModule = new JDFSpModule();
        JDFContainer.initContainerContextAndOnRegister(applicationContext, new IJDFContainerLifeCycle() {
            @Override
            public void onRegister() {
                // The component is registered inside the onRegister callback handed to the
                // container, so it follows whatever timing JDFContainer uses to invoke that
                // callback.
                JDFContainer.registerComponent("jdfsp", spModule, null);
            }
        });
        // Each handler is constructed fresh on every call, so each engine attach gives
        // JDFChannelHelper a new set of thirteen.
        JDFChannelHelper.registerMethodChannel(new JDFSpChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFNetworkChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFMtaChannelHandler(applicationContext));
        JDFChannelHelper.registerMethodChannel(new JDFCrashChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFShareChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFQrCodeChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFDeviceChannelHandler(applicationContext));
        JDFChannelHelper.registerMethodChannel(new JDFPerfMonitorChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFJumpingChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFLoginChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFToastChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFEncDecChannelHandler());
        JDFChannelHelper.registerMethodChannel(new JDFConnectivityChannelHandler());
        // Creates loggers for the predefined module names with debug output on, which replaces any
        // logger already cached for those names.
        JDFLogger.initBaseModuleLogger(JDFLogger.moduellist, true);
        PlatformHelper.init(applicationContext);
    }

    /**
     * Old-embedding path. The context is taken from registrar.activeContext(), and the registrar's
     * Activity is recorded right away because no ActivityAware callbacks arrive on this path.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        MethodChannel channel = new MethodChannel(registrar.messenger(), "jdf_container_plugin");
        channel.setMethodCallHandler(new JdfContainerPluginImpl());
        applicationContext = registrar.activeContext();
        JDFActivityFrameManager.setCurrentFlutterActivity(registrar.activity());
        // Must come after the context assignment above, since initialisation reads the static
        // field.
        initRegSPAndChannelHandlers();
    }

    /**
     * Kept per instance; only onAttachedToActivity sets it, and the detach callbacks leave it and
     * the frame manager's reference unchanged.
     */
    private Activity attachedActivity;

    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        // The same Activity is also published statically so that handlers can launch screens
        // through JDFActivityFrameManager.
        attachedActivity = activityPluginBinding.getActivity();
        JDFActivityFrameManager.setCurrentFlutterActivity(attachedActivity);
    }

    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // Both channels run on the engine's Dart executor; the second uses the name the Dart side
        // of the network plugin calls.
        MethodChannel channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "jdf_container_plugin");
        MethodChannel netChannel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "com.jd.jdflutter_net_plugin");
        // Because one fresh instance serves both channels, either channel receives the same two
        // answers from onMethodCall and notImplemented for anything else.
        JdfContainerPluginImpl instance = new JdfContainerPluginImpl();
        channel.setMethodCallHandler(instance);
        netChannel.setMethodCallHandler(instance);
        // Uses the application Context rather than an Activity, so the stored value does not
        // depend on any one screen.
        applicationContext = flutterPluginBinding.getApplicationContext();
        initRegSPAndChannelHandlers();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    /**
     * Dispatches on the method name alone; arguments are ignored. For example,
     * "getPlatformVersion" on a device whose release is 13 returns "Android 13", and an unknown
     * name such as "foo" gets notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("getPlatformInfoMap")) {
            Map infoMap = PlatformHelper.getPlatformInfoMap();
            result.success(infoMap);
        } else {
            result.notImplemented();
        }
    }
}
