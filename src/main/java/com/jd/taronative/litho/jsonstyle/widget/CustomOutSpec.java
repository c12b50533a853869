/*
 * Builds a Litho container around a custom view, styled from JSON style pairs, and keeps two
 * pieces of state: an integer trigger and a cached background image. When the creator is already a
 * TNCustomComponent, buildLayout configures it and adds it directly; otherwise it wraps the
 * creator in a TNCustomComponent2. Size-change or refresh callbacks increase trigger, which
 * schedules a state update and a new layout. A background image is loaded asynchronously; on
 * success it is stored through updateBgImage, so the next layout finds a cache match and sets the
 * stored drawable.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.StateValue;
import com.facebook.litho.a6_2;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.OnUpdateState;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.l7_2;
import com.facebook.yoga.YogaAlign;
import com.jd.taronative.api.interfaces.ICustomViewCreator;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.api.interfaces.view.TNCustomComponent;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TNLogger;

import java.util.Map;
import java.util.Objects;

import jsonparse.ItemListener;
import jsonparse.JsonParseHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

@LayoutSpec
public class CustomOutSpec {

    @OnCreateLayout
    static Component buildLayout(ComponentContext c,
                                 @Prop TNContext tnContext,
                                 @Prop(optional = true) JSONArray styles,
                                 @Prop(optional = true) Map<String, Integer> events,
                                 @Prop Map<String, Object> attrs,
                                 @Prop ICustomViewCreator creator,
                                 @Prop(optional = true) ItemListener tnBorder,
                                 @Prop(optional = true) AttrsInfo attrsInfo,
                                 @State Integer trigger,
                                 @State CustomOutImageState imageState
    ) {
        a6_2.a_2 containerBuilder = a6_2.i(c);
        // This call comes before applyStyles so that a style entry handled there can replace it
        // with w(false).
        containerBuilder.w(true);
        applyStyles(tnContext, containerBuilder, styles, tnBorder, imageState);

        if (creator instanceof TNCustomComponent) {
            TNCustomComponent customComponent = (TNCustomComponent) creator;
            // attrsInfo is an optional prop, so it is checked for null before its refId is read.
            if (attrsInfo != null && !TextUtils.isEmpty(attrsInfo.refId)) {
                customComponent.setRefId(attrsInfo.refId);
            }
            customComponent.setAttrs(attrs);
            customComponent.setEvents(events);
            customComponent.setTnContext(tnContext);
            // The lambda captures the trigger value of this layout pass, so two callbacks before
            // the next layout both send the same value, for example 1 when trigger is 0.
            customComponent.setSizeChangeListener(() -> onSizeChanged(c, trigger));
            containerBuilder.p2(customComponent);
        } else {

            // Any other creator goes through TNCustomComponent2, which is given the creator itself
            // and a refresh listener that bumps trigger the same way.
            TNCustomComponent2.Builder builder = TNCustomComponent2.create(c)
                    .setAttrs(attrs)
                    .setEvents(events)
                    .setCreator(creator)
                    .setListener(() -> onComponentRefresh(c, trigger))
                    .setTnContext(tnContext);

            if (attrsInfo != null && !TextUtils.isEmpty(attrsInfo.refId)) {
                builder.Z1(attrsInfo.refId);
            }
            containerBuilder.p2(builder.r());
        }
        return containerBuilder.r();
    }

    private static void onSizeChanged(ComponentContext componentContext, Integer trigger) {
        // Any new value makes updateTrigger schedule a state update; the count itself is not read
        // anywhere else here.
        CustomOutComponent.updateTrigger(componentContext, trigger + 1);
    }

    private static void onComponentRefresh(ComponentContext componentContext, Integer trigger) {
        CustomOutComponent.updateTrigger(componentContext, trigger + 1);
    }

    @OnCreateInitialState
    static void initialState(
            ComponentContext c,
            StateValue<Integer> trigger,
            StateValue<CustomOutImageState> imageState) {
        // The image state starts with a null drawable, so matches returns false until a first load
        // succeeds.
        trigger.set(0);
        imageState.set(new CustomOutImageState());
    }

    @OnEvent(l7_2.class)
    static void onVisible(
            ComponentContext c,
            @Param int trace,
            @Prop TNContext tnContext
    ) {
        TNLogger.verbose(" CustomOut !!! onVisible");
    }

    private static void applyStyles(TNContext tnContext, a6_2.a_2 containerBuilder, JSONArray styles, ItemListener tnBorder, @NotNull CustomOutImageState imageState) {
        // Returning here also skips the STRETCH default applied at the end of the method.
        if (styles == null || styles.length() < 1) return;
        boolean setAlignContent = false;
        int count = styles.length();
        for (int i = 0; i < count; i++) {
            JSONArray item = styles.optJSONArray(i);
            // Each entry must be a pair of a numeric key and a string value; shorter entries are
            // skipped, and a non-numeric key reads as 0, which matches no case.
            if (item == null || item.length() < 2) continue;
            int key = item.optInt(0);
            switch (key) {
                case 26:
                    containerBuilder.s2(JsonParseHelper.parseWrap(item.optString(1)));
                    break;
                case 22:
                    containerBuilder.q2(JsonParseHelper.parseJustify(item.optString(1)));
                    break;

                case 25:
                    setAlignContent = true;
                    containerBuilder.m2(JsonParseHelper.parseAlignContent(item.optString(1)));
                    break;

                case 24:
                    containerBuilder.n2(JsonParseHelper.parseAlignItems(item.optString(1)));
                    break;

                case 60: {
                    String visible = item.optString(1);
                    if (JsonParseHelper.isVisible(visible)) {
                        containerBuilder.w(false);
                    }
                    break;
                }

                case 34: {
                    if (tnBorder != null && !tnBorder.isValid()) {
                        // This returns rather than breaks, so the remaining style entries and the
                        // alignContent default are both skipped when the border listener reports
                        // it is invalid.
                        return;
                    }
                    String newImageUri = item.optString(1);
                    // The loader is chosen from the URI; with no loader or an empty URI no
                    // background is set.
                    ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(newImageUri);
                    if (imageLoader != null && !TextUtils.isEmpty(newImageUri)) {
                        // Without a border listener the image is loaded without rounding.
                        RoundingParams roundingParams = tnBorder != null ? tnBorder.getRoundingParams() : null;
                        // For example, when the same URI and equal rounding params are requested
                        // again after a successful load, the stored drawable is reused and no load
                        // starts.
                        if (imageState.matches(newImageUri, roundingParams)) {
                            containerBuilder.j(imageState.drawable);
                            TNLogger.verbose("TNCustomOutSpec", "useCache","newImageUri = " + newImageUri);
                        } else {
                            imageLoader.loadImage(newImageUri, roundingParams, new ITNImageCallback() {
                                @Override
                                public void onFail(@NonNull JSONObject error) {
                                    TNErrorReporter.reportSubStateError(tnContext, 512, "load", "TNCustomOutSpec", "imageError", newImageUri);
                                }

                                @Override
                                public void onSuccess(Drawable drawable) {
                                    // If the builder no longer has a context, the result is
                                    // dropped.
                                    if (containerBuilder.Z() == null) return;
                                    // The check is repeated because another load may already have
                                    // stored this URI and rounding params; imageState is the same
                                    // object that updateBgImage changes, so that change is visible
                                    // here.
                                    if (!imageState.matches(newImageUri, roundingParams)) {
                                        CustomOutComponent.updateBgImage(containerBuilder.Z(), drawable, newImageUri, roundingParams);
                                    }
                                }
                            });
                        }
                    }
                    break;
                }
            }
        }
        if (!setAlignContent) {
            // no alignContent style given: default to STRETCH
            containerBuilder.m2(YogaAlign.STRETCH);
        }
    }

    /**
     * Holds the last image that loaded successfully, keyed by URI and rounding params; a cache hit
     * also requires a non-null drawable.
     */
    static class CustomOutImageState {
        public String uri;
        public RoundingParams params;
        public Drawable drawable;

        public boolean matches(String newUri, RoundingParams newParams) {
            return TextUtils.equals(newUri, uri) && Objects.equals(newParams, params) && drawable != null;
        }
    }

    @OnUpdateState
    static void updateBgImage(
            StateValue<CustomOutImageState> imageState,
            @Param Drawable drawable,
            @Param String newImageUri,
            @Param RoundingParams roundingParams) {
        TNLogger.trace("TNCustomOutSpec", "updateBgImage","newImageUri = " + newImageUri);
        // The existing object is changed in place and set back, so callbacks that hold this
        // instance see the new URI, params and drawable.
        CustomOutImageState newImageState = imageState.get();
        newImageState.uri = newImageUri;
        newImageState.params = roundingParams;
        newImageState.drawable = drawable;
        imageState.set(newImageState);
    }

    @OnUpdateState
    static void updateTrigger(StateValue<Integer> trigger, @Param Integer trigger1) {
        // The new value replaces the old one rather than being added to it, so callers compute the
        // increment.
        trigger.set(trigger1);
    }

}
