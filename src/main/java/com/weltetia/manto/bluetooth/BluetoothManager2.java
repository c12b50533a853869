/*
 * Keeps one Bluetooth session per session id in a static map, and wires each new session's
 * scanner, device registry and listeners before storing it. openSession builds a session only for
 * an id it has not seen, then reports support and adapter state. closeSession can turn the adapter
 * off, then removes and closes the session, and drops the shared adapter-state receiver once the
 * map is empty. That single receiver is registered with the first session and passes adapter
 * on/off changes to every session's StateCallback. It keeps adapterEnabled as the last known state
 * so that only real transitions are reported.
 */
package com.weltetia.manto.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.weltetia.manto.AppLifeCycle;
import com.weltetia.manto.app.AppContextHolder;
import com.weltetia.manto.connection.BleDeviceRegistry;
import com.weltetia.manto.control.BleController;
import com.weltetia.manto.control.BleScanConfig;
import com.weltetia.manto.core.BleConnectionListener;
import com.weltetia.manto.core.BleDeviceFoundListener;
import com.weltetia.manto.core.BleDeviceInfo;
import com.weltetia.manto.core.BleStatus;
import com.weltetia.manto.core.BleValueCallback;
import com.weltetia.manto.scan.BleScanCallback;
import com.weltetia.manto.scan.BleScanResult;
import com.weltetia.manto.scan.BleScanner;
import com.weltetia.manto.jsapi.bluetooth.sdk.util.BTHelper;
import com.weltetia.manto.receiver.BleScanReceiver;
import com.weltetia.manto.sdk.MantoSdkManager;
import com.weltetia.manto.sdk.api.IPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothManager2 {

    /**
     * Keyed by session id; a concurrent map, so the state receiver can iterate its values without
     * an exception while sessions are added or removed.
     */
    private static Map<String, BluetoothSession> sessions = new ConcurrentHashMap<>();
    /**
     * Shared by all sessions; it is non-null only between registerStateReceiver and
     * unregisterStateReceiver.
     */
    public static BroadcastReceiver stateReceiver;
    /**
     * Last adapter state the receiver saw, seeded from btEnabled() at registration; each new state
     * is compared with it so repeated broadcasts are not passed on.
     */
    public static boolean adapterEnabled;

    /**
     * Returns null for an id that was never opened or has since been closed.
     */
    public static BluetoothSession getSession(String sessionId) {
        return sessions.get(sessionId);
    }

    /**
     * Returns BT_NOT_SUPPORTED before touching the map, so no session is created then. For an id
     * that is already open, setup is skipped and the given callbacks are ignored; the call then
     * only reports BT_NOT_ENABLED or OK from the current adapter state.
     */
    public static BleStatus openSession(String sessionId, BluetoothSession.StateCallback callback,
                                 final BleConnectionListener connectionListener, final BleValueCallback valueCallback) {
        if (!BTHelper.btSupport()) {
            return BleStatus.BT_NOT_SUPPORTED;
        }
        if (!sessions.containsKey(sessionId)) {
            BluetoothSession session = new BluetoothSession(sessionId);
            session.controller = new BleController(AppContextHolder.getContext());
            final BleDeviceRegistry deviceRegistry = session.controller.deviceRegistry;
            // Guarantees a non-null, empty device map before any connect call or scan result uses
            // it.
            if (deviceRegistry.devices == null) {
                deviceRegistry.devices = new ConcurrentHashMap<>();
            }
            deviceRegistry.devices.clear();
            final BleScanner scanner = session.controller.scanner;
            // Marks the scanner active so the callback below accepts results; close() sets it back
            // to false, and results that arrive after that are ignored.
            scanner.scanning.set(true);
            scanner.discoveredDevices = new HashMap<>();
            scanner.pendingDevices = new ArrayList<>();
            // Each result is reported at most once per address unless duplicates are allowed, and
            // is skipped for devices the registry already holds. A reported device is delivered at
            // once or buffered in pendingDevices.
            scanner.callback = new BleScanCallback() {
                @Override
                public final void onScanFailed(int errorCode) {
                }

                @Override
                public final void onScanResult(int callbackType, BleScanResult result) {
                    // Results without a device, or arriving while scanning is false, are dropped
                    // and not recorded.
                    if (result != null && result.getDevice() != null && scanner.scanning.get()
                            && scanner.discoveredDevices != null) {
                        String address = result.getDevice().getAddress();
                        // a device seen before is reported again only when duplicates are allowed
                        boolean report = !scanner.discoveredDevices.containsKey(address)
                                || BleScanConfig.current.allowDuplicates;
                        // On Android 12 and later a result is dropped without the connect
                        // permission and is not recorded in discoveredDevices, so the same address
                        // still counts as new once the permission is granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            IPermission permission = MantoSdkManager.instanceOf(IPermission.class);
                            if (permission == null || !permission.hasPermission(
                                    "android.permission.BLUETOOTH_CONNECT")) {
                                return;
                            }
                        }
                        BleDeviceInfo device = new BleDeviceInfo(result);
                        List<BleDeviceInfo> connected = deviceRegistry.getDevices();
                        // Example: address A seen for the first time gives report true and is
                        // delivered. A second result for A finds it in discoveredDevices and is
                        // delivered only when allowDuplicates is set. Devices contained in the
                        // registry's list are never reported.
                        if ((connected == null || !connected.contains(device)) && report) {
                            // with a report interval, devices are collected and delivered in batches
                            if (BleScanConfig.current.reportInterval > 0) {
                                List<BleDeviceInfo> pending = scanner.pendingDevices;
                                if (pending != null) {
                                    pending.add(device);
                                }
                            } else {
                                BleDeviceFoundListener listener = scanner.deviceFoundListener;
                                if (listener != null) {
                                    listener.onDeviceFound(device);
                                }
                            }
                        }
                        // Recorded even when not reported, so a registry device's first sighting
                        // still marks its address as seen.
                        scanner.discoveredDevices.put(address, device);
                    }
                }
            };
            // Registered only once per scanner; BluetoothSession.close() unregisters it and clears
            // the field.
            if (scanner.scanReceiver == null) {
                BleScanReceiver receiver = new BleScanReceiver(scanner);
                scanner.scanReceiver = receiver;
                scanner.context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            }
            session.stateCallback = callback;
            // The registry holds these listeners; the per-connection callbacks created in
            // BluetoothSession.connect forward to them.
            if (session.controller.deviceRegistry != null) session.controller.deviceRegistry.connectionListener = connectionListener;
            if (session.controller.deviceRegistry != null) session.controller.deviceRegistry.valueCallback = valueCallback;
            // Asks the adapter to turn on; the status returned below reflects the state at this
            // moment, which may not be on yet.
            session.enable();
            sessions.put(sessionId, session);
            // Lets onAppDestroy close this session when the app is destroyed.
            AppLifeCycle.add(sessionId, session);
            // Only the first session actually registers the shared receiver; later calls find it
            // already set.
            registerStateReceiver();
        }
        if (!BTHelper.btEnabled()) {
            return BleStatus.BT_NOT_ENABLED;
        }
        return BleStatus.OK;
    }

    /**
     * The adapter is turned off before the lookup, so this applies even for an unknown sessionId.
     * On Android 12+ it is skipped without the connect permission. Every path returns OK.
     */
    public static BleStatus closeSession(String sessionId, boolean disableBt) {
        if (disableBt) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                boolean hasPermiss = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    IPermission inst = MantoSdkManager.instanceOf(IPermission.class);
                    hasPermiss = inst != null && inst.hasPermission(
                            "android.permission.BLUETOOTH_CONNECT");
                }
                if (hasPermiss) {
                    adapter.disable();
                }
            }
        }
        if (!sessions.containsKey(sessionId)) {
            return BleStatus.OK;
        }
        BluetoothSession session = sessions.remove(sessionId);
        if (session != null) {
            AppLifeCycle.remove(sessionId, session);
            session.close();
        }
        // Once the last session is gone the receiver is unregistered; the next openSession
        // registers a new one.
        if (sessions.size() == 0) {
            unregisterStateReceiver();
        }
        return BleStatus.OK;
    }

    private synchronized static void registerStateReceiver() {
        synchronized (BluetoothManager2.class) {
            if (stateReceiver == null) {
                stateReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent == null) {
                            return;
                        }
                        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (btAdapter != null) {
                            // Only STATE_ON counts as enabled, so transitional states such as
                            // turning on are reported as unavailable.
                            boolean enabled = btAdapter.getState() == BluetoothAdapter.STATE_ON;
                            // Example: adapterEnabled is false and the adapter reaches STATE_ON,
                            // so every session gets onStateChanged(true). A later broadcast while
                            // it is still on matches adapterEnabled and notifies nobody.
                            if ((adapterEnabled && !enabled) || (!adapterEnabled && enabled)) {
                                if (sessions != null) {
                                    for (BluetoothSession session : sessions.values()) {
                                        if (session.stateCallback != null) session.stateCallback.onStateChanged(enabled);
                                    }
                                }
                            }
                            adapterEnabled = enabled;
                        }
                    }
                };
                AppContextHolder.getContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                // Seeded after registration, so the first broadcast is compared with the state at
                // registration time.
                adapterEnabled = BTHelper.btEnabled();
            }
        }
    }

    private synchronized static void unregisterStateReceiver() {
        synchronized (BluetoothManager2.class) {
            if (stateReceiver != null) {
                // Unregistered through the same application context used in registerStateReceiver.
                AppContextHolder.getContext().unregisterReceiver(stateReceiver);
                stateReceiver = null;
            }
        }
    }
}
