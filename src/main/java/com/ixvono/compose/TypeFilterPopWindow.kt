package com.ixvono.compose

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.jm.ui.compose.JmColors
import com.ixvono.R
import com.ixvono.entity.FilterChannelEntity
import logging.Logger2

class TypeFilterPopWindow(
    fragment: Fragment,
    anchor: View,
    val data: List<FilterChannelEntity>,
    private val selectType: List<String> = emptyList(),
    listener: MttFilterBasePopWindow.FilterConfirmListener? = null
) : MttFilterBasePopWindow(fragment, anchor,listener) {
    private var selectedCodes: SnapshotStateList<String>? = null
    private var entityList: SnapshotStateList<FilterChannelEntity>? = null

    private fun confirm1() {
        listener?.onConfirmFilter(selectedCodes ?: emptyList())
        dismiss()
    }

    private fun clear1() {
        selectedCodes?.clear()
    }

    @Composable
    override fun ComposeContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 424.dp)
                .background(
                    Color.White,
                    shape = RoundedCornerShape(
                        topEnd = 0.dp,
                        topStart = 0.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp
                    ),
                )
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        Logger2.logDebug("")
                    }
                )
                .padding(
                    start = 0.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                TypeList()
            }
            Spacer(Modifier.height(12.dp))
            BottomButton()
        }
    }

    @Composable
    fun BottomButton() {
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    indication = null, // 无波纹
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {}
                ).padding(horizontal = 14.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clickable { clear1() }
                    .border(1.dp, JmColors.paletteColor11, RoundedCornerShape(3.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "",
                    color = JmColors.paletteColor09,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clickable { confirm1() }
                    .background(JmColors.paletteColor01, RoundedCornerShape(3.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    @Composable
    fun TypeList() {
        selectedCodes = remember {
            if (selectType.isNotEmpty()) {
                mutableStateListOf(*selectType.toTypedArray())
            } else {
                mutableStateListOf()
            }
        }
        entityList = remember { mutableStateListOf(*data.toTypedArray()) }
        entityList?.let { listIt ->
            LazyColumn {
                items(listIt) { entity ->
                    val checked: Boolean
                    checked = selectedCodes?.contains(entity.code) == true
                    Row(
                        modifier = Modifier.fillMaxWidth().height(44.dp)
                            .clickable(
                                indication = null, // 无波纹
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    if (checked) {
                                        selectedCodes?.remove(entity.code)
                                    } else {
                                        selectedCodes?.add(entity.code)
                                    }
                                }
                            ).padding(horizontal = 14.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = entity.name,
                            modifier = Modifier.weight(1f),
                            fontSize = 14.sp,
                            color = if (checked) JmColors.paletteColor01 else JmColors.paletteColor12
                        )
                        Icon(
                            modifier = Modifier.size(15.dp),
                            painter = painterResource(id = if (checked) R.drawable.ic_filter_selected_v2 else R.drawable.ic_filter_unselect_v2),
                            contentDescription = "",
                            tint = Color.Unspecified,
                        )
                    }
                }
            }
        }

    }

    fun appendData(data: List<FilterChannelEntity>) {
        entityList?.addAll(data)
    }
}
