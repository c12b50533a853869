package com.jd.unalbumwidget.album.entity;

import android.content.Context;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.push.CutSetting;
import com.jd.push.ExportCallback;
import com.jd.push.FilterSetting;
import com.jd.push.PlayerConfig;
import com.jd.unalbumwidget.filter.FilterProcessor;
import com.jd.unalbumwidget.filter.FilterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The album widget's one shared setting and selection: the picker, its camera page, the preview and the editors
 * read it. Camera modes: 0 album only, 1 photo and video, 2 photo, 3 video. Video edit modes: 0 none, 1 filter
 * and cut, 2 cut, 3 filter. Times in ms.
 */
public class AlbumConfig {
    private static AlbumConfig instance;

    public Object callback;
    public int cameraOrVideoFunction = 0;
    public int loadCameraOrVideoFunction = 0;
    public boolean editPic = true;
    public int videoEditorFunction = 1;
    public long videoMaxTime = 10000;
    public long videoMinTime = 3000;
    public int maxSelectCount = 9;
    public long cutStartTime = 0;
    public ArrayList<LocalMedia> selectedMedias = new ArrayList<>();
    public List<FilterType> filterTypes = Arrays.asList(FilterType.values());
    public PlayerConfig playerConfig = new PlayerConfig();
    public CutSetting cutConfig = new CutSetting();
    public FilterSetting filterConfig = new FilterSetting();
    public FilterProcessor filterProcessor = new FilterProcessor();
    /** Writes a video with a filter; this device has no video filter engine, so the default answers a failure. */
    public VideoExporter videoExporter = new VideoExporter() {
        @Override
        public void export(Context context, String path, int width, int height, int rotation, FilterType filterType, ExportCallback callback) {
            callback.onComplete(false, path, "");
        }
    };

    public interface VideoExporter {
        void export(Context context, String path, int width, int height, int rotation, FilterType filterType, ExportCallback callback);
    }

    public static synchronized AlbumConfig getInstance() {
        if (instance == null) {
            instance = new AlbumConfig();
        }
        return instance;
    }

    /** Ends a session: the next getInstance starts with the defaults and an empty selection. */
    public void reset() {
        selectedMedias = new ArrayList<>();
        synchronized (AlbumConfig.class) {
            instance = null;
        }
    }
}
