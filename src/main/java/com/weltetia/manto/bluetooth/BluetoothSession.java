/*
 * Holds one BleController for a session and answers queries and commands against its device
 * registry and scanner. Devices are looked up by id in the registry's connection map. connect
 * creates a connection on first use, wires its callbacks to forward to the registry's listeners,
 * then runs, queues or delays the given command. close tears down every connection, stops the
 * scanner and sets controller to null, after which the query, scan and connect methods return null
 * or do nothing. As an AppLifeCycle listener, the session closes itself through BluetoothManager2
 * when the app is destroyed.
 */
package com.weltetia.manto.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.manto.AppLifeCycle;
import com.weltetia.manto.connection.BleCommandQueue;
import com.weltetia.manto.connection.BleDeviceConnection;
import com.weltetia.manto.connection.BleDeviceRegistry;
import com.weltetia.manto.connection.BleServiceEntry;
import com.weltetia.manto.control.BleController;
import com.weltetia.manto.control.BleScanConfig;
import com.weltetia.manto.core.BleCharacteristic;
import com.weltetia.manto.core.BleCommand;
import com.weltetia.manto.core.BleConnectionListener;
import com.weltetia.manto.core.BleDeviceFoundListener;
import com.weltetia.manto.core.BleDeviceInfo;
import com.weltetia.manto.core.BleRequestCallback;
import com.weltetia.manto.core.BleValueCallback;
import com.weltetia.manto.scan.BleAdvertisement;
import com.weltetia.manto.scan.BleScanner;
import com.weltetia.manto.jsapi.bluetooth.sdk.util.BTHelper;
import com.weltetia.manto.sdk.MantoSdkManager;
import com.weltetia.manto.sdk.api.IPermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BluetoothSession extends AppLifeCycle.Listener {

    /**
     * Key under which this session is stored in BluetoothManager2's map and in AppLifeCycle.
     */
    private String sessionId;
    /**
     * Assigned by BluetoothManager2.openSession and set to null by close().
     */
    public BleController controller;
    /**
     * Package-private so BluetoothManager2 can assign it and its adapter-state receiver can call
     * it.
     */
    StateCallback stateCallback;

    public BluetoothSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public interface StateCallback {
        /**
         * BluetoothManager2 calls this with true when the adapter reaches STATE_ON and with false
         * when it leaves that state.
         */
        void onStateChanged(boolean avaliable);
    }

    /**
     * Returns null once the session is closed.
     */
    public final List<BleDeviceInfo> getDevices() {
        if (controller != null) {
            if (controller.deviceRegistry != null) return controller.deviceRegistry.getDevices();
        }
        return null;
    }

    /**
     * Returns null for a closed session or for an id with no connection; connect() is the method
     * here that adds ids to the map.
     */
    public final List<BleServiceEntry> getServices(String deviceId) {
        if (controller != null) {
            if (controller.deviceRegistry != null) {
                BleDeviceConnection connection = controller.deviceRegistry.devices.get(deviceId);
                if (connection == null) return null;
                return connection.getServiceEntries();
            }
        }
        return null;
    }

    /**
     * Builds the characteristic list once per service id and caches it on the connection, so later
     * calls return the same list without reading the GATT service again. The cache key is
     * serviceId exactly as passed, so the same service in a different letter case is cached
     * separately.
     */
    @TargetApi(18)
    public final List<BleCharacteristic> getCharacteristics(String deviceId, String serviceId) {
        if (controller == null) return null;
        BleDeviceRegistry deviceRegistry = controller.deviceRegistry;
        if (deviceRegistry == null) return null;
        BleDeviceConnection connection = controller.deviceRegistry.devices.get(deviceId);
        if (connection == null) return null;
        BluetoothGatt gatt = connection.gatt;
        if (gatt == null) {
            return null;
        }
        // Blank ids and ids that BTHelper rejects return null before UUID.fromString is reached.
        if (TextUtils.isEmpty(serviceId) || !BTHelper.isServiceValid(serviceId)) {
            return null;
        }
        List<BleCharacteristic> cache = connection.characteristicCache.get(serviceId);
        if (cache == null) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceId));
            if (service == null) {
                return null;
            }
            List<BluetoothGattCharacteristic> rawCharList = service.getCharacteristics();
            if (rawCharList == null) {
                return null;
            }
            List<BleCharacteristic> result = new ArrayList<>();
            for (BluetoothGattCharacteristic raw : rawCharList) {
                BleCharacteristic characteristic = new BleCharacteristic();
                // UUIDs are reported in upper case regardless of how the stack formats them.
                characteristic.uuid = raw.getUuid().toString().toUpperCase();
                // Every capability flag below is derived from this one GATT property bitmask.
                int properties = raw.getProperties();
                characteristic.readable = BTHelper.supportRead(properties);
                characteristic.writable = BTHelper.supportWrite(properties);
                characteristic.writableNoResponse = BTHelper.supportWriteWithoutResponse(properties);
                characteristic.notifiable = BTHelper.supportNotify(properties);
                characteristic.indicatable = BTHelper.supportIndicate(properties);
                result.add(characteristic);
            }
            connection.characteristicCache.put(serviceId, result);
            cache = result;
        }
        // Returns null if the connection's gatt has been cleared since the first check, even when
        // a cached list exists.
        if (connection.gatt == null) return null;
        return cache;
    }

    /**
     * A null or empty filter returns every registry device. Otherwise only connections that have a
     * gatt and at least one service are considered. A device matches when
     * BleDeviceRegistry.matchServices accepts the requested UUIDs against its enabled service
     * UUIDs.
     */
    @TargetApi(18)
    public final List<BleDeviceInfo> getDevicesByServices(List<String> serviceUUIDs) {
        if (controller != null){
            if (controller.deviceRegistry != null) {
                if (serviceUUIDs == null || serviceUUIDs.isEmpty()) {
                    return controller.deviceRegistry.getDevices();
                }
                List<BleDeviceInfo> result = new ArrayList<>();
                if (controller.deviceRegistry.devices == null) return null;
                Collection<BleDeviceConnection> connections = controller.deviceRegistry.devices.values();
                for (BleDeviceConnection connection : connections) {
                    if (connection.gatt == null) continue;
                    List<BleServiceEntry> serviceEntries = connection.getServiceEntries();
                    if (serviceEntries == null || serviceEntries.isEmpty()) {
                        continue;
                    }
                    List<String> uuids = new ArrayList<>(serviceEntries.size());
                    for (BleServiceEntry serviceEntry : serviceEntries) {
                        if (serviceEntry.enabled) uuids.add(serviceEntry.uuid);
                    }
                    if (BleDeviceRegistry.matchServices(serviceUUIDs, uuids)) {
                        // A new info object is built from the gatt device's name and the
                        // connection's address.
                        result.add(new BleDeviceInfo(connection.gatt.getDevice().getName(), connection.address));
                    }
                }
                return result;
            }
        }
        return null;
    }

    public void startScan(BleScanConfig config, BleRequestCallback callback,
                          BleDeviceFoundListener deviceFoundListener, ArrayList<BleAdvertisement> advertisements) {
        if (controller == null) return;
        BleScanner scanner = controller.scanner;
        if (scanner == null) return;
        // Stores the config where the scan callback set up in BluetoothManager2 reads
        // allowDuplicates and reportInterval.
        BleScanConfig.setCurrent(config);
        scanner.start(callback, advertisements, deviceFoundListener);
    }

    /**
     * Reuses the connection for deviceId or creates and registers one, then binds command and
     * callback to it. Dispatch depends on flags: queued commands join the connection's queue and
     * processNext runs, delayed ones run on the queue's handler after delayMillis, and the rest
     * execute at once. For a closed session nothing runs and callback is not invoked.
     */
    public final void connect(final String deviceId, final BleCommand command, BleRequestCallback callback) {
        if (controller == null) return;
        if (controller.deviceRegistry == null) return;
        final BleDeviceRegistry deviceRegistry = controller.deviceRegistry;
        BleDeviceConnection connection = deviceRegistry.devices.get(deviceId);
        if (connection == null) {
            connection = new BleDeviceConnection(deviceRegistry.context, deviceId, deviceRegistry);
            if (connection.commandQueue == null) {
                connection.commandQueue = new BleCommandQueue();
                connection.commandQueue.queue = new ConcurrentLinkedQueue<>();
                connection.commandQueue.commandList = new ArrayList<>();
            }
            connection.characteristicCache = new ConcurrentHashMap<>();
            // The forwarders read the registry's listeners at call time, so listeners replaced
            // later on the registry still receive events.
            connection.valueCallback = new BleValueCallback() {
                @Override
                public void onValueChanged(String deviceId, String serviceId, String characteristicId, String value) {
                    if (deviceRegistry.valueCallback != null)
                        deviceRegistry.valueCallback.onValueChanged(deviceId, serviceId, characteristicId, value);
                }

                @Override
                public void onValueRead(String deviceId, String serviceId, String characteristicId, String value) {
                    if (deviceRegistry.valueCallback != null)
                        deviceRegistry.valueCallback.onValueRead(deviceId, serviceId, characteristicId, value);
                }
            };
            connection.connectionListener = new BleConnectionListener() {
                @Override
                public void onConnectionChanged(String deviceId, boolean connected) {
                    if (deviceRegistry.connectionListener != null)
                        deviceRegistry.connectionListener.onConnectionChanged(deviceId, connected);
                }
            };
            deviceRegistry.devices.put(deviceId, connection);
        }
        command.device = connection;
        // Covers an existing connection that has no queue yet; a new connection got its queue
        // above.
        if (connection.commandQueue == null) {
            connection.commandQueue = new BleCommandQueue();
            connection.commandQueue.queue = new ConcurrentLinkedQueue<>();
            connection.commandQueue.commandList = new ArrayList<>();
        }
        final BleCommand c = command;
        final BleCommandQueue queue = connection.commandQueue;
        command.setCommandQueue(queue);
        command.callback = callback;
        // queued takes precedence when both queued and delayed are set.
        if (command.queued) {
            // Without an inner queue the command is dropped and its callback is not invoked.
            if (queue.queue == null) return;
            queue.queue.add(c);
            queue.processNext();
        } else if (command.delayed) {
            queue.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    c.execute();
                }
            }, command.delayMillis);
        } else {
            command.execute();
        }
    }

    /**
     * The boolean from enable() is ignored; the resulting state change reaches sessions through
     * the adapter-state receiver in BluetoothManager2.
     */
    public void enable() {
        BluetoothAdapter btAdapter = BTHelper.getBTAdapter();
        if (btAdapter != null) btAdapter.enable();
    }

    /**
     * Connections are closed before the map is cleared and set to null. The scanning flag is
     * cleared so scan results that arrive late are ignored by the callback.
     */
    public final synchronized void close() {
        if (controller != null) {
            if (controller.deviceRegistry != null) {
                if (controller.deviceRegistry.devices != null) {
                    for (BleDeviceConnection connection : controller.deviceRegistry.devices.values()) {
                        connection.close();
                    }
                    controller.deviceRegistry.devices.clear();
                    controller.deviceRegistry.devices = null;
                }
            }
            if (controller.scanner != null) {
                controller.scanner.stop();
                controller.scanner.scanning.set(false);
                if (controller.scanner.discoveredDevices != null) {
                    controller.scanner.discoveredDevices.clear();
                }
                if (controller.scanner.pendingDevices != null) {
                    controller.scanner.pendingDevices.clear();
                }
                boolean permitted = true;
                // On Android 12+ an active discovery is cancelled only when the scan permission is
                // held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    IPermission permission = MantoSdkManager.instanceOf(IPermission.class);
                    permitted = permission != null && permission.hasPermission(
                            "android.permission.BLUETOOTH_SCAN");
                }
                if (permitted) {
                    if (BTHelper.getBTAdapter() != null) {
                        if (BTHelper.getBTAdapter().isDiscovering()) {
                            BTHelper.getBTAdapter().cancelDiscovery();
                        }
                    }
                }
                // Unregistered through the scanner context it was registered with in openSession,
                // then cleared so it is not unregistered twice.
                if (controller.scanner.scanReceiver != null && controller.scanner.context != null) {
                    controller.scanner.context.unregisterReceiver(controller.scanner.scanReceiver);
                    controller.scanner.scanReceiver = null;
                }
                controller.scanner.callback = null;
                controller.scanner.context = null;
            }
            controller = null;
        }
    }

    /**
     * Removes the lifecycle registration and closes through BluetoothManager2, which also removes
     * the session from its map and unregisters the shared receiver if this was the last session.
     * The adapter is left on.
     */
    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        AppLifeCycle.remove(sessionId, this);
        BluetoothManager2.closeSession(sessionId, false);
    }

}
