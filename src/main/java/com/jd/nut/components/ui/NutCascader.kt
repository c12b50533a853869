/*
 * Presents a cascading picker over a tree of CascaderOption nodes, either inside a modal bottom
 * sheet with a title and confirm text or directly in place. NutCascader only chooses the wrapper
 * and passes every argument except title and onDismissRequest to the private Cascader. Cascader
 * keeps three pieces of state: the node whose children are listed, the path of entries picked so
 * far, and the index of the active path entry. A tab row across the top shows path entries that
 * have children and lets the user step back. The list below adds each tapped child to the path,
 * reports the path each time, and calls onChange only when a leaf is picked.
 */
package com.jd.nut.components.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale
import kotlinx.coroutines.launch

/**
 * Shows one level of the tree at a time, with options as the root whose children form the first
 * level; a null root lists nothing. Path entries are compared by identity (===), so highlighting
 * and the step-back check match only the very objects held in the path, not equal copies.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun <T> Cascader(
    options: CascaderOption<T>?,
    activeColor: Color = NutColors.colorToken37,
    unselectedColor: Color = NutColors.colorToken33,
    activeIcon: Int = 0,
    popup: Boolean = true,
    onPathChange: ((List<CascaderOption<T>>) -> Unit)? = null,
    onChange: ((CascaderOption<T>, List<CascaderOption<T>>) -> Unit)? = null,
    select:List<CascaderOption<T>>?=null
) {
    // Node whose children the list below shows. It starts at the root and becomes the tapped node
    // after each tap, so tapping a leaf leaves the list with no rows.
    var selectList by remember { mutableStateOf(options) }
    // Picked path, root-level entry first. Because it is a snapshot state list, adding or removing
    // entries recomposes both the tab row and the list.
    var array = remember { mutableStateListOf<CascaderOption<T>>() }
    // Index into array of the active entry. Going forward it stays at array.size - 1. After a tab
    // tap it points at the entry whose level is listed, while selectList is that entry's parent.
    // Example: with path [A, B, C], a tap on tab 1 gives selectIndex 1 and lists A's children with
    // B highlighted.
    var selectIndex by remember { mutableIntStateOf(0) }
    // A null or empty select leaves the remembered state as it is. A non-empty one, when first
    // passed or changed, makes its last node the listed level and marks that entry active.
    remember(select) {
        if (select != null) {
            if(select!!.isNotEmpty()){
                selectList=select!!.last()
                array.clear()
                array.addAll(select)
                // This leaves the same state that picking each entry of select in turn would, with
                // selectIndex on the last entry. remember compares select with equals, so a new
                // list holding the same entries does not rerun this block.
                selectIndex=array.size-1
            }
        }
    }
    var update by remember { mutableIntStateOf(1) }

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxHeight(1f)
    ) {
        // One tab per path entry that has at least one child, in path order. Leaf entries get no
        // tab, but each tab's index is still the entry's position in array.
        LazyRow(
            modifier = Modifier
                .height(40.dp)
        ) {
            if (array.isNotEmpty()) {
                array.forEachIndexed { index, it ->
                    if ((it.children?.size ?: 0) > 0) {
                        item {
                            Surface(
                                modifier = Modifier.padding(start = 7.dp, end = 18.dp)
                                    .clickable {
                                        // The first tab returns to the root level and empties the
                                        // path, so the row falls back to the prompt shown when
                                        // nothing is picked.
                                        if (index == 0) {
                                            selectIndex = 0
                                            selectList = options
                                            array.clear()
                                        } else {
                                            // Any other tab lists the children of the previous
                                            // path entry, so the tapped entry appears highlighted
                                            // among its siblings. The path beyond it is kept until
                                            // a new child is tapped.
                                            selectIndex = index
                                            selectList = array[selectIndex - 1]
                                        }
                                    }
                            ) {
                                Text(
                                    text = it.label,
                                    style = TextStyle(
                                        fontWeight = FontWeight(400),
                                        fontSize = NutTypeScale.bodySize,
                                        lineHeight = 22.sp,
                                        textAlign = TextAlign.Center,
                                        color = if (it.children != null) {
                                            // Only entries with at least one child reach here, so
                                            // the active tab gets activeColor and every other tab
                                            // gets colorToken31.
                                            if (selectIndex == index) activeColor else NutColors.colorToken31
                                        } else {
                                            unselectedColor
                                        }
                                    )
                                )
                            }

                        }
                    }
                }
            } else {
                // With an empty path, a prompt string from resources followed by a '>' marker
                // fills the row in place of tabs.
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Text(
                            text = LocalContext.current.getString(R.string.nut_please_change),
                            style = TextStyle(
                                fontWeight = FontWeight(400),
                                fontSize = NutTypeScale.bodySize,
                                color = NutColors.colorToken31,
                                lineHeight = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier.padding(start = 16.dp)
                        )
                        Text(
                            text = "> ",
                            style = TextStyle(
                                fontWeight = FontWeight(400),
                                fontSize = NutTypeScale.bodySize,
                                color = activeColor,
                                lineHeight = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        }
        Divider(
            thickness = 1.dp, color = NutColors.colorToken30
        )
        // Lists the children of selectList. A null selectList, or a node with null or no children,
        // gives an empty list.
        LazyColumn {
            if (update > 0) {
                selectList?.children?.forEachIndexed { _, it ->
                    item {
                        // A row is highlighted when its node is the very object at selectIndex in
                        // the path, which happens after stepping back through a tab.
                        Surface(
                            color = if (it === array.getOrNull(selectIndex)) NutColors.colorToken28 else Color.White,
                            modifier = Modifier.fillParentMaxWidth()
                                .clickable {
                                    // When a tab's level is listed, drops the entry picked there
                                    // and any deeper ones before the new one is added.
                                    if (selectIndex > 0 && array.getOrNull(selectIndex) !== selectList) {
                                        // Going forward, array[selectIndex] is selectList itself,
                                        // so nothing is trimmed. Trace: with path [A, B, C] and
                                        // tab 1 tapped, selectIndex is 1 and A's children are
                                        // listed. Tapping B2 trims the path to [A] and drops
                                        // selectIndex to 0. The add and increment below then give
                                        // [A, B2] with selectIndex 1.
                                        while (array.size > selectIndex) {
                                            array.removeAt(array.size - 1)
                                        }
                                        selectIndex--
                                    }
                                    // Appends the tapped child. The increment keeps selectIndex on
                                    // the last entry, except on the first pick, where index 0
                                    // already points at it.
                                    array.add(it)
                                    if (array.size > 1) {
                                        selectIndex++
                                    }
                                    // Listeners receive a copy of the path, so later edits to
                                    // array do not change lists already handed out.
                                    onPathChange?.invoke(array.toList())
                                    // A node with null or empty children counts as a leaf.
                                    // onChange fires only for leaves, after onPathChange, with the
                                    // leaf and the full path ending in it.
                                    var leaf = (it.children?.size ?: 0) == 0
                                    selectList = it
                                    if (leaf) {
                                        onChange?.invoke(it, array.toList())
                                    }
                                }
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.fillMaxSize()
                            ) {
                                Text(
                                    text = it.label,
                                    style = TextStyle(
                                        fontWeight = FontWeight(400),
                                        fontSize = NutTypeScale.bodySize,
                                        color = if (it === array.getOrNull(selectIndex)) activeColor else unselectedColor,
                                        lineHeight = 22.sp,
                                        textAlign = TextAlign.Center
                                    ),
                                    modifier = Modifier.weight(1.0f).padding(start = 16.dp)
                                )
                                // The check icon appears only beside the active path entry.
                                // A zero activeIcon shows no icon.
                                if (it === array.getOrNull(selectIndex) && activeIcon != 0) {
                                    Image(
                                        painter = painterResource(activeIcon),
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp)
                                            .size(14.dp),
                                        contentScale = ContentScale.FillBounds,
                                        contentDescription = ""
                                    )
                                }
                            }
                            Divider(
                                thickness = 1.dp,
                                color = if (it == selectList) Color.White else NutColors.colorToken30
                            )
                        }
                    }
                }

            }
        }
    }
}


/**
 * Public entry point. With popup true, the picker sits in a modal bottom sheet with no drag
 * handle, a centred title and a confirm text at the end. With popup false, Cascader is placed
 * directly and title and onDismissRequest go unused. The picker's state is held by remember inside
 * Cascader, so it lasts only while this call stays in composition.
 */
@SuppressLint("MutableCollectionMutableState", "CoroutineCreationDuringComposition")
/**
 * @param activeColor 选项选中时的文字颜色
 * @param unselectedColor 选项未选中时的文字颜色
 * @param activeIcon 选项选中时的图标
 * @param onPathChange 选中路径对象变化时触发
 * @param onChange 当路径发生更改时触发
 * @param selectList 默认选中级别对象
 * @param popup 是否为弹出式
 */
@Composable
fun <T> NutCascader(
    options: CascaderOption<T>?,
    activeColor: Color = NutColors.colorToken37,
    unselectedColor: Color = NutColors.colorToken33,
    activeIcon: Int = 0,
    popup: Boolean = true,
    title: String?="请选择",
    onPathChange: ((List<CascaderOption<T>>) -> Unit)? = null,
    onChange: ((CascaderOption<T>, List<CascaderOption<T>>) -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
    selectList:List<CascaderOption<T>>?=null
) {
    if (popup) {
        // The sheet and the confirm handler share this state; the handler hides the sheet through
        // the scope below.
        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()
        val shape = RoundedCornerShape(
        topStart =  NutDimens.dimenStep06,
        topEnd =  NutDimens.dimenStep06,
    )
        // Dismissing the sheet by gesture or by tapping outside calls onDismissRequest.
        ModalBottomSheet(
                onDismissRequest = { onDismissRequest?.invoke() },
                sheetState = sheetState,
                shape =shape,
                containerColor = NutColors.colorToken28,
                contentColor = NutColors.colorToken25,
                dragHandle = {}
            ) {
                Column(
                    modifier = Modifier.background(NutColors.colorToken25)
                ) {

                    // Two full-width boxes are stacked in one box, so the title stays centred
                    // across the whole width while the confirm text sits at the end over it,
                    // whatever its width.
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Box(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text =title.toString(),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                style = TextStyle(
                                    color = NutColors.colorToken32,
                                    fontWeight = FontWeight(600),
                                    textAlign = TextAlign.Center,
                                    fontSize = NutTypeScale.headlineSize,
                                    lineHeight = 28.sp
                                )
                            )
                        }
                        Box(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth(1f),
                            contentAlignment = Alignment.CenterEnd,
                        ) {
                            Text(
                                text = LocalContext.current.getString(R.string.nut_cell_ui_settings_language_confirm)+" ",
                                modifier = Modifier
                                    .noRippleClickable {
                                        // The hide animation runs in the scope. The completion
                                        // handler runs whether the animation finished or was
                                        // cancelled, and onDismissRequest is called only if the
                                        // sheet actually ended up hidden.
                                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                                            if (!sheetState.isVisible) {
                                                onDismissRequest?.invoke()
                                            }
                                        }
                                    }
                                    .wrapContentWidth(Alignment.End)
                                    .wrapContentHeight()
                                    .padding(start = NutLineHeights.lineHeightStep01,end= NutLineHeights.lineHeightStep07),
                                style = TextStyle(
                                    color = NutColors.colorToken34,
                                    textAlign = TextAlign.Center,
                                    fontSize = NutTypeScale.subtitleSize,
                                    fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
                                )
                            )
                        }
                    }
                    // Inside the sheet, the picker sits below the 60 dp header, with the same
                    // arguments it receives in the non-popup branch.
                    Cascader(options, activeColor, unselectedColor, activeIcon, popup, onPathChange, onChange,selectList)
                }
            }
    } else {
        Cascader(options, activeColor, unselectedColor, activeIcon, popup, onPathChange, onChange,selectList)
    }
}
