/*
 * Turns the JSON attribute and event arrays into a LottieAttrs during prepare, then applies it to
 * a TNLottieView at mount. The mount step runs only when the attrs' text form differs from the
 * last applied one. It loads the animation source, sets playback options and wires listeners that
 * run event ids through TNContext.evalEvent. LottieMountState is shared between mount and detach:
 * mount records the view and attrs there, and detach uses it to stop the view, drop its listeners
 * and reset the stored attrs.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.f_2;
import com.airbnb.lottie.k_2;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Output;
import com.facebook.litho.annotations.FromPrepare;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnAttached;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnDetached;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnPrepare;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.m6_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.LabelLottieInfo;
import com.jd.taronative.litho.beans.LottieAttrs;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.JsonValueUtils;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;

@MountSpec
public class LottieSpec {
  private static final String TAG = "TNLottieSpec";

  /**
   * 是否时lottie配置信息变更
   * true 未变化，则不修改组件属性
   * false 已变化，则更新组件属性
   *
   */
  public static class LottieMountState {
    /**
     * Last applied attrs, compared by their toString text; null means the next mount applies attrs
     * unconditionally.
     */
    public LottieAttrs lottieAttrs;
    /**
     * Set only by a mount that actually applied attrs, so detach can reach the view later.
     */
    public TNLottieView lottieView;

    /**
     * Returns true only when both sides are non-null and their toString texts match. Otherwise it
     * stores the new attrs and returns false. Example: on the first mount lottieAttrs is null, so
     * it stores and returns false; a later mount with the same text returns true and mount skips
     * all setup.
     */
    public boolean updateAttrsIfChanged(LottieAttrs attrs) {
      if (lottieAttrs != null && attrs != null && TextUtils.equals(lottieAttrs.toString(), attrs.toString())) {
        return true;
      } else {
        lottieAttrs = attrs;
        return false;
      }
    }

  }
  @OnCreateInitialState
  static void createInitialState(ComponentContext c, m6_2<LottieMountState> mountState) {
    mountState.b(new LottieMountState());
  }

  @OnAttached
  static void onAttached(ComponentContext context, @Prop(optional = true) JSONArray events, @Prop TNContext tnContext) {
    DebugLogger.debug(TAG, " call onAttached");
  }

  @OnDetached
  static void detach(ComponentContext context, @State LottieMountState mountState) {
    DebugLogger.debug(TAG, " call onDetached");
    // A detach before any applying mount finds no view and leaves the state untouched.
    if (mountState.lottieView != null) {
      mountState.lottieView.stop();
      mountState.lottieView.removeAllAnimatorListeners();
      mountState.lottieView.setFailureListener(null);
      mountState.lottieView.removeAllLottieOnCompositionLoadedListener();
      mountState.lottieView.clearCache();
      // Clearing the stored attrs makes the next mount reapply everything, including the listeners
      // just removed, even when the attrs are unchanged.
      mountState.lottieAttrs = null;
    }
  }

  @OnCreateMountContent
  static TNLottieView createMountContent(Context context) {
    DebugLogger.debug(TAG, "onCreateMountContent ...... ");
    TNLottieView lottieView = new TNLottieView(context);
    return lottieView;
  }

  @OnMount
  static void mount(
      final ComponentContext context,
      final TNLottieView lottieView,
      @Prop final TNContext tnContext,
      @FromPrepare final LottieAttrs lottieAttrs,
      @Prop(optional = true) boolean isTranslate,
      @State LottieMountState mountState) {

    // 进行初次or参数变更时，才进行设置
    if (lottieAttrs == null) {
      DebugLogger.debug(TAG, "onMount ...... lottieAttrs is null");
      return;
    }
    // By the time this returns false, the new attrs are already stored, before any of them are
    // applied.
    if (mountState.updateAttrsIfChanged(lottieAttrs)) {
      DebugLogger.debug(TAG, "onMount ...... return");
      return;
    }

    mountState.lottieView = lottieView;
    DebugLogger.debug(TAG, "onMount ...... ");
    lottieView.setRenderMode(RenderMode.HARDWARE);
    if (lottieAttrs.speed != null) {
      lottieView.setSpeed(lottieAttrs.speed);
    }
    // Frame wins over progress, and both pause the view. Example: with frame 10 and progress 0.5,
    // only frame 10 is set.
    if (lottieAttrs.frame != null) {
      lottieView.setFrame(lottieAttrs.frame);
      lottieView.setPause(true);
    } else if (lottieAttrs.progress != null) {
      lottieView.setProgress(lottieAttrs.progress);
      lottieView.setPause(true);
    }
    // Without a loopCount the repeat count falls back to -1.
    if (lottieAttrs.loopCount != null) {
      lottieView.setRepeatCount(lottieAttrs.loopCount);
    } else {
      lottieView.setRepeatCount(-1);
    }
    // Values outside 0 to 3 leave the view's current scale type as it is.
    if (lottieAttrs.resizeMode != null) {
      switch (lottieAttrs.resizeMode) {
        case 0:
          lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          break;
        case 1:
          lottieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
          break;
        case 2:
          lottieView.setScaleType(ImageView.ScaleType.FIT_XY);
          break;
        case 3:
          lottieView.setScaleType(ImageView.ScaleType.CENTER);
          break;
      }
    }
    // With a non-empty label, type 0 sets the label info but loads no source here. Type 1 loads
    // the source the same way as the unlabelled path. A null info or any other type loads nothing.
    if (!TextUtils.isEmpty(lottieAttrs.label)) {
      LabelLottieInfo labelInfo = lottieAttrs.getLabelInfo();
      if (labelInfo != null) {
        // 针对标签特殊处理
        if (labelInfo.type == 0) {
          // parseSizeValue returns a pair whose first element is cast to Float and truncated, so
          // 12.7 becomes 12.
          labelInfo.realTextWidth = ((Float) TrackingHelper.parseSizeValue(tnContext, labelInfo.textWidth, "Lottie textWidth").first).intValue();
          labelInfo.realTextHeight = ((Float) TrackingHelper.parseSizeValue(tnContext, labelInfo.textHeight, "Lottie textHeight").first).intValue();
          labelInfo.realTextSize = ((Float) TrackingHelper.parseSizeValue(tnContext, labelInfo.textSize, "Lottie textSize").first).intValue();
          lottieView.setLabelInfo(labelInfo);
        } else if (labelInfo.type == 1) {
          if (labelInfo.textMap != null && !labelInfo.textMap.isEmpty()) {
          }
          if (labelInfo.imageMap != null && !labelInfo.imageMap.isEmpty()) {
          }
          // Source order is URL first, then asset name, then inline JSON; only the first non-empty
          // one is used.
          if (!TextUtils.isEmpty(lottieAttrs.sourceUrl)) {
            lottieView.setAnimationFromUrl(lottieAttrs.sourceUrl);
          } else if (!TextUtils.isEmpty(lottieAttrs.sourceName)) {
            lottieView.setAnimation(lottieAttrs.sourceName);
          } else if (!TextUtils.isEmpty(lottieAttrs.sourceJson)) {
            // The cache key is the JSON text's hashCode written as a string, so identical JSON
            // gives the same key.
            lottieView.setAnimationFromJson(lottieAttrs.sourceJson, lottieAttrs.sourceJson.hashCode() + "");
          }
        }
      }
    } else {
      if (!TextUtils.isEmpty(lottieAttrs.sourceUrl)) {
        lottieView.setAnimationFromUrl(lottieAttrs.sourceUrl);
      } else if (!TextUtils.isEmpty(lottieAttrs.sourceName)) {
        lottieView.setAnimation(lottieAttrs.sourceName);
      } else if (!TextUtils.isEmpty(lottieAttrs.sourceJson)) {
        lottieView.setAnimationFromJson(lottieAttrs.sourceJson, lottieAttrs.sourceJson.hashCode() + "");
      }
    }
    // Only autoPlay equal to 1 starts playback here; null or any other value leaves the view not
    // playing.
    if (lottieAttrs.autoPlay != null && lottieAttrs.autoPlay == 1) {
      lottieView.play();
    }

    // LottieListener
    lottieView.setFailureListener(throwable -> {
      dispatchFailure(lottieAttrs, tnContext, throwable);
    });
    lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(@NonNull Animator animation) {
        if (lottieAttrs.onComplete != null) {
          tnContext.evalEvent(lottieAttrs.onComplete);
        }
        // Marks the view as not playing once the animation ends, after any onComplete event has
        // run.
        lottieView.setPlaying(false);
      }
    });
    lottieView.setCanClick(false);
    lottieView.addLottieOnCompositionLoadedListener(new k_2() {
      @Override
      public void a(f_2 composition) {
        if (lottieAttrs.onSuccess != null) {
          tnContext.evalEvent(lottieAttrs.onSuccess);
        }
      }
    });
  }

  /**
   * The throwable is not used; only the onFailure event id, when present, is run.
   */
  private static void dispatchFailure(final LottieAttrs lottieAttrs, TNContext tnContext, Throwable throwable) {
    if (lottieAttrs.onFailure != null) {
      tnContext.evalEvent(lottieAttrs.onFailure);
    }
  }

  @OnUnmount
  static void unmount(ComponentContext context, TNLottieView lottieView, @Prop TNContext tnContext, @State LottieMountState mountState) {
    DebugLogger.debug(TAG, " call OnUnmount");
  }

  @OnPrepare
  static void prepare(
      final ComponentContext c,
      @Prop final TNContext tnContext,
      @Prop(optional = true) boolean isTranslate,
      @Prop(optional = true) final JSONArray styles,
      @Prop(optional = true) final JSONArray attrs,
      @Prop(optional = true) final JSONArray events, Output<LottieAttrs> lottieAttrs) {

    // A new LottieAttrs is built on every prepare, only from attrs and events. Mount's text
    // comparison then decides whether it counts as a change.
    LottieAttrs lottie = new LottieAttrs();

    parseAttrs(attrs, lottie);
    parseEvents(events, lottie);

    lottieAttrs.b(lottie);
    DebugLogger.debug(TAG, "onPrepare ...... ");
  }

  /**
   * Each key assigns one field, so a repeated key keeps its last value, and unknown keys are
   * ignored.
   */
  static void parseAttrs(JSONArray styles, LottieAttrs lottie) {
    // keys are the numeric attribute ids of the JSON array
    JsonValueUtils.forEachItem(styles, (event, value) -> {
      switch (event) {
        case 64:
          lottie.sourceUrl = JsonValueUtils.toStringValue(value);
          break;
        case 65:
          lottie.sourceName = JsonValueUtils.toStringValue(value);
          break;
        case 66:
          lottie.sourceJson = JsonValueUtils.toStringValue(value);
          break;
        case 68:
          lottie.loopCount = JsonValueUtils.toInteger(value);
          break;
        case 69:
          lottie.speed = JsonValueUtils.toFloat(value);
          break;
        case 94:
          lottie.frame = JsonValueUtils.toInteger(value);
          break;
        case 70:
          lottie.progress = JsonValueUtils.toFloat(value);
          break;
        case 93:
          lottie.label = JsonValueUtils.toStringValue(value);
          break;
        case 71:
          lottie.resizeMode = JsonValueUtils.toInteger(value);
          break;
        case 72:
          lottie.autoPlay = JsonValueUtils.toInteger(value);
          break;
      }
    });
  }

  /**
   * Stores integer event ids that the mount listeners later pass to tnContext.evalEvent; ids left
   * null fire nothing.
   */
  private static void parseEvents(JSONArray events, LottieAttrs lottie) {
    JsonValueUtils.forEachItem(events, (event, value) -> {
      switch (event) {
        case 73:
          lottie.onComplete = JsonValueUtils.toInteger(value);
          break;
        case 47:
          lottie.onFailure = JsonValueUtils.toInteger(value);
          break;
        case 107:
          lottie.onSuccess = JsonValueUtils.toInteger(value);
          break;
      }
    });
  }
}
