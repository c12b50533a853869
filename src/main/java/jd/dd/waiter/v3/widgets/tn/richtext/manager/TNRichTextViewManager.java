/*
 * Connects the TN layout framework to TNModernRichTextView. measure estimates a node's size from
 * its raw JSON by rendering the html off-screen through TNRichTextMeasureHelper, and it does this
 * before any view exists. parseData turns the same JSON into a TNRichTextViewProperty.
 * updateProperties and updateSize then push that property and the computed box into the view. The
 * Context and myPin fixed at construction are shared by measurement and by every view this manager
 * creates.
 */
package jd.dd.waiter.v3.widgets.tn.richtext.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaMeasureOutput;
import com.google.gson.reflect.TypeToken;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.silk.base.manager.TNCustomViewManager;
import com.jd.taronative.base.TNContext;

import java.util.Map;

import jd.dd.waiter.v3.widgets.tn.richtext.property.TNRichTextViewProperty;
import jd.dd.waiter.v3.widgets.tn.richtext.view.TNModernRichTextView;
import jd.dd.waiter.v3.widgets.tn.richtext.view.TNRichTextMeasureHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNRichTextViewManager extends TNCustomViewManager<TNModernRichTextView, TNRichTextViewProperty> {
    private static final String TAG = "TNRichTextViewManager";
    
    /**
     * Both fields are set once in the constructor: measure passes both to the off-screen measuring
     * view, and createViewInstance hands myPin to each new view.
     */
    private final Context context;
    private final String myPin;

    public TNRichTextViewManager(Context context, String myPin) {
        this.context = context;
        this.myPin = myPin;
    }

    /**
     * The node JSON is read again through Gson into a map. A null or empty map, or a missing or
     * empty html value, gives a size of 0 by 0.
     */
    @Override
    public long measure(JSONObject data, float width, int widthSpecMode, float height, int heightSpecMode) {
       try {
           Map<String, Object> map = GsonUtils.getInstance().getExposeGson().fromJson(data.toString(), new TypeToken<Map<String, Object>>() {
           }.getType());

           if (map == null || map.isEmpty()) {
               return YogaMeasureOutput.make(0, 0);
           }

           // A non-string html value throws ClassCastException, which lands in the catch below and
           // yields the fallback size.
           String htmlContent = (String) map.get("html");
           if (TextUtils.isEmpty(htmlContent)) {
               return YogaMeasureOutput.make(0, 0);
           }

           // max-lines is passed on as the text of whatever type it arrived as; the helper ignores
           // it unless it parses to a positive integer.
           String maxLines = null;
           Object maxLinesObj = map.get("max-lines");
           if (maxLinesObj != null) {
               maxLines = maxLinesObj.toString();
           }

           int measureWidth = (int) Math.max(width, 100); // 确保最小宽度
           Pair<Integer, Integer> contentSize = TNRichTextMeasureHelper.measureRichTextContent(context, myPin, htmlContent, measureWidth, maxLines);

           int width1 = contentSize.first;
           int height1 = contentSize.second;

           // The content size is matched to the spec modes: mode 1 takes the given size outright,
           // mode 2 caps the content size at it, and any other mode keeps the content size. For
           // example, width 80 in mode 2 is measured at 100 because of the floor, the helper
           // returns 100, and min(100, 80) gives 80.
           if(widthSpecMode == 1){
               width1 = (int) width;
           }else  if(widthSpecMode == 2){
               width1 = Math.min(contentSize.first, (int) width);
           }
           if(heightSpecMode == 1){
               height1 = (int) height;
           }else if(heightSpecMode == 2){
               height1 = Math.min(contentSize.second, (int) height);
           }
           return YogaMeasureOutput.make(width1, height1);
       }catch (Exception e){
           // Any failure during parsing or measurement falls back to the given width, floored at
           // 100, and a height of 50.
           return YogaMeasureOutput.make(Math.max((int) width, 100), 50);
       }
    }

    /**
     * Each view gets the same myPin that measure hands to the helper.
     */
    @NonNull
    @Override
    public TNModernRichTextView createViewInstance(@NonNull TNContext tnContext, TNRichTextViewProperty tnRichTextViewProperty) {
        TNModernRichTextView view = new TNModernRichTextView(tnContext);
        view.setMyPin(myPin);
        return view;
    }

    /**
     * Clearing the view's attributes stops a later reattach from rendering the old html again.
     */
    @Override
    public void destroy(TNModernRichTextView tnModernRichTextView) {
        tnModernRichTextView.release();
    }

    /**
     * Builds the property from the node JSON and parses it against the context before it reaches
     * updateProperties.
     */
    @Override
    public TNRichTextViewProperty parseData(TNContext tnContext, JSONObject data) {
        TNRichTextViewProperty property = new TNRichTextViewProperty(data);
        property.parseProperty(tnContext);
        return property;
    }

    /**
     * A null view is skipped, and isDark is not read here; the text colour comes from the view's
     * own resource lookup.
     */
    @Override
    public void updateProperties(TNContext tnContext, TNModernRichTextView contentView, TNRichTextViewProperty property, boolean isDark) {
        if(contentView!=null){
            contentView.updateData(property);
        }
    }

    @Override
    protected void receiveCommand(TNModernRichTextView view, String command, TNContext tnContext, JSONArray args) {

    }

    /**
     * The view's updateSize takes left and top before width and height, so the arguments are
     * reordered here.
     */
    @Override
    protected void updateSize(TNContext tnContext, TNModernRichTextView contentView, int width, int height, int left, int top, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if(contentView!=null){
            contentView.updateSize(left,top,width,height,paddingLeft,paddingTop,paddingRight,paddingBottom);
        }
    }

    @Override
    public String getCustomCode() {
        return "im-rich-text-view";
    }
}
