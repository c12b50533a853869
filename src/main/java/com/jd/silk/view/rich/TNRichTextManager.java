/*
 * Connects RichTextView2 to the host framework under code 8: it creates views from a pool or new,
 * parses JSON into a RichTextProperty, forwards property and size updates to the view, and answers
 * two bridge commands. Both commands reply through tnContext.bridgeCallBack with the callback id
 * taken from the first array slot.
 */
package com.jd.silk.view.rich;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.Layout;

import androidx.annotation.NonNull;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.ViewPool;
import com.jd.silk.view.rich.attribute.RichTextProperty;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TNRichTextManager extends TNViewManager<RichTextView2, RichTextProperty> {

    private static final String TAG = "TNRichText";

    public static final int CODE = 8;

    // ===================== 创建实例方法 开始 ===============================

    @Override
    public int getCode() {
        return CODE;
    }

    @Override
    public RichTextView2 createViewInstance(@NonNull TNContext tnContext, RichTextProperty viewProperty) {
        // With the pool switch on, a pooled view is returned as is; otherwise a new one is built
        // on a MutableContextWrapper, whose base context can be swapped later without recreating
        // the view.
        if (TrackingHelper.isViewPoolSwitchEnabled()) {
            RichTextView2 reusedView = ViewPool.getInstance().acquire(tnContext);
            if (reusedView != null) {
                return reusedView;
            }

            Context appContext = tnContext.getContext().getApplicationContext();
            // The wrapper starts on the application context and is at once pointed at the
            // TNContext's context.
            MutableContextWrapper wrapper = new MutableContextWrapper(appContext);
            wrapper.setBaseContext(tnContext.getContext());
            RichTextView2 view = new RichTextView2(wrapper);
            // The Context constructor leaves tnContext unset and setData does nothing without it,
            // so it is attached here.
            view.setTnContext(tnContext);
            return view;
        }

        return new RichTextView2(tnContext);
    }

    // ===================== 创建实例方法 结束 ===============================

    // ===================== 数据解析方法 开始 ===============================

    @Override
    public void destroy(RichTextView2 view) {
    }

    @Override
    public RichTextProperty parseData(TNContext tnContext, JSONObject jsonObject) {
        RichTextProperty viewProperty = new RichTextProperty(jsonObject);
        viewProperty.parseProperty(tnContext);
        return viewProperty;
    }

    // ===================== 数据解析方法 结束 ===============================

    // ===================== 属性更新方法 开始 ===============================

    @Override
    public void updateProperties(TNContext tnContext, @NonNull RichTextView2 view, @NonNull RichTextProperty viewProperty, boolean shouldReuse) {
        view.updateProperties(tnContext, viewProperty);
    }

    @Override
    protected void updateSize(TNContext tnContext, RichTextView2 view, int width, int height, int left, int top, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The manager receives width and height before left and top, but the view's updateSize
        // takes left and top first, so the order is swapped here.
        view.updateSize(left, top, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom);

        view.requestLayout();
    }

    // ===================== 属性更新方法 结束 ===============================

    // ===================== 回调方法 开始 ===============================

    @Override
    public void receiveCommand(@NonNull RichTextView2 view, String command, @NonNull TNContext tnContext, JSONArray array) {
        if (command == null || view == null || tnContext == null) {
            return;
        }

        if (command.equals("getVisibleText")) {
            // 获取组件正在展示的内容
            if (array == null || array.length() <= 0) {
                return;
            }

            // Posted to the view's queue so the Layout is read on the UI thread after work already
            // queued there; a null Layout sends an empty string.
            view.post(() -> {
                Layout layout = view.getLayout();
                String resultText = "";
                if (layout != null) {
                    try {
                        int maxLines = view.getMaxLines();
                        if (maxLines > 0) {
                            CharSequence text = view.getText();
                            // Unlimited maxLines is Integer.MAX_VALUE, as set by
                            // RichTextView2.updateProperties, and returns the whole text.
                            if (maxLines == Integer.MAX_VALUE) {
                                resultText = text.toString();
                            } else {
                                int lastVisibleLine = Math.min(maxLines - 1, layout.getLineCount() - 1);
                                if (lastVisibleLine >= 0) {
                                    int ellipsisStart = layout.getEllipsisStart(lastVisibleLine);
                                    if (ellipsisStart > 0) {
                                        int lineStart = layout.getLineStart(lastVisibleLine);
                                        int visibleEnd = Math.min(lineStart + ellipsisStart, text.length());
                                        resultText = text.subSequence(0, visibleEnd).toString();
                                    } else {
                                        int lineEnd = Math.min(layout.getLineEnd(lastVisibleLine), text.length());
                                        resultText = text.subSequence(0, lineEnd).toString();
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // The callback fires in every case, with an empty string when there is no layout
                // or reading it threw.
                tnContext.bridgeCallBack(array.optInt(0), resultText);
            });
        } else if (command.equals("getText")) {
            if (TrackingHelper.isNewRichGetText()) {
                // A null array returns early, as in the older path below.
                if (array == null) {
                    return;
                }
                // optInt gives 0 for an empty array, so the callback still goes out with id 0.
                int callBackId = array.optInt(0);

                JSONObject object = new JSONObject();
                try {
                    object.put("text", view.getText().toString());
                    int lineCount = view.getLineCount();
                    int maxLines = view.getMaxLines();

                    // The reported lineCount is capped at maxLines, e.g. 5 laid-out lines with
                    // maxLines 3 report 3.
                    if (maxLines > 0 && lineCount > maxLines) {
                        lineCount = maxLines;
                    }

                    object.put("lineCount", lineCount);
                } catch (JSONException e) {
                }

                tnContext.bridgeCallBack(callBackId, object);
            } else {
                // This path replies with the plain text string instead of a JSON object.
                if (array == null || array.length() <= 0) {
                    return;
                }
                tnContext.bridgeCallBack(array.optInt(0), view.getText().toString());
            }
        }
    }

    // ===================== 回调方法 结束 ===============================

}
