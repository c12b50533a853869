/*
 * Draws one row of an account info list by taking the entry at the given index and dispatching on
 * its type code to a matching row renderer. Type 0 becomes a 12dp divider between sections, and
 * any type code outside 0 to 5 draws nothing.
 */
package com.melredor.activity

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jd.nut.components.ui.NutDivider
import com.melredor.entity.AccountInfoEntity

/** Renders one row of the account info list according to its type. */
class AccountInfoItemContent(
    private val items: List<AccountInfoEntity>,
    private val onclick: Function2<String, String, Unit>
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items, so callers must pass positions from this same list.
        val item = items[index]
        val modifier = Modifier

        when(item.type){
            4 -> item.ItemTypeAvatar()
            3 -> item.ItemTypeAccount()
            2 -> item.ItemTypeTitle()
            1 -> item.ItemTypeView(onclick)
            5 -> item.ItemTypeDeregister()
            // spacer row between sections
            0 -> {
                NutDivider(modifier = modifier.height(12.dp), color = Color(0xFFF8F9FB))
            }

        }
    }

}
