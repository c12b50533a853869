/*
 * Adds a numbered list of text entries to a lazy grid when invoked with a LazyGridScope. Each
 * string becomes one grid item with a red number badge and single-line text. Spans alternate
 * between items, and each even-numbered entry gets a thin divider in front, so the entries read as
 * left and right pairs.
 */
package com.ixvono.growth.strategy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp

internal class ThresholdStrategyBottomSheetTargetsGridContent(
	private val list: List<String>
) : Function1<LazyGridScope, Unit> {
	override fun invoke(scope: LazyGridScope) {
		list.forEachIndexed { index, doc ->
			// 奇偶项交替占 45 / 55 列
			scope.item(span = { GridItemSpan(if ((index + 1) % 2 == 0) 55 else 45) }, content = {
				Row(
					verticalAlignment = Alignment.CenterVertically
				) {
					// Display numbers start at 1, so the entry at index 0 shows badge "1". The
					// parity tests use this value rather than index.
					val number = index + 1
					// 偶数项前加竖向分隔线
					if (number % 2 == 0) {
						Spacer(
							Modifier
								.height(12.dp)
								.width(1.dp)
								.background(Color(0xFFFDEAEA), RectangleShape)
						)
					}
					// A 12dp circle holds the number in 10-unit text. Font padding is dropped so
					// the digit stays centred in such a small box.
					Box(
						modifier = Modifier
							.padding(start = 8.dp)
							.size(12.dp)
							.clip(RoundedCornerShape(12.dp))
							.background(Color(0xFFED2828)),
						contentAlignment = Alignment.Center
					) {
						Text(
							text = number.toString(),
							modifier = Modifier,
							overflow = TextOverflow.Ellipsis,
							maxLines = 1,
							style = TextStyle(
								color = JmColors.badgeTextColor(),
								fontSize = textDp(10),
								platformStyle = PlatformTextStyle(includeFontPadding = false)
							)
						)
					}
					// The entry text is kept to one line and ellipsized, so a long entry does not
					// grow the item's height.
					Text(
						text = doc,
						modifier = Modifier.padding(start = 4.dp, end = 0.dp),
						overflow = TextOverflow.Ellipsis,
						maxLines = 1,
						style = TextStyle(
							color = JmColors.contentTextColor(),
							fontSize = textDp(12),
							fontWeight = FontWeight.W500,
							lineHeight = textDp(18)
						)
					)
				}
			})
		}
	}
}
