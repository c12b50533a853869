/*
 * Lets the user pick one default plugin per category. onCreate asks the repository for the plugin
 * list with the activity as listener. onPluginFetched turns the returned groups into section data
 * held in Compose state, which PluginSettingScreen renders as titled cards of rows with radio
 * buttons. Tapping a row calls onPluginSettingSelected, which sends the choice to the repository
 * off the main thread. On success it moves the check mark within that category and sets RESULT_OK.
 * onDestroy releases the listener and disposes any pending request.
 */
package com.jm.dd.ui.act

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.nut.components.theme.NutTheme
import com.jm.dd.R
import com.jm.dd.entity.DDPluginGroupModelLocal
import com.jm.dd.model.DDRepository
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp
import com.obdanor.app.JmAppProxy
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jd.dd.waiter.DDPluginGroupModel
import jd.dd.waiter.ui.plugin.widget.IDDPluginFetchListener

class JMChatPluginSettingActivity : ComponentActivity(), IDDPluginFetchListener {

    private lateinit var repository: DDRepository
    /**
     * Read once from the intent in onCreate and reused for every set-default request; it is empty
     * when the extra is missing.
     */
    private var waiterPin: String = ""
    /**
     * Cleared in onDestroy, which disposes a request still in flight so its callbacks do not run
     * on a finished activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * This is Compose snapshot state. Each assignment replaces the whole list and recomposes the
     * screen, and only this class can write it.
     */
    var sections by mutableStateOf<List<PluginSettingSectionData>>(emptyList())
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws during onCreate if the proxy returns no DDRepository.
        repository = JmAppProxy.getRepository(DDRepository::class.java)!!
        waiterPin = intent.getStringExtra("waiterPin").orEmpty()
        // chatType and chatLabel default to 1 when the caller passes no extras, and they are used
        // only for this fetch.
        val chatType = intent.getIntExtra("chatType", 1)
        val chatLabel = intent.getIntExtra("chatLabel", 1)
        // The result arrives through onPluginFetched rather than as a return value. Until then
        // sections is empty, so the screen shows only the nav bar and background.
        repository.getImPluginList(waiterPin, chatType, chatLabel, this, false)
        setContent {
            NutTheme(window, statusBarColor = Color.White) {
                // sections is read inside the content lambda, and that read is what makes later
                // assignments redraw the list.
                PluginSettingScreen(
                    sections = sections,
                    onPluginSelected = this::onPluginSettingSelected,
                    onBackClick = { finish() }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is paired with the registration made in onCreate and uses the same false flag.
        repository.releasePluginListener(this, false)
        disposables.clear()
    }

    override fun onPluginFetched(list: List<DDPluginGroupModel>?) {
        // A null or empty result is ignored, which leaves whatever sections were already shown.
        if (list.isNullOrEmpty()) return
        val groups = mutableListOf<PluginSettingSectionData>()
        for (group in list) {
            // Only DDPluginGroupModelLocal groups become sections. Other group types are skipped
            // silently, and so are groups with no groupCode or with isLocal set.
            if (group is DDPluginGroupModelLocal) {
                val groupCode = group.groupCode
                if (groupCode.isNullOrEmpty() || group.isLocal) {
                    continue
                }
                // isChecked marks each plugin whose serviceCode equals the serviceCode of the
                // group's default plugin.
                val plugins = group.mPlugins?.map { plugin ->
                    PluginSettingItemData(
                        serviceCode = plugin.serviceCode.orEmpty(),
                        categoryCode = plugin.categoryCode.orEmpty(),
                        name = plugin.serviceName.orEmpty(),
                        iconUrl = plugin.iconUrl.orEmpty(),
                        label = plugin.label,
                        isExpired = plugin.isExpired,
                        isChecked = group.mDefaultPlugin?.serviceCode == plugin.serviceCode
                    )
                }.orEmpty()
                // Sections keep the order of the fetched groups.
                groups.add(
                    PluginSettingSectionData(
                        categoryCode = group.groupCode,
                        title = group.mTitle ?: "",
                        items = plugins
                    )
                )
            }
        }
        // A single assignment after the loop gives one recomposition with the full list.
        sections = groups
    }

    /**
     * Group-level results are not used by this screen.
     */
    override fun onGroupPluginFetched(list: List<DDPluginGroupModel>?) {}

    /**
     * Every row tap calls this. A tap on the row that is already checked still sends a request.
     */
    fun onPluginSettingSelected(categoryCode: String, serviceCode: String) {
        val disposable = repository.setImPluginDefault(waiterPin, categoryCode, serviceCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs on the main thread against the sections current at callback time, and
                // only items in the matching category change. For example, choosing item2-2 in
                // sec2 unchecks item2-1, checks item2-2 and leaves every other section as it is.
                sections = sections.map { section ->
                    if (section.categoryCode == categoryCode) {
                        section.copy(
                            items = section.items.map {
                                it.copy(isChecked = it.serviceCode == serviceCode)
                            }
                        )
                    } else {
                        section
                    }
                }
                // Tells the launching screen that a default changed. The result stays set even if
                // a later request fails.
                setResult(RESULT_OK)
                ToastUtils2.showToast(this, R.drawable.ic_success, getString(R.string.plugin_set_success))
            }, {
                // On failure sections is left untouched, so the previous check mark stays where it
                // was.
                ToastUtils2.showToast(this, R.drawable.icon_toast_error, getString(R.string.plugin_set_fail))
            })
        // Only one pending default-plugin request is kept at a time
        disposables.clear()
        // The new request is already subscribed when clear runs, and clear runs before add, so
        // only older subscriptions are disposed.
        disposables.add(disposable)
    }
}

private val previewSections = listOf(
    PluginSettingSectionData(
        categoryCode = "sec1", title = "商品推荐", items = listOf(
            PluginSettingItemData("item1-1", "sec1", "咚咚商品推荐", "https://img.shop.example/plugin/icon-1.png", 1, true, true),
            PluginSettingItemData("item1-2", "sec1", "商品助手", "https://img.shop.example/plugin/icon-2.png", 0, false, false)
        )
    ),
    PluginSettingSectionData(
        categoryCode = "sec2", title = "优惠券", items = listOf(
            PluginSettingItemData("item2-1", "sec2", "咚咚优惠券", "https://img.shop.example/plugin/icon-3.png", 1, false, true),
            PluginSettingItemData("item2-2", "sec2", "议价助手", "https://img.shop.example/plugin/icon-2.png", 0, false, false),
            PluginSettingItemData("item2-3", "sec2", "京折", "https://img.shop.example/plugin/icon-4.png", 0, false, false)
        )
    ),
    PluginSettingSectionData(
        categoryCode = "sec3", title = "核对订单", items = listOf(
            PluginSettingItemData("item3-1", "sec3", "咚咚核对订单", "https://img.shop.example/plugin/icon-5.png", 1, false, true),
            PluginSettingItemData("item3-2", "sec3", "订单助手", "https://img.shop.example/plugin/icon-2.png", 0, false, false)
        )
    ),
    PluginSettingSectionData(
        categoryCode = "sec4", title = "物流信息", items = listOf(
            PluginSettingItemData("item4-1", "sec4", "物流助手", "https://img.shop.example/plugin/icon-2.png", 0, false, true)
        )
    ),
    PluginSettingSectionData(
        categoryCode = "sec5", title = "申请售后", items = listOf(
            PluginSettingItemData("item5-1", "sec5", "咚咚申请退款", "https://img.shop.example/plugin/icon-6.png", 1, false, true)
        )
    ),
    PluginSettingSectionData(
        categoryCode = "sec6", title = "用户备注", items = listOf(
            PluginSettingItemData("item6-1", "sec6", "备注助手", "https://img.shop.example/plugin/icon-2.png", 0, false, true)
        )
    )
)

/**
 * The screen background colour is reused for the dividers between rows, so they read as gaps in
 * the white card.
 */
private val PluginSettingBgColor = JmColors.paletteColor23
private val PluginSettingSectionTitleColor = JmColors.paletteColor22

/** 子项名称 */
private val PluginSettingItemTitleColor = JmColors.paletteColor12

/**
 * 设置插件 - 外层列表
 */
@Composable
fun PluginSettingScreen(
    sections: List<PluginSettingSectionData>,
    onPluginSelected: (categoryCode: String, serviceCode: String) -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PluginSettingBgColor)
    ) {
        // The nav bar sits outside the LazyColumn, so it stays fixed while the sections scroll.
        NutNavBarWrap(
            title = stringResource(com.jm.dd.R.string.jmui_title_setting_center),
            modifier = Modifier.background(Color.White),
            onBackClick = onBackClick
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp)
        ) {
            // The 18dp top gap is drawn only above the first section. Every section, including the
            // last, is followed by a 14dp gap.
            itemsIndexed(sections) { index, section ->
                if (index == 0) {
                    Spacer(modifier = Modifier.height(18.dp))
                }
                PluginSettingSection(
                    section = section,
                    onPluginSelected = onPluginSelected
                )
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
    }
}

@Composable
@Preview(showBackground = true, heightDp = 800, widthDp = 360)
private fun PluginSettingScreenPreview() {
    PluginSettingScreen(
        sections = previewSections,
        onPluginSelected = { _, _ -> },
        onBackClick = {}
    )
}

/**
 * 单个分类
 */
@Composable
fun PluginSettingSection(
    section: PluginSettingSectionData,
    onPluginSelected: (categoryCode: String, serviceCode: String) -> Unit
) {
    // The title resource is a format string that receives section.title as its argument.
    Column(modifier = Modifier) {
        // 分类标题
        Text(
            text = String.format(
                stringResource(com.jm.dd.R.string.jmui_plugin_category_title),
                section.title
            ),
            fontSize = textDp(12),
            fontWeight = FontWeight.W400,
            color = PluginSettingSectionTitleColor,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(bottom = 6.dp)
        )

        // 白色圆角卡片
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
        ) {
            // Rows are drawn in a plain Column inside the card rather than lazily, so every row of
            // a section composes at once.
            section.items.forEachIndexed { index, item ->
                PluginSettingItem(
                    item = item,
                    onClick = { onPluginSelected(item.categoryCode, item.serviceCode) },
                )

                // A divider follows every row except the last. With three rows, indices 0 and 1
                // get one and index 2 gets none.
                if (index < section.items.lastIndex) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp)
                            .height(1.dp)
                            .background(PluginSettingBgColor)
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true, widthDp = 360)
private fun PluginSettingSectionPreview() {
    PluginSettingSection(
        section = previewSections[1],
        onPluginSelected = { _, _ -> }
    )
}

/**
 * 单个子项
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PluginSettingItem(
    item: PluginSettingItemData, onClick: () -> Unit
) {
    // The whole 52dp row is the click target, so a tap on the icon, the name or the radio button
    // selects the plugin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onClick)
            .padding(start = 12.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // 左侧：图标 + 名称 + 标签
        Row(
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            // Glide loads iconUrl into a fixed 28dp box, so the row keeps its layout while the
            // image loads.
            GlideImage(
                model = item.iconUrl, contentDescription = null, modifier = Modifier.size(28.dp)
            )

            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = item.name,
                fontSize = textDp(14),
                fontWeight = FontWeight.W400,
                color = PluginSettingItemTitleColor
            )

            // Only a label value of 1 shows the tag; any other value shows nothing.
            if (item.label == 1) {
                Spacer(modifier = Modifier.width(4.dp))
                OfficialFreeTag()
            }
        }

        // 右侧：过期提示 + 单选
        Row(
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End
        ) {
            // 过期提示
            if (item.isExpired) {
                // Expired plugins get a warning icon and text before the radio button but remain
                // clickable like any other row.
                Image(
                    painter = painterResource(com.jm.dd.R.drawable.jmui_plugin_setting_warning),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = stringResource(com.jm.dd.R.string.jmui_invalid_binding),
                    fontSize = textDp(12),
                    fontWeight = FontWeight.W400,
                    color = Color(0xFFA7A7A7)
                )

                Spacer(modifier = Modifier.width(12.dp))
            }

            // 单选按钮
            PluginSettingRadioButton(item.isChecked)
        }
    }
}

@Composable
@Preview(showBackground = true, widthDp = 360)
private fun PluginSettingItemCheckedPreview() {
    // previewSections[0].items[0] is labelled, expired and checked, so this preview shows the tag,
    // the warning and the filled radio together.
    PluginSettingItem(
        item = previewSections[0].items[0], onClick = {}
    )
}

@Composable
@Preview(showBackground = true, widthDp = 360)
private fun PluginSettingItemUncheckedPreview() {
    // The second item is unlabelled, not expired and unchecked, so it shows the plain row.
    PluginSettingItem(
        item = previewSections[0].items[1], onClick = {}
    )
}

/**
 * 单选按钮
 */
@Composable
fun PluginSettingRadioButton(
    checked: Boolean
) {
    // Checked is a filled 16dp circle with a 7dp white dot. Unchecked is a white 16dp circle with
    // a 1dp grey border, so the row does not shift when the selection moves.
    if (checked) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(color = Color(0xFF3768FA), shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .background(Color.White, CircleShape)
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(16.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFFD0D1D6),
                    shape = CircleShape,
                )
                .background(Color.White, CircleShape)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PluginSettingRadioButtonCheckedPreview() {
    PluginSettingRadioButton(checked = true)
}

@Composable
@Preview(showBackground = true)
private fun PluginSettingRadioButtonUncheckedPreview() {
    PluginSettingRadioButton(checked = false)
}

/**
 * 官方免费标签
 */
@Composable
fun OfficialFreeTag() {
    // Clipping comes before the gradient background, so the 2dp rounded corners apply to the
    // gradient as well.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0XFFFFE4C1), Color(0XFFFFCC95)
                    )
                )
            )
            .padding(horizontal = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "官方免费",
            fontSize = textDp(10),
            fontWeight = FontWeight.W500,
            color = Color(0XFF814F00),
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun OfficialFreeTagPreview() {
    OfficialFreeTag()
}
