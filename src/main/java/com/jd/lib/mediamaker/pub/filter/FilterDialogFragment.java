/*
 * Shows a full-width filter picker dialog at the bottom of the screen. It has a tabbed pager of
 * filter groups, a ten-step intensity seek bar, a toggle button, and clear and done buttons.
 * newInstance sets the caller's settings, and onCreate registers the fragment with the
 * FilterDataManager. onViewCreated then asks the manager for groups, and the manager answers
 * through onGroupsLoaded, onError or onConfigChanged, each of which switches views on the
 * activity's UI thread. A clicked filter is applied at once if it has no file or its file is
 * already cached; otherwise it is downloaded, checked against its MD5 and applied only if it is
 * still the current choice. Every change goes to the caller's FilterListener, and Done sends the
 * final bean, intensity and toggle state.
 */
package com.jd.lib.mediamaker.pub.filter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import album.logging.AppRuntime;
import toast.ToastUtil2;
import com.jd.lib.arvrlib.download.FileHashUtil;
import com.jd.lib.arvrlib.download.VAErrorException;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.maker.prop.PropDownloader;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.widget.ViewPagerTab;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.List;

/**
 * Serves as the data manager's callback (set in onCreate) and as the item-click listener handed to
 * each FilterViewPagerAdapter.
 */
public class FilterDialogFragment extends DialogFragment implements com.jd.lib.mediamaker.pub.filter.FilterListener, FilterAdapter.ItemClickListener {
    /**
     * Seek bar range is 0..maxLevel and intensity is progress / maxLevel, so each step is 0.1;
     * progress 7 gives 0.7.
     */
    final int maxLevel = 10;
    private boolean filterEnabled;
    private boolean intensityEnabled;
    /**
     * Kept in 0..1 by setIntensity; reset to 1.0 when a new filter is chosen or the selection is
     * cleared.
     */
    private float intensity;
    /**
     * Current filter; null means no filter, which also disables the seek bar in
     * updateIntensityBar.
     */
    private ReBean selectedBean;
    private FilterDataManager presenter;
    /**
     * State of the toggle button, sent to the caller only as the isFav argument of confirmFilter.
     */
    private boolean selected = false;

    private LinearLayout filterContainer;
    private TextView titleText;
    private ImageView selectButton;
    private TextView nameText;
    private SeekBar intensitySeekBar;

    private ViewPagerTab viewPagerTab;
    private ViewPager viewPager;
    private FilterViewPagerAdapter viewPagerAdapter;
    private ImageView loadingIcon;
    private View loadingView;
    private LinearLayout emptyView;

    /**
     * Caller's callback; every call site checks it for null first.
     */
    private FilterListener listener;

    /**
     * Shared by the retry text and the clear button, told apart by view id.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // 加载页-点击重试
            if (v.getId() == R.id.jmm_filter_retry) {
                // Returns to the spinner and asks again for the same group id; the answer arrives
                // through onGroupsLoaded or onError.
                showLoading();
                if (presenter != null) {
                    presenter.loadGroups(presenter.getGroupId());
                }
                // 清空选择
            } else if (v.getId() == R.id.jmm_filter_clear) {
                // Clearing means no filter at full intensity; updateIntensityBar then shows
                // progress 10 and disables the bar because selectedBean is null.
                selectedBean = null;
                intensity = 1.0f;
                updateIntensityBar();
                if (viewPagerAdapter != null) {
                    viewPagerAdapter.clearOtherSelections("");
                }
                if (listener != null) {
                    // Reported with a null bean and isInit true, the same way a click on an item
                    // without a file URL is reported.
                    listener.selectedFilter(null, 1.0f, true, false);
                }
            }
        }
    };
    
    /**
     * All settings are stored in fields through the setters below; nothing is put in the fragment
     * arguments.
     */
    public static FilterDialogFragment newInstance(FilterDataManager presenter,
                                        ReBean selectedBean,
                                        boolean filterEnabled,
                                        boolean intensityEnabled,
                                        boolean isSelected,
                                        float intensity,
                                        FilterDialogFragment.FilterListener listener) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        fragment.setSelectedBean(selectedBean);
        fragment.setListener(listener);
        fragment.setFilterEnabled(filterEnabled);
        fragment.setPresenter(presenter);
        fragment.setIntensity(intensity);
        fragment.setIntensityEnabled(intensityEnabled);
        fragment.setSelected2(isSelected);
        return fragment;
    }

    /**
     * Sets the toggle's starting state; onViewCreated copies it onto selectButton.
     */
    public void setSelected2(boolean selected) {
        this.selected = selected;
    }

    public void setPresenter(FilterDataManager presenter) {
        this.presenter = presenter;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void setIntensityEnabled(boolean intensityEnabled) {
        this.intensityEnabled = intensityEnabled;
    }

    /**
     * Clamps into 0..1, so 1.5 becomes 1 and -0.2 becomes 0; the seek bar mapping in
     * updateIntensityBar relies on this range.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
        if (this.intensity > 1f) this.intensity = 1f;
        if (this.intensity < 0f) this.intensity = 0f;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public void setSelectedBean(ReBean selectedBean) {
        this.selectedBean = selectedBean;
    }

    /**
     * Registering the listener here matters because onViewCreated, which runs later, starts the
     * load whose results come back to this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设定层叠样式
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The data manager reports back to this fragment through the FilterListener methods
        // below.
        if (presenter != null) {
            presenter.setListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //默认允许点击外层消失
        setCancelable(true);
        // Bottom gravity and the enter/exit animation are set here and set again in onStart, which
        // also makes the window full width.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            //此处可以设置dialog显示的位置
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;

            params.windowAnimations = R.style.JmmFilterDialogAnimation;
            //不获取焦点
            params.flags = 0x00000008;
            window.setAttributes(params);
        }
        return inflater.inflate(R.layout.jmm_dialog_filter, container, false);
    }

    /**
     * Width MATCH_PARENT and height WRAP_CONTENT make the dialog a full-width sheet as tall as its
     * content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                //宽度占满
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                //此处可以设置dialog显示的位置
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;

                params.windowAnimations = R.style.JmmFilterDialogAnimation;

                //不获取焦点
                params.flags = 0x00000008;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 完成
        view.findViewById(R.id.jmm_filter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.confirmFilter(selectedBean, intensity, selected);
                }
            }
        });
        // 恢复默认
        ImageView resetBtn = (ImageView) view.findViewById(R.id.jmm_filter_clear);
        resetBtn.setOnClickListener(clickListener);
        viewPagerTab = (ViewPagerTab) view.findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        loadingIcon = (ImageView) view.findViewById(R.id.jmm_filter_loading);
        loadingView = view.findViewById(R.id.jmm_filter_loading_container);
        emptyView = (LinearLayout) view.findViewById(R.id.jmm_filter_empty_container);
        TextView jdEmptyView = (TextView) view.findViewById(R.id.jmm_filter_retry);
        // The retry button's background is picked by the app-wide dark mode flag.
        jdEmptyView.setBackgroundResource(AppRuntime.getCallbacks().isDarkMode()
                ? R.drawable.jmm_bg_112211_radius_22
                : R.drawable.jmm_bg_left_1a1a_right_9622_radius_22);
        jdEmptyView.setOnClickListener(clickListener);

        // 滤镜容器
        filterContainer = (LinearLayout) view.findViewById(R.id.JmmFilterContainer);
        // 强度标题
        titleText = (TextView) view.findViewById(R.id.JmmFilterTitleText);
        // 强度调节
        intensitySeekBar = (SeekBar) view.findViewById(R.id.JmmBeautyMakeupSeekBar);
        // setMax must come before updateIntensityBar so the 0..1 intensity maps onto 0..10.
        intensitySeekBar.setMax(maxLevel);
        updateIntensityBar();
        // onProgressChanged ignores fromUser, so programmatic setProgress calls from
        // updateIntensityBar also send selectedFilter to the listener.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, each step is reported with isFinal false; the release below
                // repeats the value with isFinal true.
                intensity = progress / (float) maxLevel;
                if (listener != null) {
                    listener.selectedFilter(selectedBean, intensity, false, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                intensity = seekBar.getProgress() / (float) maxLevel;
                if (listener != null) {
                    listener.selectedFilter(selectedBean, intensity, false, true);
                }
            }
        });

        // 选择方式
        selectButton = (ImageView) view.findViewById(R.id.JMMBeautyMakeupSelect);
        selectButton.setSelected(selected);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips local state; the caller learns of it through confirmFilter when Done
                // is pressed.
                selected = !selected;
                selectButton.setSelected(selected);
            }
        });
        // 特征名称
        nameText = (TextView) view.findViewById(R.id.JmmBeautyMakeupName);

        // Passing false for both flags hides every panel control until the manager reports the
        // real config.
        updatePanelVisibility(false, false);
        showLoading();
        if (presenter != null) {
            presenter.loadGroups(presenter.getGroupId());
        }
    }

    /**
     * Converts by truncation: intensity 0.75 gives progress 7. The bar is enabled only when a
     * filter is selected.
     */
    private void updateIntensityBar() {
        if (intensitySeekBar != null) {
            intensitySeekBar.setProgress((int) (intensity * maxLevel));
            intensitySeekBar.setEnabled(selectedBean != null);
        }
    }

    /**
     * Combines the fragment's own flags from newInstance with the flags passed in by the manager.
     * For example, with fields filterEnabled=true and intensityEnabled=false and a call of (true,
     * true), the container, title and seek bar are shown, while the select button and name are
     * hidden because they also need the field intensityEnabled.
     */
    private void updatePanelVisibility(boolean filterEnabled, boolean intensityEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (filterContainer != null) {
                    filterContainer.setVisibility(FilterDialogFragment.this.filterEnabled &&
                            (filterEnabled || intensityEnabled) ? View.VISIBLE : View.GONE);
                }
                if (selectButton != null) {
                    selectButton.setVisibility(FilterDialogFragment.this.filterEnabled && FilterDialogFragment.this.intensityEnabled &&
                            filterEnabled ? View.VISIBLE : View.GONE);
                }
                if (nameText != null) {
                    nameText.setVisibility(FilterDialogFragment.this.filterEnabled && FilterDialogFragment.this.intensityEnabled &&
                            filterEnabled ? View.VISIBLE : View.GONE);
                }
                if (titleText != null) {
                    titleText.setVisibility(FilterDialogFragment.this.filterEnabled && intensityEnabled ? View.VISIBLE : View.GONE);
                }
                if (intensitySeekBar != null) {
                    intensitySeekBar.setVisibility(FilterDialogFragment.this.filterEnabled && intensityEnabled ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Drops the runnable when the fragment is detached or the activity is finishing.
     * Activity.runOnUiThread runs it at once if already on the UI thread, otherwise it posts it.
     */
    private void runOnUiThread(final Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Loading, pager and empty states are mutually exclusive; the pager is made INVISIBLE rather
     * than GONE, so it keeps its layout space.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(View.INVISIBLE);
        }
        startLoadingAnimation();
    }

    private void showPagerState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }
        clearLoadingAnimation();
    }

    private void showEmptyState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(View.INVISIBLE);
        }
        clearLoadingAnimation();
    }

    /**
     * Clears any running spin first so repeated calls do not stack. It turns about its centre once
     * per second, without end, until clearLoadingAnimation.
     */
    private void startLoadingAnimation() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            loadingIcon.startAnimation(animation);
        }
    }

    private void clearLoadingAnimation() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
    }

    /**
     * Builds a new adapter on every load and passes selectedBean so the adapter can mark it. The
     * pager then opens on the tab whose group id equals the selected filter's group id, or stays
     * on the first tab.
     */
    @Override
    public void onGroupsLoaded(List<ReGroup> groups, boolean filterEnabled, boolean intensityEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPagerState();
                if (viewPager != null) {
                    ReGroup groupBean = selectedBean == null ? null : selectedBean.group;
                    viewPagerAdapter = new FilterViewPagerAdapter(getContext(), selectedBean, presenter, groups, FilterDialogFragment.this);
                    viewPager.setAdapter(viewPagerAdapter);
                    viewPagerTab.setViewPager(viewPager);
                    // 匹配滤镜所属分类索引
                    if (groupBean != null && groups != null) {
                        for (int i = 0; i < groups.size(); i++) {
                            ReGroup group = groups.get(i);
                            // Assumes the selected bean's group has a non-null id.
                            if (groupBean.id.equals(group.id)) {
                                viewPager.setCurrentItem(i);
                                break;
                            }
                        }
                    }
                }
                // Applied after the adapter is set, using the flags that came with this load.
                updatePanelVisibility(filterEnabled, intensityEnabled);
            }
        });
    }

    /**
     * The message is not shown; the empty view with its retry button is displayed instead.
     */
    @Override
    public void onError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmptyState();
            }
        });
    }

    /**
     * Neither argument is used; a fixed invalid-resource toast is shown.
     */
    @Override
    public void onFilterChanged(String message, String detail) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil2.show(getContext(), getString(R.string.jmm_invalid_resource));
            }
        });
    }

    @Override
    public void onConfigChanged(final boolean filterEnabled, final boolean intensityEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePanelVisibility(filterEnabled, intensityEnabled);
            }
        });
    }

    /**
     * A click on the filter already selected does nothing. Otherwise the item is handled in one of
     * three ways: no file, cached file, or a file still to download.
     */
    @Override
    public void onItemClick(final FilterAdapter adapter, final int position, final ReBean clicked) {
        if (clicked.equals(selectedBean)) {
            return;
        }
        // Set before any download starts, so onSuccess can later tell whether this item is still
        // the one the user wants.
        selectedBean = clicked;
        // 空滤镜，可直接设置
        if (TextUtils.isEmpty(clicked.fileUrl)) {
            intensity = 1f;
            updateIntensityBar();
            if (listener != null) {
                listener.selectedFilter(null, intensity, true, false);
            }
            // 非空，需要资源验证
        } else {
            final String url = clicked.fileUrl;
            final String cachePath = clicked.getLocalPath();
            // 资源已存在，应用滤镜
            if (MediaFileUtils.isPathExists(cachePath)) {
                if(viewPagerAdapter != null){
                    viewPagerAdapter.selectBean(clicked);
                }
                if (listener != null) {
                    listener.selectedFilter(clicked, 1f, true, false);
                }
                intensity = 1f;
                updateIntensityBar();

                // 资源下载中，退出
            } else if (clicked.downloading) {
                return;

                // 开启下载
            } else {
                // Every callback that touches views or shows a toast does so through runOnUiThread
                // or notifyAdapterItemChanged.
                PropDownloader.getInstance().startDownload(url, cachePath, false, new PropDownloader.DownloadCallback() {

                    @Override
                    public void onStart(String url) {
                        clicked.downloading = true;
                        clicked.progress = 0;
                        notifyAdapterItemChanged(adapter, position);
                    }

                    @Override
                    public void onProgress(String url, long totalSize, long finishedSize) {
                        // Percentage done: 512 of 2048 bytes gives 25. The item is refreshed only
                        // when the value rises, which avoids redundant redraws.
                        int progress = (int) (finishedSize * 100 / totalSize);
                        if (clicked.progress < progress) {
                            clicked.downloading = true;
                            clicked.progress = progress;
                            notifyAdapterItemChanged(adapter, position);
                        }
                    }

                    @Override
                    public void onStop(String url) {
                        // A stopped download resets the item so it can be clicked again to
                        // restart.
                        clicked.downloading = false;
                        clicked.progress = 0;
                        notifyAdapterItemChanged(adapter, position);
                    }

                    @Override
                    public void onError(String url, VAErrorException e) {
                        // Progress is left as it was; only the downloading flag is cleared before
                        // the refresh and the toast.
                        clicked.downloading = false;
                        notifyAdapterItemChanged(adapter, position);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil2.show(getContext(), getString(R.string.jmm_invalid_resource));
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String url) {
                        clicked.downloading = false;
                        // 校验md5
                        final String md5 = FileHashUtil.getFileMd5(clicked.getLocalPath());
                        if (!TextUtils.isEmpty(clicked.md5) && !TextUtils.isEmpty(clicked.md5) && !clicked.md5.equalsIgnoreCase(md5)) {
                            MediaFileUtils.deleteFile(clicked.getLocalPath());
                            notifyAdapterItemChanged(adapter, position);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil2.show(getContext(), getString(2131824802));
                                }
                            });
                            return;
                        }

                        notifyAdapterItemChanged(adapter, position);
                        // The user may have picked another filter during the download; in that
                        // case the item is only refreshed and not applied.
                        if (!clicked.equals(selectedBean)) {
                            return;
                        }

                        if(viewPagerAdapter != null){
                            viewPagerAdapter.selectBean(clicked);
                        }
                        // 应用滤镜
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                intensity = 1f;
                                updateIntensityBar();
                                if (listener != null) {
                                    listener.selectedFilter(clicked, intensity, true, false);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Redraws one item of the given page's adapter on the UI thread; a null adapter is ignored.
     */
    private void notifyAdapterItemChanged(final FilterAdapter adapter, final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.refreshItem(position);
                }
            }
        });
    }

    /**
     * isInit is true when a filter is newly picked or cleared and false for seek-bar changes;
     * isFinal is true only when the seek bar is released.
     */
    public interface FilterListener {
        /**
         * 选择滤镜
         */
        void selectedFilter(ReBean bean, float intensity, boolean isInit, boolean isFinal);

        /**
         * 确认滤镜
         */
        void confirmFilter(ReBean bean, float intensity, boolean isFav);
    }

}
