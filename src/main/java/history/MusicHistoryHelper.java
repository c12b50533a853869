package history;

import android.content.SharedPreferences;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.model.MusicRecord;

import org.json.JSONObject;

import java.util.ArrayList;

import album.logging.AppRuntime;
import media.maker.parser.MediaJsonParser;
import music2.MusicApi;
import music2.MusicApiCallback;

/**
 * The music tabs of the music dialog: the server's music groups, behind a first tab of the tracks
 * chosen before ("mm_music_local_history", kept in the host's preferences, newest first, at most
 * MAX_HISTORY).
 */
public class MusicHistoryHelper {
    public static final String HISTORY_TAB = "mm_music_local_history";
    public static final String PREF_KEY = "mm_music_history";
    public static final int MAX_HISTORY = 20;

    public interface Listener {
        void onRecordsLoaded(ArrayList<MusicRecord> records);

        void onLoadError(int errorStringResId);
    }

    private final Listener listener;
    private ArrayList<MusicRecord> records = new ArrayList<>();

    public MusicHistoryHelper(Listener listener) {
        this.listener = listener;
    }

    /** Loads the server's groups; the history tab goes first. */
    public void loadRecords() {
        MusicApi.getInstance().getMusicList(new MusicApiCallback() {
            @Override
            public void onError(String error) {
                listener.onLoadError(R.string.jdmm_music_load_failed);
            }

            @Override
            public void onSuccess(String data) {
                ArrayList<MusicRecord> loaded;
                try {
                    loaded = MediaJsonParser.parseMusicRecords(new JSONObject(data));
                } catch (Exception e) {
                    listener.onLoadError(R.string.jdmm_music_load_failed);
                    return;
                }
                loaded.add(0, historyRecord());
                records = loaded;
                listener.onRecordsLoaded(records);
            }
        });
    }

    /** Reads the history tab again (after tracks were chosen). */
    public void loadHistory() {
        ArrayList<MusicRecord> updated = new ArrayList<>(records);
        if (!updated.isEmpty() && HISTORY_TAB.equals(updated.get(0).name)) {
            updated.set(0, historyRecord());
        } else {
            updated.add(0, historyRecord());
        }
        records = updated;
        listener.onRecordsLoaded(records);
    }

    /** Puts a chosen track first in the history (a track chosen from the history tab stays put). */
    public void addHistory(MusicInfo info, boolean fromHistoryTab) {
        if (info == null || fromHistoryTab) {
            return;
        }
        ArrayList<MusicInfo> list = readHistory();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (info.musicId != null && info.musicId.equals(list.get(i).musicId)) {
                list.remove(i);
            }
        }
        list.add(0, info);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(PREF_KEY, MediaJsonParser.serializeMusicList(list)).apply();
        }
    }

    private MusicRecord historyRecord() {
        MusicRecord record = new MusicRecord();
        record.name = HISTORY_TAB;
        record.path = AppRuntime.getApplication4() == null ? ""
                : AppRuntime.getApplication4().getString(R.string.jdmm_music_history);
        record.musicInfos = readHistory();
        return record;
    }

    private ArrayList<MusicInfo> readHistory() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(PREF_KEY, null);
        return json == null ? new ArrayList<MusicInfo>() : MediaJsonParser.parseMusicList(json);
    }

    private static SharedPreferences prefs() {
        AppRuntime.HostCallbacks host = AppRuntime.getCallbacks();
        return host == null ? null : host.getSharedPreferences();
    }
}
