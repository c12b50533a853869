package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Centered loading row of the blacklist record list
internal val ComposableSingletonsBlacklistRecordSheetLambda1: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "加载中…",
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        color = Color(
            4287401361
        ),
        fontSize = 12.sp,
        style = TextStyle(textAlign = TextAlign.Center)
    )
}
