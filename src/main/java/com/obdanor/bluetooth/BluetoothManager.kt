package com.obdanor.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import bluetooth.BluetoothConnectionListener
import bluetooth.BluetoothEnableCallback
import bluetooth.BluetoothEventListener
import bluetooth.BluetoothScanListener
import java.util.Collections
import java.util.UUID

/**
 * A printer link over classic Bluetooth (serial port profile): scans, pairs, connects one device
 * and sends it data; the adapter's broadcasts reach the listeners on the main thread.
 */
@SuppressLint("MissingPermission")
class BluetoothManager(private val context: Context) {
    companion object {
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private val connectedAddresses: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

        @JvmStatic
        fun isDeviceConnected(device: BluetoothDevice): Boolean = connectedAddresses.contains(device.address)
    }

    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var scanListener: BluetoothScanListener? = null
    private var eventListener: BluetoothEventListener? = null
    private var enableListener: BluetoothEnableCallback? = null
    private var connectResultListener: BluetoothConnectionListener? = null
    @Volatile
    private var socket: BluetoothSocket? = null
    @Volatile
    private var connectedDevice: BluetoothDevice? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> if (device != null) {
                    val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE).toInt()
                    scanListener?.onRssiChanged(device, rssi)
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> scanListener?.onScanStarted()
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> scanListener?.onScanStopped()
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> if (device != null &&
                    intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE) == BluetoothDevice.BOND_BONDED) {
                    eventListener?.onDeviceBonded(device)
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_TURNING_ON -> enableListener?.onStart()
                    BluetoothAdapter.STATE_ON -> enableListener?.onEnabled()
                    BluetoothAdapter.STATE_TURNING_OFF -> enableListener?.onStopped()
                    BluetoothAdapter.STATE_OFF -> enableListener?.onDisabled()
                }
            }
        }
    }

    fun registerReceiver() {
        if (registered) return
        registered = true
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        context.registerReceiver(receiver, filter)
    }

    fun setScanListener(listener: BluetoothScanListener?) {
        scanListener = listener
    }

    fun setEventListener(listener: BluetoothEventListener?) {
        eventListener = listener
    }

    fun setEnableListener(listener: BluetoothEnableCallback?) {
        enableListener = listener
    }

    fun setConnectResultListener(listener: BluetoothConnectionListener?) {
        connectResultListener = listener
    }

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    fun enableBluetooth() {
        if (adapter != null && !adapter.isEnabled) adapter.enable()
    }

    fun startScan() {
        if (adapter == null) {
            scanListener?.onError("no Bluetooth adapter")
            return
        }
        registerReceiver()
        if (adapter.isDiscovering) adapter.cancelDiscovery()
        if (!adapter.startDiscovery()) scanListener?.onError("discovery did not start")
    }

    fun cancelDiscovery() {
        adapter?.cancelDiscovery()
    }

    fun getPairedDevices(): Set<BluetoothDevice> = adapter?.bondedDevices ?: emptySet()

    fun pairDevice(device: BluetoothDevice) {
        registerReceiver()
        cancelDiscovery()
        if (device.bondState == BluetoothDevice.BOND_BONDED) eventListener?.onDeviceBonded(device)
        else device.createBond()
    }

    fun isConnected(): Boolean = socket?.isConnected == true

    fun getConnectedAddress(): String? = connectedDevice?.address

    /** Connects the device on a thread of its own; the event listener hears of it on the main thread. */
    fun connect(address: String, secure: Boolean) {
        val device = adapter?.getRemoteDevice(address) ?: run {
            eventListener?.onError("no Bluetooth adapter")
            return
        }
        cancelDiscovery()
        Thread {
            try {
                val s = if (secure) device.createRfcommSocketToServiceRecord(SPP_UUID)
                else device.createInsecureRfcommSocketToServiceRecord(SPP_UUID)
                try { s.connect() } catch (e: Exception) { runCatching { s.close() }; throw e }
                runCatching { socket?.close() }
                connectedDevice?.let { connectedAddresses.remove(it.address) }
                socket = s
                connectedDevice = device
                connectedAddresses.add(address)
                mainHandler.post {
                    eventListener?.onDeviceConnected(device, address)
                    eventListener?.onDeviceFound(device)
                }
            } catch (e: Exception) {
                mainHandler.post {
                    eventListener?.onError(e.message ?: "connect failed")
                    connectResultListener?.onError(e.message ?: "connect failed")
                }
            }
        }.start()
    }

    fun sendData(data: ByteArray) {
        try {
            socket!!.outputStream.apply { write(data); flush() }
            connectResultListener?.onConnected()
        } catch (e: Exception) {
            connectResultListener?.onError(e.message ?: "send failed")
        }
    }

    fun disconnectDevice(address: String): Boolean {
        if (connectedDevice?.address != address) return false
        stopAll()
        return true
    }

    /** Stops the scan and closes the connection. */
    fun stopAll() {
        cancelDiscovery()
        val device = connectedDevice
        runCatching { socket?.close() }
        socket = null
        connectedDevice = null
        if (device != null) {
            connectedAddresses.remove(device.address)
            eventListener?.onDeviceDisconnected(device, device.address)
        }
    }

    fun release() {
        stopAll()
        if (registered) {
            registered = false
            runCatching { context.unregisterReceiver(receiver) }
        }
        scanListener = null
        eventListener = null
        enableListener = null
        connectResultListener = null
    }
}
