package jd.dd.waiter.v3.todo.widget

import androidx.compose.ui.graphics.Color

/**
 * Each style fixes all three colors together; a new style must supply background, border and text
 * color.
 */
enum class TodoButtonStyle(val backgroundColor: Color, val borderColor: Color, val textColor: Color) {
    // 1. 填充蓝色样式
    Filled(
        backgroundColor = Color(0xFF3768FA),
        borderColor = Color.Transparent,
        textColor = Color.White
    ),

    // 2. 描边样式 (白色背景，浅灰色边框，深灰色文字)
    Outlined(
        backgroundColor = Color.White,
        borderColor = Color(0xFFE6E6E6),
        textColor = Color(0xFF595959)
    )
}
