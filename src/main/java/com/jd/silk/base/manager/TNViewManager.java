/*
 * Base class for native view managers that turn parsed component data into Android views. A
 * typical path runs parseProps, which turns JSON into props and registers an AnimationModule
 * command interceptor, then createView, which builds the view and runs a first updateData. After
 * that, updateData handles changes, updateLayout handles geometry and filterCommand handles
 * commands. Custom managers act as dispatchers: they read a custom code and hand parsing and
 * creation to the manager registered under it. updateData applies shared listeners, visibility,
 * blur and accessibility before the subclass's updateProperties, and queues transforms on the
 * context afterward.
 */
package com.jd.silk.base.manager;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.R;
import com.jd.silk.base.attribute.BaseViewAttributes;
import com.jd.silk.base.attribute.BaseViewEvents;
import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.silk.utils.JumpAgreement2;
import com.jd.silk.view.image.TNImageView;
import com.jd.silk.view.lottie.TNLottieView;
import com.jd.silk.view.rich.RichTextView2;
import com.jd.silk.view.text.TNTextView;
import com.jd.silk.view.textinput.TextInputView;
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup;
import com.jd.silk.view.viewpager.TNViewPager;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.JsonValueUtils;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TrackingHelper;

import java.util.HashMap;

import jsonparse.JsonParseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TNViewManager<T extends View, P extends BaseViewProperty> {
    /**
     * Command interceptors per key. The key is an Integer component id for ordinary managers or a
     * String custom code for custom dispatchers, and a later parseProps for the same key replaces
     * the entry.
     */
    private HashMap<Object, CommandInterceptor> mCommonCommand = new HashMap<>();

    @NonNull
    public abstract T createViewInstance(@NonNull TNContext context, P props);

    /**
     * Properties 数据解析
     */
    public abstract P parseData(TNContext tnContext, JSONObject obj);

    /**
     * Properties 更新
     */
    public abstract void updateProperties(TNContext context, T view, P property, boolean hasProperties);

    /**
     * Layout 尺寸更新
     */
    protected abstract void updateSize(TNContext context, T view, int left, int top, int right, int bottom,
                                       int width, int height, int measuredWidth, int measuredHeight);


    /**
     * 摧毁
     */
    public abstract void destroy(T view);

    /**
     * ManagerCode
     */
    @NonNull
    public abstract int getCode();


    /**
     * 创建 View
     */
    @NonNull
    public T createView(int id, @NonNull TNContext context, @Nullable P props) {
        View view;
        // A custom dispatcher given no props yields an empty LayoutAwareViewGroup; otherwise the
        // manager registered for the props' customCode builds the view and fills it with
        // createProcess true.
        if (this instanceof TNCustomViewManager) {
            if (props == null) {
                view = new LayoutAwareViewGroup(context);
            } else {
                String customCode = props.getAttributes().customCode;
                TNCustomViewManager customViewManager = (TNCustomViewManager) this;
                TNViewManager manager = customViewManager.getRealCustomViewManager(customCode);
                if (manager != null) {
                    view = manager.createViewInstanceWithTag(id, context, props);
                    manager.updateData(context, view, props, true);
                } else {
                    DebugLogger.failIfDebug("custom view manager is null customCode:" + customCode);
                    TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("custom view manager is null customCode:" + customCode));
                    view = new LayoutAwareViewGroup(context);
                    // Registers this dispatcher under the missing code, so the next createView for
                    // that code finds it and builds through this manager's own
                    // createViewInstanceWithTag and updateData instead of reporting again;
                    // putCustom skips a null or empty code.
                    TNViewManagerRegistry.getInstance().putCustom(customCode, customViewManager);
                }
                // This tag lets filterCommand find the interceptor that parseProps stored under
                // the custom code.
                view.setTag(R.id.custom_code, customCode);
            }
        } else {
            view = createViewInstanceWithTag(id, context, props);
            if (props != null) {
                updateData(context, (T) view, props, true);
            }
        }
        // Set on every path and used by filterCommand as the first interceptor key; the int boxes
        // to an Integer equal to the key stored by parseProps.
        view.setTag(R.id.component_id, id);
        return (T) view;
    }

    /**
     * Hook that receives the component id; the base ignores the id and just delegates to
     * createViewInstance.
     */
    public T createViewInstanceWithTag(int id, @NonNull TNContext context, P props) {
        return createViewInstance(context, props);
    }

    public void filterCommand(View view, String commandName, TNContext context, JSONArray args) {
        // Example: an ordinary view parsed with id 42 carries tag 42 and has an entry under
        // Integer 42, so its AnimationModule is found here. A custom view misses by id and is
        // matched by its custom-code tag instead.
        CommandInterceptor interceptor = mCommonCommand.get(view.getTag(R.id.component_id));
        if (interceptor == null) {
            interceptor = mCommonCommand.get(view.getTag(R.id.custom_code));
        }
        // A true result means the interceptor handled the command, and the subclass never sees it.
        if (interceptor != null && interceptor.intercept(view, commandName, context, args)) {
            return;
        }
        receiveCommand((T) view, commandName, context, args);
    }

    /**
     * 接受command
     */
    protected abstract void receiveCommand(@NonNull T view, String commandName, TNContext contex, JSONArray args);

    /**
     * Layout更新
     */
    public void updateLayout(TNContext context, T view, int left, int top, int right, int bottom,
                             int width, int height, int measuredWidth, int measuredHeight) {
        updateSize(context, view, left, top, right, bottom, width, height, measuredWidth, measuredHeight);
    }


    /**
     * Properties 数据解析
     */
    public P parseProps(int id, TNContext context, JSONObject obj) {
        P props = null;
        if (this instanceof TNCustomViewManager) {
            // Custom dispatcher: scans entry "2" as a list of two-element arrays and uses the
            // value of the last pair whose first element is 38 as the custom code. Pairs of any
            // other size are skipped.
            JSONArray array = obj.optJSONArray("2");
            int len = array.length();
            String customCode = null;
            for (int i = 0; i < len; i++) {
                JSONArray temp = array.optJSONArray(i);
                if (temp != null && temp.length() == 2) {
                    int key = temp.optInt(0);
                    if (key == 38) {
                        customCode = JsonValueUtils.asString(temp.opt(1));
                    }
                }
            }
            // With no manager registered for that code, props stay null and no interceptor is
            // stored, so createView later builds an empty LayoutAwareViewGroup.
            TNViewManager manager = ((TNCustomViewManager) this).getRealCustomViewManager(customCode);
            if (manager != null) {
                props = (P) manager.parseData(context, obj);
                mCommonCommand.put(customCode, new AnimationModule());
            } else {
                DebugLogger.verbose("custom view manager is null customCode:" + customCode);
                TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("custom view manager is null customCode:" + customCode));
            }
        } else {
            props = parseData(context, obj);
            mCommonCommand.put(id, new AnimationModule());
        }

        return props;
    }

    /**
     * Returns early on a null view. Order of work: shared events, styles and attributes, then
     * updateProperties, then the transform step, then the after hook.
     */
    public void updateData(TNContext context, T view, P property, boolean createProcess) {
        if (view == null) {
            return;
        }
        //0，更新前的步骤
        onBeforeUpdateTransaction(context, view, property);
        //1，常规属性更新
        if (property != null) {
            updateProperties(context, view, property, createProcess);
            //2,最后更新 transform
            if (property.getStyles() != null) {
                // Any styles object resets the view state left by earlier updates. Only a non-null
                // transform also queues the view with its styles on the context's transform list.
                if (property.getStyles().transform != null) {
                    JumpAgreement2.resetViewState(view);
                    context.getTransformViewList().add(new Pair<>(view, property.getStyles()));
                } else {
                    JumpAgreement2.resetViewState(view);
                }
            }

        }
        onAfterUpdateTransaction(context, view, property);
    }



    protected void onAfterUpdateTransaction(TNContext context, @NonNull T view, P property) {
    }

    private void onBeforeUpdateTransaction(
            TNContext context,
            T view,
            P property
    ) {
        BaseViewEvents events = property.getEvents();
        BaseViewAttributes attributes = property.getAttributes();
        BaseViewStyles styles = property.getStyles();

        // Clicks are allowed unless the view is a TNLottieView or pointerEvents is "box-none".
        // Null attributes compare as an empty string, so they allow clicks and pass no tracking
        // info.
        handleCommonEvents(
                context,
                view,
                events,
                !(view instanceof TNLottieView)
                        && !"box-none".equals(attributes != null ? attributes.pointerEvents : ""),
                attributes != null ? attributes.clickInfo : null
        );
        handleCommonStyles(context, view, styles);
        handleCommonAttributes(view, attributes);
    }

    private void handleCommonEvents(
            TNContext context,
            T view,
            BaseViewEvents events,
            boolean canClicked,
            final String mtaInfo
    ) {
        if (events != null) {
            // Callback ids are kept as view tags; without events they are reset to -1L.
            view.setTag(R.id.component_load_callback_id, events.onLoadEventId);
            view.setTag(R.id.component_appear_callback_id, events.onAppearId);
            view.setTag(R.id.component_attach_callback_id, events.onAttachId);
            // Text inputs stop here, so their click and long-click listeners are left untouched.
            if (view instanceof TextInputView) {
                return;
            }
            // A click listener is set when the click id is above -1 or tracking info exists; it
            // reports tracking first, then posts the event. Each update installs a fresh listener
            // holding that update's events and info.
            if (canClicked && (events.clickId > -1 || !TextUtils.isEmpty(mtaInfo))) {
                view.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(mtaInfo)) {
                        TrackingHelper.reportMtaClick(mtaInfo);
                    }
                    if (context != null && events.clickId > -1) {
                        context.postEvent(events.clickId);
                    }
                });
            } else {
                // setOnClickListener marks a view clickable even when given null, so clickability
                // is cleared afterward; the long-click branch does the same.
                view.setOnClickListener(null);
                view.setClickable(false);
            }

            if (canClicked && events.longClickId > -1) {
                view.setOnLongClickListener(v -> {
                    if (context != null) {
                        context.postEvent(events.longClickId);
                    }
                    // Returning true consumes the long press.
                    return true;
                });
            } else {
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
            }

        } else {
            view.setTag(R.id.component_load_callback_id, -1L);
            view.setTag(R.id.component_appear_callback_id, -1L);
            view.setTag(R.id.component_attach_callback_id, -1L);
            if (view instanceof TextInputView) {
                return;
            }

            // Without events, only tracking info can make the view clickable, and long clicks are
            // always disabled.
            if (canClicked && !TextUtils.isEmpty(mtaInfo)) {
                view.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(mtaInfo)) {
                        TrackingHelper.reportMtaClick(mtaInfo);
                    }
                });
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }

            view.setOnLongClickListener(null);
            view.setLongClickable(false);
        }
    }

    private void handleCommonStyles(
            TNContext context,
            T view,
            BaseViewStyles styles
    ) {
        // Needs both styles and a context; visibility is then applied on every update.
        if (styles == null || context == null) {
            return;
        }
        view.setVisibility(styles.visibility);
        //模糊
        if (view instanceof TNTextView ||
                view instanceof TNImageView ||
                view instanceof RichTextView2 ||
                view instanceof TNLottieView ||
                view instanceof TextInputView) {
            // Blur applies only to text, image, rich text, Lottie and text-input views, and only
            // when the context supports filters.
            if (context.isSupportFilter()) {
                styles.setBlur(view, styles.filterBlur);
            }
        }
    }

    private void handleCommonAttributes(T view, BaseViewAttributes attributes) {
        if (attributes == null) {
            return;
        }
        // An index of -1 clears the tag instead of storing it.
        int index = attributes.indexInParent;
        if (index != -1) {
            view.setTag(R.id.index_in_parent, index);
        } else {
            view.setTag(R.id.index_in_parent, null);
        }

        String label;
        // Images fall back to ariaAlt when ariaLabel is empty; an empty label clears any earlier
        // content description.
        if (view instanceof TNImageView) {
            if (TextUtils.isEmpty(attributes.ariaLabel)) {
                label = attributes.ariaAlt;
            } else {
                label = attributes.ariaLabel;
            }
        } else {
            label = attributes.ariaLabel;
        }
        if (!TextUtils.isEmpty(label)) {
            view.setContentDescription(label);
        } else {
            view.setContentDescription(null);
        }

        int importantForAccessibility = JsonParseHelper.parseAriaHidden(attributes.ariaHidden);
        // A nonzero value from parseAriaHidden is applied as is. Zero, Android's auto value, keeps
        // the defaults, except that a labelled image becomes important and focusable and an
        // unlabelled view pager is hidden from accessibility.
        if (importantForAccessibility != 0) {
            view.setImportantForAccessibility(importantForAccessibility);
        } else {
            if (view instanceof TNImageView && !TextUtils.isEmpty(label)) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                view.setFocusable(true);

            }
            if (view instanceof TNViewPager && TextUtils.isEmpty(label)) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }

        // Text views become focusable unless the value is the "no" setting, so a result of zero
        // also makes them focusable.
        if (view instanceof TNTextView &&
                importantForAccessibility != View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
            view.setFocusable(true);
        }

        view.setTag(R.id.view_ref_id, attributes.refId);
        // Translation is toggled only when a controller with an environment is present.
        if (TaroNative.INSTANCE.getController() != null && TaroNative.INSTANCE.getController().env != null) {
            TaroNative.INSTANCE.getController().env.setTranslateEnable(attributes.isTranslate,view);
        }

    }
}
