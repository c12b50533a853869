/*
 * Draws a themed button that sizes and colours itself from size, shape, type and fill choices. The
 * two shorter entry points only forward their arguments to NutButtonFull, leaving every other
 * option at its default. NutButtonFull fills each nullable override from a helper lookup when it
 * is null. It reads the pressed state from the interaction source and turns off ripple, so press
 * feedback comes only from the colour swap. Inside the button, a custom content lambda replaces
 * the default row, a single icon replaces the text, and otherwise an optional prefix icon, the
 * text and an optional suffix icon sit in a centred row.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.jd.nut.components.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jd.nut.components.extension.applyIf
import com.jd.nut.components.modifier.dashedBorder
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Shape
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type

/**
 * Text-only entry point. It passes no icons, so NutButtonFull falls through to the text row with
 * no prefix or suffix.
 */
@Composable
fun NutButton(
    size: Size = Size.NORMAL,
    fill: Fill = Fill.SOLID,
    shape: Shape = Shape.SQUARE,
    type: Type = Type.DEFAULT,
    buttonText: String = "button",
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    NutButtonWithIcons(
        size = size,
        fill = fill,
        shape = shape,
        type = type,
        buttonText = buttonText,
        onClick = onClick,
        enabled = enabled
    )
}


/**
 * Forwards icon arguments but no colour, size or padding overrides, so all styling comes from
 * size, shape, type and fill.
 */
@Composable
fun NutButtonWithIcons(
    size: Size = Size.NORMAL,
    fill: Fill = Fill.SOLID,
    shape: Shape = Shape.SQUARE,
    type: Type = Type.DEFAULT,
    buttonText: String = "button",
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: Int? = null,
    iconRotate: Boolean = false,
    prefixIconRotate: Boolean = false,
    suffixIconRotate: Boolean = false,
    prefixIcon: Int? = null,
    suffixIcon: Int? = null

) {
    NutButtonFull(
        size = size,
        fill = fill,
        shape = shape,
        type = type,
        icon = icon,
        iconRotate = iconRotate,
        prefixIconRotate = prefixIconRotate,
        suffixIconRotate = suffixIconRotate,
        prefixIcon = prefixIcon,
        suffixIcon = suffixIcon,
        buttonText = buttonText,
        onClick = onClick,
        enabled = enabled
    )
}

/**
 * Each nullable style parameter, when null, falls back to a lookup keyed by size, shape, type or
 * fill. The default interactionSource is remembered per call site; pass your own to observe
 * presses from outside.
 */
@Composable
fun NutButtonFull(
    size: Size = Size.NORMAL,
    fill: Fill = Fill.SOLID,
    shape: Shape = Shape.SQUARE,
    type: Type = Type.DEFAULT,
    icon: Int? = null,
    iconRotate: Boolean = false,
    prefixIconRotate: Boolean = false,
    suffixIconRotate: Boolean = false,
    prefixIcon: Int? = null,
    suffixIcon: Int? = null,
    buttonText: String = "button",
    onClick: () -> Unit,
    enabled: Boolean = true,
    buttonColor: ButtonColorsHolder? = null,
    buttonHeight: Dp? = null,
    buttonCornerRadius: Dp? = null,
    paddingValues: PaddingValues? = null,
    iconSize: Int? = null,
    textSize: Int? = null,
    fontWeight: FontWeight? = null,
    brush: Brush? = null,
    content: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier,
) {
    // A non-null buttonColor replaces the whole colour set, including the pressed and disabled
    // colours.
    val currentButtonColor = buttonColor ?: ColorSetFactory.colorSetFor(type, fill)
    // Use the passed interactionSource for internal use
    val currentInteractionSource = interactionSource
    // Determine if button is pressed
    val pressedState = currentInteractionSource.collectIsPressedAsState()

    // Determine the final shape
    val cornerSize = buttonCornerRadius ?: CornerRadiusProvider.cornerRadius(shape, size)
    val roundedCornerShape = RoundedCornerShape(cornerSize)

    // Reading the state's value here makes this composable recompose on press and release, so
    // every colour below is recomputed.
    val isPressed = pressedState.value

    // This colour is used by the dashed and outline borders. Type.DEFAULT uses fixed tokens
    // instead of the colour set's content colours.
    val appliedBorderColor = if (isPressed) {
        if (type == Type.DEFAULT) NutColors.colorToken25 else currentButtonColor.contentColorPress
    } else {
        if (type == Type.DEFAULT) NutColors.colorToken07 else currentButtonColor.contentColor
    }

    // Get appropriate content color based on pressed state
    val contentColor = if (isPressed) {
        currentButtonColor.contentColorPress
    } else {
        currentButtonColor.contentColor
    }

    // The brush background is added before the dashed border in the chain. For an icon button the
    // width equals the height, so with buttonHeight null both sides are heightFor(size) and the
    // button is square.
    val appliedModifier = modifier
        .applyIf(brush != null) {
            // The non-null assertion matches the brush != null condition given to applyIf.
            background(brush!!, roundedCornerShape)
        }
        .applyIf(fill == Fill.DASHED) {
            dashedBorder(1.dp, appliedBorderColor, roundedCornerShape, 2.dp, 2.dp)
        }
        .applyIf(icon != null) {
            width(buttonHeight ?: ButtonSizeHeights.heightFor(size))
        }
        .height(buttonHeight ?: ButtonSizeHeights.heightFor(size))

    // Only OUTLINE gets a Button border stroke. DASHED draws its border through the modifier
    // instead, so the two borders are never both set.
    val border = if (fill == Fill.OUTLINE) {
        BorderStroke(
            1.dp,
            appliedBorderColor
        )
    } else {
        null
    }

    // The container colour is swapped by hand on press because ripple is disabled below. The
    // disabled colours come from the same colour set and take over when enabled is false.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (isPressed) {
            currentButtonColor.containerColorPress
        } else {
            currentButtonColor.containerColor
        },
        contentColor = contentColor,
        disabledContainerColor = currentButtonColor.disabledContainerColor,
        disabledContentColor = currentButtonColor.disabledContentColor
    )

    // Default padding depends on both size and whether a single icon is shown.
    val appliedPaddingValues = paddingValues ?: ButtonPaddings.paddingFor(size, icon)


    // Replacing the ripple theme removes the touch ripple, so the pressed colours above are the
    // only visual press feedback.
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        Button(
            onClick = onClick,
            modifier = appliedModifier,
            enabled = enabled,
            shape = roundedCornerShape, // Use rounded corner shape based on cornerSize
            colors = colors,
            elevation = ButtonDefaults.buttonElevation(),
            border = border,
            contentPadding = appliedPaddingValues,
            interactionSource = currentInteractionSource
        ) {
            // When custom content is given it replaces the whole default row. icon, prefixIcon,
            // suffixIcon and buttonText are then not drawn.
            if (content != null) {
                content()
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // A single icon takes priority. buttonText, prefixIcon and suffixIcon are all
                    // skipped in this branch.
                    if (icon != null) {
                        NutIcon(
                            iconResource = icon,
                            iconSize = iconSize ?: ComponentSizes.fontSizeFor(size),
                            iconColor = contentColor,
                            loading = iconRotate
                        )
                    } else {
                        prefixIcon?.let {
                            NutIcon(
                                iconResource = it,
                                iconSize = iconSize ?: ComponentSizes.fontSizeFor(size),
                                iconColor = contentColor,
                                loading = prefixIconRotate
                            )
                            // The spacer is added only together with a prefix icon, so plain text
                            // has no leading gap.
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        // Without textSize, the font size comes from
                        // NutSizeMapper.sizeToHeight(size). Without fontWeight, the text uses
                        // W400.
                        Text(
                            text = buttonText,
                            fontSize = textDp(textSize ?: NutSizeMapper.sizeToHeight(size)),
                            fontWeight = fontWeight ?: FontWeight.W400
                        )
                        suffixIcon?.let {
                            // This mirrors the prefix spacer, keeping a 4.dp gap between the text
                            // and a trailing icon.
                            Spacer(modifier = Modifier.width(4.dp))
                            // Each rotate flag is passed as NutIcon's loading argument for its own
                            // icon.
                            NutIcon(
                                iconResource = it,
                                iconSize = iconSize ?: ComponentSizes.fontSizeFor(size),
                                iconColor = contentColor,
                                loading = suffixIconRotate
                            )
                        }
                    }
                }
            }
        }
    }
}
