/*
 * A dialog fragment lets the user pick a SKU, a color number, one or more hex colors and a list of
 * eye-shadow patterns, and then hands the result to the host activity for adjustment. onCreateView
 * restores any passed-in ArMakeupColor and wires up the inputs, the color grid and the pattern
 * list. It then asks ArApiClient for patterns of the current type; mGetPatternListener fills
 * patternList and marks the saved selections. colorValues, selectedIndexes and colorData are
 * shared state: spinner changes, drags and deletions edit them in place, so the adapters,
 * intensity and shimmer lists stay aligned. The apply button checks each input in turn and builds
 * colorData before showActivity's adjust step via showAdjustEyeDrawFragment.
 */
package com.jd.lib.armakeup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jd.lib.armakeup.jack.ui.AmToast;
import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.EyeShadowPatternData;
import com.jd.lib.armakeup.network.ArApiClient;
import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.utils.webserver.ServerCallback2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EyeDrawDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Host activity set in onAttach. The dialog calls it for toasts, for ending the edit and for
     * moving on to the adjust step.
     */
    private ArMakeupActivity activity;
    private View rootView = null;
    /**
     * Working copy of the color passed in the arguments, or one created on apply. While brandName
     * holds "SetForPattern", the saved patterns have not yet been mapped onto patternList.
     */
    private ArMakeupColor colorData;
    /**
     * Starts at 7 but is overwritten by the "MakeUpType" argument, which falls back to 1 when a
     * bundle lacks the key. Type 7 changes the layout and the default intensity; types 8 and 9
     * hide the spinner.
     */
    private int makeUpType = 7;
    /**
     * Zero-based spinner position. The server receives it plus one, and it sets the number of
     * color slots to selectedWmType + 1.
     */
    protected int selectedWmType = 0;
    protected ArrayList<EyeShadowPatternData> patternList = new ArrayList<>();
    /**
     * Each entry is a position in patternList, one per row of the pattern list, and entries may
     * repeat until apply rejects duplicates. The same list object is given to EyeDrawAdapter, so
     * it must be changed in place, never replaced.
     */
    protected List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * One hex string per color slot. It is comma-joined into colorData.colorValue on apply. The
     * same list object backs rgbAdapter, so after initRgbList it is only changed in place.
     */
    protected List<String> colorValues = new ArrayList<>();
    protected EyeDrawAdapter patternAdapter;
    protected LinearLayoutManager patternLayoutManager;
    protected RecyclerView patternRecyclerView;
    protected EyeDrawRgbAdapter rgbAdapter;
    protected GridLayoutManager rgbLayoutManager;
    protected RecyclerView rgbRecyclerView;
    protected Spinner wmTypeSpinner;
    private EditText skuInput;
    private EditText colorNumInput;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onAttach(Context activityContext) {
        super.onAttach(activityContext);

        // The dialog needs ArMakeupActivity methods, so any other host fails fast with
        // ClassCastException.
        if (activityContext instanceof ArMakeupActivity) {
            activity = (ArMakeupActivity) activityContext;
        } else {
            throw new ClassCastException("Don't find ArMakeupActivity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Removes the title bar and the background dim; the title feature must be requested before
        // the content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setDimAmount(0.0f);

        Bundle bundle = getArguments();
        ArMakeupColor color = null;
        if (bundle != null) {
            makeUpType = bundle.getInt("MakeUpType", 1);
            color = bundle.getParcelable("AR_MAKEUP_DATA");
        }

        // Edits go to a clone so the parcelable from the arguments stays as it was. The
        // "SetForPattern" brandName arms the one-time mapping in markSelectedPatterns. If cloning
        // fails, colorData stays null and the dialog starts empty.
        if (color != null) {
            try {
                Object clone = color.clone();
                if (clone instanceof ArMakeupColor) {
                    colorData = (ArMakeupColor) clone;
                    colorData.brandName = "SetForPattern";
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        rootView = inflater.inflate(R.layout.am_dialog_eye_draw, container);
        // colorNumInput must be found before initSkuInput. Setting the SKU text fires its watcher,
        // which calls setColorNum on colorNumInput.
        colorNumInput = rootView.findViewById(R.id.new_color_num_input);
        initSkuInput();
        initColorNumInput();
        // The spinner is set up before initColorValues so the default slot count uses the restored
        // selectedWmType. initColorValues must in turn run before initRgbList, which hands
        // colorValues to the adapter.
        initWmTypeSpinner();
        initColorValues();

        LinearLayout addBtn = rootView.findViewById(R.id.add_pattern);
        addBtn.setOnClickListener(this);

        LinearLayout listLayout = rootView.findViewById(R.id.list_layout);

        rgbRecyclerView = rootView.findViewById(R.id.rgb_rv);
        initRgbList();

        patternRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_eye_draw);
        initPatternList();

        TextView cancelTv = rootView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
        TextView applyTv = rootView.findViewById(R.id.apply_tv);
        applyTv.setOnClickListener(this);
        TextView testTv = rootView.findViewById(R.id.test_tv);
        testTv.setOnClickListener(this);

        // For type 7 the list block is placed under the SKU tip row with a start margin, replacing
        // the layout params from the XML.
        if (makeUpType == 7) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = getResources().getDimensionPixelOffset(R.dimen.am_dialog_padding_start);
            params.setMargins(margin, 0, 0, 0);
            params.addRule(RelativeLayout.BELOW, R.id.new_sku_tip_layout);
            listLayout.setLayoutParams(params);
        }

        if (makeUpType == 8 || makeUpType == 9) {
            rootView.findViewById(R.id.wm_type_tip).setVisibility(View.GONE);
            wmTypeSpinner.setVisibility(View.GONE);
        }

        // First pattern request. The server type is the spinner position plus one, so position 0
        // asks for type 1.
        ArApiClient.getInstance()
                .requestPatternsByType(makeUpType, selectedWmType + 1, mGetPatternListener);

        return rootView;
    }

    /**
     * Any edit to the SKU, including the restored text, clears the color number and disables it. A
     * number from a later lookup or from initColorNumInput then refills it.
     */
    void initSkuInput() {
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() >= 6) {
                    skuInput.setTextColor(Color.BLACK);
                }
                // Runs on every change, so the color number fetched for one SKU never stays next
                // to a different SKU.
                setColorNum("", false);
            }
        };
        skuInput = rootView.findViewById(R.id.sku_input);
        skuInput.addTextChangedListener(textWatcher);

        if (colorData != null) {
            skuInput.setText(String.valueOf(colorData.sku));
        }
    }

    /**
     * Limits the color number by display width and turns the text black once it has two or more
     * characters. The saved number is restored after initSkuInput has cleared it. It stays
     * disabled because setColorNum(…, false) ran last.
     */
    void initColorNumInput() {
        colorNumInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 2) {
                    colorNumInput.setTextColor(Color.BLACK);
                }
                try {
                    int limitLen = 64;
                    // The limit is limitLen * 2 = 128 as measured by DisplayUtils2.getTextWidth.
                    // Longer text is replaced by the truncated form and the cursor moves to the
                    // end. Setting the text fires this watcher again.
                    if (DisplayUtils2.getTextWidth(s.toString()) > limitLen * 2) {
                        colorNumInput.setText(DisplayUtils2.truncateByWidth(s.toString(), limitLen * 2));
                        colorNumInput.setSelection(colorNumInput.getText().toString().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (colorData != null) {
            colorNumInput.setText(String.valueOf(colorData.colorNum));
        }
    }

    /**
     * Changing the spinner clears the pattern picks, resizes colorValues to the new slot count and
     * fetches the patterns for the new type.
     */
    void initWmTypeSpinner() {
        wmTypeSpinner = (Spinner) rootView.findViewById(R.id.wm_type_spinner);

        String[] strs = getResources().getStringArray(R.array.wm_type_num);

        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, strs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wmTypeSpinner.setAdapter(adapter);
        wmTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the position already stored does nothing. This also covers the
                // programmatic setSelection below, because selectedWmType is set before it.
                if (selectedWmType != position) {
                    selectedWmType = position;
                    // Old indexes point into the previous type's patternList, so they are dropped
                    // before the new list arrives.
                    selectedIndexes.clear();
                    syncColorValues();
                    ArApiClient.getInstance()
                            .requestPatternsByType(makeUpType, selectedWmType + 1, mGetPatternListener);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (colorData != null) {
            selectedWmType = colorData.wmType;
            wmTypeSpinner.setSelection(selectedWmType, true);
        }
    }

    /**
     * Fills colorValues from the saved comma list, for example "#112233,#445566" gives two slots.
     * With no saved values it adds selectedWmType + 1 empty strings, so at least one slot always
     * exists. Apply depends on that when it trims the last comma.
     */
    void initColorValues() {
        if (colorData != null) {
            String[] array = null;
            if (!TextUtils.isEmpty(colorData.colorValue)) {
                array = colorData.colorValue.split(",");
            }

            if (array != null && array.length > 0) {
                // Replacing the list is allowed only here, before initRgbList shares it with
                // rgbAdapter.
                colorValues = new ArrayList<>(Arrays.asList(array));
            }
        }

        if (colorValues.size() == 0) {
            for (int i = 0; i <= selectedWmType; i++) {
                colorValues.add("");
            }
        }
    }

    public void initPatternList() {
        patternAdapter = new EyeDrawAdapter(activity, selectedIndexes);
        patternLayoutManager = new LinearLayoutManager(rootView.getContext());
        patternRecyclerView.setLayoutManager(patternLayoutManager);
        patternRecyclerView.setAdapter(patternAdapter);
        // The delete button's tag holds the row position. The int is used as a list index, not as
        // a value to remove.
        patternAdapter.setItemDeleteListener(new EyeDrawAdapter.ItemDeleteListener() {
            @Override
            public void onItemClick(View view) {
                int pos = (int) view.getTag();
                selectedIndexes.remove(pos);
                // The matching saved pattern is removed as well. buildPatternData reuses
                // intensities by position, so both lists must shift together.
                if (colorData != null) {
                    if (pos < colorData.patterns.size()) {
                        colorData.patterns.remove(pos);
                    }
                }
                patternAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The touch helper is created first because the long-click listener below calls it. Drags
     * start only from the adapter's long-click callback.
     */
    public void initRgbList() {
        initItemTouchHelper();

        rgbAdapter = new EyeDrawRgbAdapter(colorValues, makeUpType);
        // Two-column vertical grid of color slots.
        rgbLayoutManager = new GridLayoutManager(rootView.getContext(), 2, RecyclerView.VERTICAL, false);
        rgbRecyclerView.setLayoutManager(rgbLayoutManager);
        rgbRecyclerView.setAdapter(rgbAdapter);
        rgbAdapter.setOnItemLongClickListener(new EyeDrawRgbAdapter.OnItemLongClickListener2() {
            @Override
            public void onItemLongClick(View view) {
                itemTouchHelper.startDrag(rgbRecyclerView.getChildViewHolder(view));
            }
        });
        itemTouchHelper.attachToRecyclerView(rgbRecyclerView);
    }

    public void initItemTouchHelper() {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int flags = 0;
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager
                        || recyclerView.getLayoutManager() instanceof GridLayoutManager)
                    flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(flags, 0);
            }

            // Moves the color in colorValues, then applies the same move to shimmer and to every
            // pattern's intensity so per-slot values follow their color. For example, a move from
            // 0 to 2 turns [A,B,C] into [B,C,A].
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                int fromPos = viewHolder.getAdapterPosition();
                int targetPos = target.getAdapterPosition();
                String rsg = colorValues.get(fromPos);
                colorValues.remove(fromPos);
                colorValues.add(targetPos, rsg);

                moveShimmer(fromPos, targetPos);
                moveIntensity(fromPos, targetPos);

                rgbAdapter.notifyItemMoved(fromPos, targetPos);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Disabled so a drag starts only through the adapter's long-click listener calling
                // startDrag.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Rebinds every cell after the drop so any position-based content in the grid
                // matches the new order.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    rgbAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reorders each pattern's comma-separated intensity the way colorValues was reordered. For
     * example, "10,20,30" with a move from 0 to 2 becomes "20,30,10". A pattern whose count
     * differs from colorValues.size(), such as the single "50" used for non-7 types, is left as it
     * is.
     */
    protected void moveIntensity(int fromPos, int targetPos) {
        if (colorData != null && colorData.patterns != null) {
            for (EyeShadowPatternData pattern : colorData.patterns) {
                String[] arr = pattern.intensity.split(",");
                List<String> list = new ArrayList<>(Arrays.asList(arr));
                if (list.size() != colorValues.size()) {
                    continue;
                }
                String f = list.get(fromPos);
                list.remove(fromPos);
                list.add(targetPos, f);

                StringBuilder sb = new StringBuilder();
                for (String s : list) {
                    sb.append(s).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                pattern.intensity = sb.toString();
            }
        }
    }

    /**
     * Same reordering for colorData.shimmer, which holds one value per color slot. It is skipped
     * when the counts differ.
     */
    protected void moveShimmer(int fromPos, int targetPos) {
        if (colorData != null && colorData.shimmer != null) {
            String[] arr = colorData.shimmer.split(",");
            List<String> list = new ArrayList<>(Arrays.asList(arr));
            if (list.size() != colorValues.size()) {
                return;
            }
            String f = list.get(fromPos);
            list.remove(fromPos);
            list.add(targetPos, f);

            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(s).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            colorData.shimmer = sb.toString();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme, which must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.am_commodity_add_dialog);
    }

    /**
     * Adds a row that starts at the first loaded pattern, index 0, and scrolls to it. Nothing
     * happens until a pattern response has filled patternList.
     */
    protected void addPattern() {
        if (patternList.size() > 0) {
            selectedIndexes.add(0);
            patternAdapter.notifyItemInserted(selectedIndexes.size() - 1);
            patternRecyclerView.getLayoutManager().smoothScrollToPosition(patternRecyclerView, null, selectedIndexes.size() - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back ends the edit the same way as cancel. Returning false lets the dialog's own key
        // handling still run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    activity.setEditStatus(false);
                    activity.finishDialog();
                }
                return false;
            }
        });
    }

    /**
     * Used by the SKU watcher and the lookup callbacks. A disabled field keeps a server-provided
     * number from being edited.
     */
    public void setColorNum(String colorNum, boolean isEnable) {
        colorNumInput.setText(colorNum);
        colorNumInput.setEnabled(isEnable);
    }

    /**
     * Type 7 gets one "50" per slot, so selectedWmType 2 gives "50,50,50". Other types get a
     * single "50". The loop always appends at least once, so trimming the last comma is safe.
     */
    protected String defaultIntensity() {
        StringBuilder sb = new StringBuilder();
        if (makeUpType == 7) {
            for (int i = 0; i <= selectedWmType; i++) {
                sb.append("50").append(",");
            }
        } else {
            sb.append("50").append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * One "0" per color slot, for example "0,0" when selectedWmType is 1.
     */
    protected String defaultShimmer() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= selectedWmType; i++) {
            sb.append("0").append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Rebuilds colorData.patterns from selectedIndexes. If the spinner type differs from the saved
     * wmType, each pattern gets the default intensity. Otherwise the old intensities are reused in
     * order, and extra rows take the default. It must run before colorData.wmType is updated,
     * because it compares against the old value.
     */
    private void buildPatternData() {
        final String defaultIntensity = defaultIntensity();

        // Old intensities are copied before clear() because the loops below refill the same list.
        List<String> intensityTemp = new ArrayList<>();
        for (EyeShadowPatternData pattern : colorData.patterns) {
            intensityTemp.add(pattern.intensity);
        }
        colorData.patterns.clear();
        if (selectedWmType != colorData.wmType) {
            for (int index : selectedIndexes) {
                EyeShadowPatternData pattern = new EyeShadowPatternData();
                pattern.patternId = patternList.get(index).patternId;
                pattern.patternLogo = patternList.get(index).patternLogo;
                pattern.patternImg = patternList.get(index).patternImg;
                pattern.patternName = patternList.get(index).patternName;
                pattern.patternType = patternList.get(index).patternType;
                pattern.intensity = defaultIntensity;
                colorData.patterns.add(pattern);
            }
        } else {
            int c = 0;
            for (int index : selectedIndexes) {
                EyeShadowPatternData pattern = new EyeShadowPatternData();
                pattern.patternId = patternList.get(index).patternId;
                pattern.patternLogo = patternList.get(index).patternLogo;
                pattern.patternImg = patternList.get(index).patternImg;
                pattern.patternName = patternList.get(index).patternName;
                pattern.patternType = patternList.get(index).patternType;
                if (c < intensityTemp.size()) {
                    pattern.intensity = intensityTemp.get(c);
                } else {
                    pattern.intensity = defaultIntensity;
                }
                colorData.patterns.add(pattern);
                c++;
            }
        }
    }

    /**
     * A new type invalidates the old per-slot shimmer list, and a missing one is set to all zeros
     * sized to the current slot count.
     */
    private void prepareShimmer() {
        if (selectedWmType != colorData.wmType) {
            colorData.shimmer = null;
        }

        if (colorData.shimmer == null) {
            colorData.shimmer = defaultShimmer();
        }
    }

    /**
     * Detects a pattern picked in more than one row, for example [0,2,0] gives true.
     */
    private boolean hasDuplicateSelection() {
        List<Integer> list = new ArrayList<>();
        for (int index : selectedIndexes) {
            if (list.contains(index)) {
                return true;
            }
            list.add(index);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Cancel and back both dismiss the dialog, tell the activity editing has stopped and close
        // its dialog state.
        if (v.getId() == R.id.add_pattern) {
            addPattern();
        } else if (v.getId() == R.id.cancel_tv) {
            dismiss();
            activity.setEditStatus(false);
            activity.finishDialog();
        } else if (v.getId() == R.id.test_tv) {
            if (!TextUtils.isEmpty(skuInput.getText().toString().trim())) {
                long sku = Long.valueOf(skuInput.getText().toString().trim());
                ArApiClient.getInstance().requestTempTextBySku(sku, makeUpType, mGetColorNumListener);
            }
        } else if (v.getId() == R.id.apply_tv) {
            if (colorData == null) {
                colorData = new ArMakeupColor();
                colorData.patterns = new ArrayList<>();
            }

            // 检查sku
            if (!checkSku()) {
                return;
            } else {
                colorData.sku = Long.valueOf(skuInput.getText().toString().trim());
            }

            // 检查colorNum
            if (TextUtils.isEmpty(colorNumInput.getText().toString())) {
                AmToast.showToastInCenter(activity, getString(R.string.am_color_num_empty), Toast.LENGTH_SHORT);;
                return;
            } else {
                colorData.colorNum = colorNumInput.getText().toString().trim();
            }

            // 检查colorValue
            StringBuilder sb = new StringBuilder();
            for (String value : colorValues) {
                if (!checkColorValue(value)) {
                    return;
                }
                sb.append(value).append(",");
            }
            // colorValues always has at least one slot, so a trailing comma exists to delete.
            sb.deleteCharAt(sb.length() - 1);
            colorData.colorValue = sb.toString();

            // 准备shimmer默认值
            prepareShimmer();

            if (selectedIndexes.size() == 0) {
                AmToast.showToastInCenter(activity, getString(R.string.am_color_num_select_pattern), Toast.LENGTH_SHORT);;
                return;
            }

            // 保存
            if (hasDuplicateSelection()) {
                AmToast.showToastInCenter(activity, getString(R.string.am_pattern_select_duplicate), Toast.LENGTH_SHORT);;
                return;
            }
            buildPatternData();
            // Recorded only after buildPatternData and prepareShimmer, which both compare the
            // selected type with the old wmType.
            colorData.wmType = selectedWmType;

            dismiss();
            activity.showAdjustEyeDrawFragment(colorData);

        }

    }

    /**
     * Requires a non-empty trimmed SKU of at least six characters. Each failure shows its own
     * toast.
     */
    private boolean checkSku() {
        String skuStr = skuInput.getText().toString().trim();
        if (TextUtils.isEmpty(skuStr)) {
            AmToast.showToastInCenter(activity, getString(R.string.am_commodity_sku_empty), Toast.LENGTH_SHORT);
            return false;
        }

        if (skuStr.length() < 6) {
            AmToast.showToastInCenter(activity, getString(R.string.am_color_num_invalid), Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * Requires at least seven characters, and everything after the first character must be hex
     * digits. For example "#A1B2C3" passes, "#A1B2" is too short and "#A1B2CZ" fails the pattern.
     * The first character itself is not checked.
     */
    public boolean checkColorValue(String rgb) {
        if (TextUtils.isEmpty(rgb)) {
            AmToast.showToastInCenter(activity, getString(R.string.am_rgb_empty), Toast.LENGTH_SHORT);
            return false;
        } else if (rgb.length() < 7) {
            AmToast.showToastInCenter(activity, getString(R.string.am_rgb_length_wrong), Toast.LENGTH_LONG);
            return false;
        } else {
            String str = rgb.substring(1);
            if (!TextUtils.isEmpty(str)) {
                String regex = "^[A-Fa-f0-9]+$";
                if (!str.matches(regex)) {
                    AmToast.showToastInCenter(activity, getString(R.string.am_rgb_invalid), Toast.LENGTH_SHORT);
                    return false;
                }
            }
        }
        return true;
    }

    // 同步输入的位置和真正需要输入的位置
    void syncColorValues() {
        int currentSize = colorValues.size();
        int needSize = selectedWmType + 1;
        boolean isAdd = needSize - currentSize > 0;
        int deltaValue = Math.abs(needSize - currentSize);

        for (int i = 0; i < deltaValue; i++) {
            if (isAdd) {
                colorValues.add("");
            } else {
                colorValues.remove(currentSize - 1 - i);
            }
        }
        rgbAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the saved selections first so the adapter gets both the new patterns and the indexes in
     * one refresh.
     */
    public void refreshPatterns() {
        markSelectedPatterns();

        patternAdapter.setPatterns(patternList);
        patternAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only while the "SetForPattern" marker is set and clears it right away. The saved
     * selections are therefore mapped only for the first pattern list that arrives, not after a
     * type change.
     */
    public void markSelectedPatterns() {
        if (colorData == null || colorData.brandName == null) {
            return;
        }
        colorData.brandName = null;

        if (colorData.patterns != null) {
            for (EyeShadowPatternData pattern : colorData.patterns) {
                boolean isSelected = false;
                int index = 0;
                int c = 0;
                for (EyeShadowPatternData local : patternList) {
                    // Finds the saved pattern's position by patternId. A pattern no longer offered
                    // falls back to index 0, the first loaded pattern, so the row count still
                    // matches colorData.patterns.
                    if (pattern.patternId == local.patternId) {
                        isSelected = true;
                        index = c;
                        break;
                    }
                    c++;
                }
                if (isSelected) {
                    selectedIndexes.add(index);
                } else {
                    selectedIndexes.add(0);
                }
            }
        }
    }

    /**
     * Handles pattern responses. Only rc 200 with an rv.patterns array counts as success; any
     * other result, or a JSON error, shows a failure toast and closes the dialog.
     */
    public ServerCallback2 mGetPatternListener = new ServerCallback2() {
        @Override
        public void onCompleted(String responseJson) {
            try {
                JSONObject json = new JSONObject(responseJson);
                int rc = json.optInt("rc", -1);
                if (rc == 200) {
                    JSONObject rv = json.optJSONObject("rv");
                    if (rv != null) {
                        JSONArray patterns = rv.optJSONArray("patterns");
                        if (patterns != null) {
                            // patternList is refilled in place so the same object is passed to the
                            // adapter again.
                            if (patternList == null) {
                                patternList = new ArrayList<>();
                            } else {
                                patternList.clear();
                            }

                            for (int i = 0; i < patterns.length(); i++) {
                                JSONObject jsonPattern = patterns.getJSONObject(i);
                                if (jsonPattern != null) {
                                    EyeShadowPatternData pattern = new EyeShadowPatternData();
                                    pattern.patternId = jsonPattern.optInt("patternId");
                                    pattern.patternLogo = jsonPattern.optString("patternLogo");
                                    pattern.patternImg = jsonPattern.optString("patternImg");
                                    pattern.patternName = jsonPattern.optString("patternName");
                                    pattern.patternType = jsonPattern.optInt("patternType");
                                    pattern.intensity = jsonPattern.optString("intensity");

                                    String jdPatternLogo = jsonPattern.optString("jdPatternLogo");
                                    String jdPatternImg = jsonPattern.optString("jdPatternImg");

                                    // The jdPatternLogo and jdPatternImg fields replace the plain
                                    // logo and image, and the name gets a "_jd" suffix.
                                    String name = pattern.patternName;
                                    pattern.patternLogo = jdPatternLogo;
                                    pattern.patternImg = jdPatternImg;
                                    pattern.patternName = name + "_jd";

                                    patternList.add(pattern);
                                }
                            }
                            // The refresh is posted to the main looper so adapter updates run on
                            // the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshPatterns();
                                }
                            });

                            // Returning here skips the failure toast and dismissal below.
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AmToast.showToastInCenter(activity, activity.getString(R.string.am_request_failed), Toast.LENGTH_SHORT);
            dismiss();
        }

        @Override
        public void onFailed(String message) {
            AmToast.showToastInCenter(activity, activity.getString(R.string.am_request_failed), Toast.LENGTH_SHORT);
            dismiss();
        }
    };

    /**
     * Handles SKU text lookups. state false means the SKU is rejected: the field is cleared and
     * disabled. state true with empty text means no number was provided: the field is cleared and
     * enabled for manual entry. Otherwise the returned text fills the disabled field.
     */
    public ServerCallback2 mGetColorNumListener = new ServerCallback2() {
        @Override
        public void onCompleted(String responseJson) {
            try {
                JSONObject json = new JSONObject(responseJson);
                int rc = json.optInt("rc", -1);
                if (rc == 200) {
                    JSONObject rv = json.optJSONObject("rv");
                    if (rv != null) {
                        String text = rv.optString("text");
                        boolean state = rv.optBoolean("state");
                        if (!state) {
                            AmToast.showToastInCenter(activity, activity.getString(R.string.am_color_num_invalid), Toast.LENGTH_SHORT);;
                            // Field changes are run on the UI thread through the activity.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setColorNum("", false);
                                }
                            });
                        } else {
                            if (TextUtils.isEmpty(text)) {
                                AmToast.showToastInCenter(activity, activity.getString(R.string.am_color_num_auto_gen_tip2), Toast.LENGTH_SHORT);;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setColorNum("", true);
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // text is effectively final, so the runnable can capture
                                        // it.
                                        setColorNum(text, false);
                                    }
                                });
                            }
                        }
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only for a non-200 rc, a missing rv or a parse error. Unlike the pattern
            // callback, the dialog stays open.
            AmToast.showToastInCenter(activity, activity.getString(R.string.am_request_failed), Toast.LENGTH_SHORT);
        }

        @Override
        public void onFailed(String message) {
            AmToast.showToastInCenter(activity, activity.getString(R.string.am_request_failed), Toast.LENGTH_SHORT);
        }
    };

}
