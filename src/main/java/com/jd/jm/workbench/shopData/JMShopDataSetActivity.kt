/*
 * Shows a Compose settings screen that lists shop data modules and their items, and each item has
 * a button whose click goes to ShopDataSettingViewModel. onCreate sets the content, reads the
 * optional "modelID" extra into filterModuleTitle and into the view model, and then asks the view
 * model to load. The screen renders whatever uiState it collects: a spinner, an empty view or the
 * list. Messages posted on resultLiveData appear as toasts. Pausing submits the settings and
 * destruction resets them, both through the view model.
 */
package com.jd.jm.workbench.shopData

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jm.workbench.R
import com.jd.jmworkstation.jmview.ToastUtils2 as ToastUtils
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.NutButton
import com.jd.nut.components.ui.NutEmpty
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Shape
import com.jd.nut.components.ui.data.Size
import com.meltatix.utils.FormatUtils
import app.model.ShopDataModuleViewBean
import app.model.ShopDataSetViewBean
import logging.Logger3 as Logger
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import com.meltatix.utils.JsonUtils2
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import com.obdanor.web.helper.WebLauncher
import com.jd.jm.workbench.ui.activity.WorkDataSortActivityNew

/**
 * The path string is the only argument given to DorsaLiaUri; the class reads its input from the
 * "modelID" intent extra.
 */
@DorsaLiaUri(path = "/JmWorkbenchModule/JMShopDataSetActivityNEW")
class JMShopDataSetActivity : ComponentActivity() {

    /**
     * Created lazily by viewModels(), so the same instance outlives configuration changes; every
     * composable here receives it as a parameter.
     */
    private val viewModel: ShopDataSettingViewModel by viewModels()

    /**
     * Holds the "modelID" extra, or "" when it is absent. It is a plain field, not Compose state,
     * so it is read at composition time and a later change triggers no recomposition by itself.
     */
    var filterModuleTitle: String = ""

    /**
     * A full-screen spinner with a label 16dp below it, both centred, shown while
     * uiState.isLoading is true.
     */
    @Composable
    private fun LoadingContent() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = Color(0xFF1976D2),
                    strokeWidth = 3.dp
                )
                Text(
                    text = "加载中...",
                    color = Color(0xFF666666),
                    fontSize = 14.sp
                )

            }
        }
    }

    /**
     * Builds the list in a fixed order: an optional help card, the sort row, one entry per module,
     * then the footer spacer. Entries are 12dp apart. moduleId serves as the lazy-list key, so it
     * must be unique across modules.
     */
    @Composable
    private fun ShopDataContent(modules: List<ShopDataModuleViewBean>, viewModel: ShopDataSettingViewModel) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
        ) {
            // Example: opened without the extra, filterModuleTitle is "" and the card is shown;
            // opened with "a1", the card is skipped and the list starts at the sort row.
            if (FormatUtils.isEmpty(filterModuleTitle)){
                item {
                    InfoCard()
                }
            }
            // 排序头部
            item {
                sortItem()
            }
            // 模块列表
            items(modules, key = { module -> module.moduleId }) { module ->
                ShopDataModuleItem(module, viewModel)
            }

            item(){
                ShopDataFooterItem()
            }
        }
    }

    /**
     * One module block: a 48dp title band with a single ellipsised line, centred vertically, above
     * the module's info rows. The grey background also covers the 16dp side padding because
     * background comes before padding in the chain.
     */
    @Composable
    private fun ShopDataModuleItem(module: ShopDataModuleViewBean, viewModel: ShopDataSettingViewModel) {
        Column(
            modifier = Modifier
                .background(color = Color(0xFFFAFAFA))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = module.moduleTitle,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .height(48.dp)
                    .wrapContentSize(androidx.compose.ui.Alignment.Center),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 8.dp)
            ) {
                // Each row receives the module's id, which it passes on to viewModel.onButtonClick
                // together with its info.
                module.infosBean.forEach() { info ->
                        ShopDataInfoItem(info, module.moduleId, viewModel)
                    }
                }
            }

    }

    /**
     * Root screen: the nav bar sits in the Scaffold's top slot, and the body is chosen from the
     * collected uiState.
     */
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun ShopDataSettingScreen(viewModel: ShopDataSettingViewModel) {
        val systemUiController = rememberSystemUiController()
        // SideEffect runs after every successful composition, so systemSetup is applied again with
        // the remembered controller on each recomposition.
        SideEffect {
            com.jd.jm.workbench.systemSetup(systemUiController)
        }
        // collectAsState yields each new uiState emission, which recomposes the when below.
        val uiState by viewModel.uiState.collectAsState()
        Scaffold(
            topBar = {
                NavBar()
            },
            containerColor = Color(0xFFF5F5F5)
        ) { paddingValues ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
                contentAlignment = Alignment.TopStart){
                // Branches are tested from top to bottom, so loading beats an error and an error
                // beats an empty list. For example, with isLoading false, error null and no
                // modules, the second empty view is shown. Both empty views use the same image and
                // text.
                when{
                    uiState.isLoading -> LoadingContent()
                    uiState.error != null -> NutEmpty(
                        image = R.drawable.wb_error_default,
                        title = stringResource(id = R.string.wb_shop_data_info_error),
                        modifier = Modifier
                            .padding(bottom = 100.dp)
                            .fillMaxWidth()
                            .fillMaxHeight())
                    uiState.modules.isEmpty() -> NutEmpty(
                        image = R.drawable.wb_error_default,
                        title = stringResource(id = R.string.wb_shop_data_info_error),
                        modifier = Modifier
                            .padding(bottom = 100.dp)
                            .fillMaxWidth()
                            .fillMaxHeight())
                    else -> ShopDataContent(uiState.modules, viewModel)
                }
            }
        }

    }

    /**
     * One 48dp row: the name and an optional badge on the left, and on the right a small outlined
     * round button whose type and label come from info.
     */
    @Composable
    private fun ShopDataInfoItem(info: ShopDataSetViewBean, moduleId: String, viewModel: ShopDataSettingViewModel) {
        // The lambda is rebuilt only when bizCode or isDisplay changes. Between rebuilds it keeps
        // the moduleId and info it captured when it was made.
        val onButtonClick = remember(info.bizCode, info.isDisplay) {
            { viewModel.onButtonClick(moduleId, info) }
        }


        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = info.name,
                    fontSize = 14.sp,
                    color = Color(0xFF333333)
                )

                // The badge sits 4dp after the name and has no content description.
                if (info.displayNewLogo) {
                    Image(
                        painter = painterResource(id = R.drawable.wb_new_icon),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp)
                    )

                }
            }
            NutButton(
                size = Size.SMALL,
                fill = Fill.OUTLINE,
                shape = Shape.ROUND,
                type = info.buttonType,
                buttonText = info.buttonText,
                onClick = onButtonClick
            )

        }
    }

    /**
     * A white 48dp row with a right-aligned help link and a chevron.
     */
    @Composable
    private fun InfoCard() {
        val context = LocalContext.current
        // Padding comes before clickable, so the 16dp strip at the end does not react to taps. A
        // tap anywhere else calls infoCardClick with the composition's context.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(color = Color.White)
                .padding(end = 16.dp)
                .clickable(onClick = { infoCardClick(context) }),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NutText(
                text = "店铺数据指标说明",
                fontSize = 14.sp,
                color = Color(0xFF4D80F0),
                fontWeight = FontWeight.Medium
            )
            Image(painter = painterResource(id = R.drawable.wb_chevron_right_black),
                contentDescription = null)
        }
    }

    /**
     * A white 48dp row with a label on the left and a chevron on the right; a tap calls
     * sortItemClick.
     */
    @Composable
    private fun sortItem() {
        val context = LocalContext.current
        // Padding precedes clickable, so the 16dp strips on both sides ignore taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(color = Color.White)
                .padding(start = 16.dp, end = 16.dp)
                .clickable(onClick = { sortItemClick(context) }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            NutText(
                text = "已添加店铺数据项排序",
                fontSize = 14.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Medium
            )
            Image(
                painter = painterResource(id = R.drawable.wb_jumpchevron_right),
                contentDescription = null
            )
        }
    }

    /**
     * Pads itself by the status bar insets, because onCreate lets content draw behind the system
     * bars.
     */
    @Composable
    private fun NavBar() {
        NutNavBarWrap(
            modifier = Modifier
                .background(Color.White)
                .windowInsetsPadding(WindowInsets.statusBars),
            title = stringResource(id = R.string.workbench_shoppingData_btn_set),
        )
    }

    /** A 16dp gap closes the list. */
    @Composable
    private fun ShopDataFooterItem() {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /** Opens the help center page, titled with the help center string. */
    private fun infoCardClick(context: Context) {
        // The URL is fetched from JsonUtils2.helpCenterUrl() again on every tap.
        WebLauncher.openWebWithTitle(context, JsonUtils2.helpCenterUrl(), context.getString(R.string.et_workbench_help_center))
    }

    /** Starts the sort page of the shown data items. */
    private fun sortItemClick(context: Context) {
        // No extras are put on the intent, so the sort page does not receive the module id.
        context.startActivity(Intent(context, WorkDataSortActivityNew::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting turned off, the window no longer insets content for the system bars;
        // NavBar adds the status bar padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            MaterialTheme {
                ShopDataSettingScreen(viewModel)
            }
        }

        // 1、获取打开页面的入参
        val moduleID = intent?.getStringExtra("modelID")
        // A missing extra becomes "", which is the case in which ShopDataContent shows the help
        // card.
        filterModuleTitle = moduleID ?: ""
        Logger.d { "filterID: $filterModuleTitle" }

        // The same extra is read again for the view model; both reads give the same value.
        val modelId = intent?.getStringExtra("modelID") ?: ""
        // init receives the id before loadShopDataSettings is called.
        viewModel.init(modelId)
        // 2、加载模块数据
        viewModel.loadShopDataSettings()

        //3、接口结果反馈
        viewModel.resultLiveData.observe(this) { result ->
            if (result != null) {
                // Null messages and messages FormatUtils.isEmpty reports as empty are dropped;
                // anything else becomes a toast. The observer is bound to this activity's
                // lifecycle, so it only delivers while the activity is started.
                if (!FormatUtils.isEmpty(result)) {
                    ToastUtils.show(this, result)
                }
            }
        }

    }

    /**
     * onDestroy also runs on configuration changes, which the view model from viewModels()
     * survives, so reset is called in that case as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetShopDataSettings()
    }

    /**
     * onPause always comes before onDestroy, so settings are submitted before they are reset. It
     * also runs each time the page leaves the foreground, for example when the sort page or help
     * page opens.
     */
    override fun onPause() {
        super.onPause()
        viewModel.submitShopDataSettings()
    }
}
