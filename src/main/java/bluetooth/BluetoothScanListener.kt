/*
 * Callbacks for scan start and stop, per-device signal strength updates, and errors.
 */
package bluetooth

import android.bluetooth.BluetoothDevice

interface BluetoothScanListener {
    fun onScanStarted()
    fun onScanStopped()
    fun onRssiChanged(device: BluetoothDevice, rssi: Int)
    fun onError(message: String)
}
