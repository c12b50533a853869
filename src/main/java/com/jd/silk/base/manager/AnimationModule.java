/*
 * Runs view-level commands that arrive over the script bridge. intercept picks a handler by method
 * name. Some handlers run property animations, some set properties at once, some scroll, and the
 * rest measure the view and send the result back through TNContext.bridgeCallBack using a callback
 * id taken from the arguments. Sizes and positions cross the bridge in dp and are converted to and
 * from px, while translations travel as fractions of the view's own size. The animator of a view
 * is found through the id_animation_tap tag, and views with started animations are kept in
 * animatedViews. The destroyed flag stops any smooth scroll still running.
 */
package com.jd.silk.base.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.jd.silk.view.image.TNImageView;
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.bridge.animator.AnimatorSetProxy;
import com.jd.taronative.api.interfaces.bridge.animator.ViewHelper;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TrackingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listener.LayoutFinishable;

/**
 * One instance serves every view it is handed, so the destroyed flag and the animatedViews list
 * are shared across those views and not kept per view.
 */
public class AnimationModule implements CommandInterceptor {

    /**
     * Set by destroyView and never cleared in this class, so after a destroy every later smooth
     * scroll from this instance moves by at most one step.
     */
    private boolean destroyed;

    /**
     * Created lazily by the first startAnimation, so it is null until then. Views are added on
     * each start and removed on cancel or stop, and destroyView clears the whole list.
     */
    private ArrayList<Object> animatedViews;

    /**
     * cancel() runs before removeAllListeners(), so listeners attached to the running animator
     * still receive their cancel event, and removing them afterwards stops any further events from
     * reaching them. ViewHelper.clear runs even when no animator is tagged.
     */
    private void cancelAnimation(View target) {
        if (target.getTag(R.id.id_animation_tap) instanceof Animator) {
            Animator animator = (Animator) target.getTag(R.id.id_animation_tap);
            animator.cancel();
            animator.removeAllListeners();
            animatedViews.remove(target);
        }
        ViewHelper.clear(target);
    }

    /**
     * The Scroller is given deltas, not targets: with scrollX 100 and xPos 400 it scrolls by 300
     * px over a fixed 300 ms with deceleration. The runnable posts itself again each frame while
     * computeScrollOffset reports the scroll unfinished. On API 16 and above it uses
     * postOnAnimation to line up with the next display frame, and on older versions it falls back
     * to the animator frame delay. The destroyed check comes after scrollTo, so the current step
     * is still applied but no further frames are scheduled.
     */
    private void smoothScrollTo(final Context context, final View target, final int xPos, final int yPos) {
        final Scroller scroller = new Scroller(context, new DecelerateInterpolator());
        int start = target.getScrollX();
        int startY = target.getScrollY();
        int offsetX = xPos - target.getScrollX();
        int offsetY = yPos - target.getScrollY();
        scroller.startScroll(start, startY, offsetX, offsetY, 300);
        target.post(new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    target.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                    if (destroyed) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 16) {
                        target.postOnAnimation(this);
                    } else {
                        target.postDelayed(this, ValueAnimator.getFrameDelay());
                    }
                }
            }
        });
    }

    @Override
    public boolean intercept(View view, String methodName, TNContext context, JSONArray args) {
        switch (methodName) {
            case "startAnim":
                JSONObject value = args.optJSONObject(0);
                int successId = args.optInt(1);
                int endId = args.optInt(2);
                int cancelId = args.optInt(3);
                startAnimation(view, context, value, successId, endId, cancelId);
                return true;
            case "changeViewAttributes":
                setViewAttributes(view, args);
                return true;
            case "scrollTo":
                scrollViewTo(view, args);
                return true;
            case "getBoundingClientRect":
                reportBoundingRect(view, context, args);
                return true;
            case "getChildCount":
                reportChildCount(view, context, args);
                return true;
            case "getClientSize":
                reportClientSize(view, context, args);
                return true;
            case "stopAnim":
                stopAnimation(view);
                return true;
            case "cancelOldAnim":
                cancelAnimation(view);
                return true;
            case "destroy":
                destroyView(view);
                return true;
        }
        return false;
    }

    /**
     * Applies values at once, with no animation. propertys[0] must be an array of objects holding
     * propertyName and value. An entry is skipped when its name is empty or its value is missing
     * or not numeric, because optDouble returns NaN then. Names not listed in the switch are
     * ignored.
     */
    public void setViewAttributes(View target, JSONArray propertys) {
        if (target == null || propertys == null || propertys.length() == 0) {
            return;
        }
        JSONArray values = propertys.optJSONArray(0);
        final int length = values.length();
        for (int i = 0; i < length; i++) {
            JSONObject settings = values.optJSONObject(i);
            if (settings != null) {
                String property = settings.optString("propertyName");
                double value = settings.optDouble("value");
                if (TextUtils.isEmpty(property) || Double.isNaN(value)) {
                    continue;
                }
                switch (property) {
                    // Width goes through the Yoga setter for layout-aware groups, through the
                    // image's own setter for TNImageView, and otherwise into the layout params if
                    // the view has any. requestLayout follows in every case so the new size takes
                    // effect.
                    case "width":
                        if (target instanceof LayoutAwareViewGroup) {
                            LayoutAwareViewGroup viewGroup = (LayoutAwareViewGroup) target;
                            viewGroup.setYogaWidth((int) TrackingHelper.dpToPx((float) value));
                        } else if (target instanceof TNImageView) {
                            TNImageView imageView = (TNImageView) target;
                            imageView.setWidth((int) TrackingHelper.dpToPx((float) value));
                        } else {
                            if (target.getLayoutParams() != null) {
                                target.getLayoutParams().width = (int) TrackingHelper.dpToPx((float) value);
                            }
                        }
                        target.requestLayout();
                        break;
                    case "height":
                        if (target instanceof LayoutAwareViewGroup) {
                            LayoutAwareViewGroup viewGroup = (LayoutAwareViewGroup) target;
                            viewGroup.setYogaHeight((int) TrackingHelper.dpToPx((float) value));
                        } else if (target instanceof TNImageView) {
                            TNImageView imageView = (TNImageView) target;
                            imageView.setHeight((int) TrackingHelper.dpToPx((float) value));
                        } else {
                            if (target.getLayoutParams() != null) {
                                target.getLayoutParams().height = (int) TrackingHelper.dpToPx((float) value);
                            }
                        }
                        target.requestLayout();
                        break;
                    case "alpha":
                        target.setAlpha((float) value);
                        break;
                    // The value is a fraction of the current width: 0.5 on a 200 px wide view
                    // moves it 100 px. If the view has not been laid out, its width is 0 and
                    // nothing moves.
                    case "translationX":
                        target.setTranslationX((float) (value * target.getWidth()));
                        break;
                    case "translationY":
                        target.setTranslationY((float) (value * target.getHeight()));
                        break;
                    case "scaleX":
                        target.setScaleX((float) value);
                        break;
                    case "scaleY":
                        target.setScaleY((float) value);
                        break;
                    // Camera distance is set before the rotation as scale² × 500 × √5. With scale
                    // 2 that is 4 × 500 × 2.236 ≈ 4472, the same formula startAnimation uses with
                    // its default distance.
                    case "rotation":
                        float distance = TaroNative.INSTANCE.getController().getScale();
                        target.setCameraDistance(distance * distance * 500 * (float) Math.sqrt(5));
                        target.setRotation((float) value);
                        break;
                    case "rotationX":
                        float scaleX = TaroNative.INSTANCE.getController().getScale();
                        target.setCameraDistance(scaleX * scaleX * 500 * (float) Math.sqrt(5));
                        target.setRotationX((float) value);
                        break;
                    case "rotationY":
                        float scaleY = TaroNative.INSTANCE.getController().getScale();
                        target.setCameraDistance(scaleY * scaleY * 500 * (float) Math.sqrt(5));
                        target.setRotationY((float) value);
                        break;
                    // Top is converted from dp. Yoga-backed groups get it through their own
                    // setter, and other views have their frame top moved directly.
                    case "top":
                        if (target instanceof LayoutAwareViewGroup) {
                            LayoutAwareViewGroup viewGroup = (LayoutAwareViewGroup) target;
                            viewGroup.setYogaTop((int) TrackingHelper.dpToPx((float) value));
                        } else {
                            target.setTop((int) TrackingHelper.dpToPx((float) value));
                        }
                        target.requestLayout();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void destroyView(View target) {
        // This flag halts smooth scrolls on every view handled by this instance, not only on
        // target.
        destroyed = true;
        // Only target's animator is cancelled. Unlike stopAnimation, the tag and ViewHelper state
        // are left alone, and the whole animatedViews list is emptied.
        if (target.getTag(R.id.id_animation_tap) instanceof Animator) {
            Animator animator = (Animator) target.getTag(R.id.id_animation_tap);
            animator.cancel();
            animator.removeAllListeners();
        }
        if (animatedViews != null) {
            animatedViews.clear();
        }
    }

    /**
     * 获取节点信息
     */
    public void reportBoundingRect(View view, TNContext context, JSONArray args) {
        // The left and top edges come from the on-screen location, while width and height come
        // from the layout bounds. Right and bottom are derived from those: a view at screen x 40
        // and 200 px wide reports right 240 px. Every value is converted to dp before it is sent.
        int[] p = new int[2];
        view.getLocationOnScreen(p);
        int left = p[0];
        int top = p[1];

        int l = view.getLeft();
        int t = view.getTop();
        int r = view.getRight();
        int b = view.getBottom();
        int width = r - l;
        int height = b - t;
        int rightEdge = left + width;
        int bottomEdge = top + height;
        JSONObject object = new JSONObject();
        try {
            object.put("width", TrackingHelper.pxToDp(view.getWidth()));
            object.put("height", TrackingHelper.pxToDp(view.getHeight()));
            object.put("left", TrackingHelper.pxToDp(left));
            object.put("right", TrackingHelper.pxToDp(rightEdge));
            object.put("top", TrackingHelper.pxToDp(top));
            object.put("bottom", TrackingHelper.pxToDp(bottomEdge));
        } catch (JSONException e) {
            DebugLogger.failIfDebug(e.getMessage());
            TNErrorReporter.reportTypeThrowable(context, 16, "putJsonError", e);
        }
        // The callback id is the first argument. optInt yields 0 when it is absent.
        int callbackId = args.optInt(0);
        context.bridgeCallBack(callbackId, object);
    }

    /**
     * Counts only children that are not GONE, so INVISIBLE children still count. Five children
     * with two of them gone reports 3. A view that is not a ViewGroup reports 0.
     */
    public void reportChildCount(View view, TNContext context, JSONArray args) {
        int count = 0;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            count = viewGroup.getChildCount();
            if (count > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child.getVisibility() == View.GONE) {
                        count--;
                    }
                }
            }
        }
        int callbackId = args.optInt(0);
        context.bridgeCallBack(callbackId, count);
    }

    /**
     * 获取节点信息
     */
    public void reportClientSize(View view, TNContext context, JSONArray args) {
        // Reports only the view's own size in dp, with no position.
        JSONObject object = new JSONObject();
        try {
            object.put("width", TrackingHelper.pxToDp(view.getWidth()));
            object.put("height", TrackingHelper.pxToDp(view.getHeight()));
        } catch (JSONException e) {
            DebugLogger.failIfDebug(e.getMessage());
            TNErrorReporter.reportTypeThrowable(context, 16, "putJsonError", e);
        }
        int callbackId = args.optInt(0);
        context.bridgeCallBack(callbackId, object);
    }

    /**
     * The x and y positions are read as whole dp and converted to px up front. The scroll itself
     * is posted to the view's queue, so it runs after work already queued there. Before scrolling
     * it requests a layout and resets any LayoutFinishable view. When animated is false or
     * missing, the view jumps straight to the position.
     */
    public void scrollViewTo(final View target, JSONArray args) {
        if (target == null) {
            DebugLogger.trace("TNCore.scrollTo： view is not exits");
            return;
        }
        JSONObject posArg = args.optJSONObject(0);
        final int xPos = (int) TrackingHelper.dpToPxNumber(posArg.optInt("x"));
        final int yPos = (int) TrackingHelper.dpToPxNumber(posArg.optInt("y"));
        final boolean animated = posArg.optBoolean("animated");
        target.post(new Runnable() {
            @Override
            public void run() {
                target.requestLayout();
                if (target instanceof LayoutFinishable) {
                    LayoutFinishable finishable = (LayoutFinishable) target;
                    finishable.onReset();
                }
                if (!animated) {
                    target.scrollTo(xPos, yPos);
                    return;
                }
                smoothScrollTo(target.getContext(), target, xPos, yPos);
            }
        });
    }

    /**
     * Builds one ObjectAnimator per entry in props and plays them all together in an AnimatorSet.
     * The bridge callbacks fire on start, end and cancel. A missing view is reported straight away
     * as a cancel, while a missing config or props array returns with no callback at all.
     */
    public void startAnimation(final View target, final TNContext context, JSONObject value, final int successCallbackId, final int finishCallbackId, final int exceptionCallbackId) {
        if (target == null) {
            DebugLogger.trace("TNCore.startAnim： view is not exits");
            context.bridgeCallBack(exceptionCallbackId, "onAnimationCancel");
            return;
        }
        if (value == null) {
            return;
        }
        JSONArray propertys = value.optJSONArray("props");
        if (propertys == null) {
            return;
        }
        final int length = propertys.length();
        ArrayList<Animator> animators = new ArrayList<>();

        // repeatCount arrives as the total number of plays, with -1 meaning forever. Values below
        // -1 become 0, and positive values are lowered by one to get the number of extra plays
        // Android expects, so an input of 3 becomes 2.
        int repeatCount = value.optInt("repeatCount", 0);
        if (repeatCount < -1) {
            repeatCount = 0;
        }
        if (repeatCount > 0) {
            repeatCount = repeatCount - 1;
        }
        int repeatMode = ValueAnimator.RESTART;
        // In reverse mode each requested play becomes a forward pass plus a backward pass. Input 1
        // becomes 0, then 1, giving two passes, one round trip. Input 3 becomes 2, then 5, giving
        // six passes. -1 maps to -1 × 2 + 1 = -1, so infinite stays infinite.
        if (TextUtils.equals("reverse", value.optString("repeatMode"))) {
            repeatMode = ValueAnimator.REVERSE;
            repeatCount = repeatCount * 2 + 1;
        }

        for (int i = 0; i < length; i++) {
            JSONObject settings = propertys.optJSONObject(i);
            if (settings == null) {
                continue;
            }
            JSONArray values = settings.optJSONArray("values");
            if (values == null) {
                continue;
            }
            String property = settings.optString("propertyName");

            // Each number in values becomes one keyframe. Translation keyframes are fractions of
            // the view's size, so 0 to 1 on a 150 px tall view animates translationY from 0 to 150
            // px. The property name is passed to ObjectAnimator as a string, which finds the
            // matching setter.
            final float[] resultValues = new float[values.length()];
            final int valueLength = values.length();
            for (int j = 0; j < valueLength; j++) {
                float tempvalue = (float) values.optDouble(j);
                if ("translationX".equals(property)) {
                    tempvalue = tempvalue * (float) target.getWidth();
                }
                if ("translationY".equals(property)) {
                    tempvalue = tempvalue * (float) target.getHeight();
                }
                resultValues[j] = tempvalue;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, resultValues);
            animator.setRepeatMode(repeatMode);
            animator.setRepeatCount(repeatCount);
            animators.add(animator);
        }
        // When no entry produced an animator, the method returns before cancelling any running
        // animation and without sending a callback.
        if (animators.isEmpty()) {
            return;
        }
        // The old animation is cancelled only after the new animators have been built. Its
        // listeners therefore get their cancel event before the new set starts.
        cancelAnimation(target);

        // Stores the alpha the view had before this animation under its own tag. Nothing in this
        // class reads it back.
        target.setTag(R.id.id_animation_base_alpha, target.getAlpha());
        if (animatedViews == null) {
            animatedViews = new ArrayList<>();
        }
        animatedViews.add(target);
        AnimatorSetProxy animatorSetProxy = new AnimatorSetProxy(target);
        AnimatorSet animatorSet = animatorSetProxy.getAnimatorSet();
        // Duration defaults to 300 ms and is applied to the whole set, so every child animator
        // shares it.
        long duration = value.optLong("duration", 300);
        animatorSet.setDuration(duration);
        String timingFunction = value.optString("interpolator");
        // Maps the timing-function names to Android interpolators. An empty or unknown name gets
        // linear.
        switch (timingFunction) {
            case "ease_in":
                animatorSet.setInterpolator(new AccelerateInterpolator());
                break;
            case "ease_out":
                animatorSet.setInterpolator(new DecelerateInterpolator());
                break;
            case "ease_in_out":
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            // 缺省值与linear都默认为这个
            default:
                animatorSet.setInterpolator(new LinearInterpolator());
                break;
        }
        // Pivots are fractions of the current size and default to 0.5, the center: 0.5 × 300 px
        // width puts pivotX at 150 px.
        target.setPivotX((float) (value.optDouble("pivotX", 0.5) * target.getWidth()));
        target.setPivotY((float) (value.optDouble("pivotY", 0.5) * target.getHeight()));
        // cameraDistance defaults to 500 and is multiplied by scale² × √5, the same formula
        // setViewAttributes uses for rotations.
        float cameraDistance = (float) value.optDouble("cameraDistance", 500);
        float scale = TaroNative.INSTANCE.getController().getScale();
        target.setCameraDistance(scale * scale * cameraDistance * (float) Math.sqrt(5));
        long delayTime = value.optLong("delayTime", 0);
        animatorSet.setStartDelay(delayTime);
        animatorSet.playTogether(animators);
        // Start, end and cancel each go to their own callback id. Repeats are only logged and
        // never reach the bridge.
        animatorSetProxy.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                context.bridgeCallBack(successCallbackId, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                context.bridgeCallBack(finishCallbackId, "onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                context.bridgeCallBack(exceptionCallbackId, "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                DebugLogger.verbose("----listen---------------onAnimationRepeat");
            }
        });

        animatorSetProxy.start();
    }

    /**
     * Unlike cancelAnimation, this always clears the tag, so a later stop or cancel on the same
     * view finds no animator. ViewHelper state is cleared only when an animator was tagged.
     */
    public void stopAnimation(View target) {
        if (target.getTag(R.id.id_animation_tap) instanceof Animator) {
            Animator animator = (Animator) target.getTag(R.id.id_animation_tap);
            animator.cancel();
            animator.removeAllListeners();
            ViewHelper.clear(target);
        }
        target.setTag(R.id.id_animation_tap, null);
        if (animatedViews != null) {
            animatedViews.remove(target);
        }
    }

    /**
     * The lifecycle hooks from here down are empty. This module acts only through intercept.
     */
    public void onAttach(View view) {

    }

    public void onUpdateProps(View view, JSONObject styles) {

    }

    public void bindCallbacks(View view, IBridgeProcessor.IBridgeCallback onTapCallback, IBridgeProcessor.IBridgeCallback accessibilityCallback) {

    }

    public void onConfigChange(View view, JSONObject config) {

    }

    public void onDetach(View view) {

    }

    public void onRecycle(View view) {

    }
}
