/*
 * A LithoView that can be bound to a TNContext and keeps measure failures from propagating:
 * onMeasure catches any Throwable and reports it with template and host activity details. The
 * static factories mirror LithoView's own, either building a ComponentTree from a component or
 * taking an existing tree, but return this subclass. Reports go out only after bindContext, and
 * only while the bound context is still reachable and not released.
 */
package com.jd.taronative.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentTree;
import com.facebook.litho.LithoLifecycleProvider;
import com.facebook.litho.LithoView;
import com.jd.taronative.litho.beans.TNTemplateInfo;
import com.jd.taronative.utils.TNErrorReporter;

import java.lang.ref.WeakReference;

/**
 * @description: litho版本
 */
public class TNLithoView extends LithoView {

    /**
     * Weak so the view does not keep the TNContext alive; null until bindContext and again after
     * releaseContext.
     */
    private WeakReference<TNContext> contextRef;

    public TNLithoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TNLithoView(Context context) {
        super(context);
    }

    public TNLithoView(ComponentContext componentContext, @Nullable AttributeSet attrs) {
        super(componentContext, attrs);
    }

    public TNLithoView(ComponentContext componentContext) {
        super(componentContext);
    }

    /**
     * The view is built from the plain Context, while the tree gets a fresh ComponentContext
     * wrapping that same Context.
     */
    public static TNLithoView fromComponent(final Context context, final Component component) {
        final TNLithoView lithoView = new TNLithoView(context);
        lithoView.setComponentTree(ComponentTree.create(new ComponentContext(context), component).build());

        return lithoView;
    }

    public static TNLithoView fromComponentWithLifecycle(
            final Context context,
            final Component component,
            final LithoLifecycleProvider lifecycleProvider) {
        final ComponentContext c = new ComponentContext(context);
        return fromComponentContextWithLifecycle(c, component, lifecycleProvider);
    }

    public static TNLithoView fromTree(Context context, ComponentTree componentTree) {
        final ComponentContext c = new ComponentContext(context);
        return fromTreeContext(c, componentTree);
    }

    public static TNLithoView fromComponentContext(
            ComponentContext c,
            Component component) {
        final TNLithoView lithoView = new TNLithoView(c);
        lithoView.setComponentTree(ComponentTree.create(c, component).build());

        return lithoView;
    }

    /**
     * The lifecycle provider is passed to ComponentTree.create together with the component.
     */
    public static TNLithoView fromComponentContextWithLifecycle(
            ComponentContext c,
            Component component,
            LithoLifecycleProvider lifecycleProvider) {
        final TNLithoView lithoView = new TNLithoView(c);

        lithoView.setComponentTree(
                ComponentTree.create(c, component, lifecycleProvider).build());

        return lithoView;
    }

    /**
     * Uses componentTree as given; no new tree is built.
     */
    public static TNLithoView fromTreeContext(ComponentContext c, ComponentTree componentTree) {
        final TNLithoView lithoView = new TNLithoView(c);
        lithoView.setComponentTree(componentTree);

        return lithoView;
    }

    /**
     * Does nothing when no context is bound, when it has been collected, or when it is released.
     * Otherwise the extra text reads like "onMeasure
     * error:boom,templateId:t1,templateVersion:2,context:MainActivity,isFinishing:false,isDestroyed:false".
     * The template and activity parts are left out when there is no template info or the host is
     * not an Activity.
     */
    private void reportMeasureError(Throwable throwable) {
        if (contextRef != null) {
            final TNContext context = contextRef.get();
            if (context != null && !context.isRelease()) {
                StringBuilder extra = new StringBuilder();
                extra.append("onMeasure error:");
                extra.append(throwable.getMessage());
                extra.append(",");
                TNTemplateInfo templateInfo = context.templateInfo();
                if (templateInfo != null) {
                    extra.append("templateId:").append(templateInfo.getTemplateId()).append(",");
                    extra.append("templateVersion:").append(templateInfo.getVersion()).append(",");
                }
                Context hostContext = context.getContext();
                if (hostContext instanceof Activity) {
                    extra.append("context:").append(hostContext.getClass().getSimpleName()).append(",");
                    extra.append("isFinishing:").append(((Activity) hostContext).isFinishing()).append(",");
                    extra.append("isDestroyed:").append(((Activity) hostContext).isDestroyed());
                }
                // Reported under code 110 with sub-state "measure" against the bound TNContext.
                TNErrorReporter.reportSubStateError(context, 110, "measure",
                        "LithoView", "LithoView measure异常", extra.toString());
            }
        }
    }


    public void bindContext(TNContext context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Clears the reference as well as dropping it, so later measure errors are no longer reported.
     */
    public void releaseContext() {
        if (contextRef != null) {
            contextRef.clear();
        }
        contextRef = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            // The exception is not rethrown; its stack trace is printed and then it is reported.
            e.printStackTrace();
            reportMeasureError(e);
        }
    }
}
