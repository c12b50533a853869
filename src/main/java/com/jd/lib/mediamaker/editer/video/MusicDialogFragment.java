/*
 * Shows a full-width, bottom-anchored dialog where the user picks a music track from tabbed
 * MusicRecord lists and sets two volume levels, reporting each change to the host through
 * Callback2. Settings are pushed in through the newInstance setters before the view exists.
 * onViewCreated reads them to build the tab strip, the horizontal track list and both seek bars,
 * then asks MusicHistoryHelper to load records. The helper answers through onRecordsLoaded or
 * onLoadError, which switch to the UI thread before touching views. Tapping a track runs
 * selectItem, which notifies the host and records history; tapping a tab redraws through
 * refreshViews.
 */
package com.jd.lib.mediamaker.editer.video;

import toast.ToastUtil2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.model.MusicRecord;
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;

import music.MusicRecordAdapter;

import history.MusicHistoryHelper;

import music.MusicAdapter;

/**
 * 音乐弹窗
 *
 */
public class MusicDialogFragment extends DialogFragment implements MusicHistoryHelper.Listener {
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that span; it is used to
     * build both adapters.
     */
    protected Context context;
    private RecyclerView musicList;
    private ImageView clearButton;

    private TextView musicVolumeLabel;
    private SeekBar musicVolumeBar;
    private TextView effectVolumeLabel;
    private SeekBar effectVolumeBar;

    private MusicAdapter musicAdapter;
    private MusicRecordAdapter tabAdapter;
    /**
     * Index into records of the tab whose tracks are shown; selectItem does nothing unless it is
     * below records.size().
     */
    private int selectedTabIndex = 0;
    /**
     * Tab name matched against MusicRecord.name in refreshViews; the tab listener overwrites it on
     * each tap.
     */
    private String selectedTab;
    /**
     * Holds the selected item's musicId, or null when nothing is chosen; onViewCreated also treats
     * the literal text "null" as no selection.
     */
    private String selectedPath;
    /**
     * Starts empty, gets the local entry in onCreate, and is replaced as a whole by the list
     * passed to onRecordsLoaded.
     */
    private ArrayList<MusicRecord> records = new ArrayList<>();
    /**
     * Decides whether the music volume bar is usable; it is read only in onViewCreated.
     */
    private boolean volumeEnabled = false;
    /**
     * Volumes are kept as fractions from 0 to 1 and shown on the seek bars as 0 to 100, so 0.5
     * appears as progress 50.
     */
    private float musicVolume = 1.0f;
    private float effectVolume = 0.0f;
    /**
     * Once true, picking a track no longer forces the effect volume up to 0.5.
     */
    private boolean volumeInitialized = false;
    private Callback2 callback;
    /**
     * Built with this fragment as its listener, so its load results arrive in onRecordsLoaded and
     * onLoadError.
     */
    private MusicHistoryHelper historyHelper = new MusicHistoryHelper(this);

    /**
     * Settings go through setters, not fragment arguments, so they live only in this instance's
     * fields.
     */
    public static MusicDialogFragment newInstance(boolean volumeEnabled, String selectedTab,
                                           String selectedPath, float musicVolume,
                                           float effectVolume, boolean volumeInitialized) {
        MusicDialogFragment fragment = new MusicDialogFragment();
        fragment.setVolumeEnabled(volumeEnabled);
        fragment.setSelectedTab(selectedTab);
        fragment.setSelectedPath(selectedPath);
        fragment.setMusicVolume(musicVolume);
        fragment.setEffectVolume(effectVolume);
        fragment.setVolumeInitialized(volumeInitialized);
        return fragment;
    }

    /**
     * Adds a tab with no name, a path taken from a string resource and an empty track list;
     * onViewCreated calls records.get, so records must hold at least one entry first.
     */
    private void addLocalRecord() {
        MusicRecord record = new MusicRecord();
        record.path = getString(2131823753);
        record.musicInfos = new ArrayList<>();
        records.add(record);
    }

    // 选择tab的音乐item
    private void selectItem(int position) {
        if (selectedTabIndex >= records.size()) {
            return;
        }

        // A negative position means deselection: the effect bar is disabled and dimmed to 0.6
        // alpha, and the host is told to clear.
        if (position < 0) {
            selectedPath = null;
            effectVolumeBar.setEnabled(false);
            effectVolumeLabel.setAlpha(0.6f);

            if (callback != null) {
                callback.onClear();
            }
        } else {
            ArrayList<MusicInfo> musicList = records.get(selectedTabIndex).musicInfos;
            // An index past the current tab's list is ignored and leaves the selection as it was.
            if (musicList == null || position >= musicList.size()) {
                return;
            }

            MusicInfo musicInfo = records.get(selectedTabIndex).musicInfos.get(position);
            String path = MediaFileUtils.getMp3Path(musicInfo.musicUrl);
            // Nothing changes unless the mp3 file that MediaFileUtils derives from musicUrl
            // exists. A track without its file leaves the previous selection, and the host,
            // untouched.
            if (MediaFileUtils.isPathExists(path)) {
                // The stored selection is the item's id, as the host hands it back, not the mp3
                // path, because refreshViews matches it against MusicInfo.musicId.
                selectedPath = musicInfo.musicId;
                // On the first pick while the effect volume is zero, the volume becomes 0.5 and
                // the bar goes to progress 50. setProgress fires the bar's listener, so the host
                // gets onVolumeChanged with 0.5 before onMusicSelected.
                if (!volumeInitialized && effectVolume <= 0) {
                    volumeInitialized = true;
                    effectVolumeBar.setProgress((int) ((effectVolume = 0.5f) * 100));
                }
                effectVolumeBar.setEnabled(true);
                effectVolumeLabel.setAlpha(1f);

                if (callback != null) {
                    // The tab name is passed as the tab id, together with the resolved mp3 path
                    // and both current volumes.
                    callback.onMusicSelected(records.get(selectedTabIndex).name, musicInfo, path, musicVolume, effectVolume);
                }

                // Flags whether the pick came from the history tab, which is recognised by the
                // name mm_music_local_history.
                historyHelper.addHistory(musicInfo, "mm_music_local_history".equals(records.get(selectedTabIndex).name));
            }
        }
    }

    /**
     * Works out which tab and track to highlight from selectedTab and selectedPath, then pushes
     * records and those indices into both adapters. For example, with tabs A and B and selectedTab
     * B, the tab index is 1; if B's list holds the selectedPath id at position 3, the track list
     * highlights and scrolls to 3. With no selectedTab, tab 0 is shown and the track index stays
     * -1.
     */
    private void refreshViews() {
        int newTabIndex = 0;
        int newMusicIndex = -1;
        if (!TextUtils.isEmpty(selectedTab)) {
            for (int i = 0; i < records.size(); i++) {
                if (selectedTab.equals(records.get(i).name)) {
                    selectedTabIndex = newTabIndex = i;
                    break;
                }
            }

            ArrayList<MusicInfo> list = records.get(newTabIndex).musicInfos;
            if (list != null && !TextUtils.isEmpty(selectedPath)) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectedPath.equals(list.get(i).musicId)) {
                        newMusicIndex = i;
                        break;
                    }
                }
            }
        }

        tabAdapter.setRecords(records);
        tabAdapter.setSelectedIndex(newTabIndex);
        tabAdapter.notifyDataSetChanged();
        musicAdapter.setMusicList(records.get(newTabIndex).musicInfos);
        musicAdapter.updateSelection(newMusicIndex);
        musicAdapter.notifyDataSetChanged();
        musicList.scrollToPosition(newMusicIndex);
    }

    /**
     * Drops the work when the fragment is detached or its activity is finishing, so late load
     * results never reach the views of a closing screen.
     */
    private void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(r);
        }
    }

    public void setVolumeInitialized(boolean volumeInitialized) {
        this.volumeInitialized = volumeInitialized;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setEffectVolume(float effectVolume) {
        this.effectVolume = effectVolume;
    }

    public void setVolumeEnabled(boolean volumeEnabled) {
        this.volumeEnabled = volumeEnabled;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This translucent full-screen theme works together with the window settings in
        // onCreateView and the layout size set in onStart.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Runs before onViewCreated, so records is not empty when the track adapter first reads
        // it.
        addLocalRecord();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = 2131887083;
            // Plain assignment replaces any flags already set rather than adding one, and the
            // window takes no input focus.
            wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(wlp);
        }

        return inflater.inflate(2131494681, container,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicAdapter != null) {
            // Adapter resources are released when the fragment is destroyed, not when its view is.
            musicAdapter.release();
        }
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Gives the dialog the full screen width and a height that fits its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        musicList = view.findViewById(R.id.musicList);
        LinearLayoutManagerWrap layoutManager = new LinearLayoutManagerWrap(getContext(), RecyclerView.HORIZONTAL, false);
        musicList.setLayoutManager(layoutManager);
        musicAdapter = new MusicAdapter(context);
        musicAdapter.setSelectionListener(new MusicAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selectItem(position);
            }
        });
        // Shows the initial list before loading finishes; refreshViews replaces it once
        // onRecordsLoaded runs.
        musicAdapter.setMusicList(records.get(selectedTabIndex).musicInfos);
        musicList.setAdapter(musicAdapter);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing while allowing state loss lets closing work even after the activity's
                // state is saved; the host hears onClose afterwards.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        clearButton = view.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as selectItem(-1), but it also clears the adapter's highlight
                // directly.
                selectedPath = null;
                if (musicAdapter != null) {
                    musicAdapter.updateSelection(-1);
                }
                effectVolumeBar.setEnabled(false);
                effectVolumeLabel.setAlpha(0.6f);

                if (callback != null) {
                    callback.onClear();
                }
            }
        });

        RecyclerView tabList = view.findViewById(R.id.tabList);
        tabList.setLayoutManager(new LinearLayoutManagerWrap(getContext(), RecyclerView.HORIZONTAL, false));

        tabAdapter = new MusicRecordAdapter(context);
        tabAdapter.setListener(new MusicRecordAdapter.OnRecordSelectedListener() {
            @Override
            public void onRecordSelected(int position) {
                selectedTabIndex = position;
                // Keeping the tab name lets refreshViews find the same tab again after records is
                // replaced.
                selectedTab = records.get(selectedTabIndex).name;
                if ("mm_music_local_history".equals(selectedTab)) {
                    historyHelper.loadHistory();
                }
                refreshViews();
            }
        });
        tabAdapter.setRecords(records);
        tabList.setAdapter(tabAdapter);

        musicVolumeLabel = view.findViewById(R.id.lbl_music_volume);
        musicVolumeLabel.setAlpha(volumeEnabled ? 1.0f : 0.6f);
        musicVolumeBar = view.findViewById(R.id.seekbar_music_volume);
        musicVolumeBar.setMax(100);
        // Progress is the fraction times 100, so a music volume of 0.8 starts the bar at 80.
        musicVolumeBar.setProgress((int) ((musicVolume / 1.0f) * 100));
        musicVolumeBar.setEnabled(volumeEnabled);
        musicVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                musicVolume = progress / 100f;
                if (callback != null) {
                    // Reads the other level from the effect bar's progress rather than the
                    // effectVolume field; the effect listener keeps the two equal after each
                    // change to that bar.
                    callback.onVolumeChanged(musicVolume, effectVolumeBar.getProgress() / 100f);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The effect bar starts enabled only when a track was already chosen before the dialog
        // opened.
        boolean canUseEffectVolume = !TextUtils.isEmpty(selectedPath) && !"null".equals(selectedPath);
        effectVolumeLabel = view.findViewById(R.id.lbl_effect_volume);
        effectVolumeLabel.setAlpha(canUseEffectVolume ? 1.f : 0.6f);
        effectVolumeBar = view.findViewById(R.id.seekbar_effect_volume);
        effectVolumeBar.setMax(100);
        effectVolumeBar.setEnabled(canUseEffectVolume);
        effectVolumeBar.setProgress((int) ((effectVolume / 1.0f) * 100));
        effectVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                effectVolume = progress / 100f;
                if (callback != null) {
                    callback.onVolumeChanged(musicVolumeBar.getProgress() / 100f, effectVolume);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Loading starts only after all views and adapters exist, because the result path calls
        // refreshViews, which uses them.
        historyHelper.loadRecords();
    }

    @Override
    public void onRecordsLoaded(final ArrayList<MusicRecord> records) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigned inside the UI runnable, so records and the views that show it change
                // together on one thread.
                MusicDialogFragment.this.records = records;
                refreshViews();
            }
        });
    }

    @Override
    public void onLoadError(final int errorStringResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper supplies a string resource id, which is turned into the toast text
                // here.
                ToastUtil2.showToast(getActivity(), getString(errorStringResId));
            }
        });
    }

    /**
     * Implemented by the host; every volume it receives is a fraction from 0 to 1.
     */
    public interface Callback2 {
        /**
         * tabId receives the MusicRecord name of the tab the item came from.
         */
        void onMusicSelected(String tabId, MusicInfo item, String path, float musicVolume, float effectVolume);

        void onVolumeChanged(float musicVolume, float effectVolume);

        void onClear();

        void onClose();
    }
}
