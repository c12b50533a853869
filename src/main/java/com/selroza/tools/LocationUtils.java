/*
 * Keeps one process-wide holder of the last device location and refreshes it on request.
 * updateLocation picks a provider (network first, then GPS, then the best match for fine accuracy
 * and low power) and starts a thread that prepares a Looper, registers a listener on it and loops.
 * The first fix stores the location, unregisters the listener, cancels the timer and quits the
 * loop; with no fix, a timer task does the same cleanup after 60 seconds. The fresh value is read
 * later through getLocation.
 */
package com.selroza.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationUtils {

    /**
     * Null when the system has no location service, in which case updateLocation returns null at
     * once.
     */
    private LocationManager locationManager = null;

    /**
     * Written by getProvider on the caller's thread and read by the worker thread it then starts;
     * null means the worker exits without listening.
     */
    private String provider = null;

    private Context mContext = null;
    /**
     * Set by the listener on the worker thread and read by getLocation and updateLocation on other
     * threads.
     */
    private Location location = null;

    /**
     * Shared by the listener and the timeout task; whichever runs first cancels it and sets it to
     * null, and the next scheduling call creates a new one.
     */
    private Timer timerUpdate = new Timer();
    private final static String TAGTEST = "HTTPDNS_TEST";

    private static final Object lock = new Object();
    private static LocationUtils instance;

    /**
     * The first context given is kept for the instance's lifetime; contexts passed to later
     * newInstance calls are ignored.
     */
    private LocationUtils(Context context) {
        this.mContext = context;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private void getProvider() {
        Criteria criteria = new Criteria();
        /*查询精度:高*/
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        /*是否查询海拨:否*/
        criteria.setAltitudeRequired(false);
        /*是否查询方位角 : 否*/
        criteria.setBearingRequired(false);
        /*是否允许付费*/
        criteria.setCostAllowed(true);
        /*电量要求 : 低*/
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        /*获取当前可用的provider列表*/
        List<String> providers = locationManager.getProviders(true);
        // The criteria only matter when neither the network nor the GPS provider is enabled.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            provider = LocationManager.GPS_PROVIDER;
        } else {
            //没有网络或GPS定位时，按条件取最合适的provider
            if(locationManager!=null){
            // getBestProvider can still return null when no provider is enabled, which leaves
            // provider null.
            provider = locationManager.getBestProvider(criteria, true);
        }
    }
}

    public static LocationUtils newInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * After 60000 ms this removes the listener, quits the looper if its thread is still alive and
     * discards the timer. Nothing is scheduled if any argument is null; a new timer is created when none is held.
     */
    private void timeoutLocationManager(final LocationManager locationManager, final LocationListener locationListener, final Looper looper) {
        if (locationManager != null && locationListener != null && looper != null) {

            if (timerUpdate == null) {
                timerUpdate = new Timer();
            }
            if (timerUpdate != null) {
                // The task runs on the timer's own thread and quits the worker's looper from
                // outside, which ends Looper.loop and lets that thread finish.
                timerUpdate.schedule(new TimerTask() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void run() {
                        //移除监听
                        try {
                            locationManager.removeUpdates(locationListener);
                            //取消线程looper轮询
                            if (looper.getThread().isAlive()) {
                                looper.quit();
                            }
                            //取消定时器
                            timerUpdate.cancel();
                            timerUpdate.purge();
                            // A cancelled Timer cannot schedule again, so clearing the field makes
                            // the next call allocate a new one.
                            timerUpdate = null;
                        } catch (Exception e) {

                        }
                    }
                }, 60000);
            }
        }
    }

    public Location getLocation() {
        return location;
    }


    /**
     * Returns the location held before this call, because the new fix is stored later by the
     * worker thread.
     */
    public Location updateLocation() {
        JDJRLog.i(TAGTEST, "updateLocation");
        try {
            if (locationManager == null) {
                return null;
            }
            else{
            // 获得provider
            getProvider();
            // A dedicated thread with its own Looper receives the callbacks, so the caller is not
            // blocked and needs no looper.
            Thread th = new Thread(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {

                    if (provider != null) {
                        JDJRLog.i(TAGTEST, "provider =" + provider);

                        // Callbacks are delivered to the given looper's thread, so the looper must
                        // be prepared before registering and looped afterwards.
                        Looper.prepare();

                        LocationListener locationListener = new LocationListener() {
                            //位置状态发生改变  
                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                            }

                            // provider被enable时触发此函数,比如GPS被打开  
                            @Override
                            public void onProviderEnabled(String provider) {

                            }

                            // provider被disable时触发此函数,比如GPS被关闭  
                            @Override
                            public void onProviderDisabled(String provider) {

                            }
                            //当坐标改变时触发此函数,如果Provider传进相同的坐标,它就不会被触发
                            @Override
                            public void onLocationChanged(Location ld) {
                                if (locationManager != null) {
                                    JDJRLog.i(TAGTEST, "removeUpdate");
                                    // Removing itself after the first fix makes this a one-shot
                                    // request, even though minimum time and distance are 0.
                                    locationManager.removeUpdates(this);
                                }
                                // Cancels the 60-second timeout so its cleanup does not run after
                                // a fix.
                                Timer timer = timerUpdate;
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                    timerUpdate = null;
                                }
                                location = ld;
                                //取消线程looper轮询
                                if (Looper.myLooper() != null) {
                                    Looper.myLooper().quit();
                                }
                            }
                        };

                        //注册监听函数
                        locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.myLooper());
                        
                        //超时后移除监听并结束轮询
                        timeoutLocationManager(locationManager, locationListener, Looper.myLooper());
                        
                        // Blocks this thread and dispatches location callbacks until the listener
                        // or the timeout quits the looper.
                        Looper.loop();
                    }
                }
            });
            th.start();

        }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }


}
