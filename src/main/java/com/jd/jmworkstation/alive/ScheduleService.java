/*
 * Job that restarts AutoRunService when it is not running and ConnectionManager is not at
 * STATUS_STOPPED, all done synchronously inside onStartJob.
 */
package com.jd.jmworkstation.alive;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.net.constants.ResponseKeys;
import com.jd.jmworkstation.service.AutoRunService;
import com.jd.jmworkstation.utils.LogUtils;

import db.ServiceUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScheduleService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.d("ScheduleService", "onStartJob(): params = [" + params + "]");
        if (ConnectionManager.getInstance().getStatus() != ResponseKeys.STATUS_STOPPED) {
            // Looks the service up by its fully qualified class name, so this string must change
            // if AutoRunService is renamed or moved.
            boolean running = ServiceUtils.isServiceRunning(getApplication(), "com.jd.jmworkstation.service.AutoRunService");
            if (!running) {
                Intent runIntent = new Intent(getApplicationContext(), AutoRunService.class);
                startService(runIntent);
            }
        }
        // False tells the scheduler the work is already done, so no jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LogUtils.d("ScheduleService", "onStopJob(): params = [" + params + "]");
        return false;
    }
}
