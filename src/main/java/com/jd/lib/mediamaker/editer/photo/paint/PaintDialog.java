/*
 * Shows the bottom-docked, non-focusable panel of the paint tool: cancel, undo and confirm buttons
 * plus a horizontal palette of nine colors. It gets the EditorCallback host and its PaintStruct on
 * attach and drops both on detach. The palette's ColorAdapter reports taps through selectColor,
 * which sets the paint color on the struct. When the view is created, the struct is given the
 * color at index 2, which matches the adapter's default highlight. Cancel clears the struct's
 * paths, confirm asks the host to apply the paint, and each then disables the struct, with the
 * host null-checked.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import editor.EditorCallback;
import editor.PaintStruct;

public class PaintDialog extends DialogFragment {

    // 图片编辑时绘制与橡皮擦操作结果回调接口
    private PaintStruct paintListener;
    // 图片编辑时操作主机界面
    private EditorCallback host;

    // 统一按钮点击事件实现类
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (R.id.filter_cancel == id) {
                try {
                    // A failed dismiss is swallowed so the struct and host updates below still
                    // run.
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                }
                if (paintListener != null) {
                    paintListener.paths.clear();
                    paintListener.setEnabled(false);
                }
                if (host != null) {
                    host.refreshState();
                    host.onToolClosed();
                }
            } else if (R.id.filter_enter == id) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                }
                // applyPaint runs only when both the struct and the host are present; a struct
                // with no host is only disabled.
                if (paintListener != null) {
                    if (host != null) {
                        host.applyPaint();
                        host.onToolClosed();
                    }
                    paintListener.setEnabled(false);
                }
            } else if (R.id.btn_clear == id) {
                // 撤销
                if (paintListener != null) {
                    paintListener.undo();
                }
                if (host != null) {
                    host.refreshState();
                }
            }
        }
    };

    /**
     * 选中颜色时的实现事件
     */
    private void selectColor(String color) {
        // Without a struct the chosen color is dropped, even though the adapter has already moved
        // its highlight.
        if (paintListener != null) {
            paintListener.setPaintColor(color);
        }
    }

    /**
     * 新建界面实例
     *
     * @return 界面实例
     */
    public static PaintDialog newInstance() {
        return new PaintDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditorCallback) {
            host = (EditorCallback) context;
            // A context that is not an EditorCallback leaves both fields null, and every handler
            // then skips the missing part.
            paintListener = host.getPaintStruct();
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
            lp.gravity = Gravity.BOTTOM;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = 2131887083;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 可在对话框弹出后继续操作对话框外的内容
            window.setAttributes(lp);
        }

        return inflater.inflate(2131494611, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the null checks block any click that arrives after detach.
        host = null;
        paintListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 取消、撤销、确认按钮区域初始化
        view.findViewById(R.id.filter_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_clear).setOnClickListener(clickListener);
        view.findViewById(R.id.filter_enter).setOnClickListener(clickListener);

        // 初始化颜色盘
        RecyclerView colorRecycler = (RecyclerView) view.findViewById(R.id.rv_colors);
        Context context = view.getContext();
        // With no context, the palette gets no layout manager or adapter, but the buttons above
        // are already wired.
        if (context == null) {
            return;
        }
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        colorRecycler.setLayoutManager(colorLayoutManager);
        // The order of the list fixes the adapter positions, so index 2 is "#FF3D4D", the same
        // position ColorAdapter highlights by default.
        List<String> colors = new ArrayList<>();
        colors.add("#FFFFFF");
        colors.add("#000000");
        colors.add("#FF3D4D");
        colors.add("#FF860D");
        colors.add("#FFCC00");
        colors.add("#6EDA01");
        colors.add("#05C5EB");
        colors.add("#1988FA");
        colors.add("#7142FF");
        ColorAdapter colorAdapter = new ColorAdapter(colors, context);
        colorRecycler.setAdapter(colorAdapter);
        if (paintListener != null) {
            // Sets the starting brush color to match the highlighted swatch before any tap.
            paintListener.setPaintColor(colors.get(2));
        }
        // ColorAdapter ignores taps until a listener is set, so the highlight cannot move before
        // this line runs.
        colorAdapter.setColorListener((color) -> selectColor(color));
    }

}
