/*
 * Tints the image with a normal colour filter and swaps to a focus filter when the view is
 * selected or focused, both built as PorterDuff SRC_ATOP filters that paint a colour over the
 * image's opaque pixels. The setInitalColor overloads store the normal filter through
 * setInitalColorFiter and derive the focus filter from the mask and focus colours. setSelected and
 * dispatchSetSelected route to onFocus only when the inherited isSelectEnable flag is set, and
 * onFocus posts the filter change to the view's message queue.
 */
package jd.dd.waiter.ui.chat.widget.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView;
import jd.dd.waiter.util.ViewUtils;

/**
 * <p/>
 * 默认颜色，focus颜色，可配置
 */
public class InitalColorFilterImageView extends ColorFilterImageView {

  /**
   * Filter for the normal state; null until one of the setter methods stores one.
   */
  private ColorFilter mInitalColorFilter = null;
  /**
   * Filter for the focus state; while it is null, applyFocusState uses the inherited colorFilter
   * instead.
   */
  private ColorFilter mFocusColorFilter = null;

  public InitalColorFilterImageView(Context context) {
    super(context);
  }

  public InitalColorFilterImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  /**
   * Stores the normal filter; without force it only shows at the next applyNormalState call, with
   * force it is applied now and a redraw is requested.
   */
  private void setInitalColorFiter(ColorFilter colorFilter, boolean force) {
    mInitalColorFilter = colorFilter;
    if (force) {
      setColorFilter(colorFilter);
      ViewUtils.postInvalidate(this);
    }
  }

  protected void applyFocusState() {
    setColorFilter(mFocusColorFilter == null ? colorFilter : mFocusColorFilter);
  }

  protected void applyNormalState() {
    setColorFilter(mInitalColorFilter);
  }

  @Override
  protected void dispatchSetSelected(boolean selected) {
    super.dispatchSetSelected(selected);
    if (!isSelectEnable) {
      return;
    }
    onFocus(selected);
  }

  @Override
  protected void onFocus(boolean hasFocus) {

    // A disabled view keeps whatever filter is currently applied.
    if (!isEnabled()) {
      return;
    }

    // Each change is posted rather than applied at once, so quick select/deselect calls run in
    // order and the last one posted decides the final filter.
    if (hasFocus) {
      post(new Runnable() {
        @Override
        public void run() {
          applyFocusState();
        }
      });

    } else {
      post(new Runnable() {
        @Override
        public void run() {
          applyNormalState();
        }
      });
    }
  }

  /**
   * Uses the default focus colour 0x1A000000 and does not apply the normal filter immediately.
   */
  public void setInitalColor(int colorARGB) {
    setInitalColor(colorARGB, false);
  }


  /**
   * 将输入color转换为mask标准，转为mode SRC_ATOP后的颜色  <br/>
   * 使 画面整体被masks 颜色映射(原始颜色作为浓度)<br/>
   *
   * @param maskColor         ：mask颜色，setInitalColor传入颜色
   * @param maskColorOnFocus  ：focus颜色，0为使用默认颜色  固定在highLightColor则setInitalColor只要一个参数就好了
   * @param isImmed 是否立即显示
   */
  public void setInitalColorWithTargetMaskColor(int maskColor, int maskColorOnFocus,
      boolean isImmed) {

    // A zero colour leaves the stored normal filter as it was, and a zero focus colour below
    // leaves the focus filter as it was.
    if (maskColor != 0) {
      final int alpha = Color.alpha(maskColor);
      final int red = Color.red(maskColor);
      final int green = Color.green(maskColor);
      final int blue = Color.blue(maskColor);

      ColorFilter filter = new PorterDuffColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP);
      setInitalColorFiter(filter, isImmed);
    }

    if (maskColorOnFocus != 0) {// 固定在highLightColor则setInitalColor只要一个参数就好了
      mFocusColorFilter = new PorterDuffColorFilter(maskColorOnFocus, PorterDuff.Mode.SRC_ATOP);
    }
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    if (!isSelectEnable) {
      return;
    }

    onFocus(selected);
  }

  public void setInitalColor(int maskColor, int maskColorOnFocus) {
    setInitalColor(maskColor, maskColorOnFocus, false);
  }

  public void setInitalColor(int maskColor, boolean isImmed) {
    setInitalColor(maskColor, 0x1A000000, isImmed);
  }

  /**
   * 将输入color转换为mask标准，转为mode SRC_ATOP后的颜色 <br/>
   * 使 画面整体被masks 颜色映射(原始颜色作为浓度)<br/>
   *
   * @param maskColor         ：mask颜色，setInitalColor传入颜色
   * @param maskColorOnFocus  ：focus颜色。R=（1-maskColor.alpha/255）*maskColor.R + （maskColor.alpha/255）*focusColor.R<br/>
   * @param isImmed 是否立即显示
   */
  public void setInitalColor(int maskColor, int maskColorOnFocus, boolean isImmed) {

    // The focus colour's own alpha is never read; the mask's alpha weights the blend, e.g. mask
    // 0xFF00FF00 with focus 0x0000FF gives 0xFF0000FF.
    float iconAlpha = Color.alpha(maskColor) / 255.0f;
    int iconRed = Color.red(maskColor);
    int iconGreen = Color.green(maskColor);
    int iconBlue = Color.blue(maskColor);

    int focusIconRed = Color.red(maskColorOnFocus);
    int focusIconGreen = Color.green(maskColorOnFocus);
    int focusIconBlue = Color.blue(maskColorOnFocus);

    // Each channel is a weighted mix of two 0..255 values, so it stays in 0..255 and the shifts
    // below cannot spill into a neighbouring channel.
    iconRed = (int) ((1 - iconAlpha) * iconRed + iconAlpha * focusIconRed);
    iconGreen = (int) ((1 - iconAlpha) * iconGreen + iconAlpha * focusIconGreen);
    iconBlue = (int) ((1 - iconAlpha) * iconBlue + iconAlpha * focusIconBlue);

    // iconColor on focus 需要mask 到相应位置
    mFocusColorFilter =
        new PorterDuffColorFilter(0xFF000000 | (iconRed << 16) | (iconGreen << 8) | iconBlue, PorterDuff.Mode.SRC_ATOP);

    // normal colorFilter
    ColorFilter filter = new PorterDuffColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP);
    setInitalColorFiter(filter, isImmed);

  }
}
