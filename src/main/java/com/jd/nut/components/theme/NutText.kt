/*
 * Renders a string with Compose Material Text in one of two ways. It either passes every styling
 * argument straight through, or, when a preset size is given, swaps them for a fixed height, the
 * theme background and a preset font size. A null textSize takes the plain path, and each preset
 * selects one branch of the when below.
 */
package com.jd.nut.components.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.jd.nut.components.ui.data.TextSize
import com.jd.nut.components.ui.data.TextSize.*

@Composable
fun NutText(
    text: String,
    textSize : TextSize? = null,
    fontSize : TextUnit = TextUnit.Unspecified,
    modifier: Modifier = Modifier,
    color: Color = NutColors.textColor,
    fontStyle : FontStyle? = null,fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight : TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines : Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout : ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Null is the default, so callers who never pass a preset get ordinary Text behaviour, with
    // the theme text color as the only changed default.
    if(textSize == null) {
        // The arguments after text are positional, so their order must match Text's parameter
        // list. Swapping two TextUnit parameters such as letterSpacing and lineHeight would still
        // compile but pass the wrong values.
        Text(text = text, modifier,color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
        // The early return keeps the preset branch from drawing a second Text.
        return
    }
    // Preset sizes use a fixed line height and the theme background; the other styling parameters are ignored
    when(textSize){
        // Modifier.then(modifier) yields the caller's modifier, so its entries come first and the
        // fixed height and background are appended after them. Any padding passed in therefore
        // lies outside the coloured area.
        FONT_TEXT_LARGE -> Text(text = text,modifier = Modifier.then(modifier)
            .height(22.dp)
            .background(NutColors.colorToken07), fontSize =  NutTextSizes.fontSize16)
        // Each body preset pairs a height with a font size token, 20dp with fontSize14 here,
        // stepping down to 14dp with fontSize10 for FONT_TEXT_MINI.
        FONT_TEXT -> Text(text = text, modifier = Modifier.then(modifier)
            .height(20.dp)
            .background(NutColors.colorToken07), fontSize = NutTextSizes.fontSize14)
        FONT_TEXT_SMALL -> Text(text = text, modifier = Modifier.then(modifier)
            .height(17.dp)
            .background(NutColors.colorToken07), fontSize = NutTextSizes.fontSize12)
        FONT_TEXT_XS -> Text(text = text, modifier = Modifier.then(modifier)
            .height(15.dp)
            .background(NutColors.colorToken07), fontSize = NutTextSizes.fontSize11)
        FONT_TEXT_MINI ->  Text(text = text, modifier = Modifier.then(modifier)
            .height(14.dp)
            .background(NutColors.colorToken07), fontSize = NutTextSizes.fontSize10)
        // Heading presets add SemiBold weight and take their sizes from NutTypeScale instead of
        // NutTextSizes.
        FONT_H1 ->  Text(text = text, modifier = Modifier.then(modifier)
            .height(28.dp)
            .background(NutColors.colorToken07), fontWeight = FontWeight.SemiBold, fontSize = NutTypeScale.headlineSize)
        FONT_H2 ->  Text(text = text, modifier = Modifier.then(modifier)
            .height(25.dp)
            .background(NutColors.colorToken07), fontWeight = FontWeight.SemiBold, fontSize = NutTypeScale.subtitleSize)
        // FONT_H3 shares the 22dp height of FONT_TEXT_LARGE, as FONT_H4 shares 20dp with FONT_TEXT
        // and FONT_H5 shares 17dp with FONT_TEXT_SMALL, so such pairs differ only in weight and
        // size token.
        FONT_H3 -> Text(text = text, modifier = Modifier.then(modifier)
            .height(22.dp)
            .background(NutColors.colorToken07), fontWeight = FontWeight.SemiBold, fontSize = NutTypeScale.bodySize)
        FONT_H4 -> Text(text = text, modifier = Modifier.then(modifier)
            .height(20.dp)
            .background(NutColors.colorToken07), fontWeight = FontWeight.SemiBold, fontSize = NutTypeScale.bodySmallSize)
        // FONT_H5 is the smallest heading, at 17dp with labelSize.
        FONT_H5 -> Text(text = text, modifier = Modifier.then(modifier)
            .height(17.dp)
            .background(NutColors.colorToken07), fontWeight = FontWeight.SemiBold, fontSize = NutTypeScale.labelSize)
    }
}
