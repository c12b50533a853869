package com.jm.flutter.handlers

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import bluetooth.BluetoothConnectionListener
import bluetooth.BluetoothEnableCallback
import bluetooth.BluetoothEventListener
import bluetooth.BluetoothScanListener
import com.google.gson.Gson
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.R
import com.obdanor.bluetooth.BluetoothManager
import com.obdanor.bluetooth.bean.DeviceInfo
import com.meltatix.permission.PermissionKit
import com.jd.jmworkstation.util.crypto.Base64Util
import device.DeviceFilter
import event.EventBus2
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger2

class JmBluetoothHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    override val channelName: String
        get() = "jm_bluetooth_handler"

    val deviceInfoList = CopyOnWriteArrayList<DeviceInfo>()

    val foundDevices = CopyOnWriteArrayList<BluetoothDevice>()//用来过滤重复设备

    var bluetoothManager: BluetoothManager = BluetoothManager(host)

    val gson: Gson = Gson()

    val bluetoothManagers: MutableMap<String, BluetoothManager> = mutableMapOf()

    override fun handleMethodCall(methodName : String, map : Map<String, Any?>?, result : MethodChannel.Result) {
        when (methodName) {
            "startSearchDevice" -> {
                try {
                    // 检查 GPS 是否关闭
                    val locationManager = host.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    if (locationManager == null
                        || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                    ) {
                        ToastUtils2.showToast(host, R.drawable.ic_compile_warm, "请开启GPS定位服务")
                        sendSearchDeviceEvent("stop")
                        return
                    }
                } catch (e: Exception) {
                }
                try {
                    PermissionKit(host).setSkipRationale(true)
                        .withPermissionGrantedCallback {
                            if (Build.VERSION.SDK_INT >= 31) {
                                PermissionKit(host)
                                    .setSkipRationale(true)
                                    .withPermissionGrantedCallback({
                                        handleMethodCall2(methodName, map, result)
                                    })
                                    .start(
                                        Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_CONNECT
                                    )
                            } else {
                                handleMethodCall2(methodName, map, result)
                            }
                        }
                        .start(Manifest.permission.ACCESS_FINE_LOCATION)
                } catch (e: Exception) {
                }
            }
            "isBlueToothEnabled" -> {
                try {
                    val rationale = map?.get("rationale") as String? ?: "为了您能正常连接打印机，需要您开启蓝牙使用权限"
                    if (Build.VERSION.SDK_INT >= 31) {
                        PermissionKit(host)
                            .setSkipRationale(true)
                            .withPermissionGrantedCallback({
                                handleMethodCall2(methodName, map, result)
                            })
                            .start(
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH_SCAN
                            )
                    } else {
                        PermissionKit(host)
                            .withRationale(rationale)
                            .setSkipRationale(true)
                            .withPermissionGrantedCallback({
                                handleMethodCall2(methodName, map, result)
                            })
                            .start(Manifest.permission.BLUETOOTH)
                    }
                } catch (e: Exception) {
                }
            }
            "connectionBlueTooth", "startPrint", "stopSearchDevice", "connectionHistory", "addBlueToothDevice", "disconnectBlueTooth" -> {
                try {

                    if (Build.VERSION.SDK_INT >= 31) {
                        PermissionKit(host)
                            .setSkipRationale(true)
                            .withPermissionGrantedCallback({
                                if (ContextCompat.checkSelfPermission(
                                        host,
                                        Manifest.permission.BLUETOOTH_SCAN
                                    )
                                    == PackageManager.PERMISSION_GRANTED
                                ) {
                                    handleMethodCall2(methodName, map, result)
                                } else {
                                    ToastUtils2.showToast(host, R.drawable.ic_compile_warm, "")
                                }
                            })
                            .start(Manifest.permission.BLUETOOTH_CONNECT)
                    } else {
                        handleMethodCall2(methodName, map, result)
                    }
                } catch (e: Exception) {
                }
            }
            else -> {

            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun handleMethodCall2(methodName : String, map : Map<String, Any?>?, result : MethodChannel.Result) {
        when (methodName) {
            "startSearchDevice" -> {
                val cacheFlag: Boolean = map?.get("cacheFlag") as Boolean
                if (!cacheFlag) {
                    foundDevices.clear() //提前做清空操作
                    deviceInfoList.clear() //清除缓存
                }
                bluetoothManager.setScanListener(object : BluetoothScanListener {
                    override fun onScanStarted() {
                    }

                    override fun onScanStopped() {
                        sendSearchDeviceEvent("stop")
                    }

                    override fun onRssiChanged(device: BluetoothDevice, rssi: Int) {
                        if (!foundDevices.contains(device)) {
                            foundDevices.add(device)
                            val deviceInfo = DeviceInfo()
                            deviceInfo.deviceName = device.name
                            deviceInfo.deviceSignal = rssi
                            deviceInfo.deviceMacAddress = device.address
                            deviceInfo.isConnect = false
                            deviceInfoList.add(deviceInfo)
                            sendSearchDeviceEvent("search")
                        }
                    }

                    override fun onError(message: String) {

                    }
                })
                //开启蓝牙
                if (!bluetoothManager.isBluetoothEnabled()) {
                    bluetoothManager.enableBluetooth()
                }
                bluetoothManager.startScan()
                result.success(mutableMapOf("result" to "[]"))
            }

            "stopSearchDevice" -> {
                if (!bluetoothManager.isBluetoothEnabled()) {
                    result.success(mutableMapOf("result" to true))
                } else {
                    bluetoothManager.stopAll()
                    result.success(mutableMapOf("result" to true))
                }
            }

            "connectionHistory" -> {
                //开启蓝牙
                if (!bluetoothManager.isBluetoothEnabled()) {
                    bluetoothManager.enableBluetooth()
                }
                var pairedDevices = bluetoothManager.getPairedDevices()
                val deviceList: CopyOnWriteArrayList<DeviceInfo> = CopyOnWriteArrayList()
                for (device in pairedDevices) {
                    //过滤掉非打印机设备
                    if (DeviceFilter.accept(device)) {
                        val deviceInfo = DeviceInfo()
                        deviceInfo.deviceName = device.name
                        deviceInfo.deviceMacAddress = device.address
                        deviceInfo.isConnect = BluetoothManager.isDeviceConnected(device)
                        deviceList.add(deviceInfo)
                    }
                }
                result.success(mutableMapOf("result" to gson.toJson(deviceList)))
            }

            "connectionBlueTooth" -> {
                val deviceMacAddress: String =  map?.get("deviceMacAddress") as String
                //开启蓝牙
                if (!bluetoothManager.isBluetoothEnabled()) {
                    bluetoothManager.enableBluetooth()
                }
                //是否发现该物理地址，若已经连接不需要做后续操作
                if (bluetoothManager.isConnected()) {
                    if (bluetoothManager.getConnectedAddress().equals(deviceMacAddress)) {
                        result.success(mutableMapOf("result" to true))
                        bluetoothManager.setEventListener(null) //释放回调事件
                        return
                    }
                    bluetoothManager.setEventListener(null) //释放回调事件
                    bluetoothManager.stopAll()
                }
                bluetoothManager.setEventListener(
                    BluetoothConnectListener(
                        result,
                        this@JmBluetoothHandler
                    )
                )
                bluetoothManager.connect(deviceMacAddress, false)
            }

            "disconnectBlueTooth" -> {
                val deviceMacAddress: String = map?.get("deviceMacAddress") as String
                //开启蓝牙
                if (!bluetoothManager.isBluetoothEnabled()) {
                    bluetoothManager.enableBluetooth()
                }
                bluetoothManager.cancelDiscovery()
                val success: Boolean =
                    bluetoothManager.disconnectDevice(deviceMacAddress)
                result.success(mutableMapOf("result" to success))
            }

            "addBlueToothDevice" -> {
                val deviceMacAddress: String = map?.get("deviceMacAddress") as String
                for (device in foundDevices) {
                    if (device.address == deviceMacAddress) {
                        bluetoothManager.setEventListener(BluetoothPairListener(result))
                        if (!bluetoothManager.isBluetoothEnabled()) {
                            bluetoothManager.enableBluetooth()
                        }
                        bluetoothManager.pairDevice(device)
                    }
                }
            }

            "isBlueToothEnabled" -> {
                bluetoothManager.enableBluetooth()
                if (!bluetoothManager.isBluetoothEnabled()) {
                    bluetoothManager.registerReceiver()
                    bluetoothManager.setEnableListener(BluetoothEnableListener(result, this))
                    ToastUtils2.showToast(
                        host,
                        R.drawable.ic_compile_warm,
                        "蓝牙功能关闭中，请确保蓝牙功能正常开启"
                    )
                } else {
                    result.success(mutableMapOf("open" to bluetoothManager.isBluetoothEnabled()))
                }
            }

            "startPrint" -> {
                val deviceMacAddress: String = map?.get("deviceAddress") as String
                val pictureStream = Base64Util.decode(map!!["printData"] as String)
                if (!bluetoothManager.isBluetoothEnabled()) {
                    bluetoothManager.enableBluetooth()
                }
                bluetoothManager.setConnectResultListener(ConnectResultListener(result))
                if (bluetoothManager.isConnected()) {
                    bluetoothManager.sendData(pictureStream)
                } else {
                    bluetoothManager.setEventListener(object : BluetoothEventListener {
                        override fun onStateChanged(message: String) {}
                        override fun onDeviceConnected(device: BluetoothDevice, message: String) {}
                        override fun onDeviceDisconnected(
                            device: BluetoothDevice,
                            message: String
                        ) {
                        }

                        override fun onDeviceFound(device: BluetoothDevice) {
                            bluetoothManager.sendData(pictureStream)
                        }

                        override fun onDataReceived(device: BluetoothDevice, message: String) {}
                        override fun onDeviceBonded(device: BluetoothDevice) {}
                        override fun onError(message: String) {}
                    })
                    if (!bluetoothManager.isBluetoothEnabled()) {
                        bluetoothManager.enableBluetooth()
                    }
                    if (bluetoothManager.isConnected()) {
                        bluetoothManager.stopAll()
                    }
                    bluetoothManager.connect(deviceMacAddress, false)
                }
            }
            else -> {}
        }
    }

    @SuppressLint("MissingPermission")
    private fun sendSearchDeviceEvent(action: String) {
        try {
            val cacheDeviceList = bluetoothManager.getPairedDevices()
            for (info in deviceInfoList) {
                for (device in cacheDeviceList) {
                    if (device.name == info.deviceName) {
                        deviceInfoList.remove(info)
                    }
                }
            }
            EventBus2.dispatch(
                "actionSearchDevice",
                mutableMapOf("result" to gson.toJson(deviceInfoList), "action" to action)
            )
        } catch (e: Exception) {
            Logger2.logInfo("JmBluetoothHandler", "并发修改异常: " + e.message)
        }
    }

    class ConnectResultListener(private val result: MethodChannel.Result) :
        BluetoothConnectionListener {

        override fun onConnected() {
            result.success(mutableMapOf("result" to true))
        }

        override fun onError(message: String) {
            result.success(mutableMapOf("result" to false, "errorMsg" to message))
        }
    }

    class BluetoothEnableListener(private val result: MethodChannel.Result, private val handler: JmBluetoothHandler) : BluetoothEnableCallback {
        override fun onStart() {
        }

        override fun onEnabled() {
            result.success(mutableMapOf("open" to handler.bluetoothManager.isBluetoothEnabled()))
            handler.bluetoothManager.setEnableListener(null)
        }

        override fun onStopped() {
        }

        override fun onCancelled() {
        }

        override fun onDisabled() {
            result.success(mutableMapOf("open" to handler.bluetoothManager.isBluetoothEnabled()))
            handler.bluetoothManager.setEnableListener(null)
        }
    }

    class BluetoothPairListener(private val result: MethodChannel.Result) : BluetoothEventListener {
        override fun onDeviceBonded(device: BluetoothDevice) {
            result.success(mutableMapOf("result" to true))
        }

        override fun onStateChanged(message: String) {
        }

        override fun onDeviceConnected(device: BluetoothDevice, message: String) {
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, message: String) {
        }

        override fun onDeviceFound(device: BluetoothDevice) {
        }

        override fun onDataReceived(device: BluetoothDevice, message: String) {
        }

        override fun onError(message: String) {
        }
    }

    class BluetoothConnectListener(private val result: MethodChannel.Result, private val handler: JmBluetoothHandler) :
        BluetoothEventListener {
        override fun onStateChanged(message: String) {
        }

        override fun onDeviceConnected(device: BluetoothDevice, message: String) {
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, message: String) {
        }

        override fun onDeviceFound(device: BluetoothDevice) {
            try {
                result.success(mutableMapOf("result" to true))
                val bluetoothName = device.name
                handler.sendConnectDeviceEvent(bluetoothName)
            } catch (e: Exception) {
                Logger2.logDebug("")
            }
        }

        override fun onDataReceived(device: BluetoothDevice, message: String) {
        }

        override fun onDeviceBonded(device: BluetoothDevice) {
        }

        override fun onError(message: String) {
        }
    }

    private fun sendConnectDeviceEvent(result: String) {
        EventBus2.dispatch("actionConnectDevice", mutableMapOf("result" to result))
    }
}
