/*
 * Turns one node of a JSON-described layout into a Litho component builder. createComponent reads
 * the node's attrs into an AttrsInfo and moves background and border entries out of the style list
 * into an ItemListener. It then picks a builder by the numeric node type, applies shared layout
 * styles, ref and exposure tags and optional accessibility settings, and applies the background
 * last. Style, attrs and events arrive as JSONArrays of [code, value] pairs, and each helper scans
 * them with a switch on the code. The public parse methods map CSS-like strings to Yoga and Fresco
 * enum values.
 */
package jsonparse;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.DynamicValue;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaWrap;
import com.jd.taronative.R;
import com.jd.taronative.api.interfaces.ICustomComponentCreator;
import com.jd.taronative.api.interfaces.ICustomViewCreator;
import com.jd.taronative.api.interfaces.view.TNCustomComponent;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TNTrackingLogBean;
import com.jd.taronative.litho.jsonstyle.TNColumnComponent;
import com.jd.taronative.litho.jsonstyle.TNRowComponent;
import com.jd.taronative.litho.jsonstyle.widget.CustomOutComponent;
import com.jd.taronative.litho.jsonstyle.widget.HorizontalScrollComponent;
import com.jd.taronative.litho.jsonstyle.widget.ImageComponent;
import com.jd.taronative.litho.jsonstyle.widget.LottieComponent;
import com.jd.taronative.litho.jsonstyle.widget.RichTextUpdater;
import com.jd.taronative.litho.jsonstyle.widget.TNTextComponent;
import com.jd.taronative.litho.jsonstyle.widget.TextInputComponent;
import com.jd.taronative.litho.jsonstyle.widget.VerticalScrollSpec;
import com.jd.taronative.litho.jsonstyle.widget.recycler.TNRecyclerHelperComponent;
import com.jd.taronative.litho.jsonstyle.widget.viewpager.ViewPagerComponent;
import com.jd.taronative.utils.AbSwitches;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TrackingHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and no instance state, so every call works on the arrays passed in.
 */
public class JsonParseHelper {

    /**
     * Passed as the tag in every TNErrorReporter call made by createComponent.
     */
    private static final String LOG_TAG = "TNJSONParseHelper";
    // Accessibility 属性 Key 定义
    private static final int ARIA_LABEL_KEY = 0x4A;   // ARIA_LABEL
    /**
     * These four codes are case labels in parseAttrsInfo alongside 43, 57, 58, 95 and 108. Java
     * rejects duplicate case labels, so any new attr code added there must differ from all of
     * them.
     */
    private static final int ARIA_ALT_KEY = 0x4B;   // ARIA_ALT
    private static final int ARIA_ROLE_KEY = 0x4D;    // ARIA_ROLE
    private static final int ARIA_HIDDEN_KEY = 0x4C;  // ARIA_HIDDEN

    /**
     * parseAriaHidden compares these strings case-sensitively, so "True" or "TRUE" falls through
     * to the 0 result.
     */
    private static final String TRUE_STR = "true";
    private static final String FALSE_STR = "false";
    private static final String HIDDEN_ALL_STR = "hidden-all";

    /**
     * The match ignores case. Null or any other string, such as "hidden", yields false.
     */
    public static boolean isVisible(String visible) {
        return "visible".equalsIgnoreCase(visible);
    }

    /**
     * 应用无障碍属性到 Builder
     */
    private static void applyAccessibility(Component.Builder<?> builder, AttrsInfo attrsInfo) {
        // Called from createComponent only when the accessibility switch is on, inside a try
        // block. An exception here is only logged: the rest of this method is skipped, and
        // createComponent still goes on to the background step.
        if (attrsInfo == null) {
            DebugLogger.verbose("attrs 为空，accessibility暂不设置");
            return;
        }

        // --- 统一收集无障碍数据源 ---
        // 从 JSON 数组中解析出的原始字符串
        String ariaLabel = attrsInfo.ariaLabel;
        String ariaAlt = attrsInfo.ariaAlt;
        String finalAccessibilityLabel;

        // --- 逻辑分支：根据组件类型决定 Label 优先级 ---

        // 场景策略 1: ImageComponent 优先使用 aria-label，为空时使用 aria-alt
        if (builder instanceof ImageComponent.Builder) {
            // Example: ariaLabel "" and ariaAlt "logo" give "logo", while ariaLabel "Close" wins
            // over any alt text. Non-image builders never read ariaAlt.
            finalAccessibilityLabel = TextUtils.isEmpty(ariaLabel) ? ariaAlt : ariaLabel;
        } else {
            // 场景策略 2: 普通组件使用 Label
            finalAccessibilityLabel = ariaLabel;
        }

        // --- 基础属性应用 ---
        builder.A(finalAccessibilityLabel);

        // A. Role: 映射并设置角色 (aria-role -> Accessibility Role)
        String role = mapAriaRole(attrsInfo.ariaRole);
        // mapAriaRole turns "none" into an empty string, so this check leaves b uncalled, just as
        // for a missing role. An unrecognised role string reaches b unchanged.
        if (!TextUtils.isEmpty(role)) {
            builder.b(role);
        }

        // B. Hidden: 处理隐藏逻辑
        int ariaHiddenValue = parseAriaHidden(attrsInfo.ariaHidden);

        // 0 means aria-hidden was missing or unrecognised. In that case only image builders that
        // have a label get the l0 and P calls, and other builders get neither. Example:
        // "hidden-all" gives 4, which goes straight to l0.
        if (ariaHiddenValue == 0) {
            // 默认值 0：针对 ImageComponent，若有 Label 则设为 Accessible
            if (builder instanceof ImageComponent.Builder && !TextUtils.isEmpty(finalAccessibilityLabel)) {
                builder.l0(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                builder.P(true);
            }
        } else {
            // 映射规则: 1->YES, 2->NO, 4->NO_HIDE_DESCENDANTS
            builder.l0(ariaHiddenValue);
        }

        // C. Focusable: 文本类组件在未被隐藏 (hidden != 2) 时设置 focusable
        if ((builder instanceof TNTextComponent.Builder
                || builder instanceof RichTextUpdater.TNViewComponentBuilder)
                && ariaHiddenValue != 2) {
            // 2 is what parseAriaHidden returns for "true", so a hidden text node skips this P
            // call. The values "false" (1), "hidden-all" (4) or no value (0) still reach it.
            builder.P(true);
        }
    }

    /**
     * Returns Android's View.IMPORTANT_FOR_ACCESSIBILITY_* constants: "true" gives NO (2), "false"
     * gives YES (1) and "hidden-all" gives NO_HIDE_DESCENDANTS (4). Null or any other string gives
     * 0, the AUTO value.
     */
    public static int parseAriaHidden(String ariaHidden) {
        if (TRUE_STR.equals(ariaHidden)) {
            // 强制隐藏
            return View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        } else if (FALSE_STR.equals(ariaHidden)) {
            // 强制可见
            return View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        } else if (HIDDEN_ALL_STR.equals(ariaHidden)) {
            // 完全隐藏 (从无障碍树移除)
            return View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
        }
        // 默认或未知值，返回 0 (Auto)
        return 0;
    }

    /**
     * 应用 Ref 和 Exposure (Impression) 属性
     */
    private static void applyRefAndExpo(Component.Builder<?> builder, AttrsInfo attrsInfo, boolean supportsRef) {
        // supportsRef gates only the ref id. The exposure tag below is applied whenever expoInfo
        // is non-empty, even for builders created with needHandleRefAndExpo set to false.
        if (attrsInfo == null) {
            return;
        }

        // 1. 设置 Ref ID
        if (supportsRef && !TextUtils.isEmpty(attrsInfo.refId)) {
            // refId comes from the "id" field of the JSON object in attrs code 43. An object
            // without "id" yields an empty string, which skips this call.
            builder.Z1(attrsInfo.refId);
        }

        // 2. 设置 Exposure (Impression) 信息
        if (!TextUtils.isEmpty(attrsInfo.expoInfo)) {
            // l2 is called before the tag array is attached. The SparseArray is created for each
            // call and holds one entry, keyed by R.id.expo_info_key, that carries the raw code-58
            // string.
            builder.l2();
            final SparseArray<Object> tags = new SparseArray<>();
            // 将 expoInfo 字符串存入 tags
            tags.put(R.id.expo_info_key, attrsInfo.expoInfo);
            builder.a2(tags);
        }
    }

    /**
     * 根据传入的布局数据，生成 Component Builder
     *
     * @param children         子child
     */
    public static Component.Builder<?> createComponent(ComponentContext componentContext, int type,
            JSONArray style, TNContext tnContext, JSONArray attrs, JSONArray children,
            JSONArray events, AtomicReference<AttrsInfo> attrsInfoAtomicReference, Boolean isTranslateX) {

        // This log runs before the null check, so it reports a null ComponentContext in its
        // message instead of needing the context.
        if (TrackingHelper.isTraceLogEnabled()) {
            TrackingHelper.logPositive(TNTrackingLogBean.create(tnContext.templateInfo())
                    .state("render")
                    .message("context is release: " + tnContext.isRelease() + " ctx is null: " + (componentContext == null))
                    .subState("createBuilder"));
        }

        // A null context is reported and returns null, and a released TNContext returns null
        // without a report. In both cases attrsInfoAtomicReference is left untouched.
        if (componentContext == null) {
            TNErrorReporter.reportSubStateError(tnContext, 10,
                    LOG_TAG, "create", "contextError",
                    "componentContext为空");
            return null;
        }
        if (tnContext.isRelease()) {
            return null;
        }
        // attrsInfo is published to the caller's reference before the type switch. The caller
        // therefore sees it even when a later check, such as the scroll or custom-view one,
        // returns null. It is null when attrs is null or empty.
        AttrsInfo attrsInfo = parseAttrsInfo(attrs);
        attrsInfoAtomicReference.set(attrsInfo);
        // clickInfo is null when attrs is null or empty. Only the rich text builder receives it.
        String clickInfo = attrsInfo != null ? attrsInfo.clickInfo : null;
        // 背景相关样式之外的 style 继续下发
        JSONArray backUpStyle = new JSONArray();
        // backUpStyle receives every style entry that parseBackground does not keep for itself.
        // Most builders get backUpStyle, but TextInputComponent and ViewPagerComponent get the
        // original style, and applyCommonStyles always reads the original.
        ItemListener itemListener = parseBackground(tnContext, style, backUpStyle);
        // prepare is skipped when the listener already reports itself prepared, so it runs once
        // before any builder reads the radii.
        if (!itemListener.isPrepared()) {
            itemListener.prepare();
        }

        // attrs 中关闭平移则不平移，否则以 isTranslateX 为准，默认平移
        boolean enableTranslateX;
        // No attrs, or isTranslate true, defers to isTranslateX, with null meaning true.
        // isTranslate false always disables it. Example: attrs holding [95, true] set isTranslate
        // false, so enableTranslateX is false even when isTranslateX is TRUE. Image, text input
        // and custom builders never receive this value.
        if (attrsInfo == null || attrsInfo.isTranslate) {
            if (isTranslateX != null) {
                enableTranslateX = isTranslateX;
            } else {
                enableTranslateX = true;
            }
        } else {
            enableTranslateX = false;
        }

        // Both start at -1 and are handed to the text and image builders as shared reference
        // objects. applyCommonStyles runs after the builder is made and stores width (code 0) and
        // height (code 1) into them in one branch only. The value therefore stays -1 when style
        // lacks the entry or the value takes the other branch.
        AtomicReference<Float> widthRef = new AtomicReference<>(-1f);
        AtomicReference<Float> heightRef = new AtomicReference<>(-1f);
        Component.Builder builder = null;

        // Feeds only the supportsRef argument of applyRefAndExpo. The pager, custom and unknown
        // types set it false, so they never get a ref id.
        boolean needHandleRefAndExpo = true;
        // 0 is a row or column container, 1 text, 2 and 13 image, 3 text input, 4 scroll, 8 rich
        // text, 9 Lottie, 10 recycler, 12 view pager and 30 custom view. Any other type leaves
        // builder null, and the method returns null after the trace log.
        switch (type) {
            case 0:
                // Only "column-reverse", "row-reverse" and "column" are recognised, compared
                // case-insensitively. Any other value, including "row" or a misspelling, builds a
                // non-reversed row. The code-21 entry is not consumed by parseBackground, so
                // backUpStyle still holds it.
                String direction = getFlexDirection(backUpStyle);
                if ("column-reverse".equalsIgnoreCase(direction)) {
                    // Container builders take the four corner radii that itemListener parsed from
                    // style codes 35 to 38, in addition to the applyBackground call at the end.
                    builder = TNColumnComponent.create(componentContext)
                            .tnContext(tnContext)
                            .attrs(attrs)
                            .children(children)
                            .style(backUpStyle)
                            .events(events)
                            .topLeftRadius(itemListener.getTopLeftRadius())
                            .topRightRadius(itemListener.getTopRightRadius())
                            .bottomLeftRadius(itemListener.getBottomLeftRadius())
                            .bottomRightRadius(itemListener.getBottomRightRadius())
                            .reverse(true)
                            .backgroundListener(itemListener)
                            .enableTranslateX(enableTranslateX);
                } else if ("row-reverse".equalsIgnoreCase(direction)) {
                    builder = TNRowComponent.create(componentContext)
                            .tnContext(tnContext)
                            .attrs(attrs)
                            .children(children)
                            .style(backUpStyle)
                            .events(events)
                            .topLeftRadius(itemListener.getTopLeftRadius())
                            .topRightRadius(itemListener.getTopRightRadius())
                            .bottomLeftRadius(itemListener.getBottomLeftRadius())
                            .bottomRightRadius(itemListener.getBottomRightRadius())
                            .reverse(true)
                            .backgroundListener(itemListener)
                            .enableTranslateX(enableTranslateX);
                } else {
                    if ("column".equalsIgnoreCase(direction)) {
                        builder = TNColumnComponent.create(componentContext)
                                .tnContext(tnContext)
                                .attrs(attrs)
                                .children(children)
                                .style(backUpStyle)
                                .events(events)
                                .topLeftRadius(itemListener.getTopLeftRadius())
                                .topRightRadius(itemListener.getTopRightRadius())
                                .bottomLeftRadius(itemListener.getBottomLeftRadius())
                                .bottomRightRadius(itemListener.getBottomRightRadius())
                                .reverse(false)
                                .backgroundListener(itemListener)
                                .enableTranslateX(enableTranslateX);
                    } else {
                        builder = TNRowComponent.create(componentContext)
                                .tnContext(tnContext)
                                .attrs(attrs)
                                .children(children)
                                .style(backUpStyle)
                                .events(events)
                                .topLeftRadius(itemListener.getTopLeftRadius())
                                .topRightRadius(itemListener.getTopRightRadius())
                                .bottomLeftRadius(itemListener.getBottomLeftRadius())
                                .bottomRightRadius(itemListener.getBottomRightRadius())
                                .reverse(false)
                                .backgroundListener(itemListener)
                                .enableTranslateX(enableTranslateX);
                    }
                }
                break;
            case 1:
                needHandleRefAndExpo = true;
                // Receives widthRef and heightRef while they still hold -1. Reads made later
                // through the same references see the values applyCommonStyles stores.
                builder = TNTextComponent.create(componentContext)
                        .tnContext(tnContext)
                        .attrs(attrs)
                        .events(events)
                        .style(backUpStyle)
                        .heightRef(heightRef)
                        .widthRef(widthRef)
                        .enableTranslateX(enableTranslateX);
                break;
            case 2:
            case 13:
                needHandleRefAndExpo = true;
                // Images get a single border radius from itemListener instead of four corners, and
                // get no enableTranslateX value.
                builder = ImageComponent.create(componentContext)
                        .tnContext(tnContext)
                        .attrs(attrs)
                        .style(backUpStyle)
                        .events(events)
                        .heightRef(heightRef)
                        .widthRef(widthRef)
                        .borderRadius(itemListener.getBorderRadius());
                break;
            case 3:
                needHandleRefAndExpo = true;
                // Built from the original style, so the background and border entries that
                // parseBackground withheld still reach this builder.
                builder = TextInputComponent.create(componentContext)
                        .attrs(attrs)
                        .style(style)
                        .events(events)
                        .tnContext(tnContext);
                break;
            case 4:
                // A scroll node without children is reported as a missing required attribute and
                // returns null. By this point attrsInfo has already been published.
                if (children == null) {
                    TNErrorReporter.reportSubStateError(tnContext, 10,
                            LOG_TAG, "create", "requiredAttributeError",
                            "children为空");
                    return null;
                }
                // Defaults used when attrs carry no code 14 or code 60: the scrollbar is not shown
                // and bounces stay on.
                AtomicBoolean scrollbarSwitch = new AtomicBoolean(false);
                AtomicBoolean bounces = new AtomicBoolean(true);
                needHandleRefAndExpo = true;
                // 检查是否是水平滚动
                if (isHorizontalScroll(attrs, scrollbarSwitch, bounces)) {
                    builder = HorizontalScrollComponent.create(componentContext)
                            .tnContext(tnContext)
                            .attrs(attrs)
                            .children(children)
                            .style(backUpStyle)
                            .events(events)
                            .bounces(bounces.get())
                            .showScrollbar(scrollbarSwitch.get())
                            .enableTranslateX(enableTranslateX);
                    // b receives the Android scroll view class name here. applyAccessibility runs
                    // later and calls b again when a non-empty aria-role maps to a value.
                    builder.b("android.widget.HorizontalScrollView");
                } else {
                    builder = VerticalScrollSpec.create(componentContext)
                            .tnContext(tnContext)
                            .attrs(attrs)
                            .children(children)
                            .style(backUpStyle)
                            .events(events)
                            .bounces(bounces.get())
                            .showScrollbar(scrollbarSwitch.get())
                            .enableTranslateX(enableTranslateX);
                    builder.b("android.widget.ScrollView");
                }
                break;
            case 8:
                needHandleRefAndExpo = true;
                // Rich text is the only builder given clickInfo directly, taken from attrs code
                // 57.
                builder = RichTextUpdater.create(componentContext)
                        .tnContext(tnContext)
                        .attrs(attrs)
                        .events(events)
                        .clickInfo(clickInfo)
                        .style(backUpStyle)
                        .enableTranslateX(enableTranslateX);
                break;
            case 9:
                needHandleRefAndExpo = true;
                builder = LottieComponent.createBuilder(componentContext)
                        .tnContext(tnContext)
                        .attrs(attrs)
                        .events(events)
                        .enableTranslateX(enableTranslateX)
                        .style(backUpStyle);
                break;

            case 10:
                needHandleRefAndExpo = true;
                builder = TNRecyclerHelperComponent.newBuilder(componentContext)
                        .tnContext(tnContext)
                        .attrs(attrs)
                        .children(children)
                        .style(backUpStyle)
                        .enableTranslateX(enableTranslateX)
                        .events(events);
                break;
            case 12:
                needHandleRefAndExpo = false;
                // The pager gets the original style and the parsed attrsInfo. needHandleRefAndExpo
                // is false, so no ref id is set for it.
                builder = ViewPagerComponent.newBuilder(componentContext)
                        .tnContext(tnContext)
                        .attrs(attrs)
                        .style(style)
                        .events(events)
                        .children(children)
                        .attrsInfo(attrsInfo)
                        .enableTranslateX(enableTranslateX);
                break;
            case 30:
                needHandleRefAndExpo = false;
                // Custom views receive attrs and events as plain maps filled by resolveCustomView
                // instead of JSON arrays, plus a creator looked up by view name in tnContext.
                final Map<String, Object> mapAttrs = new HashMap<>();
                final Map<String, Integer> mapEvents = new HashMap<>();
                AtomicReference<ICustomViewCreator<? extends View>> viewCreatorAtomicReference = new AtomicReference<>();
                AtomicReference<ICustomComponentCreator<? extends TNCustomComponent<? extends View>>> componentCreatorReference = new AtomicReference<>();
                String viewName = resolveCustomView(tnContext, attrs, events, mapAttrs, mapEvents, viewCreatorAtomicReference, componentCreatorReference);
                ICustomViewCreator<? extends View> viewCreator = viewCreatorAtomicReference.get();
                ICustomComponentCreator<? extends TNCustomComponent<? extends View>> componentCreator = componentCreatorReference.get();
                ICustomViewCreator<? extends View> realCreator = viewCreator;
                // Both creators are null when attrs held no code-38 entry or named a view with no
                // registered creator, and both cases are reported. An empty name with a creator
                // still set returns null without a report.
                if (viewCreator == null && componentCreator == null) {
                    TNErrorReporter.reportSubStateError(tnContext, 10,
                            LOG_TAG, "create", "requiredAttributeError",
                            "自定义组件creator为空");
                    return null;
                }
                if (TextUtils.isEmpty(viewName)) {
                    return null;
                }
                // A component creator takes precedence, and its createCustomComponent result
                // replaces the plain view creator. The view creator is used only when no component
                // creator exists for the name.
                if (componentCreator != null) {
                    realCreator = componentCreator.createCustomComponent();
                }

                DebugLogger.trace("TNCustomOut", "viewName:" + viewName, "attrs = " + mapAttrs);
                // The custom builder gets the background listener and attrsInfo but no
                // enableTranslateX. applyRefAndExpo still runs for it with supportsRef false, so
                // only the exposure tag can apply.
                builder = CustomOutComponent.create(componentContext)
                        .attrs(mapAttrs)
                        .style(backUpStyle)
                        .events(mapEvents)
                        .creator(realCreator)
                        .tnContext(tnContext)
                        .backgroundListener(itemListener)
                        .attrsInfo(attrsInfo);

                break;
            default:
                needHandleRefAndExpo = false;
                break;
        }

        // These steps run only for a non-null builder. applyAccessibility comes after the type
        // switch and applyCommonStyles, so its b, l0 and P calls follow any made there, such as
        // the scroll view's b call.
        if (builder != null) {
            // 处理通用样式
            applyCommonStyles(builder, style, tnContext, widthRef, heightRef);
            applyRefAndExpo(builder, attrsInfo, needHandleRefAndExpo);
            // Accessibility 处理 (受开关控制)
            if (AbSwitches.INSTANCE.isAccessibilityToggleOn()) {
                // An exception thrown while applying accessibility is logged here and does not
                // abort component creation.
                try {
                    applyAccessibility(builder, attrsInfo);
                } catch (Exception e) {
                    DebugLogger.trace(e);
                }
            } else {
                DebugLogger.verbose("accessibility开关未开启");
            }

            // Runs after every other builder call and uses what parseBackground collected from the
            // withheld style entries.
            itemListener.applyBackground(componentContext, tnContext, builder); //background 参数下发
        }

        // The message is the builder's class name, or empty when builder is null.
        if (TrackingHelper.isTraceLogEnabled()) {
            TrackingHelper.logPositive(TNTrackingLogBean.create(tnContext.templateInfo())
                    .state("render")
                    .message(builder != null ? builder.getClass().getCanonicalName() : "")
                    .subState("afterCreateBuilder"));
        }

        // Null is returned for a null context, a released TNContext, a scroll node without
        // children, a failed custom-view lookup or an unknown type.
        return builder;
    }

    // 处理背景及边框样式
    private static ItemListener parseBackground(TNContext tnContext, JSONArray style,@NotNull JSONArray backUpStyle) {
        // A new listener is returned even for null or empty style, and backUpStyle then stays
        // empty. Callers always get a non-null listener, and getFlexDirection then falls back to
        // "row".
        ItemListener itemListener = ItemListener.create();
        if (style == null || style.length() < 1) {
            return itemListener;
        }
        for (int i = 0; i < style.length(); i++) {
            JSONArray item = style.optJSONArray(i);
            // Null or non-array entries are dropped entirely: they are neither applied nor
            // forwarded to backUpStyle.
            if (item == null) {
                continue;
            }
            // Every code listed here except 34 is consumed and left out of backUpStyle. Size
            // values are applied only when the flag in parseSizeValue's pair is false. Otherwise
            // the entry is dropped with no effect, because it is not forwarded either.
            int option = item.optInt(0);
            switch (option) {
                case 66:
                    Pair<Float, Boolean> value66 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 66");
                    if (!value66.second) {
                        itemListener.setBackgroundPosition(value66.first);
                    }
                    break;
                case 67:
                    Pair<Float, Boolean> value67 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 67");
                    if (!value67.second) {
                        itemListener.setBackgroundPositionX(value67.first);
                    }
                    break;
                case 59:
                    Pair<Float, Boolean> value59 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 59");
                    if (!value59.second) {
                        itemListener.setBackgroundSize(value59.first);
                    }
                    break;
                case 33:
                    // Every color code goes through parseColorWithReport with tnContext, and the
                    // returned value is stored without further checks.
                    itemListener.setBackgroundColor(TaroParseUtils.parseColorWithReport(tnContext, item.optString(1)));
                    break;
                case 43:
                    Pair<Float, Boolean> value43 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 43");
                    if (!value43.second) {
                        itemListener.setBorderLeftWidth(value43.first);
                    }
                    break;
                case 45:
                    Pair<Float, Boolean> value45 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 45");
                    if (!value45.second) {
                        itemListener.setBorderRightWidth(value45.first);
                    }
                    break;
                case 46:
                    Pair<Float, Boolean> value46 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 46");
                    if (!value46.second) {
                        itemListener.setBorderWidth(value46.first);
                    }
                    break;
                case 48:
                    Pair<Float, Boolean> value48 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 48");
                    if (!value48.second) {
                        itemListener.setBorderTopWidth(value48.first);
                    }
                    break;
                case 47:
                    Pair<Float, Boolean> value47 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 47");
                    if (!value47.second) {
                        itemListener.setBorderBottomWidth(value47.first);
                    }
                    break;
                case 39:
                    itemListener.setBorderColor(TaroParseUtils.parseColorWithReport(tnContext, item.optString(1)));
                    break;
                case 42:
                    itemListener.setBorderLeftColor(TaroParseUtils.parseColorWithReport(tnContext, item.optString(1)));
                    break;
                case 40:
                    itemListener.setBorderRightColor(TaroParseUtils.parseColorWithReport(tnContext, item.optString(1)));
                    break;
                case 44:
                    itemListener.setBorderTopColor(TaroParseUtils.parseColorWithReport(tnContext, item.optString(1)));
                    break;
                case 41:
                    itemListener.setBorderBottomColor(TaroParseUtils.parseColorWithReport(tnContext, item.optString(1)));
                    break;
                case 35:
                    Pair<Float, Boolean> value35 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 35");
                    if (!value35.second) {
                        itemListener.setBorderTopLeftRadius(value35.first);
                    }
                    break;
                case 36:
                    Pair<Float, Boolean> value36 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 36");
                    if (!value36.second) {
                        itemListener.setBorderTopRightRadius(value36.first);
                    }
                    break;
                case 38:
                    Pair<Float, Boolean> value38 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 38");
                    if (!value38.second) {
                        itemListener.setBorderBottomLeftRadius(value38.first);
                    }
                    break;
                case 37:
                    Pair<Float, Boolean> value37 = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "dealBg 37");
                    if (!value37.second) {
                        itemListener.setBorderBottomRightRadius(value37.first);
                    }
                    break;
                case 34:
                    // 背景图: 非空字符串或数组
                    Object value34 = item.opt(1);
                    // A non-empty string only enables the background image, and an array is handed
                    // over as the image data. Any other value, such as an empty string, sets
                    // nothing. In every case the entry is forwarded.
                    if (value34 instanceof String && !TextUtils.isEmpty(((String) value34))) {
                        itemListener.enableBackgroundImage();
                    } else if (value34 instanceof JSONArray) {
                        itemListener.setBackgroundImage((JSONArray) value34);
                    }
                    // 背景图样式仍继续下发
                    backUpStyle.put(item);
                    break;
                default:
                    // Every code not listed above, including width (0) and flex direction (21), is
                    // forwarded for the component builders.
                    backUpStyle.put(item);
                    break;
            }
        }

        // A shorter backUpStyle means at least one entry was withheld. Example:
        // [[33,"#fff"],[0,100]] forwards only [0,100], so 1 < 2 and the listener is marked. A
        // style holding just [34,"x"] forwards everything and is not marked.
        if (backUpStyle.length() < style.length()) {
            itemListener.markBackgroundStyled();
        }
        return itemListener;
    }

    /**
     * Returns the value of the first code-21 entry, or "row" when there is none or that entry has
     * no value, and later code-21 entries are ignored. The array given here is backUpStyle, which
     * parseBackground has already cleared of null entries.
     */
    private static String getFlexDirection(JSONArray style) {
        int len = style.length();
        for (int i = 0; i < len; i++) {
            JSONArray item = style.optJSONArray(i);
            if (item.optInt(0) == 21) {
                return item.optString(1, "row");
            }
        }
        return "row";
    }

    /**
     * 检查是否是水平滚动
     *
     * @param attrs             属性数据
     * @return true: 水平滚动, false: 垂直滚动
     */
    private static boolean isHorizontalScroll(JSONArray attrs, AtomicBoolean scrollbarSwitch, AtomicBoolean bounces) {
        // Scans every entry, and later entries override earlier ones. [12,1] turns horizontal on
        // and [13,1] turns it off, so [[12,1],[13,1]] gives vertical while [[13,1],[12,1]] gives
        // horizontal. Codes 14 and 60 are written into the caller's AtomicBooleans as side
        // outputs, which keep their defaults when attrs is empty.
        boolean horizontal = false;
        if (attrs == null || attrs.length() < 1) {
            return false;
        }

        int len = attrs.length();

        for (int i = 0; i < len; i++) {

            JSONArray item = attrs.optJSONArray(i);
            if (item == null) {
                continue;
            }
            int option = item.optInt(0);

            // Values other than 1 leave the current direction as it is, so [12,0] does not switch
            // back to vertical.
            if (12 == option && 1 == item.optInt(1)) {
                horizontal = true;
            }

            if (13 == option && 1 == item.optInt(1)) {
                horizontal = false;
            }

            if (14 == option) {
                // Any code-14 value other than 1, including a missing one, turns the scrollbar
                // off.
                scrollbarSwitch.set(1 == item.optInt(1));
            }

            if (60 == option) {
                // A code-60 entry without a boolean value keeps bounces on.
                bounces.set(item.optBoolean(1, true));
            }


        }
        return horizontal;
    }

    /**
     * Returns null only for null or empty attrs. Otherwise it returns a new AttrsInfo set from
     * matching codes, where a later entry with the same code overwrites an earlier one. Fields for
     * codes that are absent keep the values AttrsInfo starts with.
     */
    private static AttrsInfo parseAttrsInfo(JSONArray attrs) {
        if (attrs == null || attrs.length() < 1) {
            return null;
        }

        final AttrsInfo expoKeyBean = new AttrsInfo();

        //点击:57 曝光:58
        for (int i = 0; i < attrs.length(); i++) {
            JSONArray attrsArr = attrs.optJSONArray(i);
            if (attrsArr == null) {
                continue;
            }
            int option = attrsArr.optInt(0);
            switch (option) {
                case 43: {
                    try {
                        // The code-43 value is a JSON object encoded as a string. A malformed
                        // string is logged and leaves refId unset, and the remaining entries are
                        // still read.
                        JSONObject jsonObject = new JSONObject(attrsArr.optString(1));
                        expoKeyBean.refId = jsonObject.optString("id");
                    } catch (Exception e) {
                        DebugLogger.trace(e);
                    }
                    break;
                }
                case 57: {
                    expoKeyBean.clickInfo = attrsArr.optString(1);
                    break;
                }
                case 108:
                    // 处理 pointer-events
                    expoKeyBean.pointerEvents = attrsArr.optString(1);
                    break;
                case 58: {
                    expoKeyBean.expoInfo = attrsArr.optString(1);
                    break;
                }
                case 95:
                    // The stored flag is the negation of the value. [95, true], or [95] with no
                    // value, sets isTranslate false, and only [95, false] sets it true.
                    expoKeyBean.isTranslate = !attrsArr.optBoolean(1, true);
                    break;
                // 解析 Accessibility 属性
                case ARIA_LABEL_KEY:
                    expoKeyBean.ariaLabel = attrsArr.optString(1);
                    break;
                case ARIA_ALT_KEY:
                    expoKeyBean.ariaAlt = attrsArr.optString(1);
                    break;
                case ARIA_ROLE_KEY:
                    expoKeyBean.ariaRole = attrsArr.optString(1);
                    break;
                case ARIA_HIDDEN_KEY:
                    expoKeyBean.ariaHidden = attrsArr.optString(1);
                    break;
                default:
                    break;
            }
        }
        return expoKeyBean;

    }

    /**
     * 解析通用样式
     */
    private static void applyCommonStyles(Component.Builder<?> builder, JSONArray style, TNContext tnContext, AtomicReference<Float> widthRef, AtomicReference<Float> heightRef) {
        // Reads the full original style, including the entries parseBackground withheld, but only
        // the codes below have an effect. For null or empty style it returns before the defaults
        // at the end, so r1 and N are not called at all.
        if (style == null || style.length() < 1) {
            return;
        }
        int len = style.length();
        // 默认值处理
        boolean hasPositionType = false;
        boolean hasAlpha = false;
        // 数据解析
        for (int i = 0; i < len; i++) {
            JSONArray item = style.optJSONArray(i);
            if (item == null) {
                continue;
            }
            final int option = item.optInt(0);
            switch (option) {
                case 14:
                    // optDouble yields NaN when the value is missing or not numeric, and that NaN
                    // is passed on as a float. Code 23 behaves the same way.
                    builder.i((float) item.optDouble(1));
                    break;
                case 9: {
                    Object leftObject = item.opt(1);
                    // Each edge offset (9 left, 7 right, 6 top, 8 bottom) first checks isAutoSize
                    // and, if it matches, calls v0 for that edge. Otherwise the pair flag chooses
                    // x0 when true and w0 when false.
                    if (TrackingHelper.isAutoSize(leftObject)) {
                        builder.v0(YogaEdge.LEFT);
                        break;
                    }
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, leftObject, "CommonStyles 9");
                    if (valuePair.second) {
                        builder.x0(YogaEdge.LEFT, valuePair.first);
                    } else {
                        builder.w0(YogaEdge.LEFT, valuePair.first);
                    }
                    break;
                }
                case 7: {
                    Object rightObject = item.opt(1);
                    if (TrackingHelper.isAutoSize(rightObject)) {
                        builder.v0(YogaEdge.RIGHT);
                        break;
                    }
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, rightObject, "CommonStyles 7");
                    if (valuePair.second) {
                        builder.x0(YogaEdge.RIGHT, valuePair.first);
                    } else {
                        builder.w0(YogaEdge.RIGHT, valuePair.first);
                    }
                    break;
                }
                case 6: {
                    Object topObject = item.opt(1);
                    if (TrackingHelper.isAutoSize(topObject)) {
                        builder.v0(YogaEdge.TOP);
                        break;
                    }
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, topObject, "CommonStyles 6");
                    if (valuePair.second) {
                        builder.x0(YogaEdge.TOP, valuePair.first);
                    } else {
                        builder.w0(YogaEdge.TOP, valuePair.first);
                    }
                    break;
                }
                case 8: {
                    Object bottomObject = item.opt(1);
                    if (TrackingHelper.isAutoSize(bottomObject)) {
                        builder.v0(YogaEdge.BOTTOM);
                        break;
                    }
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, bottomObject, "CommonStyles 8");
                    if (valuePair.second) {
                        builder.x0(YogaEdge.BOTTOM, valuePair.first);
                    } else {
                        builder.w0(YogaEdge.BOTTOM, valuePair.first);
                    }
                    break;
                }
                case 17: {
                    // Codes 17 to 20 cover top, right, bottom and left in that order, unlike the
                    // offset codes above, and call o1 or n1 by the pair flag.
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 17");
                    if (valuePair.second) {
                        builder.o1(YogaEdge.TOP, valuePair.first);
                    } else {
                        builder.n1(YogaEdge.TOP, valuePair.first);
                    }
                    break;
                }
                case 18: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 18");
                    if (valuePair.second) {
                        builder.o1(YogaEdge.RIGHT, valuePair.first);
                    } else {
                        builder.n1(YogaEdge.RIGHT, valuePair.first);
                    }
                    break;
                }
                case 19: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 19");
                    if (valuePair.second) {
                        builder.o1(YogaEdge.BOTTOM, valuePair.first);
                    } else {
                        builder.n1(YogaEdge.BOTTOM, valuePair.first);
                    }
                    break;
                }
                case 20: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 20");
                    if (valuePair.second) {
                        builder.o1(YogaEdge.LEFT, valuePair.first);
                    } else {
                        builder.n1(YogaEdge.LEFT, valuePair.first);
                    }
                    break;
                }
                case 10: {
                    // Codes 10 to 13 use the same top, right, bottom, left order with h1 or g1.
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 10");
                    if (valuePair.second) {
                        builder.h1(YogaEdge.TOP, valuePair.first);
                    } else {
                        builder.g1(YogaEdge.TOP, valuePair.first);
                    }
                    break;
                }
                case 11: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 11");
                    if (valuePair.second) {
                        builder.h1(YogaEdge.RIGHT, valuePair.first);
                    } else {
                        builder.g1(YogaEdge.RIGHT, valuePair.first);
                    }
                    break;
                }
                case 12: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 12");
                    if (valuePair.second) {
                        builder.h1(YogaEdge.BOTTOM, valuePair.first);
                    } else {
                        builder.g1(YogaEdge.BOTTOM, valuePair.first);
                    }
                    break;
                }
                case 13: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 13");
                    if (valuePair.second) {
                        builder.h1(YogaEdge.LEFT, valuePair.first);
                    } else {
                        builder.g1(YogaEdge.LEFT, valuePair.first);
                    }
                    break;
                }
                // parsePositionType treats only "absolute" specially. Any other string, including
                // the empty one optString gives for a missing value, yields RELATIVE.
                case 15: {
                    // position
                    builder.r1(parsePositionType(item.optString(1)));
                    hasPositionType = true;
                    break;
                }
                case 23: {
                    builder.F((float) item.optDouble(1));
                    break;
                }
                case 62: {
                    // transform 为 JSONArray
                    Object transformObj = item.opt(1);
                    // Transform values that are not arrays are ignored without error.
                    if (transformObj instanceof JSONArray) {
                        applyTransforms(builder, (JSONArray) transformObj);
                    }
                    break;
                }
                case 0: {
                    // width
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 0");
                    // Width and height are stored into the shared refs only in the false-flag
                    // branch, which is also the branch that calls h2 and h0.
                    if (valuePair.second) {
                        builder.i2(valuePair.first);
                    } else {
                        widthRef.set(valuePair.first);
                        builder.h2(valuePair.first);
                    }
                    break;
                }
                case 1: {
                    // height
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 1");
                    if (valuePair.second) {
                        builder.i0(valuePair.first);
                    } else {
                        heightRef.set(valuePair.first);
                        builder.h0(valuePair.first);
                    }
                    break;
                }
                case 29: {
                    // A missing code-29 value defaults to 1.0, code 28 to 0 and code 31 to 1.0.
                    builder.N((float) item.optDouble(1, 1.0));
                    hasAlpha = true;
                    break;
                }
                case 28: {
                    builder.M((float) item.optDouble(1, 0d));
                    break;
                }
                case 27: {
                    // parseAlignSelf switches on the exact string, so a missing value, read as an
                    // empty string, lands on its AUTO default.
                    builder.f(parseAlignSelf(item.optString(1)));
                    break;
                }
                case 30: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 30");
                    if (valuePair.second) {
                        builder.J(valuePair.first);
                    } else {
                        builder.I(valuePair.first);
                    }
                    break;
                }
                case 31: {
                    builder.g((float) item.optDouble(1, 1.0d));
                    break;
                }
                case 3: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 3");
                    if (valuePair.second) {
                        builder.Q0(valuePair.first);
                    } else {
                        builder.P0(valuePair.first);
                    }
                    break;
                }
                case 4: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 4");
                    if (valuePair.second) {
                        builder.J0(valuePair.first);
                    } else {
                        builder.I0(valuePair.first);
                    }
                    break;
                }
                case 5: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 5");
                    if (valuePair.second) {
                        builder.D0(valuePair.first);
                    } else {
                        builder.C0(valuePair.first);
                    }
                    break;
                }
                case 2: {
                    Pair<Float, Boolean> valuePair = TrackingHelper.parseSizeValue(tnContext, item.opt(1), "CommonStyles 2");
                    if (valuePair.second) {
                        builder.W0(valuePair.first);
                    } else {
                        builder.V0(valuePair.first);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The defaults run after the loop so that an explicit entry anywhere in the list takes
        // precedence. Without code 15, r1 gets RELATIVE, and without code 29, N gets 1, the same
        // value a code-29 entry falls back to.
        if (!hasPositionType) {
            builder.r1(YogaPositionType.RELATIVE);
        }
        if (!hasAlpha) {
            builder.N(1);
        }
    }

    /**
     * Removes every "deg" occurrence, parses the rest as a float and reduces it with Java's
     * remainder, which keeps the sign. For example, "450deg" gives 90, "-30deg" gives -30 and
     * "720" gives 0. Empty, unparsable or infinite input gives 0.
     */
    private static float parseDegrees(String str) {
        if (TextUtils.isEmpty(str)) return 0f;
        if (str.contains("deg")) {
            str = str.replace("deg", "");
        }
        try {
            float v = Float.valueOf(str);
            if (Float.isInfinite(v)) return 0f;
            return v % 360;
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Maps three web role names to Android widget class names, matching case-sensitively. "none"
     * becomes an empty string, which applyAccessibility treats as no role, and any other role is
     * returned unchanged.
     */
    private static String mapAriaRole(String role) {
        if (TextUtils.isEmpty(role)) {
            return null;
        }
        switch (role) {
            case "img":
                return "android.widget.ImageView";
            case "button":
                return "android.widget.Button";
            case "scrollview":
                return "android.widget.ScrollView";
            case "none":
                return "";
            default:
                return role;
        }
    }

    /**
     * Each element is a [type, value] pair taken from the code-62 value. Null elements, non-array
     * values and types other than 63, 64 and 65 are skipped, and repeated types are applied again
     * in list order.
     */
    private static void applyTransforms(Component.Builder<?> builder, JSONArray transformList) {
        int len = transformList.length();
        for (int i = 0; i < len; i++) {
            JSONArray transformItem = transformList.optJSONArray(i);
            if (transformItem == null) continue;
            // [key, value]
            int type = transformItem.optInt(0);

            switch (type) {
                case 63: {
                    // rotation: 角度数组
                    Object value = transformItem.opt(1);
                    if (value instanceof JSONArray) {
                        JSONArray rotationArray = (JSONArray) value;

                        // Missing angles read as empty strings and become 0. Example: ["90deg",
                        // "0", "450deg"] sends 90 to u1, 0 to v1 and 90 to s1.
                        double x = parseDegrees(rotationArray.optString(0));
                        double y = parseDegrees(rotationArray.optString(1));
                        double z = parseDegrees(rotationArray.optString(2));

                        builder.u1((float) x);
                        builder.v1((float) y);
                        builder.s1((float) z);
                    }
                    break;
                }
                case 64: {
                    Object value = transformItem.opt(1);
                    if (value instanceof JSONArray) {
                        JSONArray transArray = (JSONArray) value;
                        // A missing axis defaults to 0 for translation and to 1 for scale. Each
                        // value is wrapped in a new DynamicValue before it is passed on.
                        double translationX = transArray.optDouble(0, 0);
                        double translationY = transArray.optDouble(1, 0);
                        builder.V1(new DynamicValue<>((float) translationX));
                        builder.W1(new DynamicValue<>((float) translationY));
                    }
                    break;
                }
                case 65: {
                    Object value = transformItem.opt(1);
                    if (value instanceof JSONArray) {
                        JSONArray scaleArray = (JSONArray) value;
                        double scaleX = scaleArray.optDouble(0, 1);
                        double scaleY = scaleArray.optDouble(1, 1);
                        builder.x1(new DynamicValue<>((float) scaleX));
                        builder.y1(new DynamicValue<>((float) scaleY));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reads the view name from attrs code 38, looks up both creator kinds in tnContext under that
     * name and stores them in the caller's references. It also copies code-36 objects into
     * mapAttrs and code-37 event objects into mapEvents. It returns the name, or an empty string
     * when attrs is empty or the named view has no creator of either kind. That early return stops
     * the scan, so later attrs and all events go unread.
     */
    private static String resolveCustomView(TNContext tnContext, JSONArray attrs,
            JSONArray events, Map<String, Object> mapAttrs, Map<String, Integer> mapEvents,
            AtomicReference<ICustomViewCreator<? extends View>> creatorAtomicReference, AtomicReference<ICustomComponentCreator<? extends TNCustomComponent<? extends View>>> componentCreatorReference) {
        if (attrs == null || attrs.length() < 1) {
            return "";
        }
        String viewName = "";

        final int attrsLen = attrs.length();
        for (int i = 0; i < attrsLen; i++) {
            JSONArray item = attrs.optJSONArray(i);
            if (item == null) {
                continue;
            }
            final int option = item.optInt(0);
            // A later code-38 entry replaces the name and both references.
            if (38 == option) {
                viewName = item.optString(1, "");
                ICustomViewCreator creator = tnContext.getCreator(viewName);
                ICustomComponentCreator componentCreator = tnContext.getComponentCreator(viewName);
                if (creator == null && componentCreator == null) {
                    return "";
                }
                creatorAtomicReference.set(creator);
                componentCreatorReference.set(componentCreator);
            }
            if (36 == option) {
                // Objects from several code-36 entries are merged into one map, so the last object
                // wins for a duplicate key.
                fillAttrs(item.optJSONObject(1), mapAttrs);
            }
        }
        // Events are read only after the whole attrs scan has finished without an early return.
        if (events != null && events.length() > 0) {
            // 遍历 events 收集事件类型
            for (int i = 0; i < events.length(); i++) {
                JSONArray eventItem = events.optJSONArray(i);
                final int option = eventItem.optInt(0);
                if (37 == option) {
                    JSONObject temp = eventItem.optJSONObject(1);
                    fillIntAttrs(temp, mapEvents);
                }
            }
        }
        return viewName;
    }

    /**
     * Copies every key with its raw JSON value. Keys already in the map are overwritten.
     */
    private static void fillAttrs(JSONObject attrs, @NotNull Map<String, Object> map) {
        if (attrs == null) {
            return;
        }
        Iterator<String> keys = attrs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = attrs.opt(key);
            map.put(key, value);
        }
    }

    /**
     * Stores optInt of each value, so a numeric string is converted and a non-numeric value
     * becomes 0.
     */
    private static void fillIntAttrs(JSONObject attrs, @NotNull Map<String, Integer> map) {
        if (attrs == null) {
            return;
        }
        Iterator<String> keys = attrs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            int value = attrs.optInt(key);
            map.put(key, value);
        }
    }

    /**
     * Matching is case-sensitive. "fit" and every unrecognised name give the same result.
     */
    public static ScalingUtils.ScaleType parseScaleType(String scaleType) {

        switch (scaleType) {
            case "stretch":
                return ScalingUtils.ScaleType.a;
            case "fill":
                return ScalingUtils.ScaleType.i;
            case "fit":
            default:
                return ScalingUtils.ScaleType.e_3;
        }
    }

    /**
     * Matching ignores case, and null or any other string gives RELATIVE.
     */
    public static YogaPositionType parsePositionType(String position) {
        if ("absolute".equalsIgnoreCase(position)) {
            return YogaPositionType.ABSOLUTE;
        }
        return YogaPositionType.RELATIVE;
    }

    /**
     * Matching is case-sensitive, and unknown names give AUTO.
     */
    public static YogaAlign parseAlignSelf(String align) {
        switch (align) {
            case "stretch":
                return YogaAlign.STRETCH;
            case "flex-start":
                return YogaAlign.FLEX_START;
            case "center":
                return YogaAlign.CENTER;
            case "flex-end":
                return YogaAlign.FLEX_END;
            case "baseline":
                return YogaAlign.BASELINE;
            case "auto":
                return YogaAlign.AUTO;
            case "space-between":
                return YogaAlign.SPACE_BETWEEN;
            case "space-around":
                return YogaAlign.SPACE_AROUND;
            default:
                return YogaAlign.AUTO;
        }
    }

    /**
     * Unknown names fall back to STRETCH here, whereas parseAlignSelf falls back to AUTO.
     * "baseline" and "auto" are not recognised by this method.
     */
    public static YogaAlign parseAlignContent(String align) {
        switch (align) {
            case "flex-start":
                return YogaAlign.FLEX_START;
            case "center":
                return YogaAlign.CENTER;
            case "flex-end":
                return YogaAlign.FLEX_END;
            case "space-between":
                return YogaAlign.SPACE_BETWEEN;
            case "space-around":
                return YogaAlign.SPACE_AROUND;
            case "stretch":
            default:
                return YogaAlign.STRETCH;
        }
    }

    /**
     * Matching is case-sensitive, and unknown names give FLEX_START.
     */
    public static YogaJustify parseJustifyContent(String content) {
        switch (content) {
            case "flex-end":
                return YogaJustify.FLEX_END;
            case "center":
                return YogaJustify.CENTER;
            case "space-between":
                return YogaJustify.SPACE_BETWEEN;
            case "space-around":
                return YogaJustify.SPACE_AROUND;
            case "flex-start":
            default:
                return YogaJustify.FLEX_START;
        }
    }

    /**
     * Only "wrap" and "wrap-reverse" enable wrapping, and every other name gives NO_WRAP.
     */
    public static YogaWrap parseFlexWrap(String wrap) {
        switch (wrap) {
            case "wrap":
                return YogaWrap.WRAP;
            case "wrap-reverse":
                return YogaWrap.WRAP_REVERSE;
            case "nowrap":
            default:
                return YogaWrap.NO_WRAP;
        }
    }

    /**
     * Unknown names, including "auto", fall back to STRETCH.
     */
    public static YogaAlign parseAlignItems(String align) {
        switch (align) {
            case "flex-start":
                return YogaAlign.FLEX_START;
            case "center":
                return YogaAlign.CENTER;
            case "flex-end":
                return YogaAlign.FLEX_END;
            case "baseline":
                return YogaAlign.BASELINE;
            case "stretch":
            default:
                return YogaAlign.STRETCH;
        }
    }
}
