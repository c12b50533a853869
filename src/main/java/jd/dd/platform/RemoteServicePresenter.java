/*
 * Lazily created singleton that starts periodic background work. Each schedule call fires the
 * alarm manager. On API 21 and above it also submits a one-shot JobScheduler job that runs
 * RemoteJobService. The JobScheduler handle is fetched once, in the constructor, from the
 * application context. If it is null, startJobScheduler logs an error and submits nothing, while
 * the alarm still fires.
 */
package jd.dd.platform;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import jd.dd.DDApp;
import jd.dd.platform.alarm.MyAlarmManager;
import jd.dd.waiter.tcp.RemoteJobService;
import jd.dd.waiter.util.LogUtils;

/**
 * @description 远端服务的管理类。
 */
public class RemoteServicePresenter {
    private static final String TAG = "RemoteServicePresenter";
    private static RemoteServicePresenter instance;
    public Context context;
    /**
     * JobScheduler 任务 id
     */
    private static final int ID_JOB_SCHEDULER = 100;
    /**
     * 时间间隔30s
     */
    private static final long MS_OFFSET = 30 * 1000;
    /**
     * Null below API 21, or when the system service lookup returns null. startJobScheduler checks
     * it before every use.
     */
    private JobScheduler mJobScheduler;

    private RemoteServicePresenter() {
        LogUtils.i(TAG, "----------> RemoteServicePresenter()");
        context = DDApp.getApplication();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
    }

    public static RemoteServicePresenter getInstance() {
        if (instance == null) {
            synchronized (RemoteServicePresenter.class) {
                if (instance == null) {
                    instance = new RemoteServicePresenter();
                }
            }
        }
        return instance;
    }

    /**
     * 启动工作任务
     */
    public void schedule() {
        LogUtils.i(TAG, "----------> startWork()");
        // The alarm fires on every API level, while the job is added only where JobScheduler
        // exists.
        MyAlarmManager.getInstance().fire();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startJobScheduler();
        }
    }

    /**
     * Android 5.0调度JobScheduler
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void startJobScheduler() {
        if (mJobScheduler == null) {
            LogUtils.e(TAG, "ERROR: RemoteServicePresenter -----》 startJobScheduler "
                    + " mJobScheduler == null ");
            return;
        }
        LogUtils.d(TAG, "RemoteServicePresenter -----》 startJobScheduler ");

        ComponentName componentName = new ComponentName(
                context.getPackageName(),
                RemoteJobService.class.getName());

        // The job id is fixed, so each schedule call replaces any pending job with that id instead
        // of stacking copies.
        JobInfo.Builder builder = new JobInfo.Builder(ID_JOB_SCHEDULER, componentName);

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);

        // Minimum latency and override deadline are both 30 s, so the job runs about 30 seconds
        // after it is scheduled. The NONE network type and the absent charging and idle
        // requirements add no further delay.
        builder.setOverrideDeadline(MS_OFFSET);
        builder.setMinimumLatency(MS_OFFSET);

        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // Retries back off starting at 30 s. The second argument, 0, is JobInfo's linear backoff
        // policy.
        builder.setBackoffCriteria(MS_OFFSET, 0);

        JobInfo jobInfo = builder.build();
        try {
            // The result code is only logged. Any throwable from the system service is caught and
            // printed, so a scheduling failure never reaches the caller.
            int resultCode = mJobScheduler.schedule(jobInfo);
            LogUtils.d("心跳", "RemoteServicePresenter -----》 startJobScheduler "
                    + "  code: " + resultCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
