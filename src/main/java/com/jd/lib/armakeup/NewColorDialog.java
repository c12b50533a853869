/*
 * Dialog fragment where the user enters a SKU, a color number and an RGB hex color before the host
 * ArMakeupActivity moves on to color adjustment; type 1 also asks for a texture and type 4 allows
 * an optional second custom RGB. onCreateView picks the layout from the MakeUpType argument, wires
 * the text watchers and prefills fields from the arguments. The search button sends the SKU to
 * ArApiClient, and colorNumListener passes the reply to handleColorResult, which fills or unlocks
 * the color number field on the UI thread. The confirm button runs the validators in a fixed order
 * and, only if all pass, hands the trimmed values to the activity, dismisses and opens the
 * adjust-color fragment. makeUpType is the shared switch: the texture spinner, tip and loading
 * views exist only for type 1, and the custom RGB views only for type 4.
 */
package com.jd.lib.armakeup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.lib.armakeup.jack.ui.AmToast;
import com.jd.lib.armakeup.network.ArApiClient;
import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.utils.webserver.ServerCallback2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for cancel, search, confirm and the add-custom-RGB button;
 * onClick tells them apart by view id.
 */
public class NewColorDialog extends DialogFragment implements View.OnClickListener {

     /**
      * Argument bundle keys: TEXTURE is read by initTextureSpinner, SKU, COLORNUM and RGB by
      * onCreateView, and RGB2 by initCustomRgbViews to prefill the fields.
      */
     public static final String KEY_TEXTURE = "TEXTURE";
     public  static final String KEY_TYPE  = "TYPE";
     public  static final String KEY_SKU  = "SKU";
     public  static final String KEY_COLOR_NUM  = "COLORNUM";
     public  static final String KEY_RGB  = "RGB";
     public  static final String KEY_RGB2  = "RGB2";

     /**
      * Set in onAttach; every toast, UI-thread post and result hand-off goes through it.
      */
     private ArMakeupActivity activity;
     private EditText skuInput;
     private EditText colorNumInput;
     private EditText rgbInput;
     private ImageView rgbPreview;

     /**
      * Stays 0 when there are no arguments; otherwise onCreateView reads MakeUpType with 1 as the
      * fallback. Type 1 enables the texture spinner, tip and loading layer, and type 4 the eyebrow
      * layout with a custom RGB field.
      */
     private int makeUpType = 0;
     /**
      * Only initTextureSpinner, which runs for type 1, replaces this default, so for other types
      * confirm passes MATTE to setValueAfterOneStep.
      */
     private String texture = "MATTE";
     /**
      * Looked up only for type 1; the SKU watcher and handleColorResult touch it only on type 1
      * paths.
      */
     private TextView textureTipView;

     /**
      * Assigned only for type 1, which is why showLoading and hideLoading check the type first.
      */
     private RelativeLayout loadingLayout;
     /**
      * These three views and rgbHintView are assigned only in initCustomRgbViews for type 4 and
      * stay null otherwise; confirm reads customRgbInput only behind the type 4 checks.
      */
     private EditText customRgbInput;
     private ImageView customRgbPreview;
     private TextView addRgbButton;

     // RGB TextView标题
     private TextView rgbHintView;

     @Override
     public void onAttach(Context context) {
         super.onAttach(context);
         // Any host other than ArMakeupActivity fails at attach time with ClassCastException,
         // before any field that needs the activity is used.
         if (context instanceof ArMakeupActivity) {
             this.activity = (ArMakeupActivity) context;
         } else {
             throw new ClassCastException("Don't find ArMakeupActivity");
         }
     }

     @Override
     public void onClick(View v) {
         if ( v.getId() == R.id.textview_add_custom_rgb ) {
            showCustomColorInput();
        }else if(v.getId() == R.id.textview_cancel){
             // Cancel runs the same dismiss, setEditStatus(false), finishDialog sequence as the
             // back-key handler set in onResume.
             this.dismiss();
             activity.setEditStatus(false);
             activity.finishDialog();
         }else if(v.getId() == R.id.textview_search){
             String skuStr = skuInput.getText().toString().trim();
             // An empty trimmed SKU does nothing. Otherwise the text is parsed as a long and the
             // request is sent with the current type, and its result arrives in colorNumListener,
             // which hides the loading layer again.
             if(!TextUtils.isEmpty(skuStr)){
                 long sku = Long.valueOf(skuStr);
                 showLoading();
                 ArApiClient.getInstance().requestTempTextBySku(sku,makeUpType, colorNumListener);
             }
         }else if( v.getId() ==  R.id.textview_confirm ){
             // The checks run in this order and stop at the first failure, each showing its own
             // toast, so the user sees only one message per tap.
             if ( !isSkuValid() ) return;

             if ( TextUtils.isEmpty( colorNumInput.getText().toString() )) {
                 AmToast.showToastInCenter( activity, getString( R.string.ar_no_color_num ),Toast.LENGTH_SHORT);
                 return;
             }

             if ( !isRgbValid() ) return;

             // Only type 1 requires a texture; type 4 instead requires a well-formed optional
             // custom RGB that differs from the main RGB.
             if ( 1 == makeUpType && TextUtils.isEmpty(texture) ) {
                 AmToast.showToastInCenter( activity, getString( R.string.ar_no_texture ),Toast.LENGTH_SHORT);
                 return;
             }

             if ( 4 == makeUpType  && !isCustomRgbValid() ) {
                 return;
             }

             if ( 4 == makeUpType  &&  isRgbDuplicate() ) {
                 return;
             }

             // Type 4 passes the custom RGB, possibly empty, in place of the texture; every value
             // is trimmed before hand-off.
             if ( 4 == makeUpType ) {
                 activity.setValueAfterOneStepEyeBrow(skuInput.getText().toString().trim(),
                         colorNumInput.getText().toString().trim(),
                         rgbInput.getText().toString().trim(),
                         customRgbInput.getText().toString().trim());
             } else {
                 activity.setValueAfterOneStep(skuInput.getText().toString().trim(),
                         colorNumInput.getText().toString().trim(),
                         rgbInput.getText().toString().trim(),
                         texture );
             }


             // Unlike cancel and back, setEditStatus and finishDialog are not called here; the
             // activity opens the adjust-color fragment instead.
             this.dismiss();
             activity.showAdjustColorFragment();
         }
     }


     /**
      * 显示自定义颜色输入框
      */
     private void showCustomColorInput() {
         // Reveals the hidden custom RGB hint, input and preview and hides the add button; nothing
         // in this class hides them again.
         addRgbButton.setVisibility(View.GONE);
         rgbHintView.setVisibility(View.VISIBLE);
         customRgbInput.setVisibility(View.VISIBLE);
         customRgbPreview.setVisibility(View.VISIBLE);
     }

     /**
      * 设置颜色预览（带圆角）
      */
     private void setPreviewColor(ImageView customRgbPreview, String colorValue) {
         // Falls back to a fixed drawable whenever DisplayUtils2 does not accept the text as a
         // color string.
         if (DisplayUtils2.isColorString(colorValue)) {
             GradientDrawable shape = new GradientDrawable();
             shape.setShape(GradientDrawable.RECTANGLE);
             final float corner = DisplayUtils2.dpToPx(activity, 5.0f);
             // GradientDrawable corner radii come in x,y pairs clockwise from top-left, so this
             // array rounds only the top-right and bottom-right corners with a 5dp radius.
             shape.setCornerRadii(new float[]{0, 0, corner, corner, corner, corner, 0, 0});
             shape.setColor(DisplayUtils2.parseColor(colorValue));
             customRgbPreview.setBackground(shape);
         } else {
             customRgbPreview.setBackgroundResource(R.drawable.ar_icon_btn_finish_rgb_bg);
         }
     }


     /**
      * Callback for the SKU search started in onClick. A reply that is not valid JSON, lacks rc
      * 200 (a missing rc reads as -1) or lacks an rv object falls through to the generic SKU error
      * toast; only a complete reply reaches handleColorResult.
      */
     public ServerCallback2 colorNumListener = new ServerCallback2() {
         @Override
         public void onCompleted(String rslt) {
             hideLoading();
             new StringBuilder().append("mGetColorNumListener onCompleted = ").append(rslt);
             try {
                 JSONObject object = new JSONObject(rslt);
                 int rc = object.optInt("rc", -1);
                 if(rc == 200){
                     object = object.optJSONObject("rv");
                     if (object != null) {
                         String code = object.optString("text");
                         String rgb = object.optString("color");
                         // optString yields an empty string for absent keys, and a missing state
                         // reads as false, which handleColorResult treats as a rejected color
                         // number.
                         boolean state = object.optBoolean("state", false);
                         String colorCode = object.optString("colorCode");
                         handleColorResult(state,code,rgb,colorCode);
                         // Returning here skips the error toast below, which every other path
                         // reaches.
                         return;
                     }
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }
             AmToast.showToastInCenter(activity, activity.getString(R.string.hms_ar_mistake_editor_sku), Toast.LENGTH_SHORT);
         }

         @Override
         public void onFailed(String rslt) {
             // A failed request gets the same toast as an unusable reply.
             hideLoading();
             AmToast.showToastInCenter(activity, activity.getString(R.string.hms_ar_mistake_editor_sku), Toast.LENGTH_SHORT);
         }
     };

     /**
      * 获取颜色校验错误提示
      */
     private int getColorErrorResId(String colorCode) {
         // Any code other than 201, 202 or 203, including an empty one, maps to the default
         // message.
         if ("201".equals(colorCode)) {
             return R.string.error_color_201;
         } else if ("202".equals(colorCode)) {
             return R.string.error_color_202;
         } else if ("203".equals(colorCode)) {
             return R.string.error_color_203;
         }
         return R.string.error_color_default;
     }

     /**
      * 检查 SKU 是否有效
      */
     private boolean isSkuValid() {
         // A trimmed length below 6 is rejected, for example 12345 fails while 123456 passes; the
         // characters are not checked to be digits here.
         String sku = skuInput.getText().toString().trim();
         if (TextUtils.isEmpty(sku)) {
             AmToast.showToastInCenter(activity, getString(R.string.ar_no_sku), Toast.LENGTH_SHORT);
             return false;
         }
         if (sku.length() < 6) {
             AmToast.showToastInCenter(activity, getString(R.string.ar_color_num_not_rules), Toast.LENGTH_SHORT);
             return false;
         }
         return true;
     }

     /**
      * 处理颜色查询结果
      */
     private void handleColorResult(boolean state, final String colorNum, final String rgbValue, String colorCode) {
         // state=false：色号错误
         if (!state) {
             // A rejected color number clears the field and disables it.
             AmToast.showToastInCenter(activity, activity.getString(R.string.ar_color_num_not_rules), Toast.LENGTH_SHORT);
             // View changes are posted through runOnUiThread so they run on the main thread,
             // whichever thread delivers the network callback.
             activity.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     setColorNum("", false);
                 }
             });
             return;
         }
         // state=true：色号正确
         if (makeUpType == 1) {  // 口红
             // Type 1 branches on which returned values are missing. With both missing, the color
             // number is cleared and unlocked for manual entry. With only the number missing, it
             // is unlocked, the RGB is filled and the texture tip is shown. With only the RGB
             // missing, the toast comes from colorCode and the returned number is locked. With
             // both present, the number is filled and locked, the RGB is filled and the tip is
             // shown.
             if (TextUtils.isEmpty(colorNum) && TextUtils.isEmpty(rgbValue)) {
                 AmToast.showToastInCenter(activity, activity.getString(R.string.error_rgb_null), Toast.LENGTH_SHORT);
                 activity.runOnUiThread(new Runnable() {
                     @Override public void run() { setColorNum("", true); }
                 });
             } else if (TextUtils.isEmpty(colorNum)) {
                 AmToast.showToastInCenter(activity, activity.getString(R.string.error_num_null), Toast.LENGTH_SHORT);
                 activity.runOnUiThread(new Runnable() {
                     @Override public void run() {
                         setColorNum("", true);
                         setRgbText(rgbValue);
                         setTextureTipVisibility(View.VISIBLE);
                     }
                 });
             } else if (TextUtils.isEmpty(rgbValue)) {
                 int resId = getColorErrorResId(colorCode);
                 AmToast.showToastInCenter(activity, activity.getString(resId), Toast.LENGTH_SHORT);
                 activity.runOnUiThread(new Runnable() {
                     @Override public void run() { setColorNum(colorNum, false); }
                 });
             } else {
                 activity.runOnUiThread(new Runnable() {
                     @Override public void run() {
                         setColorNum(colorNum, false);
                         setRgbText(rgbValue);
                         setTextureTipVisibility(View.VISIBLE);
                     }
                 });
             }
         } else {  // 眼影、腮红、眉毛等
             // Other types ignore the returned RGB; the color number is unlocked for typing when
             // empty and locked to the server value otherwise.
             if (TextUtils.isEmpty(colorNum)) {
                 AmToast.showToastInCenter(activity, activity.getString(R.string.error_num_null), Toast.LENGTH_SHORT);
                 activity.runOnUiThread(new Runnable() {
                     @Override public void run() { setColorNum("", true); }
                 });
             } else {
                 activity.runOnUiThread(new Runnable() {
                     @Override public void run() { setColorNum(colorNum, false); }
                 });
             }
         }
     }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, and onCreate runs early enough for
        // that.
        setStyle(STYLE_NORMAL, R.style.ArDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature has to run before the window gets content; DialogFragment sets the
        // returned view as content after this method, so the call is in time. A dim amount of 0
        // leaves the screen behind undimmed.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setDimAmount( 0.0f );

        View view;

        if (getArguments() != null) {
            // The fallback of 1 applies only when arguments exist without this key; with no
            // arguments the field keeps 0 and the generic layout without texture or custom RGB
            // controls is used.
            makeUpType = getArguments().getInt("MakeUpType",1);
        }

        if ( 4 == makeUpType ) {
            view = inflater.inflate(R.layout.ar_dialog_color_num_eyebrow, container);
            initCustomRgbViews(view);
        } else {
            view = inflater.inflate(R.layout.ar_dialog_color_num, container);
        }

        if ( 1 == makeUpType ) {
            initTextureSpinner(view);
            // Reads the visibility of a tip view from an earlier creation before the reference is
            // replaced, so a recreated view keeps the tip shown or hidden; on first creation the
            // tip starts GONE.
            int visible = textureTipView == null ? View.GONE : textureTipView.getVisibility();
            textureTipView = view.findViewById(R.id.tv_texture_tip);
            textureTipView.setVisibility(visible);

            loadingLayout = view.findViewById(R.id.color_num_loading);
        }

        view.findViewById(R.id.textview_cancel).setOnClickListener(this);
        view.findViewById(R.id.textview_confirm).setOnClickListener(this);
        view.findViewById(R.id.textview_search).setOnClickListener(this);

        skuInput = view.findViewById(R.id.ed_input_sku);

        skuInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count + after equals 1 for a single typed or deleted character (0+1 or 1+0),
                // which hides the texture tip; a multi-character paste or replacement, for example
                // 0+6, leaves it as is.
                if ( 1 == makeUpType && (count + after) == 1 ) {
                    setTextureTipVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() >= 6){
                    skuInput.setTextColor(Color.BLACK);
                }
                // Any SKU change clears and locks the color number, so a new search is needed to
                // get one for the new SKU.
                setColorNum("",false);
            }
        });

        colorNumInput = view.findViewById(R.id.edit_num_input);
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
                    // When DisplayUtils2.getTextWidth reports more than 128, the text is cut to
                    // fit. setText re-enters this watcher, and the cursor is moved back to the end
                    // afterwards.
                    if(DisplayUtils2.getTextWidth(s.toString()) > 128){
                        String temp = DisplayUtils2.truncateByWidth(s.toString(),128);
                        colorNumInput.setText(temp);
                        colorNumInput.setSelection(colorNumInput.getText().toString().length());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });



        //rgb的输入
        rgbPreview = view.findViewById(R.id.image_rgb);

        rgbInput = view.findViewById(R.id.ed_input_rgb);
        rgbInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 1) {
                    String rgbValue = rgbInput.getText().toString();
                    // The prefix is forced by replacing the text, which re-enters this watcher.
                    // Typing F gives rgbValue F here, so setText(#F) runs a nested pass that
                    // previews #F, while this outer pass skips the preview because its rgbValue
                    // lacks the #.
                    if (!rgbValue.startsWith("#")) {
                        rgbInput.setText("#" + rgbValue);
                        rgbInput.setSelection(rgbInput.getText().toString().length());
                    }
                    if ("#".equals(rgbValue.substring(0, 1))) {
                        setPreviewColor(rgbPreview, rgbValue);
                    }
                }

                // More than 6 characters, for example a full #RRGGBB of 7, turns the text black.
                if(s.toString().length() > 6){
                    rgbInput.setTextColor(Color.BLACK);
                }
            }
        });

        if (getArguments() != null) {
            // The SKU must be set first: its watcher clears and locks the color number, so setting
            // the color number afterwards keeps the prefilled value, though the field stays
            // disabled.
            skuInput.setText(getArguments().getString(KEY_SKU));
            colorNumInput.setText(getArguments().getString(KEY_COLOR_NUM));
            rgbInput.setText(getArguments().getString(KEY_RGB));
            setPreviewColor(rgbPreview, getArguments().getString(KEY_RGB));
        }
        return view;
    }


    /**
     * Maps a stored texture value to a spinner position. Null or empty selects the last index of
     * lip_texture_array, the entry the adapter hides by reporting one item fewer. A known value
     * returns its index in lip_texture_text_array, and an unknown one falls back to 0. For
     * example, with four entries an empty texture selects index 3 while the list shows 0 to 2.
     */
    public int getTexturePosition(String texture) {
        if (TextUtils.isEmpty(texture)) {
            String[] array = getResources().getStringArray(R.array.lip_texture_array);
            return array.length - 1;
        }
        String[] array = getResources().getStringArray(R.array.lip_texture_text_array);
        for (int i = 0; i < array.length; i++) {
            if (texture.equals(array[i])) {
                return i;
            }
        }
        return 0;
    }

    public void hideLoading() {
        if (makeUpType == 1) {
            // Posted to the main thread because it is called from the network callback; dialogs
            // other than type 1 have no loading layer and skip it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    public void initTextureSpinner(View view) {
        ( (TextView) view.findViewById(R.id.tv_texture_title) ).setVisibility(View.VISIBLE);
        Spinner spinner = view.findViewById(R.id.spinner_texture);
        spinner.setVisibility(View.VISIBLE);
        // lip_texture_array holds the shown labels and lip_texture_text_array the stored values,
        // matched by position.
        String[] array = getResources().getStringArray(R.array.lip_texture_array);
        // 主要解决问题是空字符串的显示问题
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, array) {
            @Override
            public int getCount() {
                // Reports one item fewer, so the last label never appears in the list, though
                // getTexturePosition can still select it.
                return super.getCount() - 1;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] array = getResources().getStringArray(R.array.lip_texture_text_array);
                // If a position has no matching value, texture is left unchanged.
                if( position < array.length ) {
                    texture = array[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Replaces the field default with the argument, possibly null, which getTexturePosition
        // treats like empty when positioning the spinner.
        texture = getArguments().getString(KEY_TEXTURE);
        spinner.setSelection(getTexturePosition(texture), true);
    }

    /**
     * 初始化自定义RGB相关视图
     */
    public void initCustomRgbViews(View view) {
        // Custom RGB views start hidden unless a non-empty RGB2 argument is given; the input uses
        // the same # prefix handling as the main RGB input.
        rgbHintView = view.findViewById(R.id.tv_rgb_hint);
        addRgbButton = view.findViewById(R.id.textview_add_custom_rgb);
        addRgbButton.setOnClickListener(this);

        customRgbPreview = view.findViewById(R.id.image_custom_rgb);
        customRgbInput = view.findViewById(R.id.ed_input_custom_rgb);

        customRgbInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 1) {
                    String rgbValue = customRgbInput.getText().toString();
                    if (!rgbValue.startsWith("#")) {
                        customRgbInput.setText("#" + rgbValue);
                        customRgbInput.setSelection(customRgbInput.getText().toString().length());
                    }
                    // As in the main watcher, only the nested pass that follows adding # reaches
                    // the preview.
                    if (rgbValue.startsWith("#")) {
                        setPreviewColor(customRgbPreview, rgbValue);
                    }
                }
                if (s.toString().length() > 6) {
                    customRgbInput.setTextColor(Color.BLACK);
                }
            }
        });

        if (getArguments() != null) {
            String custom = getArguments().getString(KEY_RGB2);
            if (!TextUtils.isEmpty(custom) && custom.length() > 0) {
                addRgbButton.setVisibility(View.GONE);
                rgbHintView.setVisibility(View.VISIBLE);
                customRgbInput.setVisibility(View.VISIBLE);
                customRgbPreview.setVisibility(View.VISIBLE);
                customRgbInput.setText(custom);
                setPreviewColor(customRgbPreview, custom);
            }
        }
    }


    /**
     * Compares trimmed text case-sensitively, so #ffffff and #FFFFFF do not count as the same; an
     * empty main RGB is never a duplicate.
     */
    public boolean isRgbDuplicate() {

        String rgbText = rgbInput.getText().toString().trim();
        String customRgbText = customRgbInput.getText().toString().trim();
        if ( !TextUtils.isEmpty(rgbText) && rgbText.equals(customRgbText) ) {
            AmToast.showToastInCenter(activity, getString(R.string.no_same_rgb), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }



    /**
     * Requires at least 7 characters and that everything after the first character is hex: #12AB3G
     * fails on G. There is no upper length limit, so #FFFFFFFF passes. The first character is not
     * checked here; the watcher supplies the #.
     */
    public boolean isRgbValid() {
        boolean isCorrect = false;
        String inputRgb = rgbInput.getText().toString();
        if(TextUtils.isEmpty(inputRgb)){
            AmToast.showToastInCenter(activity, getString(R.string.no_null_rgb), Toast.LENGTH_SHORT);
        }else if(inputRgb.length() < 7){
            AmToast.showToastInCenter(activity, getString(R.string.ar_rgb_not_rules), Toast.LENGTH_LONG);
        }else{
            inputRgb = inputRgb.substring(1);
            if(!TextUtils.isEmpty(inputRgb)){
                String regex = "^[A-Fa-f0-9]+$";
                if(inputRgb.matches(regex)) {
                    isCorrect = true;
                }else{
                    AmToast.showToastInCenter(activity, getString(R.string.ar_rgb_contain_invalid2), Toast.LENGTH_SHORT);
                }
            }
        }
        return isCorrect;
    }


    /**
     * Same format rule as isRgbValid with different messages, except that an empty custom RGB is
     * accepted, letting confirm pass with no second color.
     */
    public boolean isCustomRgbValid() {
        boolean isCorrect = false;
        String inputRgb = customRgbInput.getText().toString();
        if( TextUtils.isEmpty(inputRgb) ) {
            isCorrect = true;
        } else if(inputRgb.length() < 7){
            AmToast.showToastInCenter(activity, getString(R.string.ar_rgb_not_rules2), Toast.LENGTH_LONG);
        }else{
            inputRgb = inputRgb.substring(1);
            if(!TextUtils.isEmpty(inputRgb)){
                String regex = "^[A-Fa-f0-9]+$";
                if(inputRgb.matches(regex)) {
                    isCorrect = true;
                }else{
                    AmToast.showToastInCenter(activity, getString(R.string.ar_rgb_contain_invalid), Toast.LENGTH_SHORT);
                }
            }
        }
        return isCorrect;
    }

    /**
     * editAble false disables the field, locking the color number to the value just set.
     */
    public void setColorNum(String value, boolean editAble) {
        colorNumInput.setText(value);
        colorNumInput.setEnabled(editAble);
    }

    public void setRgbText(String value) {
        rgbInput.setText(value);
    }

    public void setTextureTipVisibility(int visibility) {
        textureTipView.setVisibility(visibility);
    }

    public void showLoading() {
        if (makeUpType == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
        Dialog dialog = getDialog(); // 获取当前的dialog,然后可以设置特性
        // The listener is set again on each resume and returns false, so the key event is not
        // consumed.
        dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    NewColorDialog.this.dismiss();
                    activity.setEditStatus(false);
                    activity.finishDialog();
                }
                return false;
            }
        });
    }



}
