/*
 * Shows a bottom-docked, non-focusable panel for the mosaic tool, with cancel, undo and confirm
 * buttons and three brush sizes. On attach it takes the host activity as an EditorCallback and
 * gets the MosaicStruct from it. The buttons act on these two, checking each for null, and both
 * are cleared on detach. Choosing a size marks that view selected and sends 10, 30 or 50 to the
 * struct; the medium size is chosen when the view is created. Cancel throws away the pending
 * paths, confirm asks the host to apply the mosaic, and each of them then disables the struct.
 */
package com.jd.lib.mediamaker.editer.photo.paint;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;

import editor.EditorCallback;
import editor.MosaicStruct;

public class MosaicDialog extends DialogFragment {

    // 图片编辑时马赛克操作结果回调接口
    private MosaicStruct listener;
    // 图片编辑时操作主机界面
    private EditorCallback host;

    // 小尺寸布局
    private View smallSizeView;
    // 中尺寸布局
    private View mediumSizeView;
    // 大尺寸布局
    private View largeSizeView;
    // 当前选中的尺寸布局
    private View selectedSizeView;

    // 统一按钮点击事件实现类
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            // Dismisses first. A failed dismiss is swallowed so the cleanup below still runs: the
            // pending paths are cleared, the struct is disabled, and the host refreshes and closes
            // the tool.
            if (R.id.filter_cancel == id) {
                // 取消
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                }
                if (listener != null) {
                    listener.paths.clear();
                    listener.setEnabled(false);
                }
                if (host != null) {
                    host.refreshState();
                    host.onToolClosed();
                }
            } else if (R.id.filter_enter == id) {
                // 确认
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                }
                // The mosaic is applied only when both the struct and the host are present; with a
                // struct but no host, the struct is still disabled but nothing is applied.
                if (listener != null) {
                    if (host != null) {
                        host.applyMosaic();
                        host.onToolClosed();
                    }
                    listener.setEnabled(false);
                }
            } else if (R.id.btn_clear == id) {
                // 撤销
                if (listener != null) {
                    // Undo goes to the struct; the host is then told to refresh, even if no struct
                    // is present.
                    listener.undo();
                }
                if (host != null) {
                    host.refreshState();
                }
            }
        }
    };

    /**
     * 新建界面实例
     *
     * @return 界面实例
     */
    public static MosaicDialog newInstance() {
        return new MosaicDialog();
    }

    /**
     * 获取当前选中的马赛克尺寸。
     *
     * @return 马赛克尺寸
     */
    private int getSelectedSize() {
        // No selection yet, or any view other than the three size views, falls back to the small
        // size of 10.
        if (selectedSizeView == null) {
            return 10;
        }

        int id = selectedSizeView.getId();
        if (R.id.size_1 == id) {
            return 10;
        } else if (R.id.size_2 == id) {
            return 30;
        } else if (R.id.size_3 == id) {
            return 50;
        } else {
            return 10;
        }
    }

    /**
     * 选中一个尺寸布局。
     *
     * @param newChoose 新的尺寸布局
     */
    private void selectSizeView(View newChoose) {
        // The old highlight is cleared before the selection moves, so at most one size view stays
        // selected.
        if (selectedSizeView != null) {
            selectedSizeView.setSelected(false);
        }

        selectedSizeView = newChoose;
        selectedSizeView.setSelected(true);
        if (listener != null) {
            // The struct gets the size on every selection, including the default medium choice
            // made in onViewCreated, which sends 30.
            listener.setMosaicSize(getSelectedSize());
        }

        // The descriptions use the indexes 1 to 3 and need all three views, so this must not run
        // before onViewCreated has found them.
        setSizeDescription(smallSizeView, 1);
        setSizeDescription(mediumSizeView, 2);
        setSizeDescription(largeSizeView, 3);
    }

    private void setSizeDescription(View view, int index) {
        view.setContentDescription(String.format(getString(2131824849), index));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the context is not an EditorCallback, host and listener stay null and the handlers
        // skip whatever is missing.
        if (context instanceof EditorCallback) {
            host = (EditorCallback) context;
            listener = host.getMosaicStruct();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 DialogFragment 的样式
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true); // 设置 Dialog 能否被取消
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false); // 点击Dialog外部时是否取消Dialog
            dialog.setCancelable(false); // 设置 Dialog 能否被取消
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Docks the window at the bottom with a height that fits its content; assigning flags
            // replaces every existing window flag with FLAG_NOT_FOCUSABLE alone.
            lp.gravity = Gravity.BOTTOM;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = 2131887083;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 可在对话框弹出后继续操作对话框外的内容
            window.setAttributes(lp);
        }
        return inflater.inflate(2131494610, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are dropped, so the null checks in the handlers stop any late click from
        // reaching the detached activity.
        host = null;
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 区域一：取消、撤销、确认按钮区域初始化
        view.findViewById(R.id.filter_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_clear).setOnClickListener(clickListener);
        view.findViewById(R.id.filter_enter).setOnClickListener(clickListener);

        // 区域二：初始化马赛克尺寸布局
        smallSizeView = view.findViewById(R.id.size_1);
        mediumSizeView = view.findViewById(R.id.size_2);
        largeSizeView = view.findViewById(R.id.size_3);
        ViewClickListener sizeClickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                selectSizeView(v);
            }
        };
        smallSizeView.setOnClickListener(sizeClickListener);
        mediumSizeView.setOnClickListener(sizeClickListener);
        largeSizeView.setOnClickListener(sizeClickListener);
        // Medium is the default size; the call also sends it to the struct.
        selectSizeView(mediumSizeView);
    }
}
