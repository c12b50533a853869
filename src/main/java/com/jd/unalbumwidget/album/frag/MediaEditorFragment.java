/*
 * Shows the album item picked by the index in the fragment arguments inside a MediaEditorActivity.
 * Images get a screen-fitted preview with an optional filter panel, and videos get a player with
 * an extracted cover and an optional link to video editing. onCreateView inflates the layout and
 * calls setupContent, which reads the media and flags from the shared AlbumConfig singleton and
 * then wires the views and listeners. Filter choices are written into the activity's filterInfos
 * array at this page's index and read back from it when the view is rebuilt. toggleControls uses
 * controlsHidden to keep the activity title and the bottom controls in step.
 */
package com.jd.unalbumwidget.album.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.unification.album.utils.BitmapUtil;
import com.jd.push.CoverExtractor;
import com.jd.push.FilterManager;
import com.jd.push.FilterPanel;
import com.jd.push.EditorHost;
import com.jd.push.OnFilterSelectListener;
import com.jd.push.PlayerConfig;
import com.jm.ui.util.DensityUtils;
import com.jd.unalbumwidget.R;
import com.jd.unalbumwidget.album.activity.EditVideoActivity;
import com.jd.unalbumwidget.album.activity.MediaEditorActivity;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.filter.FilterInfo;
import com.jd.unalbumwidget.filter.FilterType;
import com.jd.unalbumwidget.video.view.VideoPlayer;

import java.util.List;

public class MediaEditorFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private RelativeLayout rootLayout;
    private FrameLayout videoContainer;
    private VideoPlayer videoPlayer;
    private ImageView playButton;
    private FrameLayout filterContainer;
    private LinearLayout bottomLayout;
    private TextView filterButton;
    private TextView videoEditButton;

    public String mediaPath;
    private ImageView imagePreview;
    private View filterView;

    /**
     * sourceBitmap is the decoded original and is never filtered in place. filteredBitmap holds
     * the latest filter result and is recycled before the next one is made. oldBitmap is only a
     * temporary inside applyFilter.
     */
    private Bitmap sourceBitmap, filteredBitmap, oldBitmap;
    private AlbumConfig editorConfig;
    private List<FilterType> filterTypes;
    private EditorHost activityCallback;
    private MediaEditorActivity activity;
    /**
     * controlsHidden is flipped by toggleControls. filterVisible remembers whether the filter
     * panel was open, so showing the controls again restores it.
     */
    private boolean controlsHidden = false;
    private boolean filterVisible = false; // 是否显示滤镜

    private LocalMedia media;

    private Bitmap coverBitmap;

    private FilterManager filterManager;
    private FilterPanel filterPanel;
    private CoverExtractor coverExtractor;

    /**
     * The position is stored under "cur_fragment_index" and read back in setupContent. It must be
     * a valid index into AlbumConfig.selectedMedias and into the activity's filterInfos.
     */
    public static MediaEditorFragment newInstance(int position) {
        MediaEditorFragment previewFragment = new MediaEditorFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("cur_fragment_index", position);
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity stays null if the host is not a MediaEditorActivity. Later calls such as
        // decodeBitmap, runOnUiThread and setTitleVisible dereference it, so this fragment only
        // works inside that activity.
        if (context instanceof MediaEditorActivity) {
            activity = (MediaEditorActivity) context;
            activityCallback = activity;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null)
            return;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.lib_sdk_frag_media_editor, null);
        setupContent();
        return rootView;
    }

    /**
     * findViews must run first because every branch below touches the views. An empty path returns
     * before setListeners, so that page gets no click handlers.
     */
    private void setupContent() {
        findViews();
        int position = getArguments().getInt("cur_fragment_index");
        editorConfig = AlbumConfig.getInstance();
        media = editorConfig.selectedMedias.get(position);
        mediaPath = media.getPath();

        if (TextUtils.isEmpty(mediaPath))
            return;

        if (media.isImage()) {
            filterTypes = editorConfig.filterTypes;
            sourceBitmap = BitmapUtil.getFitSampleBitmap(activity, mediaPath);

            if (editorConfig.editPic) {
                bottomLayout.setVisibility(View.VISIBLE);
                filterButton.setVisibility(View.VISIBLE);
                videoEditButton.setVisibility(View.GONE);

                // The panel is built before the null check on sourceBitmap, so it receives
                // whatever the decode returned.
                setupFilterPanel();
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

            // A failed decode shows a toast and returns before the preview is added and before
            // setListeners runs.
            if (sourceBitmap == null) {
                Toast.makeText(getActivity(), R.string.uni_video_no_photo, Toast.LENGTH_SHORT).show();
                return;
            }

            imagePreview = new ImageView(getActivity());
            imagePreview.setImageBitmap(sourceBitmap);

            // applyFilter needs imagePreview, so this must follow its creation. A stored entry
            // other than NO_FILTER is re-applied to the preview and highlighted in the panel, so
            // returning to this page shows the earlier choice.
            if (activity.filterInfos[position] != null && activity.filterInfos[position].filterType != FilterType.NO_FILTER) {
                applyFilter(activity.filterInfos[position].filterType); // 应用滤镜效果
                filterPanel.selectFilter(activity.filterInfos[position]); // 切换记住的滤镜选项
            }

            // With a 1080x1920 screen and a 540x1200 bitmap, scaleW is 2.0 and scaleH is 1.6, so
            // the min is 1.6 and the view is 864x1920.
            float scale = computeScale(sourceBitmap);
            int width = (int) (sourceBitmap.getWidth() * scale);
            int height = (int) (sourceBitmap.getHeight() * scale);
            //缩放使图片适应默认显示宽高
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Index 0 puts the preview beneath the other children of rootLayout, so the controls
            // draw on top of it.
            rootLayout.addView(imagePreview, 0, params);

        } else {
            // 是否显示视频编辑
            if (editorConfig.videoEditorFunction != 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                filterButton.setVisibility(View.GONE);
                videoEditButton.setVisibility(View.VISIBLE);
            }

            videoContainer.setVisibility(View.VISIBLE);
            videoPlayer.setVideoUri(Uri.parse(media.getPath()));

            coverExtractor = new CoverExtractor();
            coverExtractor.setSource(media.getPath());

            // When the video ends, the play button reappears, and tapping it goes back through
            // playVideo.
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playButton.setVisibility(View.VISIBLE);
                }
            });

            videoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleControls();
                }
            });

            // The extracted cover is posted to the UI thread through the activity before it
            // touches the player view.
            coverExtractor.setOnCoverListener(new CoverExtractor.OnCoverListener() {
                @Override
                public void onCoverLoaded(final Bitmap bitmap) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            coverBitmap = bitmap;
                            videoPlayer.setCoverBitmap(coverBitmap);
                        }
                    });
                }
            });

            // coverBitmap is set only by the listener above, so playback can start before a cover
            // exists; the listener then hands the cover to the player.
            playVideo();
        }

        setListeners();
    }

    /**
     * Switches this page to another video without rebuilding the view. It uses coverExtractor,
     * which setupContent creates only on the video branch, so it applies to video pages.
     */
    public void loadMedia(LocalMedia media) {
        this.media = media;

        videoPlayer.setVideoUri(Uri.parse(this.media.getPath()));

        coverExtractor.setSource(this.media.getPath());
        coverExtractor.setOnCoverListener(new CoverExtractor.OnCoverListener() {
            @Override
            public void onCoverLoaded(final Bitmap bitmap) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        coverBitmap = bitmap;
                        videoPlayer.setCoverBitmap(coverBitmap);
                    }
                });
            }
        });

        playVideo();
    }

    /**
     * Returns on image pages, without a player, or while already playing. Otherwise it sets the
     * URI and cover again before start, then hides the play button.
     */
    public void playVideo() {
        if (videoPlayer == null || media.isImage() || videoPlayer.isPlaying()) {
            return;
        }
        videoPlayer.setVideoUri(Uri.parse(media.getPath()));
        videoPlayer.setCoverBitmap(coverBitmap);
        videoPlayer.start();
        playButton.setVisibility(View.GONE);
    }

    /**
     * Calls stop on the player, not pause, and shows the play button so the next tap restarts
     * through playVideo.
     */
    public void pauseVideo() {
        if (videoPlayer == null || !videoPlayer.isPlaying() || media.isImage()) {
            return;
        }
        videoPlayer.stop();
        playButton.setVisibility(View.VISIBLE);
    }

    private void findViews() {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        videoContainer = (FrameLayout) rootView.findViewById(R.id.fl_video);
        videoPlayer = (VideoPlayer) rootView.findViewById(R.id.video_player);
        playButton = (ImageView) rootView.findViewById(R.id.iv_play);
        filterContainer = (FrameLayout) rootView.findViewById(R.id.fl_filter);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        filterButton = (TextView) rootView.findViewById(R.id.iv_filter);
        videoEditButton = (TextView) rootView.findViewById(R.id.iv_video_edit);
    }

    private void setListeners() {
        rootLayout.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        videoEditButton.setOnClickListener(this);
    }

    /**
     * FilterManager turns editorConfig.filterConfig into a PlayerConfig that initialises the
     * panel. The panel view is built from sourceBitmap and filterTypes, so both must be set first,
     * as setupContent does.
     */
    private void setupFilterPanel() {
        filterManager = new FilterManager();
        filterManager.setFilterConfig(editorConfig.filterConfig);
        PlayerConfig playerConfig = filterManager.createPlayerConfig(activity);

        filterPanel = new FilterPanel();
        filterPanel.init(activity, playerConfig);
        filterPanel.setOnFilterSelectListener(new OnFilterSelectListener() {

            @Override
            public void onFilterSelected(FilterType filterType) {
                applyFilter(filterType);
                // kept for this page, so that the save applies it
                activity.filterInfos[getArguments().getInt("cur_fragment_index")] = new FilterInfo(mediaPath, filterType);
            }
        });

        filterView = filterPanel.createView(mediaPath, sourceBitmap, filterTypes);
        filterContainer.addView(filterView);
    }

    /**
     * Always filters sourceBitmap rather than the previous result, so filters never stack. The
     * previous filteredBitmap is recycled before the new one replaces it in the preview. Nothing
     * happens before imagePreview exists or for a null type.
     */
    public void applyFilter(FilterType filterType) { // 资源图片|单独预览滤镜效果的图片
        if (imagePreview == null || filterType == null) {
            return;
        }

        oldBitmap = filteredBitmap;
        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
            oldBitmap = null;
        }

        filteredBitmap = editorConfig.filterProcessor.apply(sourceBitmap, filterType);
        imagePreview.setImageBitmap(filteredBitmap);
    }

    /**
     * Takes the smaller of the width and height ratios, so the whole image fits the screen. A
     * ratio above 1 is not capped, so small images are enlarged.
     */
    private float computeScale(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float scaleW = ((float) DensityUtils.getScreenWidth(getActivity())) / w;
        float scaleH = ((float) DensityUtils.getScreenHeight(getActivity())) / h;
        return Math.min(scaleH, scaleW); // 确保显示的时候不会超过显示器大小
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // releaseFilter calls the panel's release only when a filter view was created, which
        // happens only on image pages with editPic on.
        releaseFilter();

        // The cover was handed to the player, so it is recycled and the player released together
        // as the page goes away.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }

        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    private void releaseFilter() {
        if (filterView != null) {
            filterPanel.release();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_root) {
            toggleControls();
        } else if (id == R.id.iv_filter) {
            // Opens the filter panel when it is currently GONE, otherwise closes it.
            setFilterVisible(filterContainer.getVisibility() == View.GONE);
        } else if (id == R.id.iv_play) {
            playVideo();
        } else if (id == R.id.iv_video_edit) {
            Intent intent = new Intent(activity, EditVideoActivity.class);
            intent.putExtra("video_editor_model", media);
            // The LocalMedia travels under "video_editor_model", and the request code 1003 result
            // returns to the activity, since startActivityForResult is called on it.
            activity.startActivityForResult(intent, 1003);
        }
    }

    /**
     * Flips controlsHidden and shows the title only when the controls are not hidden. On editable
     * image pages the bar follows, and the filter panel follows only if filterVisible. On video
     * pages with editing on, only the bar follows. Elsewhere only the title changes.
     */
    public void toggleControls() {
        controlsHidden = !controlsHidden;
        activity.setTitleVisible(!controlsHidden);
        if (media.isImage() && editorConfig.editPic) { // 切换滤镜
            bottomLayout.setVisibility(!controlsHidden ? View.VISIBLE : View.GONE);
            filterContainer.setVisibility(filterVisible && !controlsHidden ? View.VISIBLE : View.GONE);
        } else if (!media.isImage() && editorConfig.videoEditorFunction != 0) { // 切换视频编辑
            bottomLayout.setVisibility(!controlsHidden ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isControlsHidden() {
        return controlsHidden;
    }

    /**
     * Also marks the filter button selected and records filterVisible for toggleControls to
     * restore.
     */
    public void setFilterVisible(boolean visibility) { // 图片预览类型切换滤镜
        filterContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        filterButton.setSelected(visibility);
        filterVisible = visibility;
    }
}
