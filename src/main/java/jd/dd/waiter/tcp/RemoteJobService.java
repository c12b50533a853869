/*
 * A JobScheduler job that only broadcasts the heartbeat intent, tagged "JobService", each time it
 * starts, and then reports itself finished.
 */
package jd.dd.waiter.tcp;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.Log;

import jd.dd.network.tcp.heartbeat.HeartBroadcastReciver;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RemoteJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.i("RemoteJobService","onStartJob");
        sendBroadcast(HeartBroadcastReciver.getIntent(getApplicationContext(),"JobService"));
        // False means no work goes on in the background, so the job is complete as soon as the
        // broadcast is sent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False asks the system not to reschedule a stopped job.
        return false;
    }
}
