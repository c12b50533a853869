package com.obdanor.databinding

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.obdanor.util.ResourceHelperHolder

object ViewBackgroundHelper {

    /**
     * 유효성 검사 (null 또는 0 체크)
     */
    private fun isValidValue(value: Any?): Boolean {
        // Zero counts as invalid because 0 is never a real resource ID, so callers can pass 0 to
        // mean "not set".
        return value != null && value != 0
    }

    // --- 단축 메서드 (Shortcut methods) ---
    // 이 메서드들은 자주 사용되는 조합을 위한 편의 메서드입니다.
    // 내부적으로 핵심 로직인 applyBackground를 호출합니다.

    /**
     * 그라데이션 색상과 모서리를 지정하여 배경을 설정하는 정적 메소드.
     *
     * @param view 배경을 적용할 View
     * @param radius 모서리 둥근 정도 (dimen 리소스 ID)
     * @param startColorRes 그라데이션 시작 색상 (color 리소스 ID)
     * @param endColorRes 그라데이션 끝 색상 (color 리소스 ID)
     * @param gradientOrientation 그라데이션 방향 (GradientDrawable.Orientation)
     */
    @JvmStatic
    fun setGradientBackgroundWithRadius(
        view: View,
        @DimenRes radius: Int,
        @ColorRes startColorRes: Int,
        @ColorRes endColorRes: Int,
        gradientOrientation: GradientDrawable.Orientation
    ) {
        // No solid colour is passed, so the gradient fills the shape and the corners clip it.
        view.applyBackground(
            cornerRadius = radius,
            gradientStartColor = startColorRes,
            gradientEndColor = endColorRes,
            gradientOrientation = gradientOrientation
        )
    }

    /**
     * 그라데이션 배경을 설정하는 정적 메소드
     * @param view 배경을 적용할 View
     * @param startColorRes 그라데이션 시작 색상 (color 리소스 ID)
     * @param endColorRes 그라데이션 끝 색상 (color 리소스 ID)
     * @param gradientOrientation 그라데이션 방향 (GradientDrawable.Orientation)
     */
    @JvmStatic
    fun setGradientBackground(
        view: View,
        @ColorRes startColorRes: Int,
        @ColorRes endColorRes: Int,
        gradientOrientation: GradientDrawable.Orientation
    ) {
        view.applyBackground(
            gradientStartColor = startColorRes,
            gradientEndColor = endColorRes,
            gradientOrientation = gradientOrientation
        )
    }

    /**
     * 색상, 두께, 테두리 색상, 그리고 모서리를 지정하여 그라데이션 배경을 설정하는 정적 메소드.
     *
     * @param view 배경을 적용할 View
     * @param radius 모서리 둥근 정도 (dimen 리소스 ID)
     * @param startColorRes 그라데이션 시작 색상 (color 리소스 ID)
     * @param endColorRes 그라데이션 끝 색상 (color 리소스 ID)
     * @param gradientOrientation 그라데이션 방향 (GradientDrawable.Orientation)
     * @param strokeWidth 테두리 두께 (dimen 리소스 ID)
     * @param strokeColorRes 테두리 색상 (color 리소스 ID)
     */
    @JvmStatic
    fun setGradientBackgroundWithStroke(
        view: View,
        @DimenRes radius: Int,
        @ColorRes startColorRes: Int,
        @ColorRes endColorRes: Int,
        gradientOrientation: GradientDrawable.Orientation,
        @DimenRes strokeWidth: Int,
        @ColorRes strokeColorRes: Int
    ) {
        view.applyBackground(
            cornerRadius = radius,
            strokeWidth = strokeWidth,
            strokeColor = strokeColorRes,
            gradientStartColor = startColorRes,
            gradientEndColor = endColorRes,
            gradientOrientation = gradientOrientation
        )
    }

    /**
     * Touch Ripple Background.
     *
     * @param view 배경을 적용할 View
     * @param pressedStateColor 터치 시 나타나는 물결 효과 색상
     * @param backgroundColor 배경 색상
     */
    private fun setRippleBackground(
        view: View,
        @ColorRes pressedStateColor: Int?,
        @ColorRes backgroundColor: Int?,
    ) {
        // A null pressed colour leaves the current background untouched rather than clearing it.
        if (pressedStateColor == null) return
        val pressedStateColorInt =
            ResourceHelperHolder.helper.getColor(pressedStateColor)
        // Without a background colour the content layer is transparent, so only the ripple itself
        // is ever visible.
        val backgroundColorInt =
            backgroundColor?.let { ResourceHelperHolder.helper.getColor(backgroundColor) }
                ?: Color.TRANSPARENT

        // Eight zero radii give square corners, so the ripple and its mask always fill the full
        // rectangular bounds whatever radius the caller asked for.
        val outerRadius = FloatArray(8) { 0f }
        // 마스크와 배경을 생성 (두 드로어블의 모양을 일치시키기 위해 동일한 shape 객체 사용)
        val shape = RoundRectShape(outerRadius, null, null)

        // 2. 마스크 레이어 (RippleDrawable의 세 번째 인자)
        // 물결 효과가 그려지는 영역을 제한하기 위한 도형입니다.
        val maskDrawable = ShapeDrawable().apply {
            // The mask's paint colour is irrelevant; RippleDrawable uses only the mask's filled
            // shape to clip the ripple.
            this.shape = shape
            paint.style = Paint.Style.FILL
        }

        // 3. 콘텐츠 레이어 (RippleDrawable의 두 번째 인자)
        val contentDrawable = ShapeDrawable().apply {
            this.shape = shape
            paint.color = backgroundColorInt
            paint.style = Paint.Style.FILL
        }

        // 4. RippleDrawable 생성
        val rippleColor = ColorStateList.valueOf(pressedStateColorInt)

        view.background = RippleDrawable(rippleColor, contentDrawable, maskDrawable)
    }

    /**
     * 모서리가 둥근 단색 배경을 설정하는 정적 메소드.
     *
     * @param view 배경을 적용할 View
     * @param radius 모서리 둥근 정도 (dimen 리소스 ID)
     * @param colorRes 색상 (color 리소스 ID)
     */
    @JvmStatic
    fun setRippleBackgroundWithRadius(
        view: View,
        @DimenRes radius: Int,
        @ColorRes colorRes: Int,
    ) {
        // Despite the name, no pressedColor is passed, so this yields a plain rounded solid
        // drawable with no ripple.
        view.applyBackground(
            cornerRadius = radius,
            solidColor = colorRes
        )
    }

    /**
     * Each corner is a separate dimen resource; a 0 ID here is still resolved because per-corner
     * radii are only null-checked.
     */
    @JvmStatic
    fun setCornerRadiiBackground(
        view: View,
        @DimenRes topLeftRadius: Int,
        @DimenRes topRightRadius: Int,
        @DimenRes bottomLeftRadius: Int,
        @DimenRes bottomRightRadius: Int,
        @ColorRes colorRes: Int
    ) {
        view.applyBackground(
            topLeftRadius = topLeftRadius,
            topRightRadius = topRightRadius,
            bottomLeftRadius = bottomLeftRadius,
            bottomRightRadius = bottomRightRadius,
            solidColor = colorRes
        )
    }

    /** A rounded background of one colour (the search's chips). */
    @JvmStatic
    fun setRoundBackground(view: View, @DimenRes cornerRadius: Int, @ColorRes solidColor: Int) {
        view.applyBackground(cornerRadius = cornerRadius, solidColor = solidColor)
    }

    @JvmStatic
    fun setSolidBackgroundWithStroke(
        view: View,
        @DimenRes cornerRadius: Int,
        @ColorRes solidColor: Int,
        @DimenRes strokeWidth: Int,
        @ColorRes strokeColor: Int
    ) {
        view.applyBackground(
            cornerRadius = cornerRadius,
            solidColor = solidColor,
            strokeWidth = strokeWidth,
            strokeColor = strokeColor
        )
    }

    /**
     * 눌렀을 때와 체크되지 않았을 때의 배경을 설정하는 정적 메소드
     * @param normalColor 체크되지 않았을 때의 배경 (리소스 ID)
     * @param pressedColor 눌렀을 때의 배경 (리소스 ID)
     */
    @JvmStatic
    fun View.setSelectorBackground(
        normalColor: Int?,
        pressedColor: Int?
    ) {
        // Both colours are required; if either is null the existing background is kept.
        if (normalColor == null || pressedColor == null) return

        // StateListDrawable matches states in insertion order, so the pressed state must be added
        // first or the unchecked entry would win while pressed.
        val stateListDrawable = StateListDrawable()

        // 눌렸을 때 상태 추가
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            ResourceHelperHolder.helper.getDrawable(pressedColor)
        )

        // 체크되지 않았을 때 상태 추가
        stateListDrawable.addState(
            intArrayOf(-android.R.attr.state_checked),
            ResourceHelperHolder.helper.getDrawable(normalColor)
        )
        // A view that is checked and not pressed matches neither entry and draws nothing.
        background = stateListDrawable
    }

    /**
     * 두께, 테두리 색상, 모서리를 지정하여 배경을 설정하는 정적 메소드.
     *
     * @param view 배경을 적용할 View
     * @param radius 모서리 둥근 정도 (dimen 리소스 ID)
     * @param strokeWidth 테두리 두께 (dimen 리소스 ID)
     * @param colorRes 테두리 색상 (color 리소스 ID)
     */
    @JvmStatic
    fun setStrokeBackground(
        view: View,
        @DimenRes radius: Int,
        @DimenRes strokeWidth: Int,
        @ColorRes colorRes: Int,
    ) {
        view.applyBackground(
            cornerRadius = radius,
            strokeWidth = strokeWidth,
            strokeColor = colorRes
        )
    }

    // --- 핵심 로직 (Core logic) ---
    // 모든 배경 설정 로직이 이 메서드에 통합되어 있습니다.

    /**
     * View의 배경을 다양한 속성 조합으로 설정합니다.
     *
     * @receiver 배경을 적용할 View
     * @param cornerRadius 모서리 둥근 정도 (dimen 리소스 ID)
     * @param topLeftRadius 왼쪽 상단 모서리 둥근 정도 (dimen 리소스 ID)
     * @param topRightRadius 오른쪽 상단 모서리 둥근 정도 (dimen 리소스 ID)
     * @param bottomLeftRadius 왼쪽 하단 모서리 둥근 정도 (dimen 리소스 ID)
     * @param bottomRightRadius 오른쪽 하단 모서리 둥근 정도 (dimen 리소스 ID)
     * @param solidColor 단색 배경 (color 리소스 ID)
     * @param gradientStartColor 그라데이션 시작 색상 (color 리소스 ID)
     * @param gradientEndColor 그라데이션 끝 색상 (color 리소스 ID)
     * @param strokeWidth 테두리 두께 (dimen 리소스 ID)
     * @param strokeColor 테두리 색상 (color 리소스 ID)
     * @param width 배경 드로어블 너비 (dimen 리소스 ID)
     * @param height 배경 드로어블 높이 (dimen 리소스 ID)
     * @param enabled Enabled 상태 (Boolean)
     * @param gradientColors 사용자 지정 그라데이션 색상 배열 (예: @ColorInt 정수 배열)
     * @param gradientOrientation 그라데이션 방향 (GradientDrawable.Orientation)
     * @param pressedColor 물결 효과 색상 (color 리소스 ID, null이 아니면 Ripple 배경으로 동작)
     */
    fun View.applyBackground(
        @DimenRes cornerRadius: Int? = null,
        @DimenRes topLeftRadius: Int? = null,
        @DimenRes topRightRadius: Int? = null,
        @DimenRes bottomLeftRadius: Int? = null,
        @DimenRes bottomRightRadius: Int? = null,
        @ColorRes solidColor: Int? = null,
        @ColorRes pressedColor: Int? = null,
        @DimenRes strokeWidth: Int? = null,
        @ColorRes strokeColor: Int? = null,
        @ColorRes gradientStartColor: Int? = null,
        @ColorRes gradientEndColor: Int? = null,
        gradientColors: IntArray? = null,
        gradientOrientation: GradientDrawable.Orientation? = null,
        @DimenRes width: Int? = null,
        @DimenRes height: Int? = null,
        enabled: Boolean? = null
    ) {

        // [IMPORTANT] Touch Ripple Background processing:
        // 물결 효과 색상(pressedColor)이 명시적으로 지정되었으면, 일반적인 GradientDrawable 로직 대신
        // setRippleBackground()를 호출하여 RippleDrawable을 적용하고 즉시 종료합니다.
        if (isValidValue(pressedColor)) {
            setRippleBackground(
                view = this,
                pressedStateColor = pressedColor,
                backgroundColor = solidColor,
            )
            return
        }

        // Stays nullable only for the gradient branch, where the inner null check could in
        // principle skip creation.
        var gradientDrawable: GradientDrawable? = null

        // 그라데이션 색상이 제공되었는지 확인
        if (isValidValue(gradientStartColor) && isValidValue(gradientEndColor)) {
            val startColor = gradientStartColor
            val endColor = gradientEndColor

            // if 블록 스코프 내에서 non-null로 접근 가능
            if (startColor != null && endColor != null) {
                // A null orientation falls back to GradientDrawable's own default, top to bottom.
                gradientDrawable = GradientDrawable(
                    gradientOrientation ?: GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        ContextCompat.getColor(context, startColor),
                        ContextCompat.getColor(context, endColor)
                    )
                )
            }

        } else if (gradientColors != null && gradientColors.isNotEmpty()) {
            // 그라데이션 색상 배열이 제공되었는지 확인
            gradientDrawable = GradientDrawable(
                gradientOrientation ?: GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
            )
        } else {
            // 그라데이션이 아닐 경우 기본 GradientDrawable 생성
            gradientDrawable = GradientDrawable()
            // 그라데이션이 아니면서 solidColor가 제공된 경우 배경 색상 설정
            solidColor?.takeIf { isValidValue(it) }?.let {
                gradientDrawable.setColor(ContextCompat.getColor(context, it))
            }
        }

        // 테두리 두께와 색상이 모두 유효할 때만 테두리 설정
        if (isValidValue(strokeWidth) && isValidValue(strokeColor)) {
            strokeWidth?.let { sw ->
                strokeColor?.let { sc ->
                    gradientDrawable?.setStroke(

                        resources.getDimension(sw).toInt(),
                        ContextCompat.getColor(context, sc)
                    )
                }
            }
        }

        // Enabled 상태 설정
        enabled?.let {
            // isEnabled is set on the view itself as well as dimming the drawable, so passing
            // enabled changes touch handling, not just appearance.
            isEnabled = it
            // 비활성화 상태일 때 반투명 처리 (225는 약 88% 불투명, 68은 약 27% 불투명)
            gradientDrawable?.alpha = if (it) 225 else 68
        }

        // 모서리 둥근 정도 설정
        if (cornerRadius != null) {
            // 동일한 둥근 정도일 경우
            cornerRadius.let {
                // cornerRadius takes precedence: when it is non-null, the four per-corner radii
                // are ignored entirely, even if some of them are set.
                gradientDrawable?.cornerRadius = resources.getDimension(it)
            }
        } else if (topLeftRadius != null || topRightRadius != null || bottomLeftRadius != null || bottomRightRadius != null) {
            // 각 모서리별 둥근 정도가 다를 경우
            val tl =
                topLeftRadius?.let { resources.getDimension(it) } ?: 0f
            val tr =
                topRightRadius?.let { resources.getDimension(it) } ?: 0f
            val bl =
                bottomLeftRadius?.let { resources.getDimension(it) } ?: 0f
            val br =
                bottomRightRadius?.let { resources.getDimension(it) } ?: 0f
            // GradientDrawable reads cornerRadii as four x/y pairs in clockwise order starting
            // top-left, so bottom-right comes before bottom-left; each corner repeats its value to
            // keep the arc circular.
            gradientDrawable?.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        }

        // 너비와 높이 설정
        if (isValidValue(width) && isValidValue(height)) {
            width?.let { w ->
                height?.let { h ->
                    gradientDrawable?.setSize(
                        resources.getDimension(w).toInt(),
                        resources.getDimension(h).toInt()
                    )
                }
            }
        }
        // The background is always replaced, so calling with no arguments installs an empty
        // GradientDrawable over any existing background.
        background = gradientDrawable
    }

    /**
     * The message screens' call form: the view first, [radius] (or [roundRadius]) the corner dimen,
     * [bg] (or [backgroundColor]) the fill colour.
     */
    fun applyBackground(
        view: View,
        @DimenRes radius: Int? = null,
        @DimenRes strokeWidth: Int? = null,
        @ColorRes strokeColor: Int? = null,
        @ColorRes bg: Int? = null,
        @DimenRes roundRadius: Int? = null,
        @ColorRes backgroundColor: Int? = null
    ) = view.applyBackground(
        cornerRadius = radius ?: roundRadius,
        solidColor = bg ?: backgroundColor,
        strokeWidth = strokeWidth,
        strokeColor = strokeColor
    )

    /** The same, written on the view. */
    /**
     * An image background (its night version under a night configuration) with a colour laid over it.
     */
    fun View.applyBackground(
        @DrawableRes image: Int,
        @DrawableRes imageNight: Int,
        @ColorRes maskColor: Int
    ) {
        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val picture = ContextCompat.getDrawable(context, if (night) imageNight else image) ?: return
        background = LayerDrawable(arrayOf(picture, ColorDrawable(ContextCompat.getColor(context, maskColor))))
    }

    fun View.setShapeBackground(
        @DimenRes radius: Int? = null,
        @DimenRes strokeWidth: Int? = null,
        @ColorRes strokeColor: Int? = null,
        @ColorRes solidColor: Int? = null
    ) = applyBackground(
        cornerRadius = radius,
        solidColor = solidColor,
        strokeWidth = strokeWidth,
        strokeColor = strokeColor
    )
}
