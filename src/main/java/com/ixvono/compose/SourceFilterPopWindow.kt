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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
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
import com.ixvono.entity.FilterServiceEntity
import logging.Logger2

class SourceFilterPopWindow(
    fragment: Fragment,
    anchor: View,
    private val data : List<FilterServiceEntity>,
    private val selectType : List<String> = listOf(),
    listener : MttFilterBasePopWindow.FilterConfirmListener? = null,
) : MttFilterBasePopWindow(fragment , anchor , listener) {

    private var entityList : SnapshotStateList<FilterServiceEntity>? = null
    /**
     * 当前选中的id
     */
    private var selectedNames : SnapshotStateList<String>? = null

    /**
     * 滚动监听
     */
    private var scrollListener : ((canScroll: Boolean)->Unit)? = null

    fun getScrollListener() = scrollListener
    fun setScrollListener(scrollListener: ((canScroll: Boolean)->Unit)?) {
        this.scrollListener = scrollListener
    }
    fun getEntities() = data
    fun addEntities(data:List<FilterServiceEntity>){
        entityList?.addAll(data)
    }

    @Composable
    override fun ComposeContent() {
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 424.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        bottomStart = 8.dp,
                        bottomEnd = 8.dp
                    )
                )
                .clickable(
                    interactionSource=interactionSource,
                    indication = null
                ) {
                    Logger2.logDebug("")
                }
                .padding(
                    start = 14.dp,
                    end = 14.dp,
                    top = 8.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f) ,
                contentAlignment = Alignment.TopStart
            ) {
                SourceList()
            }
            Spacer(modifier = Modifier.height(12.dp))
            BottomButton()
        }
    }

    @Composable
    fun BottomButton(){
        val colors = JmColors.AppColors
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clickable {
                        clearSelection()
                    }
                    .border(1.dp, colors.getPaletteColor11(), shape = RoundedCornerShape(3.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "",
                    color = colors.getPaletteColor09(),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }

            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clickable {
                        confirmSelection()
                    }
                    .background(colors.getPaletteColor01(), shape = RoundedCornerShape(3.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
        }
    }

    /**
     * 为 true 时不回调滚动监听，直到列表首次无法继续向前滚动
     */
    private var scrollPending = true

    @Composable
    fun SourceList(){
        /**
         * 当前选中的id
         */
        selectedNames = remember {
            if(selectType.isNotEmpty()){
                mutableStateListOf<String>(*selectType.toTypedArray())
            }else{
                mutableStateListOf<String>()
            }
        }
        entityList = remember {
            mutableStateListOf<FilterServiceEntity>(*getEntities().toTypedArray())
        }


        val gridState = rememberLazyGridState()
        if(!scrollPending){
            val canScroll = gridState.canScrollForward
            scrollListener?.invoke(canScroll)
        }
        if(scrollPending){
            if(!(gridState.canScrollForward)){
                scrollPending = false
            }
        }
        entityList?.let {
            LazyVerticalGrid(
                state = gridState,
                columns = GridCells.Fixed(2)
            ) {
                items(it.size) { index ->
                    val entity = it[index]
                    val checked = selectedNames?.contains(entity.servicenoId)?:false
                    val clickSource = remember {
                        MutableInteractionSource()
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clickable(
                                indication = null,
                                interactionSource = clickSource
                            ) {
                                if (checked) {
                                    selectedNames?.remove(entity.servicenoId)
                                } else {
                                    selectedNames?.add(entity.servicenoId)
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(
                                if (checked) R.mipmap.framework_checkbox_checked else R.mipmap.framework_checkbox_normal
                            ), contentDescription = "",
                            modifier = Modifier
                                .size(15.dp),
                            tint = Color.Unspecified
                        )
                        Text(
                            text = entity.servicenoName,
                            modifier = Modifier.weight(1f),
                            fontSize = 14.sp,
                            color = if (checked) JmColors.AppColors.getPaletteColor01() else JmColors.AppColors.getPaletteColor12()
                        )
                    }

                }

            }
        }

    }

    /**
     * 确认选中
     */
    private fun confirmSelection(){
        listener?.onConfirmFilter(selectedNames?:listOf())
        dismiss()
    }

    /**
     * 重置选中
     */
    private fun clearSelection(){
        selectedNames?.clear()
    }

}
