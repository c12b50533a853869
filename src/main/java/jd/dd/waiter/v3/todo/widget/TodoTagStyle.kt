package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TodoTagStyle {
    /**
     * These are all the values the builder reads. Any new family or entry must supply all six.
     */
    interface Style {
        val backgroundColor: Color
        val textColor: Color
        val textSize: TextUnit
        val fontWeight: FontWeight
        val border: BorderStroke
        val padding: PaddingValues
    }

    /**
     * Solid background with no visible border, since the stroke is 0.dp and transparent. The text
     * is 12.sp and semibold, padded 6.dp horizontally and 2.dp vertically.
     */
    enum class Filled(
        override val backgroundColor: Color,
        override val textColor: Color,
        override val textSize: TextUnit = 12.sp,
        override val fontWeight: FontWeight = FontWeight.SemiBold,
        override val border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
        override val padding: PaddingValues = PaddingValues(6.dp, 2.dp)
    ) : Style {
        Orange(backgroundColor = Color(0xFFFCE4D3), textColor = Color(0xFF572E00)),
        Green(backgroundColor = Color(0xFFD4EFD1), textColor = Color(0xFF004217)),
        Gray(backgroundColor = Color(0xFFE6E6E6), textColor = Color(0xFF262626)),
    }

    /**
     * The border default reads textColor, which is declared earlier in the parameter list. Each
     * entry's 1.dp border therefore takes its own text colour, so Red gets a red border around red
     * text on a transparent background.
     */
    enum class Outlined(
        override val backgroundColor: Color = Color.Transparent,
        override val textColor: Color,
        override val textSize: TextUnit = 10.sp,
        override val fontWeight: FontWeight = FontWeight.Normal,
        override val border: BorderStroke = BorderStroke(1.dp, textColor),
        override val padding: PaddingValues = PaddingValues(6.dp, 2.dp)
    ) : Style {
        /**
         * Red and Orange repeat the Text family's colour values; these are separate constants, so
         * changing one family does not change the other.
         */
        Red(textColor = Color(0xFFE02600)),
        Orange(textColor = Color(0xFFEA7F1E)),
    }

    /**
     * Plain coloured text with empty padding and an invisible border, so the tag is only as large
     * as its 14.sp text.
     */
    enum class Text(
        override val backgroundColor: Color = Color.Transparent,
        override val textColor: Color,
        override val textSize: TextUnit = 14.sp,
        override val fontWeight: FontWeight = FontWeight.Normal,
        override val border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
        override val padding: PaddingValues = PaddingValues()
    ) : Style {
        Red(textColor = Color(0xFFE02600)),
        Orange(textColor = Color(0xFFEA7F1E)),
        Black(textColor = Color(0xFF262626)),
    }

}
