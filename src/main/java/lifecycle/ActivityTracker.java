package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import push.register.PushRegistrar;

/**
 * The push SDK's watch on the app's activities: when the app comes back to the foreground (its
 * first activity starts again), the push channels resume.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            PushRegistrar.resumeChannels(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
