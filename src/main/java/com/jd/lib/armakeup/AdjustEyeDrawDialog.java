/*
 * Dialog fragment for editing an eye-makeup color, the ArMakeupColor passed in its arguments,
 * pattern by pattern. A horizontal list picks a pattern, and a vertical list holds one intensity
 * slider per color. initAlphaAdapter builds one EyeColorItem list per pattern by pairing the
 * comma-separated colorValue with that pattern's comma-separated intensity. Each slider change
 * rewrites the selected pattern's intensity string and asks the host ArMakeupActivity to preview
 * the result. "Done" hands the edited makeupColor to the host, and "revert" restores the previous
 * color; for makeup type 7 a shimmer option opens AdjustEyeShimmerDialog and previews again when
 * it closes.
 */
package com.jd.lib.armakeup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.EyeShadowPatternData;

import java.util.ArrayList;
import java.util.List;

import listener.ShimmerDismissListener;

public class AdjustEyeDrawDialog extends DialogFragment implements View.OnClickListener {
    protected RecyclerView patternRecycler;
    private RelativeLayout rootLayout;
    protected AdjustEyePatternAdapter patternAdapter;
    private LinearLayoutManager patternLayoutManager;
    protected RecyclerView intensityRecycler;
    protected AdjustEyeAlphaAdapter alphaAdapter;
    private LinearLayoutManager alphaLayoutManager;
    private ArMakeupActivity activity;
    /**
     * Index of the chosen pattern into both alphaLists and makeupColor.patterns; starts at 0 to
     * match the pattern adapter's first selection.
     */
    private int selectedPattern = 0;
    /**
     * One row list per pattern, kept parallel to makeupColor.patterns so an index selects the same
     * pattern in both.
     */
    protected List<List<AdjustEyeAlphaAdapter.EyeColorItem>> alphaLists = new ArrayList<>();
    /**
     * Stays 7 only when there are no arguments; with arguments but no "MakeUpType" key it becomes
     * 1.
     */
    private int makeupType = 7;
    /**
     * Read from the "AR_MAKEUP_DATA" argument; both init methods dereference it, so the dialog
     * needs that argument to build its view.
     */
    private ArMakeupColor makeupColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an ArMakeupActivity
        if (context instanceof ArMakeupActivity) {
            activity = (ArMakeupActivity) context;
        } else {
            throw new ClassCastException("Don't find ArMakeupActivity");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.revert_changes) {
            activity.showPreviousColor();
            dismiss();
        } else if (v.getId() == R.id.done_changes) {
            // Hands over the same object the sliders have been changing, so the host receives
            // every intensity edit.
            activity.onConfirmEyeDraw(makeupColor);
            dismiss();
        } else if (v.getId() == R.id.shimmer_effect_layout) {
            // Only reachable when the shimmer row is visible, which happens for makeup type 7.
            openShimmerDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_DarkActionBar_Bridge);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // hide the dialog title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            makeupType = bundle.getInt("MakeUpType", 1);
            makeupColor = bundle.getParcelable("AR_MAKEUP_DATA");
        }
        View v = inflater.inflate(R.layout.layout_dialog_adjust_eye_draw, container);
        TextView revert = v.findViewById(R.id.revert_changes);
        revert.setOnClickListener(this);

        TextView confirm = v.findViewById(R.id.done_changes);
        confirm.setOnClickListener(this);

        LinearLayout shimmerEffectLayout = v.findViewById(R.id.shimmer_effect_layout);
        shimmerEffectLayout.setOnClickListener(this);

        rootLayout = v.findViewById(R.id.root);
        patternRecycler = v.findViewById(R.id.pattern_recycler);

        // patternRecycler must be found before this call and intensityRecycler before
        // initAlphaAdapter, because each init method attaches its adapter to that recycler.
        initPatternAdapter();

        intensityRecycler = v.findViewById(R.id.intensity_recycler);
        initAlphaAdapter();
        // the shimmer option is only shown for makeup type 7
        if ((makeupType != 7)) {
            // INVISIBLE, not GONE, so the row still takes up its space in the layout.
            shimmerEffectLayout.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    public void initAlphaAdapter(){
        // Colors and each pattern's intensities are paired by index: colorValue "#FF0000,#00FF00"
        // with intensity "30,50" gives the items (#FF0000,30) and (#00FF00,50). Each intensity
        // string needs at least as many entries as there are colors, and any extra entries are
        // ignored.
        String[] rgbColors = makeupColor.colorValue.split(",");
        // Clearing first means calling this again rebuilds the lists instead of adding duplicate
        // patterns.
        alphaLists.clear();
        for(EyeShadowPatternData data : makeupColor.patterns){
            String[] alphas = data.intensity.split(",");
            List<AdjustEyeAlphaAdapter.EyeColorItem> list = new ArrayList<>();
            for(int i = 0; i< rgbColors.length; i++)
                list.add(new AdjustEyeAlphaAdapter.EyeColorItem(rgbColors[i], alphas[i]));
            alphaLists.add(list);
        }

        // Shows the first pattern to match selectedPattern 0; this needs at least one pattern.
        alphaAdapter = new AdjustEyeAlphaAdapter(alphaLists.get(0));
        alphaAdapter.setListener(new AdjustEyeAlphaAdapter.OnAlphaChangeListener() {
            @Override
            public void onAlphaChanged(int process, int position) {
                List<AdjustEyeAlphaAdapter.EyeColorItem> items = alphaLists.get(selectedPattern);
                AdjustEyeAlphaAdapter.EyeColorItem item = items.get(position);
                // Updates the item in place; the two set calls below put the same references back.
                item.alpha = String.valueOf(process);
                items.set(position, item);
                alphaLists.set(selectedPattern, items);
                // Rebuilds the intensity string for the selected pattern, for example alphas 30
                // and 80 give "30,80"; the list is never empty here because a row was just
                // dragged, so deleteCharAt only removes the trailing comma.
                StringBuilder sb = new StringBuilder();
                for(AdjustEyeAlphaAdapter.EyeColorItem i : items)
                    sb.append(i.alpha).append(",");
                sb.deleteCharAt(sb.length() -1);
                makeupColor.patterns.get(selectedPattern).intensity = sb.toString();

                // Previews the change before any confirmation, so "revert" has to undo it through
                // showPreviousColor.
                activity.showEyeEffectBeforeConfirm(makeupColor, selectedPattern);
            }
        });
        alphaLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        intensityRecycler.setLayoutManager(alphaLayoutManager);
        intensityRecycler.setAdapter(alphaAdapter);
    }

    public void initPatternAdapter() {
        patternAdapter = new AdjustEyePatternAdapter(activity, makeupColor, makeupType);
        patternLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        patternRecycler.setLayoutManager(patternLayoutManager);
        // Selects the first pattern to match the initial selectedPattern of 0.
        patternAdapter.setSelectedIndex(0);
        patternAdapter.setOnItemClickListener(new AdjustEyePatternAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping the pattern already shown does nothing, which avoids rebinding the
                // slider list.
                if (selectedPattern == position)
                    return;
                selectedPattern = position;
                showPattern(position);
            }
        });
        patternRecycler.setAdapter(patternAdapter);
    }

    public void showPattern(int index) {
        // Switches the slider list to the chosen pattern's stored items, so edits made earlier to
        // that pattern show up again.
        List<AdjustEyeAlphaAdapter.EyeColorItem> items = alphaLists.get(index);
        alphaAdapter.setItems(items);
        alphaAdapter.notifyDataSetChanged();
    }

    void openShimmerDialog() {
        AdjustEyeShimmerDialog dialogFragment = new AdjustEyeShimmerDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("AR_MAKEUP_DATA", makeupColor);
        dialogFragment.setArguments(bundle);
        dialogFragment.setDismissListener(new ShimmerDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the shimmer dialog previews the makeupColor again with the currently
                // selected pattern.
                activity.showEyeEffectBeforeConfirm(makeupColor, selectedPattern);
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), "AdjustEyeShimmerDialog");
    }
}
