/*
 * Shows a bottom-sheet dialog for one scene, filled with child fragments chosen by the page
 * configuration the presenter loads. ShowSceneDialog dismisses any dialog already shown under the
 * same tag, then opens a new one carrying scene id, category id and title as arguments. initView
 * reads them, binds views and requests the config. displayFloor then either shows the empty state
 * or adds one container and child fragment per known module code, in the order received. It also
 * sets isShow, so a later onError leaves loaded content in place.
 */
package com.jd.jm.workbench.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.view.SceneDataFragment;
import com.jd.jm.workbench.floor.view.SceneDeveloperFragment;
import com.jd.jm.workbench.floor.view.SceneIsvFragment;
import com.jd.jm.workbench.floor.view.SceneNoticeFragment;
import com.jd.jm.workbench.floor.view.SceneShopFragment;
import com.jd.jm.workbench.floor.view.SceneShortcutFragment;
import com.jd.jm.workbench.mvp.contract.JmSceneDialogContract;
import com.jd.jm.workbench.mvp.presenter.SceneDialogPresenter;
import com.obdanor.protocol.buf.PageConfigBuf;
import com.obdanor.theme.ThemeManager;
import com.obdanor.theme.ThemeTint;
import com.meltatix.base.fragment.JMBaseBottomSheetDialog;
import com.meltatix.protocol.tcp.TcpFailException;

import java.util.List;

//楼层弹出框fragment
public class SceneDialogFragment extends JMBaseBottomSheetDialog<SceneDialogPresenter> implements JmSceneDialogContract.View2 {
    /**
     * Bundle keys for the arguments that ShowSceneDialog writes and initView reads back.
     */
    static String KEY_SCENEID = "KEY_sceneId";
    static String KEY_CATEGORYID = "KEY_categoryId";
    static String KEY_TITLE = "KEY_TITLE";
    LinearLayout llSceneContainer;
    /**
     * The same tag is used to find an existing dialog and to show the new one, so at most one is
     * looked up and replaced per call.
     */
    static String TAG = "SceneDialogFragment";
    String sceneId;
    String categoryId;
    String title;
    TextView tvTitle;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Becomes true once config content is shown, and false again if a later load returns the empty
     * case. onError checks it so that later errors keep the content visible.
     */
    Boolean isShow = false;

    public static void ShowSceneDialog(FragmentManager fragmentManager, String sceneId, String categoryId, String title) {
        // The cast assumes any fragment under TAG is a BottomSheetDialogFragment.
        // dismissAllowingStateLoss lets the old dialog close even after the host has saved its
        // state.
        BottomSheetDialogFragment fragment =  (BottomSheetDialogFragment)fragmentManager.findFragmentByTag(TAG);
        if(fragment != null){
            fragment.dismissAllowingStateLoss();
        }
        SceneDialogFragment sceneDialogFragment = new SceneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SCENEID, sceneId);
        bundle.putString(KEY_CATEGORYID, categoryId);
        bundle.putString(KEY_TITLE, title);
        sceneDialogFragment.setArguments(bundle);
        sceneDialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public void displayFloor(PageConfigBuf.PageConfigResp data) {
        List<PageConfigBuf.PageModule> items = data.getItemsList();

        // A code other than 1, or no modules, shows the error icon and the default message. The
        // title and any existing modules are left unchanged.
        if (data.getCode() != 1 || items == null || items.isEmpty()) {
            isShow = false;
            emptyView.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.work_bench_err_icon);
            tvEmpty.setText(R.string.work_bench_scene_scene_navigate_default);
            return;
        }
        isShow = true;
        tvTitle.setText(data.getName());
        // Cleared before adding, so a repeated successful load does not stack a second set of
        // module containers.
        llSceneContainer.removeAllViews();
        for (PageConfigBuf.PageModule item : items) {
            // Each module gets a fresh LinearLayout, which receives a fixed resource id below so
            // the child fragment can be placed into it by id.
            LinearLayout view = new LinearLayout(requireActivity());

            switch (item.getCode()) {
                case "scene_shortcut_app": //快捷入口
                    view.setId(R.id.scene_shortcut_container);
                    llSceneContainer.addView(view);
                    // commitNowAllowingStateLoss attaches the fragment synchronously, before the
                    // next module is handled, and does not throw if state was already saved.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.scene_shortcut_container, SceneShortcutFragment.newInstance(sceneId))
                            .commitNowAllowingStateLoss();
                    break;
                case "scene_data_app": //场景数据
                    view.setId(R.id.scene_data_container);
                    llSceneContainer.addView(view);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.scene_data_container, SceneDataFragment.newInstance(sceneId))
                            .commitNowAllowingStateLoss();
                    break;
                case "scene_isv_app": //场景权益
                    view.setId(R.id.sence_isv_container);
                    llSceneContainer.addView(view);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.sence_isv_container, SceneIsvFragment.newInstance(sceneId))
                            .commitNowAllowingStateLoss();
                    break;
                // The developer module is the only one built from categoryId instead of sceneId.
                case "scene_mutual_app": //开发者互助
                    view.setId(R.id.scene_developer_container);
                    llSceneContainer.addView(view);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.scene_developer_container, SceneDeveloperFragment.newInstance(categoryId))
                            .commitNowAllowingStateLoss();
                    break;
                case "shop_scene_app": //门店场景
                    view.setId(R.id.scene_shop_container);
                    llSceneContainer.addView(view);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.scene_shop_container, SceneShopFragment.newInstance(sceneId))
                            .commitNowAllowingStateLoss();
                    break;
                case "scene_notice_app"://消息
                    view.setId(R.id.scene_notice_container);
                    llSceneContainer.addView(view);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.scene_notice_container, SceneNoticeFragment.newInstance(sceneId))
                            .commitNowAllowingStateLoss();
                    break;
                // Unknown module codes add no view and no fragment.
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_bench_scene_fragment_scene_dialog;
    }

    @Override
    protected int getPeekHeight() {
        // For example, a 2000-pixel-tall screen gives 2000 * 9 / 10 = 1800. Multiplying first
        // keeps the integer result from rounding down to zero early.
        return getResources().getDisplayMetrics().heightPixels * 9 / 10;
    }

    @Override
    protected SceneDialogPresenter setPresenter() {
        return new SceneDialogPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        // Expects arguments as set by ShowSceneDialog. title stays null when the argument is
        // empty, until displayFloor sets the page name.
        Bundle bundle = getArguments();
        sceneId = bundle.getString(KEY_SCENEID);
        categoryId = bundle.getString(KEY_CATEGORYID);
        if(!TextUtils.isEmpty(bundle.getString(KEY_TITLE))){
            title = bundle.getString(KEY_TITLE);
        }
        emptyView = rootView.findViewById(R.id.fl_empty_view);
        ivEmpty = rootView.findViewById(R.id.iv_empty_image);
        tvEmpty = rootView.findViewById(R.id.tv_empty_text);

        rootView.findViewById(R.id.iv_scene_close).setOnClickListener(v -> dismissAllowingStateLoss());
        tvTitle = rootView.findViewById(R.id.tv_scene_title);
        tvTitle.setText(title);
        llSceneContainer = rootView.findViewById(R.id.ll_scene_container);
        // The load is requested last, after every view field is bound, because displayFloor and
        // onError write to those fields.
        mPresenter.loadPageConfig(sceneId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Under the gray theme, the whole dialog window is rendered in grayscale.
        if (ThemeManager.isGrayTheme()) {
            ThemeTint.setGrayscale(window);
        }
        return dialog;
    }

    @Override
    public void onError(Throwable e) {
        // Once content is shown, errors are ignored so the loaded modules stay visible.
        if(isShow){
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.work_bench_err_net_work);
        // TcpFailException gets the network-error text, and any other throwable gets the default
        // text. Both use the network error icon.
        if (e instanceof TcpFailException) {
            tvEmpty.setText(R.string.work_bench_scene_scene_navigate_network_error);
        } else {
            tvEmpty.setText(R.string.work_bench_scene_scene_navigate_default);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
