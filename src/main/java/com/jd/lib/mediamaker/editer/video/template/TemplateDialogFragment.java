/*
 * Shows a full-width dialog at the bottom of the screen with a horizontal list of templates and
 * reports choices to a TemplateSelectListener. newInstance supplies the list and the preselected
 * id; onViewCreated builds the adapter, and scrollToSelected turns that id into the highlighted
 * row. A row tap goes from the adapter into selectPosition, which updates selectedId and calls
 * onSelect or onClear, and the confirm button dismisses the dialog, then calls onConfirm.
 */
package com.jd.lib.mediamaker.editer.video.template;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;

import toast.ToastUtil2;

import java.util.ArrayList;

/**
 * 模板弹窗
 */
public class TemplateDialogFragment extends DialogFragment implements TemplateSelector.SelectorCallback {
    private static final String TAG = "TemplateDialogFragment";
    protected Context context;
    private RecyclerView recyclerView;
    private TemplateInfoAdapter adapter;
    /**
     * Shares the caller's list by reference; setTemplates may replace it with null, which
     * selectPosition and scrollToSelected check before use.
     */
    private ArrayList<TemplateInfo2> templates = new ArrayList<>();
    /**
     * Id of the chosen template, matched against TemplateInfo2.getId to find the row to highlight,
     * and set to null when the selection is cleared.
     */
    private String selectedId;
    private TemplateSelectListener listener;
    /**
     * Built with this fragment as its callback; SelectorCallback declares no methods, so nothing
     * is called back through it.
     */
    private TemplateSelector selector = new TemplateSelector(this);


    /**
     * Sets the list and the preselected id before the view exists, so onViewCreated can hand both
     * to the adapter.
     */
    public static TemplateDialogFragment newInstance(String selectId, ArrayList<TemplateInfo2> templates) {
        TemplateDialogFragment fragment = new TemplateDialogFragment();
        fragment.setSelectedId(selectId);
        fragment.setTemplates(templates);
        return fragment;
    }

    public void setTemplates(ArrayList<TemplateInfo2> templates) {
        this.templates = templates;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // Anchors the window to the bottom with a custom animation; the assignment replaces
            // any earlier window flags with FLAG_NOT_FOCUSABLE alone, so the window does not take
            // input focus.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.mediacommon_MyStyle;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(params);
        }
        return inflater.inflate(R.layout.media_editvideo_dialog_filter_template, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Full width and wrapped height, combined with bottom gravity, give a panel along the
            // lower edge of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_style);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerWrap(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Uses the context saved in onAttach; the click callback below passes the tapped row index
        // to selectPosition.
        adapter = new TemplateInfoAdapter(context);
        adapter.setOnItemClickListener(new TemplateInfoAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int index) {
                new StringBuilder().append("[onClickItem] index:").append(index);
                selectPosition(index);
            }
        });

        // Items go in before setAdapter, and scrollToSelected then sets the highlight and the
        // scroll position, its setSelectIndex call redrawing every row.
        adapter.setItems(templates);
        recyclerView.setAdapter(adapter);
        scrollToSelected();

        View btnConfirm = view.findViewById(R.id.tv_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not touch the listener field, so onConfirm still runs afterward.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * A negative index clears the selection and calls onClear; an index inside the list stores
     * that template's id and calls onSelect; an index past the end, or a null list, changes
     * nothing.
     */
    private void selectPosition(int index) {
        if (index < 0) {
            selectedId = null;
            if (listener != null) {
                listener.onClear();
            }
        } else if (templates != null && index < templates.size()) {
            TemplateInfo2 template = templates.get(index);
            selectedId = template.getId();
            if (listener != null) {
                listener.onSelect(template);
            }
        }
    }

    /**
     * Runs the action only while an activity is attached and not finishing; otherwise it is
     * dropped without notice, so calls made after detach have no effect.
     */
    private void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * Turns selectedId into a row index, defaulting to 0 when the id is empty or not found: for
     * ids [a, b, c], selectedId b gives 1 and selectedId z gives 0. A null or empty list leaves
     * the adapter untouched.
     */
    private void scrollToSelected() {
        int selectedIndex = 0;
        if (templates != null && templates.size() > 0) {
            if (!TextUtils.isEmpty(selectedId)) {
                for (int i = 0; i < templates.size(); i++) {
                    if (selectedId.equals(templates.get(i).getId())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            // Needs adapter and recyclerView to exist: onViewCreated creates both first, and
            // updateTemplates calls this only when adapter is non-null.
            adapter.setSelectIndex(selectedIndex);
            recyclerView.scrollToPosition(selectedIndex);
        }
    }

    /**
     * The new list is stored and, once the view exists, handed to the adapter before
     * setSelectIndex redraws it.
     */
    public void updateTemplates(final ArrayList<TemplateInfo2> templates) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTemplates(templates);
                if (adapter != null) {
                    adapter.setItems(templates);
                    scrollToSelected();
                }
            }
        });
    }

    public void showToast(final int msgResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil2.showToast(TemplateDialogFragment.this.getActivity(), TemplateDialogFragment.this.getString(msgResId));
            }
        });
    }

    public void setSelectListener(TemplateSelectListener listener) {
        this.listener = listener;
    }

    public interface TemplateSelectListener {
        void onConfirm();

        void onSelect(TemplateInfo2 template);

        void onClear();
    }
}
