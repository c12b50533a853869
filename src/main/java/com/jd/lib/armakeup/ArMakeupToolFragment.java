/*
 * Shows a horizontal, centre-scaled carousel of makeup colors from makeupData.colors and applies
 * the centred entry to the host's FaceTrackerFragment. How it is applied depends on makeupType:
 * some types use a single color, one uses a two-color sub-selector, and types 7–9 use a pattern
 * list. The colors come either from the parcelable argument or, when a "param" JSON is passed,
 * from a server request whose callback fills the list and refreshes the views. selectedPosition is
 * the shared selection. It is written by clicks, scrolls and refreshes, and read by every select
 * and show method. The lifecycle order matters: onAttach stores the host, onCreate reads the
 * arguments, onCreateView builds both lists and fetches the tracker, and onResume reapplies the
 * selection after a delay.
 */
package com.jd.lib.armakeup;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.jdfacetracker.FaceTrackerFragment;
import com.jd.lib.armakeup.jack.ui.AmToast;
import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.ArMakeupData;
import com.jd.lib.armakeup.model.EyeShadowPatternData;
import com.jd.lib.armakeup.network.ArApiClient;
import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.utils.webserver.ServerCallback2;
import com.jd.lib.armakeup.widget.ChangeSubColorView;
import com.jd.lib.armakeup.widget.scale.CenterScrollListener;
import com.jd.lib.armakeup.widget.scale.ScaleLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArMakeupToolFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the parcelable data and onCreate reads it back.
     */
    public static final String KEY_MAKEUP_DATA = "AR_MAKEUP_DATA";
    public static final int MODE_SINGLE = 1;
    public static final int MODE_NONE = 0;
    public static final String TAG = "ArMakeupToolFragment";
    /**
     * Color list shared with the carousel adapter, which receives this same list object;
     * loadFromJmd clears it and the server callback appends to it.
     */
    private ArMakeupData makeupData;
    private ImageView previewImage;
    private TextView skuText;
    private LinearLayout operatorLayout;
    private ImageView deleteIcon;
    private TextView exportText;
    private ArMakeupActivity activity;
    private RecyclerView colorRecycler;
    private ArMakeToolAdapter colorAdapter;
    private ScaleLayoutManager scaleLayoutManager;
    /**
     * Index into makeupData.colors of the current carousel item; most readers check it against the
     * list size before use.
     */
    private int selectedPosition = 0;
    private RecyclerView patternRecycler;
    private ChangeSubColorView subColorView = null;
    /**
     * Starts from the "MakeUpType" argument and is overwritten by the server's "type" field; it
     * picks the apply branch in every select method.
     */
    private int makeupType = 0;
    private LinearLayoutManager patternLayoutManager;
    private EyeshadowPatternAdapter patternAdapter;
    private FaceTrackerFragment faceTracker;
    /**
     * Last pattern index clicked; a pattern-select callback is honoured only when it matches this
     * value.
     */
    private int selectedPatternPosition = 0;
    /**
     * JSON carrying modelId and sku; when non-null the edit buttons are hidden and the colors are
     * loaded from the network.
     */
    private String jmdParam;

    /**
     * Time in milliseconds of the last idle-scroll selection, used to ignore idle events that
     * arrive within 500 ms of it.
     */
    private long lastScrollTime;
    /**
     * Created lazily by the scroll listener; message 0 shows the sub-color view and message 1
     * shows the pattern list.
     */
    private MessageHandler messageHandler;

    /**
     * Needs rc 200 and an "rv" object, builds one ArMakeupColor and appends it only if its color
     * string validates. Every failure path shows a toast and closes the page; success schedules a
     * refresh.
     */
    private ServerCallback2 colorRequestCallback = new ServerCallback2() {
        @Override
        public void onCompleted(String jmdParam) {
            boolean result = false;
            try {
                JSONObject json = new JSONObject(jmdParam);
                if (json.optInt("rc", -1) == 200) {
                    json = json.optJSONObject("rv");
                    if (json != null) {
                        // The server's type replaces the argument's type and is pushed to the
                        // activity so both sides agree.
                        makeupType = json.optInt("type");
                        activity.setMakeupType(makeupType);

                        String colorNum = json.optString("colorNum");
                        String colorValue = json.optString("color");
                        String linearGradient = json.optString("color2");
                        // The literal text "null" is turned into Java null, meaning there is no
                        // second color.
                        if ("null".equalsIgnoreCase(linearGradient)) {
                            linearGradient = null;
                        }
                        String wmTexture = json.optString("wmTexture");
                        int wmIntensity = json.optInt("wmIntensity");
                        long sku = json.optLong("sku");

                        ArMakeupColor arMakeupColor = new ArMakeupColor();
                        // For these types the color comes from wmColor and the pattern list, not
                        // from color/color2, and the fields are filled only when a patterns array
                        // is present.
                        if (makeupType >= 7 && makeupType <= 9) {//眼影，眼线，睫毛
                            int wmType = json.optInt("wmType");
                            String wmColor = json.optString("wmColor");
                            String shimmer = json.optString("wmShimmer");

                            ArrayList<EyeShadowPatternData> myPatternList = new ArrayList<>();
                            JSONArray patterns = json.optJSONArray("patterns");
                            if (patterns != null) {
                                int length = patterns.length();
                                for (int i = 0; i < length; i++) {
                                    EyeShadowPatternData myPattern = new EyeShadowPatternData();
                                    JSONObject jsonObject = patterns.optJSONObject(i);
                                    if (jsonObject != null) {
                                        String patternLogo = jsonObject.optString("patternLogo");
                                        String patternImg = jsonObject.optString("patternImg");
                                        String patternName = jsonObject.optString("patternName");
                                        int patternType = jsonObject.optInt("patternType");
                                        String intensity = jsonObject.optString("intensity");
                                        String jdPatternLogo = jsonObject.optString("jdPatternLogo");
                                        String jdPatternImg = jsonObject.optString("jdPatternImg");
                                        // The jd-prefixed image fields are stored, and the name
                                        // gets a suffix, e.g. "Smoky" becomes "Smoky_jd".
                                        myPattern.patternLogo = jdPatternLogo;
                                        myPattern.patternImg = jdPatternImg;
                                        myPattern.patternName = patternName + "_jd";
                                        myPattern.patternType = patternType;
                                        myPattern.intensity = intensity;
                                        myPatternList.add(myPattern);
                                    }
                                }

                                arMakeupColor.sku = sku;
                                arMakeupColor.colorValue = wmColor;
                                arMakeupColor.shimmer = shimmer;
                                arMakeupColor.colorNum = colorNum;
                                // Type 7 shifts wmType down by one, e.g. 3 becomes 2; types 8 and
                                // 9 keep the server value.
                                if (makeupType == 7) {
                                    arMakeupColor.wmType = wmType - 1;
                                } else {
                                    arMakeupColor.wmType = wmType;
                                }

                                arMakeupColor.patterns = myPatternList;
                            }
                        } else {
                            arMakeupColor.colorNum = colorNum;
                            arMakeupColor.sku = sku;
                            arMakeupColor.colorValue = colorValue;
                            arMakeupColor.colorValue2 = linearGradient;
                            // alpha and wmIntensity both take the same server intensity.
                            arMakeupColor.alpha = wmIntensity;
                            arMakeupColor.wmIntensity = wmIntensity;
                            arMakeupColor.wmTexture = wmTexture;
                        }
                        // Each response adds at most one color, and only when every
                        // comma-separated value passes the hex check.
                        result = isValidColorList(arMakeupColor.colorValue);
                        if (result) {
                            makeupData.colors.add(arMakeupColor);
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = false;
            } finally {
                // Runs after both the normal path and a caught JSONException, so each parse either
                // closes the page or schedules a refresh.
                if (!result) {
                    AmToast.showToastInCenter(activity, getString(R.string.ar_makeup_port_error));
                    activity.finishThisPage();
                } else {
                    // After 500 ms the pattern adapter is rebuilt, then refreshViews reads the
                    // carousel's centre position and applies it.
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            resetPatternList();
                            ArMakeupToolFragment.this.refreshViews();
                        }
                    }, 500);
                }
            }
        }

        @Override
        public void onFailed(String ex) {
            AmToast.showToastInCenter(activity, getString(R.string.ar_req_failed));
            activity.finishThisPage();
        }
    };

    /**
     * Only for types 7–9, this builds a fresh adapter over an empty list; showPatterns later
     * supplies the selected color's real patterns.
     */
    private void resetPatternList() {
        if (makeupType >= 7 && makeupType <= 9) {
            ArrayList<EyeShadowPatternData> patterns = new ArrayList<>();
            initPatternList(patterns);
        }
    }

    /**
     * 校验返回的值颜色是否都符合#ffffff格式要求，否怎提示端口异常
     */
    private boolean isValidColorList(String colorValue) {
        // Each comma-separated item has its first character skipped unchecked and the rest must be
        // hex. "#ff00aa,#123456" returns true, while "#ff00zz" returns false at that item.
        String[] items = colorValue.split(",");
        boolean valid = false;
        for (String item : items) {
            String substring = item.substring(1);
            boolean matches = substring.matches("^[A-Fa-f0-9]+$");
            if (matches) {
                valid = true;
            } else {
                return false;
            }
        }
        return valid;
    }

    /**
     * Arguments are stored under KEY_MAKEUP_DATA, "MakeUpType" and "param", the same keys onCreate
     * reads.
     */
    public static ArMakeupToolFragment newInstance(ArMakeupData makeupData, int model, String param) {
        Bundle args = new Bundle();
        ArMakeupToolFragment fragment = new ArMakeupToolFragment();
        args.putParcelable(KEY_MAKEUP_DATA, makeupData);
        args.putInt("MakeUpType", model);
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A request is sent only if both ids parse as positive longs. A missing field gives "" from
     * optString, which fails Long.valueOf and leaves that id at 0, so {"modelId":"5"} with no sku
     * ends in the error toast. The list is cleared first so the response is the only entry.
     */
    private void loadFromJmd(String param) {
        String modelId = "0";
        String sku = "0";
        try {
            JSONObject json = new JSONObject(param);
            modelId = json.optString("modelId");
            sku = json.optString("sku");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long lModelId = 0;
        long lSku = 0;
        try {
            lModelId = Long.valueOf(modelId);
            lSku = Long.valueOf(sku);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        makeupData.colors.clear();
        if (lModelId > 0 && lSku > 0) {
            ArApiClient.getInstance().requestColorsByModelId(lModelId, lSku, colorRequestCallback);
        } else {
            AmToast.showToastInCenter(activity, getString(R.string.ar_makeup_port_error));
            activity.finishThisPage();
        }
    }

    /**
     * Returns -1 for an empty list, otherwise the parsed colorValue at position; callers must keep
     * position below the size, since get is unchecked.
     */
    private int getPrimaryColor(int position) {
        int primaryColor = -1;
        if (makeupData.colors.size() > 0) {
            primaryColor = DisplayUtils2.parseColor(makeupData.colors.get(position).colorValue);
        }
        return primaryColor;
    }

    /**
     * Same as the primary lookup but on colorValue2; a -1 result hides the sub-color view.
     */
    private int getSecondaryColor(int position) {
        int secondaryColor = -1;
        if (makeupData.colors.size() > 0) {
            secondaryColor = DisplayUtils2.parseColor(makeupData.colors.get(position).colorValue2);
        }
        return secondaryColor;
    }

    public EyeshadowPatternAdapter getPatternAdapter() {
        return patternAdapter;
    }

    /**
     * Replaces the adapter on every call and starts checked at 0. A pattern selection is applied
     * only for the current color and the last clicked pattern, so callbacks for other positions
     * are ignored.
     */
    public void initPatternList(ArrayList<EyeShadowPatternData> patterns) {
        patternAdapter = new EyeshadowPatternAdapter(this, makeupType, selectedPosition, patterns);
        patternLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        patternRecycler.setLayoutManager(patternLayoutManager);
        patternAdapter.setCheckedPosition(0);
        patternAdapter.setOnItemClickListener(new EyeshadowPatternAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int index, View v) {
                if (selectedPatternPosition != index) {
                    selectedPatternPosition = index;
                }
                
            }
        });
        patternAdapter.setOnPatternSelectListener(new EyeshadowPatternAdapter.OnPatternSelectListener() {
            @Override
            public void onPatternSelected(int parentIndex, int patternPosition) {
                if (parentIndex == selectedPosition && patternPosition != -1 && patternPosition == selectedPatternPosition) {
                    selectPattern(parentIndex, patternPosition);
                }
            }
        });
        patternRecycler.setAdapter(patternAdapter);
    }

    /**
     * The carousel reads makeupData.colors directly, so later appends appear after a notify.
     * Turning off change animations keeps items redrawn by notifyItemChanged from cross-fading. A
     * click only scrolls to the item; the scroll listener then applies the color.
     */
    public void initColorList() {
        colorAdapter = new ArMakeToolAdapter(makeupData.colors, makeupType, this);
        scaleLayoutManager = new ScaleLayoutManager(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(scaleLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = colorRecycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        colorAdapter.setOnColorClickListener(new ArMakeToolAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(final int position, View itemView) {
                if (position != selectedPosition) {
                    selectedPosition = position;
                    scaleLayoutManager.smoothScrollToPosition(colorRecycler, null, position);
                }
            }
        });
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.addOnScrollListener(new CustomCenterScrollListener());
    }


    /**
     * Redraws the carousel, takes its centre item as the selection, then applies it.
     */
    public void refreshViews() {
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
        if (scaleLayoutManager != null) {
            selectedPosition = scaleLayoutManager.getCurrentPosition();
        }
        applyCurrentSelection();
    }

    /**
     * With colors, shows the buttons and reapplies the selection; with none, removes this type's
     * makeup from the tracker.
     */
    public void restoreState() {
        if (makeupData.colors.size() > 0) {
            setOperatorVisibility(View.VISIBLE);
            applyCurrentSelection();
        } else {
            faceTracker.clearSingleMakeup(makeupType);
        }
    }

    public void requestLayoutViews() {
        previewImage.requestLayout();
        exportText.requestLayout();
    }

    /**
     * Jumps to position without animation; position must be a valid index, since get is unchecked.
     */
    public void updateSkuText(final int position) {
        if (scaleLayoutManager != null) {
            scaleLayoutManager.scrollToPosition(position);
        }
        ArMakeupColor colorValue = makeupData.colors.get(position);
        skuText.setVisibility(View.VISIBLE);
        skuText.setText(colorValue.sku + "");
    }

    /**
     * Feeds the selected color's patterns to the adapter and checks index 0, matching the pattern
     * 0 that applyCurrentSelection applies.
     */
    public void showPatterns() {
        if (makeupData.colors.size() > 0 && selectedPosition < makeupData.colors.size()) {
            patternRecycler.setVisibility(View.VISIBLE);
            ArMakeupColor colorValue = makeupData.colors.get(selectedPosition);
            patternAdapter.setPatterns(colorValue.patterns, selectedPosition);
            patternAdapter.setCheckedPosition(0);
            patternAdapter.notifyDataSetChanged();
        } else {
            patternRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than VISIBLE maps to INVISIBLE, so passing GONE still keeps the views'
     * space.
     */
    public void setOperatorVisibility(int visible) {
        if (visible == View.VISIBLE) {
            deleteIcon.setVisibility(visible);
            operatorLayout.setVisibility(visible);
            skuText.setVisibility(visible);
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
            operatorLayout.setVisibility(View.INVISIBLE);
            skuText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shown only when both colors parse. The listener forwards the tapped sub index (0 for
     * primary, 1 for secondary) to selectSubColor for the current color.
     */
    public void showSubColorView() {
        int primaryColor = getPrimaryColor(selectedPosition);
        int secondaryColor = getSecondaryColor(selectedPosition);
        if (primaryColor != -1 && secondaryColor != -1) {
            subColorView.setVisibility(View.VISIBLE);
            subColorView.setCurPosition(0);
            subColorView.setData(selectedPosition, makeupData);
            subColorView.setOnUpdateEyebrowListener(new ChangeSubColorView.OnUpdateEyebrowListener() {
                @Override
                public void update(int position) {
                    selectSubColor(selectedPosition, position);
                }
            });
        } else {
            subColorView.setVisibility(View.GONE);
        }
    }

    /**
     * The label update is posted, so it reads selectedPosition when it runs, not when it was
     * posted.
     */
    public void updateSkuLabel() {
        if (makeupData.colors.size() > 0) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(makeupData.colors.get(selectedPosition).sku + "")) {
                        skuText.setVisibility(View.INVISIBLE);
                    } else {
                        skuText.setVisibility(View.VISIBLE);
                        skuText.setText(makeupData.colors.get(selectedPosition).sku + "");
                    }
                }
            });
        }
    }

    /**
     * Both onAttach overloads store the host; a host other than ArMakeupActivity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ArMakeupActivity) {
            activity = (ArMakeupActivity) context;
        } else {
            throw new ClassCastException("Don't find ArMakeupActivity");
        }
    }

    /**
     * Routes each button to the host activity's handler by view id; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_new) {
            activity.onClickNew(v);
        } else if (v.getId() == R.id.btn_edit) {
            activity.onClickEdit(v);
        } else if (v.getId() == R.id.icon_delete) {
            activity.onClickDelete(v);
        } else if (v.getId() == R.id.btn_export) {
            activity.onClickExport(v);
        } else if (v.getId() == R.id.btn_preview) {
            activity.onClickPreview(v);
        }
    }

    /**
     * Reads the three values written by newInstance; without arguments the fields keep their
     * defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            makeupData = bundle.getParcelable(KEY_MAKEUP_DATA);
            makeupType = bundle.getInt("MakeUpType");
            jmdParam = bundle.getString("param");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: colorRecycler must be found before initColorList, and patternRecycler
        // before resetPatternList.
        View rootView = inflater.inflate(R.layout.fragment_ar_makeup_tool, container, false);
        LinearLayout newLayout = (LinearLayout) rootView.findViewById(R.id.btn_new);
        operatorLayout = (LinearLayout) rootView.findViewById(R.id.btn_edit);
        deleteIcon = (ImageView) rootView.findViewById(R.id.icon_delete);
        exportText = (TextView) rootView.findViewById(R.id.btn_export);
        TextView previewText = (TextView) rootView.findViewById(R.id.btn_preview);
        newLayout.setOnClickListener(this);
        operatorLayout.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        exportText.setOnClickListener(this);
        previewText.setOnClickListener(this);
        previewImage = (ImageView) rootView.findViewById(R.id.icon_preview);
        skuText = (TextView) rootView.findViewById(R.id.tv_sku);
        colorRecycler = (RecyclerView) rootView.findViewById(R.id.color_recycler);
        initColorList();
        patternRecycler = (RecyclerView) rootView.findViewById(R.id.view_pattern);
        subColorView = (ChangeSubColorView) rootView.findViewById(R.id.select_layout_sub);
        resetPatternList();
        // 从商品进入时隐藏操作按钮
        if (jmdParam != null) {
            exportText.setVisibility(View.INVISIBLE);
            deleteIcon.setVisibility(View.INVISIBLE);
            newLayout.setVisibility(View.INVISIBLE);
            operatorLayout.setVisibility(View.INVISIBLE);
            // The request is asynchronous; its callback later refills the list and refreshes the
            // carousel.
            loadFromJmd(jmdParam);
        }
        // Fetched here so onResume and the select methods can use it.
        faceTracker = activity.getFaceTrackerFragment();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (patternAdapter != null) {
            patternAdapter.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        faceTracker.applyBeauty(true);
        if (makeupData.colors.size() > 0) {
            // 从商品进入时不显示操作按钮
            if (jmdParam == null) {
                setOperatorVisibility(View.VISIBLE);
            }
            activity.post(new Runnable() {
                @Override
                public void run() {
                    applyCurrentSelection();
                }
            }, 500);
        } else {
            faceTracker.clearSingleMakeup(makeupType);
        }
    }

    /**
     * Type 4 applies sub-color 0 and shows the sub-color view, types 7–9 apply pattern 0 and show
     * the patterns, and every other type uses selectColor.
     */
    public void applyCurrentSelection() {
        if (makeupType == 4) {
            selectSubColor(selectedPosition, 0);
            showSubColorView();
        } else if (makeupType >= 7 && makeupType <= 9) {
            selectPattern(selectedPosition, 0);
            showPatterns();
        } else {
            selectColor(selectedPosition);
        }
    }

    /**
     * Marks and redraws the adapter item, then updates the SKU label. It skips the tracker when
     * the color parses to -1. Only types 1, 2 and 10 reach an apply call, with lipstick also
     * passing texture.
     */
    public void selectColor(int position) {
        selectedPosition = position;
        colorAdapter.setSelectedPosition(selectedPosition);
        colorAdapter.notifyItemChanged(selectedPosition);
        if (makeupData.colors.size() > 0 && selectedPosition < makeupData.colors.size()) {
            ArMakeupColor colorValue = makeupData.colors.get(selectedPosition);
            updateSkuLabel();
            if (DisplayUtils2.parseColor(colorValue.colorValue) == -1) {
                return;
            }
            if (makeupType == 1) {
                faceTracker.applyLipstick(colorValue.colorValue, colorValue.wmTexture, colorValue.wmIntensity);
            } else if (makeupType == 2) {
                faceTracker.applyBlusher(colorValue.colorValue, colorValue.wmIntensity);
            } else if (makeupType == 10) {
                faceTracker.applyFoundation(colorValue.colorValue, colorValue.wmIntensity);
            }
        }
    }

    /**
     * patternPosition indexes the color's pattern list; types 7, 8 and 9 go to eye shadow, eye
     * line and eyelash respectively.
     */
    public void selectPattern(int parentPosition, int patternPosition) {
        if (makeupData.colors.size() > 0 && selectedPosition < makeupData.colors.size()) {
            ArMakeupColor colorValue = makeupData.colors.get(parentPosition);
            updateSkuLabel();
            if (makeupType == 7) {
                faceTracker.applyEyeShadow(colorValue, patternPosition);
            } else if (makeupType == 8) {
                faceTracker.applyEyeLine(colorValue, patternPosition);
            } else if (makeupType == 9) {
                faceTracker.applyEyelash(colorValue, patternPosition);
            }
        }
    }

    /**
     * Sub index 0 applies the primary color and 1 the secondary color, both at the same intensity;
     * any other index only updates the label.
     */
    public void selectSubColor(int position, int subIndex) {
        if (makeupData.colors.size() > 0 && selectedPosition < makeupData.colors.size()) {
            ArMakeupColor colorValue = makeupData.colors.get(selectedPosition);
            updateSkuLabel();
            if (subIndex == 0) {
                faceTracker.applyEyebrow(colorValue.colorValue, colorValue.wmIntensity);
            } else if (subIndex == 1) {
                faceTracker.applyEyebrow(colorValue.colorValue2, colorValue.wmIntensity);
            }
        }
    }

    /**
     * Clears all makeup first, so the beauty effect re-enabled afterwards stays on.
     */
    public void resetTracker() {
        faceTracker.clearAllMakeup();
        faceTracker.applyBeauty(true);
    }

    /**
     * Prefers the carousel's centred item over the stored index when the layout manager exists.
     */
    public int getCurrentPosition() {
        int position = selectedPosition;
        if (scaleLayoutManager != null) {
            position = scaleLayoutManager.getCurrentPosition();
        }
        return position;
    }

    public int getColorCount() {
        return makeupData.colors.size();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ArMakeupActivity) {
            this.activity = (ArMakeupActivity) activity;
        } else {
            throw new ClassCastException("Don't find ArMakeupActivity");
        }
    }

    /**
     * When scrolling settles, at most once per 500 ms, applies the centred color and schedules the
     * sub-color view or the patterns 300 ms later. For example, two idle events 200 ms apart apply
     * only once.
     */
    public class CustomCenterScrollListener extends CenterScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int currentPosition = scaleLayoutManager.getCurrentPosition();
            // -1 means no item is centred.
            if (currentPosition != -1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (System.currentTimeMillis() - lastScrollTime > 500) {
                    lastScrollTime = System.currentTimeMillis();
                    selectColor(currentPosition);
                    if (makeupType == 4) {
                        if (messageHandler == null) {
                            messageHandler = new MessageHandler(activity);
                        }
                        Message msg = new Message();
                        msg.what = 0;
                        messageHandler.sendMessageDelayed(msg, 300);
                    }
                    if (makeupType >= 7 && makeupType <= 9) {
                        if (messageHandler == null) {
                            messageHandler = new MessageHandler(activity);
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        messageHandler.sendMessageDelayed(msg, 300);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Created here too, since scrolling can start before any idle event.
            if (messageHandler == null) {
                messageHandler = new MessageHandler(activity);
            }
            if (makeupType == 4) {
                // Dragging cancels a pending sub-color message, so the view does not appear
                // mid-scroll.
                messageHandler.removeMessages(0);
            }
            int current = scaleLayoutManager.getCurrentPosition();
            // The selection is applied live as a new item reaches the centre, without the idle
            // debounce.
            if (current != -1 && selectedPosition != current) {
                selectedPosition = current;
                applyCurrentSelection();
            }
        }
    }

    /**
     * Holds the activity weakly and runs the show methods only while it is still reachable; the
     * no-argument Handler constructor binds to the creating thread's looper.
     */
    public class MessageHandler extends Handler {
        public WeakReference<ArMakeupActivity> activityRef;

        public MessageHandler(ArMakeupActivity referencedObject) {
            super();
            this.activityRef = new WeakReference<>(referencedObject);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                if (msg.what == 0) {
                    showSubColorView();
                }
                if (msg.what == 1) {
                    showPatterns();
                }
            }
        }
    }
}
