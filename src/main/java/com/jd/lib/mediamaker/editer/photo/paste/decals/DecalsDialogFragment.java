/*
 * Shows a bottom sheet of decal groups for one material id. It registers itself with the loader,
 * requests the groups, and switches among loading, empty and content views as the loader answers.
 * When groups arrive it builds a GroupPagerAdapter over them, gives it the bean listener and binds
 * the tab strip to the pager. Loader callbacks run on the UI thread through the host activity and
 * are dropped once that activity is gone or finishing. The needed order is newInstance, then
 * onCreate to register as listener, then onViewCreated to start the first load.
 */
package com.jd.lib.mediamaker.editer.photo.paste.decals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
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

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.widget.ViewPagerTab;

import java.util.List;

import media.maker.group.GroupLoadListener;
import media.maker.group.ResourceGroupLoader;
import album.logging.AppRuntime;
import toast.ToastUtil2;

public class DecalsDialogFragment extends DialogFragment implements GroupLoadListener {
    /**
     * The same id is passed to every loadGroupData call, both the first and each retry.
     */
    private String materialId;
    private ResourceGroupLoader presenter;
    private GroupPagerAdapter.BeanListener listener;
    private ViewPagerTab viewPagerTab;
    private ViewPager viewPager;
    private ImageView loadingIcon;
    private LinearLayout contentLayout;
    private View loadingView;
    private LinearLayout emptyLayout;

    /**
     * INVISIBLE rather than GONE keeps the content's space in the layout. The spinner is stopped
     * because loading is over.
     */
    private void showEmpty() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.INVISIBLE);
        }
        stopLoadingAnimation();
    }

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // Back closes the dialog without needing saved state, then notifies the listener
            // through onAddRequested.
            if (v.getId() == R.id.fragment_import_custom_video_back) {
                dismissAllowingStateLoss();
                if (getListener(DecalsDialogFragment.this) != null) {
                    getListener(DecalsDialogFragment.this).onAddRequested();
                }
            } else if (v.getId() == R.id.fragment_import_custom_video_tv_import) {
                showLoadingOf(DecalsDialogFragment.this);
                if (getPresenter(DecalsDialogFragment.this) != null) {
                    getPresenter(DecalsDialogFragment.this).loadGroupData(getMaterialId(DecalsDialogFragment.this));
                }
            }
        }
    };

    private void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        stopLoadingAnimation();
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.INVISIBLE);
        }
        startLoadingAnimation();
    }

    @Override
    public void onError(String message) {
        // Loader callbacks only post work. After a failure, the empty view replaces the spinner.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmptyOf(DecalsDialogFragment.this);
            }
        });
    }

    @Override
    public void onGroupsLoaded(List<ReGroup> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh pager adapter, with its own adapter-per-group cache, is built for every
                // delivered list. The null check skips binding when the view has not been created
                // yet.
                showContentOf(DecalsDialogFragment.this);
                if (getViewPager(DecalsDialogFragment.this) != null) {
                    GroupPagerAdapter adapter = new GroupPagerAdapter(getContext(), getPresenter(DecalsDialogFragment.this), list);
                    adapter.setListener(getListener(DecalsDialogFragment.this));
                    getViewPager(DecalsDialogFragment.this).setAdapter(adapter);
                    getViewPagerTab(DecalsDialogFragment.this).setViewPager(getViewPager(DecalsDialogFragment.this));
                }
            }
        });
    }

    @Override
    public void onSelectionChanged(String groupId, String beanId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A selection change is only announced by a toast; groupId and beanId are not
                // used.
                ToastUtil2.showToast(getContext(), getString(R.string.mv_reported_ui_newly));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This applies a translucent, title-less fullscreen theme, which onCreateView and onStart
        // then narrow into a bottom sheet.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Registration only happens if the presenter is already set, as newInstance does before
        // the fragment is shown.
        if (presenter != null) {
            presenter.setListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.fragment_import_custom_video_back).setOnClickListener(clickListener);
        viewPagerTab = view.findViewById(R.id.fragment_import_custom_video_tab);
        viewPager = view.findViewById(R.id.fragment_import_custom_video_angle_pager);
        loadingIcon = view.findViewById(R.id.fragment_import_custom_video_loading_icon);
        contentLayout = view.findViewById(R.id.fragment_import_custom_video_content_layout);
        loadingView = view.findViewById(R.id.fragment_import_custom_video_loading_layout);
        emptyLayout = view.findViewById(R.id.fragment_import_custom_video_empty_layout);
        TextView btnImport = view.findViewById(R.id.fragment_import_custom_video_tv_import);
        int res = R.drawable.my_select_yellow_btn_bg_round;
        // Dark mode uses the _disable variant of the yellow round button background.
        if (AppRuntime.getCallbacks().isDarkMode()) {
            res = R.drawable.my_select_yellow_btn_bg_round_disable;
        }
        btnImport.setBackgroundResource(res);
        btnImport.setOnClickListener(clickListener);
        // The loading state is shown before the request goes out, and any reply replaces it when
        // its posted task runs.
        showLoading();
        if (presenter != null) {
            presenter.loadGroupData(materialId);
        }
    }

    public static GroupPagerAdapter.BeanListener getListener(DecalsDialogFragment fragment) {
        return fragment.listener;
    }

    /**
     * Values go straight into fields rather than an arguments Bundle. Without a presenter, no load
     * is ever requested.
     */
    public static DecalsDialogFragment newInstance(String materialId, ResourceGroupLoader presenter, GroupPagerAdapter.BeanListener listener) {
        DecalsDialogFragment dialogFragment = new DecalsDialogFragment();
        dialogFragment.setMaterialId(materialId);
        dialogFragment.setPresenter(presenter);
        dialogFragment.setListener(listener);
        return dialogFragment;
    }

    /**
     * Activity.runOnUiThread runs the task at once when already on the UI thread and posts it
     * otherwise. With no activity, or one that is finishing, the task is dropped.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            // These settings anchor the window to the bottom with a slide animation. Assigning
            // flags, rather than adding to them, leaves FLAG_NOT_FOCUSABLE as the window's only
            // flag.
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.dialog_slide_bottom_style;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(params);
        }
        View view = inflater.inflate(R.layout.my_album_fragment_import_custom_video_dialog, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Full width with content height; together with bottom gravity, this gives a sheet
            // along the screen's lower edge.
            window.setLayout((int) WindowManager.LayoutParams.MATCH_PARENT, (int) WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPresenter(ResourceGroupLoader presenter) {
        this.presenter = presenter;
    }

    public static void showLoadingOf(DecalsDialogFragment fragment) {
        fragment.showLoading();
    }

    /**
     * Static accessors like this one are how the anonymous listener and Runnables in this class
     * reach the fragment's fields.
     */
    public static ResourceGroupLoader getPresenter(DecalsDialogFragment fragment) {
        return fragment.presenter;
    }

    public static String getMaterialId(DecalsDialogFragment fragment) {
        return fragment.materialId;
    }

    public static void showEmptyOf(DecalsDialogFragment fragment) {
        fragment.showEmpty();
    }

    public static void showContentOf(DecalsDialogFragment fragment) {
        fragment.showContent();
    }

    public static ViewPager getViewPager(DecalsDialogFragment fragment) {
        return fragment.viewPager;
    }

    public static ViewPagerTab getViewPagerTab(DecalsDialogFragment fragment) {
        return fragment.viewPagerTab;
    }

    public void setListener(GroupPagerAdapter.BeanListener listener) {
        this.listener = listener;
    }

    private void startLoadingAnimation() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            // The icon makes one full turn about its center every 1000 ms until clearAnimation is
            // called. The earlier clear drops any previous rotation before this one starts.
            Animation rotateAnimation = new RotateAnimation(
                    0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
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
