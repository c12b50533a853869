/*
 * Lists eyeshadow patterns with a logo thumbnail, a check mark for the chosen row, and a download
 * state for one row at a time. A pattern's zip is queued on the shared FileDownloadDispatcher only
 * when its file is not yet on disk. Downloads start from the first bind of row 0 and from clicks.
 * Dispatcher callbacks map a download back to a row by its image URL, post the new state to the
 * activity, and redraw that row. On completion the zip is unzipped into the makeup type's
 * directory. If the finished pattern is still the selected one for the fragment's current color,
 * the select listener is told. release() unregisters the listener added in the constructor.
 */
package com.jd.lib.armakeup;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.jack.image.AmImage;
import com.jd.lib.armakeup.model.EyeShadowPatternData;
import com.jd.lib.armakeup.network.DownloadItem;
import com.jd.lib.armakeup.network.FileDownloadDispatcher;
import com.jd.lib.armakeup.utils.MakeupPaths;
import com.jd.lib.armakeup.utils.ZipUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EyeshadowPatternAdapter extends RecyclerView.Adapter<EyeshadowPatternAdapter.PatternViewHolder> implements View.OnClickListener {

    private ArrayList<EyeShadowPatternData> patterns;
    public  OnItemClickListener2 onItemClickListener;
    private ArMakeupToolFragment fragment;
    private int makeUpType;
    // 当前选中的图案
    private int selectedPosition = 0;
    /**
     * Drives only the check icon in onBindViewHolder; onClick sets it through setCheckedPosition.
     */
    private int checkedPosition = 0; //选中
    /**
     * Overwritten on every bind, so it holds only the most recently bound row.
     */
    private EyeShadowPatternData currentPattern;
    private FileDownloadDispatcher downloader;
    // 已加入下载队列的图案名称，按下载地址记录
    private final Map<String, String> pendingNames = Collections.synchronizedMap(new HashMap<String, String>());

    public static final int STATE_LOADING = 0x01;  //正在下载
    public static final int STATE_DONE = 0x02;
    public static final int STATE_FAILED = 0x03;

    /**
     * -1 means no state. Together with loadingPosition, only one row's download state is kept; a
     * new callback replaces the previous row's state.
     */
    private int loadState = -1;
    private int colorPosition = -1;

    private int loadingPosition = -1;  // 当前正在加载的图案
    private boolean firstLoad = true;  //只需要加载一次

    private OnPatternSelectListener  onPatternSelectListener;

    private void setLoadState(int loadingPosition, int state) {
        this.loadingPosition = loadingPosition;
        this.loadState = state;
    }

    /**
     * The image URL serves as both the dispatcher id and the download URL, and findPatternPosition
     * later matches that id against patternImg. If the zip already exists nothing is queued, and
     * the fragment is asked at once to select this pattern for colorPosition.
     */
    private void startDownload(int index, String patternName) {
        String item = getPatternImage(index);
        String savePath = MakeupPaths.getZipPathByName(makeUpType, patternName);
        File savePathFile = new File(savePath);
        if (!savePathFile.exists()) {
            pendingNames.put(item, patternName);
            DownloadItem downloadItem = new DownloadItem(item, item, savePath);
            downloader.enqueue(downloadItem);
        }else{
            fragment.selectPattern(colorPosition, index);
        }
    }

    /**
     * Returns null when the fragment is detached or hosted elsewhere, because instanceof is false
     * for null; the callbacks then skip their UI updates.
     */
    private ArMakeupActivity getMakeupActivity() {
        return fragment.getActivity() instanceof ArMakeupActivity? (ArMakeupActivity) fragment.getActivity(): null;
    }

    public EyeshadowPatternAdapter(ArMakeupToolFragment fragment, int makeUpType, int colorPosition, ArrayList<EyeShadowPatternData> patterns) {
        this.fragment = fragment;
        this.makeUpType = makeUpType;
        this.colorPosition = colorPosition;
        this.patterns = patterns;
        downloader = FileDownloadDispatcher.getInstance();
        // Registered under this adapter as key; release() unregisters with the same key.
        downloader.registerListener(this, new PatternDownloadListener());
    }


    /**
     * A linear scan comparing the download id with each pattern's patternImg. Null entries and
     * empty images are skipped, and -1 comes back when nothing matches.
     */
    private int findPatternPosition(DownloadItem item) {
        if (patterns != null && patterns.size() > 0) {
            for (int i = 0; i < patterns.size(); i++) {
                if (patterns.get(i) != null && !TextUtils.isEmpty(patterns.get(i).patternImg) && patterns.get(i).patternImg.equals(item.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns an empty string for a null or empty list, an index past the end, or a null entry.
     */
    private String getPatternImage(int pos) {
        if (patterns != null && patterns.size() > 0 && pos < patterns.size()) {
            EyeShadowPatternData data = patterns.get(pos);
            if (data != null) {
                return data.patternImg;
            }
        }
        return "";
    }

    /**
     * Swaps the data and color index without notifying. The check mark, load state and firstLoad
     * are left as they were.
     */
    public void setPatterns(ArrayList<EyeShadowPatternData> patterns, int colorPosition) {
        this.patterns = patterns;
        this.colorPosition = colorPosition;
        selectedPosition = 0;
    }

    public void setOnPatternSelectListener(OnPatternSelectListener  onPatternSelectListener) {
        this.onPatternSelectListener = onPatternSelectListener;
    }


    public interface OnPatternSelectListener{
        void onPatternSelected(int colorIndex, int patternIndex);
    }


     /**
      * Each callback updates fragment.getPatternAdapter() rather than this instance, so the state
      * lands on whichever adapter the fragment holds at that moment. Progress and start both mark
      * the row as loading; pause and error both mark it as failed.
      */
     private class PatternDownloadListener implements FileDownloadDispatcher.DownloadListener{

        @Override
        public void onProgress3(DownloadItem item, long total, long current) {
            final int position = findPatternPosition(item);
            if (fragment.getPatternAdapter() != null && getMakeupActivity() != null) {
                getMakeupActivity().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.getPatternAdapter().setLoadState(position, EyeshadowPatternAdapter.STATE_LOADING);
                        fragment.getPatternAdapter().notifyItemChanged(position);
                    }
                });

            }
        }

        @Override
        public void onStart3(DownloadItem item) {
            final int position = findPatternPosition(item);
            if (fragment.getPatternAdapter() != null && getMakeupActivity() != null) {
                getMakeupActivity().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.getPatternAdapter().setLoadState(position, EyeshadowPatternAdapter.STATE_LOADING);
                        fragment.getPatternAdapter().notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public void onPause3(DownloadItem item) {
            final int position = findPatternPosition(item);
            if (fragment.getPatternAdapter() != null && getMakeupActivity() != null) {
                getMakeupActivity().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.getPatternAdapter().setLoadState(position, EyeshadowPatternAdapter.STATE_FAILED);
                        fragment.getPatternAdapter().notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public void onError(DownloadItem item, String errorMsg) {
            final int position = findPatternPosition(item);
            if (fragment.getPatternAdapter() != null && getMakeupActivity() != null) {
                getMakeupActivity().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.getPatternAdapter().setLoadState(position, EyeshadowPatternAdapter.STATE_FAILED);
                        fragment.getPatternAdapter().notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public void onComplete(DownloadItem item) {
            // If no pattern matches the URL, the name recorded when the download was queued is
            // used; without either, nothing is unzipped.
            String patternName = "";
            // The entry is removed whether or not a pattern matches, so each completed URL leaves
            // the map once.
            String pendingName = pendingNames.remove(item.url);
            for (EyeShadowPatternData data : patterns) {
                if (!TextUtils.isEmpty(item.url) && (item.url.equals(data.patternImg))) {
                    patternName = data.patternName;
                    break;
                }
            }
            if (TextUtils.isEmpty(patternName) && pendingName != null) {
                patternName = pendingName;
            }
            if (TextUtils.isEmpty(patternName)) {
                return;
            }
            // The zip saved by startDownload is expanded into a folder named after the pattern
            // under the type's directory.
            String filePath = MakeupPaths.getZipPathByName(makeUpType, patternName);
            String targetPath = MakeupPaths.getTypeDir(makeUpType) + File.separator + patternName;
            ZipUtils2.unzip(filePath, targetPath);
            // Selection needs both conditions: the fragment's current color equals this adapter's
            // colorPosition, and the URL is the image of selectedPosition. A download that
            // finishes after the user moved on is unzipped but not selected. STATE_DONE is set
            // only on this path; other rows rely on the file-exists check in onBindViewHolder.
            if (onPatternSelectListener != null && fragment.getCurrentPosition() == colorPosition) {
                if (!TextUtils.isEmpty(item.url) && item.url.equals(getPatternImage(selectedPosition))) {
                    int position = findPatternPosition(item);
                    onPatternSelectListener.onPatternSelected(colorPosition, position);
                    if (getMakeupActivity() != null) {
                        final int finalPosition = position;
                        getMakeupActivity().post(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment.getPatternAdapter() != null) {
                                    fragment.getPatternAdapter().setLoadState(finalPosition, EyeshadowPatternAdapter.STATE_DONE);
                                    fragment.getPatternAdapter().notifyItemChanged(finalPosition);
                                }
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Safe to call more than once; it only drops this adapter's registration.
     */
    public void release() {
        if (downloader != null) {
            downloader.unregisterListener(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position,View v);
    }

    public void setCheckedPosition(int position){
        this.checkedPosition = position;
    }

    @Override
    public int getItemCount() {
        return patterns == null ? 0 : patterns.size();
    }

    /**
     * Acts only when a click listener is set, and then only for a different row or one whose zip
     * is missing, so tapping the selected, already saved pattern does nothing. The order matters:
     * the check mark and listener are updated first, then the selection and a full redraw, and the
     * download is started last. For an existing file, startDownload calls selectPattern instead of
     * downloading.
     */
    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        EyeShadowPatternData data = patterns.get(tag);
        String patternName = MakeupPaths.getZipPathByName(makeUpType, data.patternName);
        File patternFile = new File(patternName);
        if(null!= onItemClickListener){
            if (selectedPosition != tag || !patternFile.exists()) {
                setCheckedPosition(tag);
                onItemClickListener.onItemClick(tag,v);

                selectedPosition = tag;
                notifyDataSetChanged();
                // 若文件不存在，开启下载，并选择图案
                startDownload(tag, patterns.get(tag).patternName);
            }
        }
    }

    @Override
    public void onBindViewHolder(PatternViewHolder holder, int position) {
        currentPattern = patterns.get(position);
        // The tag is cleared while the thumbnail load starts and set back to the position
        // afterwards; onClick reads it as an int.
        holder.patternImage.setTag(null);
        AmImage.displayImage(getMakeupActivity(), currentPattern.patternLogo, holder.patternImage, R.drawable.ic_new_pattern_default, true);
        holder.patternImage.setTag(position);
        holder.patternImage.setOnClickListener(this);
        // 设置选中效果
        if (position == checkedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);

        }
        // 设置下载显示
        String url = currentPattern.patternImg;
        String savePath = MakeupPaths.getZipPathByName(makeUpType, currentPattern.patternName);
        File savePathFile = new File(savePath);
        // A saved zip hides every indicator whatever loadState says.
        if (savePathFile.exists()) {
            holder.loadingLayout.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.errorIcon.setVisibility(View.GONE);
        } else {
            // Only the row at loadingPosition shows a download state; other unsaved rows hide
            // loading and error but leave downloadIcon as it was.
            if (loadingPosition == position) { //正在下载position
                if (loadState == STATE_LOADING) {  //正在加载
                    holder.loadingLayout.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.errorIcon.setVisibility(View.GONE);
                } else if (loadState == STATE_DONE) {   //下载完成
                    holder.loadingLayout.setVisibility(View.GONE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.errorIcon.setVisibility(View.GONE);
                } else if (loadState == STATE_FAILED) { //下载失败
                    holder.loadingLayout.setVisibility(View.GONE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.errorIcon.setVisibility(View.VISIBLE);
                    // This runs during binding, so every rebind of the checked row repeats
                    // resetTracker while the state stays failed.
                    if (checkedPosition == loadingPosition) {
                        fragment.resetTracker();  //复位
                    }
                }
            } else {
                holder.loadingLayout.setVisibility(View.GONE);
                holder.errorIcon.setVisibility(View.GONE);
            }
        }


        // Row 0's download is started only on the first bind this adapter sees; setPatterns does
        // not reset firstLoad.
        if (position == 0 && firstLoad) {
            firstLoad = false;
            startDownload(0, currentPattern.patternName);
        }

    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eyeshadow_pattern, viewGroup, false);
        return new PatternViewHolder(itemView);
    }

    static class PatternViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;  //装载imageView的容器
        ImageView patternImage;
        ImageView checkIcon; //底部选中效果
        ImageView errorIcon;  //下载失败
        RelativeLayout loadingLayout;
        ImageView downloadIcon;

        public PatternViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            patternImage = itemView.findViewById(R.id.patternImage);
            checkIcon = itemView.findViewById(R.id.checkIcon);
            errorIcon = itemView.findViewById(R.id.errorIcon);
            loadingLayout = itemView.findViewById(R.id.loadingLayout);
            downloadIcon = itemView.findViewById(R.id.downloadIcon);
        }
    }
}
