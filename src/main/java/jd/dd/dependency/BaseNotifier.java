package jd.dd.dependency;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The base of the host's notifiers: holds the context; a notice without a push model is a plain
 * one (model 0); cancel takes the system notice of that id away.
 */
public abstract class BaseNotifier implements INotifier {

    protected final Context context;

    public BaseNotifier(Context context) {
        this.context = context;
    }

    @Override
    public void notify(String pin, int state, String title, String message, long timeStamp,
                       boolean isNewTask, String pushMsg) {
        notify(pin, state, title, message, timeStamp, isNewTask, pushMsg, 0);
    }

    @Override
    public void cancel(int id) {
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(id);
        }
    }

    @Override
    public Context getContext() {
        // a notifier made without one (the default) formats its notices with the chat core's application
        return context != null ? context : jd.dd.DDApp.getApplication();
    }
}
