package com.jd.lib.mediamaker.editer.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.model.MusicRecord;
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;

import history.MusicHistoryHelper;
import music.MusicAdapter;
import music.MusicRecordAdapter;
import toast.ToastUtil2;

/**
 * Music sheet of the new music style (the video editor's bottom music panel and the photo editor).
 * It lists the music groups (history first), downloads a tapped track and reports it. Its two bars
 * are the video and music volumes for a video (volumeMode), or the start and end of the music
 * range (0 to 1) for a photo. The confirm button hands the chosen track on and closes the sheet.
 */
public class MusicDialogFragmentV2 extends DialogFragment implements MusicHistoryHelper.Listener {

    /**
     * The callers implement the calls they use. Tracks arrive as (tab name, item, mp3 path, first
     * bar, second bar), bar values 0 to 1.
     */
    public interface MusicSelectListener {
        /** A track was tapped and is ready to play. */
        default void onMusicSelected(String tab, MusicInfo musicInfo, String path, float first, float second) {
        }

        /** The confirm button, with the chosen track (not called when none is chosen). */
        default void onConfirm(String tab, MusicInfo musicInfo, String path, float first, float second) {
        }

        /** The confirm button, after the track was handed on. */
        default void onConfirm() {
        }

        /** Volume mode: the video and music volumes. */
        default void onVolumeChanged(float videoVolume, float musicVolume) {
        }

        /** Range mode: the start and end of the music range. */
        default void onClipChanged(float start, float end) {
        }

        default void onClear() {
        }

        /** The sheet closed, whichever way. */
        default void onClose() {
        }
    }

    private boolean enabled = true;
    private boolean volumeMode;
    private String selectedTab;
    private String selectedPath;
    private float firstValue;
    private float secondValue;
    private boolean valueChanged;

    private MusicSelectListener listener;
    private final MusicHistoryHelper historyHelper = new MusicHistoryHelper(this);
    private ArrayList<MusicRecord> records = new ArrayList<>();
    private int selectedTabIndex;
    private MusicInfo selectedInfo;
    private String selectedMp3;

    private RecyclerView musicList;
    private MusicAdapter musicAdapter;
    private MusicRecordAdapter tabAdapter;
    private SeekBar firstBar;
    private SeekBar secondBar;
    private TextView secondLabel;

    /**
     * @param enabled       volume mode: the video has usable sound (its bar is enabled)
     * @param tab           the tab of the track chosen before
     * @param path          the chosen track's id (MusicInfo.musicId), to show it selected
     * @param first         video volume, or range start
     * @param second        music volume, or range end
     * @param valueChanged  the second value was set by the user before (no default is applied)
     * @param volumeMode    true: volumes (video), false: music range (photo)
     */
    public static MusicDialogFragmentV2 newInstance(boolean enabled, String tab, String path, float first,
                                                    float second, boolean valueChanged, boolean volumeMode) {
        MusicDialogFragmentV2 fragment = new MusicDialogFragmentV2();
        fragment.enabled = enabled;
        fragment.selectedTab = tab;
        fragment.selectedPath = path;
        fragment.firstValue = first;
        fragment.secondValue = second;
        fragment.valueChanged = valueChanged;
        fragment.volumeMode = volumeMode;
        Bundle args = new Bundle();
        fragment.writeState(args);
        fragment.setArguments(args);
        return fragment;
    }

    private void writeState(Bundle out) {
        out.putBoolean("mm_enabled", enabled);
        out.putString("mm_tab", selectedTab);
        out.putString("mm_path", selectedPath);
        out.putFloat("mm_first", firstValue);
        out.putFloat("mm_second", secondValue);
        out.putBoolean("mm_value_changed", valueChanged);
        out.putBoolean("mm_volume_mode", volumeMode);
    }

    private void readState(Bundle in) {
        enabled = in.getBoolean("mm_enabled", enabled);
        selectedTab = in.getString("mm_tab", selectedTab);
        selectedPath = in.getString("mm_path", selectedPath);
        firstValue = in.getFloat("mm_first", firstValue);
        secondValue = in.getFloat("mm_second", secondValue);
        valueChanged = in.getBoolean("mm_value_changed", valueChanged);
        volumeMode = in.getBoolean("mm_volume_mode", volumeMode);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        writeState(outState);
    }

    public void setListener(MusicSelectListener listener) {
        this.listener = listener;
    }

    /** Clears the chosen track in the list (the host clears its own state). */
    public void clearSelection() {
        selectedPath = null;
        selectedInfo = null;
        selectedMp3 = null;
        if (musicAdapter != null) {
            musicAdapter.updateSelection(-1);
        }
        updateSecondBar();
    }

    public void resetSelection() {
        clearSelection();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            readState(state);
        }
        MusicRecord local = new MusicRecord();
        local.name = MusicHistoryHelper.HISTORY_TAB;
        local.path = getString(R.string.jdmm_music_history);
        local.musicInfos = new ArrayList<>();
        records.add(local);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
            }
        }
        return inflater.inflate(R.layout.jdmm_music_dialog_v2, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();

        musicList = view.findViewById(R.id.musicList);
        musicList.setLayoutManager(new LinearLayoutManagerWrap(context, RecyclerView.HORIZONTAL, false));
        musicAdapter = new MusicAdapter(context);
        musicAdapter.setSelectionListener(new MusicAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selectItem(position);
            }
        });
        musicAdapter.setMusicList(records.get(0).musicInfos);
        musicList.setAdapter(musicAdapter);

        RecyclerView tabList = view.findViewById(R.id.tabList);
        tabList.setLayoutManager(new LinearLayoutManagerWrap(context, RecyclerView.HORIZONTAL, false));
        tabAdapter = new MusicRecordAdapter(context);
        tabAdapter.setListener(new MusicRecordAdapter.OnRecordSelectedListener() {
            @Override
            public void onRecordSelected(int position) {
                if (position < 0 || position >= records.size()) {
                    return;
                }
                selectedTabIndex = position;
                selectedTab = records.get(position).name;
                if (MusicHistoryHelper.HISTORY_TAB.equals(selectedTab)) {
                    historyHelper.loadHistory();
                }
                refreshViews();
            }
        });
        tabAdapter.setRecords(records);
        tabList.setAdapter(tabAdapter);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                if (listener != null) {
                    listener.onClear();
                }
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (selectedInfo != null && selectedMp3 != null) {
                        listener.onConfirm(selectedTab, selectedInfo, selectedMp3, firstValue, secondValue);
                    }
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });

        TextView firstLabel = view.findViewById(R.id.lbl_music_volume);
        secondLabel = view.findViewById(R.id.lbl_effect_volume);
        firstLabel.setText(volumeMode ? R.string.jdmm_music_video_volume : R.string.jdmm_music_range_start);
        secondLabel.setText(volumeMode ? R.string.jdmm_music_music_volume : R.string.jdmm_music_range_end);
        firstBar = view.findViewById(R.id.seekbar_music_volume);
        secondBar = view.findViewById(R.id.seekbar_effect_volume);
        firstBar.setMax(100);
        secondBar.setMax(100);
        firstBar.setProgress(Math.round(firstValue * 100));
        secondBar.setProgress(Math.round(secondValue * 100));
        firstBar.setEnabled(enabled);
        firstLabel.setAlpha(enabled ? 1f : 0.6f);
        updateSecondBar();
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                onBarsChanged(seekBar == firstBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        firstBar.setOnSeekBarChangeListener(barListener);
        secondBar.setOnSeekBarChangeListener(barListener);

        historyHelper.loadRecords();
    }

    /** Reads both bars; in range mode the start never passes the end. */
    private void onBarsChanged(boolean firstMoved) {
        float first = firstBar.getProgress() / 100f;
        float second = secondBar.getProgress() / 100f;
        if (!volumeMode && first > second) {
            if (firstMoved) {
                second = first;
                secondBar.setProgress(firstBar.getProgress());
            } else {
                first = second;
                firstBar.setProgress(secondBar.getProgress());
            }
        }
        firstValue = first;
        secondValue = second;
        if (listener != null) {
            if (volumeMode) {
                listener.onVolumeChanged(first, second);
            } else {
                listener.onClipChanged(first, second);
            }
        }
    }

    /** The second bar (music volume / range end) works only with a track chosen. */
    private void updateSecondBar() {
        if (secondBar == null) {
            return;
        }
        boolean hasTrack = !TextUtils.isEmpty(selectedPath) && !"null".equals(selectedPath);
        secondBar.setEnabled(hasTrack);
        secondLabel.setAlpha(hasTrack ? 1f : 0.6f);
    }

    private void selectItem(int position) {
        if (selectedTabIndex >= records.size()) {
            return;
        }
        ArrayList<MusicInfo> list = records.get(selectedTabIndex).musicInfos;
        if (position < 0 || list == null || position >= list.size()) {
            clearSelection();
            if (listener != null) {
                listener.onClear();
            }
            return;
        }
        MusicInfo info = list.get(position);
        // The adapter downloads each track to the mp3 path of its url.
        String path = MediaFileUtils.getMp3Path(info.musicUrl);
        if (!MediaFileUtils.isPathExists(path)) {
            return;
        }
        selectedInfo = info;
        selectedMp3 = path;
        selectedPath = info.musicId;
        if (volumeMode && !valueChanged && secondValue <= 0) {
            // The first track gets a music volume of one half unless the user set one before.
            valueChanged = true;
            secondValue = 0.5f;
            secondBar.setProgress(50);
        }
        updateSecondBar();
        if (listener != null) {
            listener.onMusicSelected(selectedTab, info, path, firstValue, secondValue);
            if (volumeMode) {
                listener.onVolumeChanged(firstValue, secondValue);
            }
        }
        historyHelper.addHistory(info, MusicHistoryHelper.HISTORY_TAB.equals(selectedTab));
    }

    private void refreshViews() {
        int tabIndex = 0;
        int musicIndex = -1;
        if (!TextUtils.isEmpty(selectedTab)) {
            for (int i = 0; i < records.size(); i++) {
                if (selectedTab.equals(records.get(i).name)) {
                    tabIndex = i;
                    break;
                }
            }
        }
        selectedTabIndex = tabIndex;
        if (!records.isEmpty()) {
            selectedTab = records.get(tabIndex).name;
        }
        ArrayList<MusicInfo> list = records.isEmpty() ? null : records.get(tabIndex).musicInfos;
        if (list != null && !TextUtils.isEmpty(selectedPath)) {
            for (int i = 0; i < list.size(); i++) {
                if (selectedPath.equals(list.get(i).musicId)) {
                    musicIndex = i;
                    break;
                }
            }
        }
        tabAdapter.setRecords(records);
        tabAdapter.setSelectedIndex(tabIndex);
        tabAdapter.notifyDataSetChanged();
        musicAdapter.setMusicList(list);
        musicAdapter.updateSelection(musicIndex);
        if (musicIndex >= 0) {
            musicList.scrollToPosition(musicIndex);
        }
    }

    private void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(r);
        }
    }

    @Override
    public void onRecordsLoaded(final ArrayList<MusicRecord> loaded) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loaded == null || loaded.isEmpty() || musicAdapter == null) {
                    return;
                }
                records = loaded;
                refreshViews();
            }
        });
    }

    @Override
    public void onLoadError(final int errorStringResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtil2.showToast(getActivity(), getString(errorStringResId));
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicAdapter != null) {
            musicAdapter.release();
        }
    }
}
