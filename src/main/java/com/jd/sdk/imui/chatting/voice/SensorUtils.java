/*
 * Singleton that routes voice playback and follows Bluetooth headset state. It uses the proximity
 * sensor to switch audio between loudspeaker and earpiece, and to turn the screen off while the
 * phone is near. Building it looks up the proximity sensor and the audio manager, and asks for the
 * headset profile proxy, which arrives later through mBluetoothListener. Callers pair each
 * register method (play-mode sensor, screen sensor, Bluetooth broadcast) with its unregister
 * counterpart. The play-mode listener reads mIsEarMode, which setEarMode sets. setBluetoothSocOn
 * saves the audio mode that closeBluetoothSco later restores.
 */
package com.jd.sdk.imui.chatting.voice;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.databus.DDBus;

import java.util.List;

public class SensorUtils {

    // 单例
    private static SensorUtils mInstance = null;
    private final Application mContext;

    /**
     * When true, a far reading still keeps the earpiece route and no replay event is posted.
     */
    private boolean mIsEarMode = false;

    /**
     * Time of the last accepted play-mode event; events closer than 100 ms to it are dropped.
     */
    private long mLastPlayModeChangedTime;

    /**
     * Audio mode captured by setBluetoothSocOn and restored by closeBluetoothSco; it holds 0 until
     * the first capture.
     */
    private int mCurrentPlayMode;

    // 传感器
    private Sensor mSensor;

    private AudioManager mAudioMgr;

    private SensorManager mSensorManager;

    private SensorEventListener mPlayModeSensorEventListener;

    /**
     * WakeLock锁，亮屏锁
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Keyguard lock shared by disable and re-enable, so re-enable acts on the lock that disabled it.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;

    private SensorEventListener mScreenSensorEventListener;

    /**
     * Field initializers, including mBlueToothReceiver and mBluetoothListener declared further
     * down, run before this body, so initBluetoothHeadset already has a non-null listener to pass.
     */
    private SensorUtils() {
        mContext = IMCoreApp.getApplication();
        initSensor();
        initAudioMgr();
        initBluetoothHeadset();
    }

    /**
     * Creates the instance on first use; that first call needs IMCoreApp's application available,
     * because the constructor reads it.
     */
    public static SensorUtils getInstance() {
        if (mInstance == null) {
            synchronized (SensorUtils.class) {
                mInstance = new SensorUtils();
            }
        }
        return mInstance;
    }

    //初始化广播
    private final BlueToothBroadcast mBlueToothReceiver = new BlueToothBroadcast();

    // 监听蓝牙
    private BluetoothHeadset mBluetoothHeadset = null;

    /**
     * Static, so it reaches the shared state through getInstance. It handles the three actions
     * added in registerBlueToothBroadcast.
     */
    public static class BlueToothBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                BluetoothDevice mRemoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (state) {    //蓝牙头戴式耳机的连接状态
                    // On a headset link, SCO is switched on directly if audio is already
                    // connected; otherwise startBluetoothSco asks the audio manager to start it.
                    case BluetoothProfile.STATE_CONNECTED:
                        if (SensorUtils.getInstance().checkAudioConnected()) {
                            SensorUtils.getInstance().setBluetoothSocOn();
                        } else {
                            SensorUtils.getInstance().startBluetoothSco();
                        }
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // Closes only while checkAudioConnected still reports audio; with no proxy
                        // or no connected device nothing happens.
                        if (SensorUtils.getInstance().checkAudioConnected()) {
                            SensorUtils.getInstance().closeBluetoothSco();
                        }
                        break;
                }
            } else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                int online_state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                int offline_state = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, -1);
                // A new audio-connected state leads to SCO on; leaving a connected state or a
                // plain disconnected state closes it.
                if (online_state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    SensorUtils.getInstance().setBluetoothSocOn();
                } else if (offline_state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    SensorUtils.getInstance().closeBluetoothSco();
                } else if (online_state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    SensorUtils.getInstance().closeBluetoothSco();
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                // When the adapter turns off, SCO is closed only if audio is still reported as
                // connected.
                if (state == BluetoothAdapter.STATE_OFF) {
                    if (SensorUtils.getInstance().checkAudioConnected()) {
                        SensorUtils.getInstance().closeBluetoothSco();
                    }
                }
            }
        }
    }

    private void initSensor() {
        // 使用距离传感器
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE); // 获得传感器管理器
        // 距离传感器监听
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Keeps the screen on or off by distance: a reading at or beyond the sensor's maximum
        // range counts as far. For example, with a maximum of 5.0, a reading of 5.0 calls
        // openScreen and a reading of 0.0 calls closeScreen.
        mScreenSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                float distance = sensorEvent.values[0];
                if (distance >= mSensor.getMaximumRange()) {
                    openScreen();
                } else {
                    closeScreen();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };

        mPlayModeSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Debounce: with an accepted event at t=1000, an event at 1050 is dropped (50 <
                // 100) and one at 1100 is accepted.
                if (currentTimeMillis - mLastPlayModeChangedTime < 100) {
                    return;
                }

                mLastPlayModeChangedTime = currentTimeMillis;

                float distance = sensorEvent.values[0];
                // Far reading: ear mode stays on the earpiece; otherwise output switches to the
                // speaker and the bus channel receives 3.
                if (distance >= mSensor.getMaximumRange()) {
                    if (mIsEarMode) {
                        playInCall();
                    } else {
                        playNormal();
                        DDBus.getInstance().with("range_changed_replay_voice").postData(3);
                    }
                } else {
                    // Near reading always routes to the earpiece; the bus channel receives 0 only
                    // when ear mode is off, because in ear mode the route is already the earpiece.
                    playInCall();
                    if (!mIsEarMode) {
                        DDBus.getInstance().with("range_changed_replay_voice").postData(0);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
    }

    /**
     * Drops the screen-off wake lock, then disables the keyguard through the shared lock, creating
     * that lock on first use here or in closeScreen.
     */
    private void openScreen() {
        releaseWakeLock();
        KeyguardManager manager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardLock == null) {
            mKeyguardLock = manager.newKeyguardLock(SensorUtils.this.getClass().getSimpleName());
        }
        mKeyguardLock.disableKeyguard();
    }

    private void initAudioMgr() {
        mAudioMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * @param type 2 检查媒体音量，其它检查通话音量
     * @return true 已静音，false 未静音
     */
    public boolean mute(int type) {
        // Example: with type 2 and a music volume of 1, the result is true for the one matched
        // Build.BRAND and false for every other brand.
        boolean result = false;
        int current;
        if (type == 2) {
            current = mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            current = mAudioMgr.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }

        // That brand counts a volume of 1 or lower as muted; all other brands need exactly 0.
        if ("vivo".equals(android.os.Build.BRAND)) {
            if (current <= 1) {
                result = true;
            }
        } else {
            if (current <= 0) {
                result = true;
            }
        }
        return result;
    }

    public void setEarMode(boolean mode) {
        mIsEarMode = mode;
    }

    /**
     * Speaker off plus a call or communication mode sends audio to the earpiece; API 21 and above
     * use MODE_IN_COMMUNICATION.
     */
    public void playInCall() {
        mAudioMgr.setSpeakerphoneOn(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mAudioMgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioMgr.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    public void playNormal() {
        mAudioMgr.setSpeakerphoneOn(true);
        mAudioMgr.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Does nothing when the device has no proximity sensor, because getDefaultSensor then returned
     * null; registration errors are ignored.
     */
    public void registerScreenSensorEvent() {
        if (mSensorManager != null && mSensor != null) {
            try {
                mSensorManager.registerListener(mScreenSensorEventListener,
                        mSensor, SensorManager.SENSOR_DELAY_NORMAL); // 注册传感器
            } catch (Exception e) {

            }
        }
    }

    public void registerPlayModeSensorEvent() {
        if (mSensorManager != null && mSensor != null) {
            try {
                mSensorManager.registerListener(mPlayModeSensorEventListener,
                        mSensor, SensorManager.SENSOR_DELAY_NORMAL); // 注册传感器
            } catch (Exception e) {

            }
        }
    }

    /**
     * Also releases the wake lock, so the screen is not left off when the listener stops while the
     * phone is near.
     */
    public void unregisterScreenSensorEvent() {
        if (mSensorManager != null && mSensor != null) {
            try {
                mSensorManager.unregisterListener(mScreenSensorEventListener);
            } catch (Exception e) {

            }
        }
        releaseWakeLock();
    }

    public void unregisterPlayModeSensorEvent() {
        if (mSensorManager != null && mSensor != null) {
            try {
                mSensorManager.unregisterListener(mPlayModeSensorEventListener);
            } catch (Exception e) {

            }
        }
        releaseWakeLock();
    }

    /**
     * mWakeLock keeps its reference after release, so a later call can release an already released
     * lock; the exception that then arises is caught and ignored.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            try {
                mWakeLock.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Releases any earlier lock before creating a new one, so this class holds at most one
     * proximity lock. The new lock has no timeout and is held until openScreen or an unregister
     * call releases it.
     */
    private void closeScreen() {
        releaseWakeLock();
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, SensorUtils.this.getClass().getSimpleName());
        mWakeLock.acquire();
        KeyguardManager manager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardLock == null) {
            mKeyguardLock = manager.newKeyguardLock(SensorUtils.this.getClass().getSimpleName());
        }
        mKeyguardLock.reenableKeyguard();
    }


    /**
     * 注册蓝牙广播监听
     */
    public void registerBlueToothBroadcast() {
        // Listens for headset connection changes, headset audio changes and adapter power changes;
        // each is handled in BlueToothBroadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mBlueToothReceiver, intentFilter);
    }

    /**
     * 注销蓝牙监听
     */
    public void unregisterBlueToothBroadcast() {
        // unregisterReceiver throws when the receiver was never registered, so calling this
        // without a matching register is harmless.
        try {
            mContext.unregisterReceiver(mBlueToothReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 检索蓝牙耳机是否已经连上
     */
    public boolean checkAudioConnected() {
        // Stays null until the profile proxy callback arrives, and becomes null again when that
        // service disconnects.
        if (mBluetoothHeadset == null) {
            return false;
        }

        // 首先校验权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            // On API 31 and above this needs the BLUETOOTH_CONNECT permission, and returns false
            // without it. Only the first connected device is checked for audio.
            List<BluetoothDevice> deviceList = mBluetoothHeadset.getConnectedDevices();
            if (deviceList == null || deviceList.isEmpty()) {
                return false;
            }

            return mBluetoothHeadset.isAudioConnected(deviceList.get(0));
        }

        return false;
    }

    /**
     * Keeps the headset proxy only for the HEADSET profile; other profile callbacks are ignored.
     */
    private final BluetoothProfile.ServiceListener mBluetoothListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            //通过BluetoothHeadset来检测连接
            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            //连接无效时执行
            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = null;
            }
        }
    };

    /**
     * 初始化蓝牙耳机
     */
    public void initBluetoothHeadset() {
        // Below API 18 the adapter comes from getDefaultAdapter; newer versions get it from
        // BluetoothManager.
        BluetoothAdapter bluetoothAdapter = null;
        if (Build.VERSION.SDK_INT < 18) {
            bluetoothAdapter =
                    BluetoothAdapter.getDefaultAdapter();
        } else {
            final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        // 设备不支持蓝牙时没有适配器
        if (bluetoothAdapter != null) {
            // The proxy is delivered asynchronously, so checkAudioConnected returns false until
            // onServiceConnected has run.
            bluetoothAdapter.getProfileProxy(mContext, mBluetoothListener, BluetoothProfile.HEADSET);
        }
    }

    /**
     * Starts SCO only when it is not already on and a headset proxy exists; unlike
     * setBluetoothSocOn, it leaves the audio mode unchanged.
     */
    public void startBluetoothSco() {
        if (mAudioMgr != null) {
            if (!mAudioMgr.isBluetoothScoOn()) {
                if (mBluetoothHeadset != null) {
                    mAudioMgr.startBluetoothSco();
                }
            }
        }
    }

    /**
     * Stops SCO unconditionally and restores the mode saved by setBluetoothSocOn, or mode 0 if no
     * mode was ever saved.
     */
    public void closeBluetoothSco() {
        if (mAudioMgr != null) {
            mAudioMgr.stopBluetoothSco();
            mAudioMgr.setBluetoothScoOn(false);
            // 设置为之前的模式
            mAudioMgr.setMode(mCurrentPlayMode);
        }

    }

    /**
     * Saves the mode only when SCO is off, so a second call does not overwrite the saved mode with
     * MODE_NORMAL.
     */
    public void setBluetoothSocOn() {
        if (mAudioMgr != null) {
            if (!mAudioMgr.isBluetoothScoOn()) {
                mCurrentPlayMode = mAudioMgr.getMode();
                mAudioMgr.setMode(AudioManager.MODE_NORMAL);
                mAudioMgr.setBluetoothScoOn(true);
            }
        }
    }

}
