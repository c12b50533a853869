package com.jd.jmworkstation.diagnose;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The message diagnose (absent from the tree, written with the members the chat list and the
 * diagnose page call): checks in the background what keeps messages from showing on this device -
 * the app's notifications off, the ringer silent, the chat's new-message notice off, battery
 * saving and background data limits on the app - and hands the items found (a List of
 * DiagnoseItem, empty when all is well) to its listener. A quiet run tells no listener.
 */
public class DiagnoseTask extends AsyncTask<Void, Void, List<DiagnoseItem>> {
    private DiagnoseListener listener;
    private boolean quiet;

    public void setListener(DiagnoseListener listener) {
        this.listener = listener;
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    @Override
    protected List<DiagnoseItem> doInBackground(Void... voids) {
        Context context = App.getContext();
        List<DiagnoseItem> items = new ArrayList<>();
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            items.add(new CloseNoticeItem(context.getString(R.string.diagnose_type_close_notice),
                    context.getString(R.string.diagnose_type_close_notice_content)));
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            items.add(new VoiceItem(context.getString(R.string.diagnose_type_voice),
                    context.getString(R.string.diagnose_type_voice_content)));
        }
        if (!DiagnoseUtil.isNewMessageNoticeOn()) {
            items.add(new UndisturbedItem(context.getString(R.string.diagnose_type_undisturbed_content_switch),
                    context.getString(R.string.diagnose_type_undisturbed_content)));
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power != null && !power.isIgnoringBatteryOptimizations(context.getPackageName())) {
            items.add(new BatteryItem(context.getString(R.string.diagnose_type_battery),
                    context.getString(R.string.diagnose_type_battery_content)));
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            items.add(new DormantItem(context.getString(R.string.diagnose_type_dormant),
                    context.getString(R.string.diagnose_type_dormant_content)));
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<DiagnoseItem> items) {
        if (!quiet && listener != null) {
            listener.onDiagnoseResult(this, 0, items);
        }
    }
}
