package com.jd.lib.mediamaker.maker.prop;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.arvrlib.download.VAErrorException;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.widget.ViewPagerTab;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.List;

import album.logging.AppRuntime;

public class PropDialogFragment extends DialogFragment implements PropListener, PropItemClickListener {

    public interface PropCallback {
        void onShownChanged(boolean shown);

        void onGroupChosen(ReGroup group, boolean single, ReBean current, String resourcePath);

        void onGroupFocused(String name);
    }

    boolean allowMultiple;
    private LinearLayout emptyLayout;
    private ViewPagerTab tabBar;
    private ViewPager viewPager;
    private LinearLayout resultLayout;
    private ImageView loadingIcon;
    private View loadingView;

    private ReGroup selectedGroup;
    private ReBean selectedBean;
    private ReBean pendingBean;

    private PropPagerAdapter adapter;
    private PropCallback callback;
    private PropManager presenter;

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.torch_prop_top) {
                PropDialogFragment.this.dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onShownChanged(false);
                }

            } else if (v.getId() == R.id.torch_prop_reload) {
                showLoading();
                if (presenter != null) {
                    presenter.loadGroups(presenter.groupId, allowMultiple, PropDialogFragment.this);
                }

            } else if (v.getId() == R.id.torch_prop_cancel) {
                selectedGroup = null;
                selectedBean = null;
                pendingBean = null;
                if (adapter != null) {
                    adapter.pauseOtherAdapters("");
                }
                if (callback != null) {
                    callback.onGroupChosen(null, false, null, "");
                }
            }
        }
    };

    public static PropDialogFragment newInstance(PropManager manager, ReGroup selectedGroup, ReBean selectedFilter, boolean allowMultiple, PropCallback callback) {
        PropDialogFragment dialog = new PropDialogFragment();
        dialog.setPresenter(manager);
        dialog.setArguments(new Bundle());
        dialog.setCallback(callback);
        dialog.setSelection(selectedGroup, selectedFilter);
        dialog.setAllowMultiple(allowMultiple);
        return dialog;
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void setSelection(ReGroup selectedGroup, ReBean selectedFilter) {
        this.selectedBean = selectedFilter;
        this.selectedGroup = selectedGroup;
    }

    public void updateGroupSelection(String groupId, String filterName, boolean downloaded) {
        if (presenter != null) {
            String targetGroupId = TextUtils.isEmpty(groupId) ? presenter.findGroupId(filterName) : groupId;
            if (!TextUtils.isEmpty(targetGroupId)) {
                adapter.refreshSelection(targetGroupId, filterName, downloaded);
            }
        }
    }

    public void setPresenter(PropManager presenter) {
        this.presenter = presenter;
    }

    public void setCallback(PropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGroupsLoadFailed(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmpty();
            }
        });
    }

    public void onEmpty(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmpty();
            }
        });
    }

    @Override
    public void onGroupsLoaded(List<ReGroup> groups) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showResult();
                if (viewPager != null) {
                    adapter = new PropPagerAdapter(getContext(), selectedGroup, selectedBean, presenter, groups, PropDialogFragment.this);
                    viewPager.setAdapter(adapter);
                    tabBar.setViewPager(viewPager);

                    if (selectedGroup != null && groups != null) {
                        for (int i = 0; i < groups.size(); i++) {
                            if (selectedGroup.id.equals(groups.get(i).id)) {
                                viewPager.setCurrentItem(i);
                                break;
                            }
                        }
                    }

                    tabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (groups != null && position < groups.size() && callback != null) {
                                callback.onGroupFocused(groups.get(position).name);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.TorchPropDialogTheme;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(params);
        }

        return inflater.inflate(R.layout.fbml_prop_dialog_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PropDownloader.getInstance().release();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = R.style.TorchPropDialogTheme;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                window.setAttributes(params);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.torch_prop_top).setOnClickListener(clickListener);
        tabBar = view.findViewById(R.id.torch_prop_tab);
        viewPager = view.findViewById(R.id.torch_prop_view_pager);
        loadingIcon = view.findViewById(R.id.torch_prop_loading_icon);
        resultLayout = view.findViewById(R.id.torch_prop_result);
        loadingView = view.findViewById(R.id.torch_prop_loading);
        emptyLayout = view.findViewById(R.id.torch_prop_empty);

        TextView reloadView = view.findViewById(R.id.torch_prop_reload);
        reloadView.setBackgroundResource(AppRuntime.getCallbacks().isLandscape() ?
                R.drawable.fbml_prop_bottom_landscape : R.drawable.fbml_prop_bottom_protrait);
        reloadView.setOnClickListener(clickListener);
        view.findViewById(R.id.torch_prop_cancel).setOnClickListener(clickListener);

        showLoading();
        if (presenter != null) {
            presenter.loadGroups(presenter.groupId, allowMultiple, this);
        }

        if (callback != null) {
            callback.onShownChanged(true);
        }
    }

    @Override
    public void onLoadFailed(String groupId) {
        // The page stays empty; PropPagerAdapter loads the group again when the page is rebuilt.
    }

    @Override
    public void onBeanSelected(ReGroup group, boolean single, int index, ReBean bean) {
        if (single) {
            pendingBean = bean;
        } else {
            pendingBean = null;
        }
        if (bean != null && !TextUtils.isEmpty(bean.resourceName)) {
            String resourcePath = bean.getLocalPath();
            if (MediaFileUtils.isPathExists(resourcePath)) {
                dispatchSelection(resourcePath, single, group, bean);

            } else {
                if (bean.downloading) {
                    return;
                }
                PropDownloader.getInstance().download(bean.resourceName, resourcePath, new PropDownloader.DownloadCallback() {
                    public void onCancel(String url) {
                        bean.downloading = false;
                        bean.progress = 0;
                        if (adapter != null) {
                            adapter.updatePosition(group.id, index);
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        bean.downloading = false;
                        if (adapter != null) {
                            adapter.updatePosition(group.id, index);
                        }
                        dispatchSelection(resourcePath, single, group, bean);
                    }

                    @Override
                    public void onError(String url, VAErrorException e) {
                        bean.downloading = false;
                        if (adapter != null) {
                            adapter.updatePosition(group.id, index);
                        }
                    }

                    @Override
                    public void onProgress(String url, long total, long current) {
                        int percent = (int) (current * 100 / total);
                        if (bean.progress < percent) {
                            bean.downloading = true;
                            bean.progress = percent;
                            if (adapter != null) {
                                adapter.updatePosition(group.id, index);
                            }
                        }
                    }

                    @Override
                    public void onStart(String url) {
                        bean.downloading = true;
                        bean.progress = 0;
                        if (adapter != null) {
                            adapter.updatePosition(group.id, index);
                        }
                    }

                    @Override
                    public void onStop(String url) {
                        bean.downloading = false;
                        bean.progress = 0;
                        if (adapter != null) {
                            adapter.updatePosition(group.id, index);
                        }
                    }
                });
            }
        } else {
            if (callback != null) {
                callback.onGroupChosen(group, single, null, null);
            }
        }
    }

    private void dispatchSelection(String resourcePath, boolean single, ReGroup group, ReBean bean) {
        // In single mode only the bean chosen last is applied
        if (single) {
            if (pendingBean == null || !pendingBean.equals(bean)) {
                return;
            }
        }
        dispatchGroupChange(resourcePath, single, group, bean);
    }

    private void dispatchGroupChange(String resourcePath, boolean single, ReGroup group, ReBean bean) {
        if (group != null) {
            if (group.isLocal()) {
                if (callback != null) {
                    callback.onGroupChosen(group, single, bean, resourcePath);
                }
            } else {
                if (presenter != null) {
                    if (single) {
                        adapter.refreshSelection(group.id, resourcePath, true);
                        if (callback != null) {
                            callback.onGroupChosen(group, true, bean, resourcePath);
                        }
                    } else {
                        if (callback != null) {
                            callback.onGroupChosen(group, false, bean, resourcePath);
                        }
                    }
                }
            }
        }
    }

    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    private void showEmpty() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.INVISIBLE);
        }

        stopLoadingAnimation();
    }

    private void showResult() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }

        stopLoadingAnimation();
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.INVISIBLE);
        }

        startLoadingAnimation();
    }

    private void startLoadingAnimation() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            Animation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            loadingIcon.startAnimation(rotateAnimation);
        }
    }

    private void stopLoadingAnimation() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
    }
}
