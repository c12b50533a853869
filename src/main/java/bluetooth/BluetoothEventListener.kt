/*
 * Callbacks for Bluetooth events. Every one except state changes and errors names the
 * BluetoothDevice involved, and connect and disconnect also pass an address.
 */
package bluetooth

import android.bluetooth.BluetoothDevice

interface BluetoothEventListener {
    fun onStateChanged(state: String)
    fun onDeviceConnected(device: BluetoothDevice, address: String)
    fun onDeviceDisconnected(device: BluetoothDevice, address: String)
    fun onDeviceFound(device: BluetoothDevice)
    /**
     * Received data arrives as a String, not as raw bytes.
     */
    fun onDataReceived(device: BluetoothDevice, data: String)
    fun onDeviceBonded(device: BluetoothDevice)
    fun onError(message: String)
}
