/*
 * Checks through the system activity manager whether a process or service is running, and wraps
 * service start calls so that any exception they throw is reported to the performance manager
 * instead of reaching the caller.
 */
package db;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.jm.performance.PerformanceManager;

import java.util.List;

public class ServiceUtils {
    public static boolean isProcessRunning(Context context, String processName) {

        boolean running = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses(); // 获取运行的进程集合
        if (apps == null) {
            return false;
        }
        // Stops at the first exact, case-sensitive process name match; a null process list has
        // already returned false.
        for (ActivityManager.RunningAppProcessInfo appProcess : apps) {
            if (appProcess.processName.equals(processName)) {
                running = true;
                break;// 只要包含了该进程名称就返回true
            }
        }
        return running;
    }


    /**
     * 这其实不是Service服务开启，只是返回当前服务是否正在运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Asks for all running services and compares each one's class name, so serviceName must be
        // a fully qualified class name; the loop keeps scanning after a match.
        List<ActivityManager.RunningServiceInfo> appinfo =am.getRunningServices(Integer.MAX_VALUE);
        boolean isServiceRunning = false;
        if (appinfo != null) {
            for (ActivityManager.RunningServiceInfo tmpinfo : appinfo) {
                if (serviceName.equals(tmpinfo.service.getClassName())) {
                    isServiceRunning = true;
                }
            }
        }
        return isServiceRunning;
    }


    public static void startForegroundSafely(Service service, int id, Notification notification){
        try{
            // Failures are reported rather than rethrown, so the caller gets no signal that the
            // service did not enter the foreground.
            service.startForeground(id,notification);
        }catch (Exception e){
            PerformanceManager.reportException(e);
        }
    }

    public static void startForegroundServiceSafely(Context context, Intent intent){
        try{
            // ContextCompat calls startForegroundService on newer platforms and startService on
            // older ones; failures are reported, not thrown.
            ContextCompat.startForegroundService(context,intent);
        }catch (Exception e){
            PerformanceManager.reportException(e);
        }
    }

    public static void startServiceSafely(Context context, Intent intent){
        try{
            context.startService(intent);
        }catch (Exception e){
            PerformanceManager.reportException(e);
        }
    }
}
