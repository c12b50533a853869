/*
 * Shows a modal onboarding dialog that pages through a list of guidance entries. Each entry has an
 * image in the upper pager and a title, page counter and text in the lower pager. The two pagers
 * are kept in step: whichever one the user is dragging leads, and the other copies its page and
 * offset, while a dot indicator follows the leading page. The companion's checkGuidance loads the
 * entries through a view model on the IO dispatcher and queues the dialog with PWManager only when
 * the list is non-empty. It clears that view model either then or when the dialog is dismissed.
 */
package com.obdanor.app.arch.common

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jd.jm.helper.defaultHandler
import kotlinx.coroutines.Dispatchers
import com.jm.ui.components.IndicatorStyle
import com.jm.ui.components.JmIndicator
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp
import com.obdanor.app.arch.vm.GuidanceVO
import com.obdanor.app.arch.vm.JmGuildViewModel
import com.obdanor.arch.compose.JmDialogContainer
import com.obdanor.arch.ext.clearViewModel
import com.obdanor.arch.window.PWManager
import com.obdanor.arch.window.PopupView
import kotlinx.coroutines.launch

/**
 * @Description: 新手引导弹窗
 */
class JmGuildDialog private constructor(
    onDismissListener: (() -> Unit)?,
    private val guidances: List<GuidanceVO>
) : JmDialogContainer(), PopupView {

    /**
     * Callbacks run once by dismiss() in the order they were added and then discarded. The
     * constructor listener, if given, is first, and setDismissListener appends more.
     */
    private var dismissListeners = mutableListOf<() -> Unit>()

    init {
        runCatching {
            onDismissListener?.let { dismissListeners.add(it) }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    @Composable
    override fun ComposeContent() {
        val showDialog = remember { mutableStateOf(true) }
        // Both pagers share the same page count, and page index `it` indexes straight into
        // guidances. An empty list therefore gives zero pages and no lookups.
        val topPagerState = rememberPagerState(pageCount = { guidances.size })
        val bottomPagerState = rememberPagerState(pageCount = { guidances.size })
        // 正在滑动的 pager 在前，跟随的 pager 在后
        val scrollingFollowingPair by remember {
            // Wrapping this in derivedStateOf means readers are notified only when the leading
            // pager changes, not on every scroll frame. The top pager is checked first, so it wins
            // if both report a scroll in progress.
            derivedStateOf {
                if (topPagerState.isScrollInProgress) {
                    Pair(topPagerState, bottomPagerState)
                } else if (bottomPagerState.isScrollInProgress) {
                    Pair(bottomPagerState, topPagerState)
                } else {
                    null
                }
            }
        }
        // The indicator keeps its own state and is written only while a pager is being dragged.
        // Until the first drag it stays at 0, matching the initial page of both pagers.
        val indicatorIndex = remember { mutableStateOf(0) }
        // Keyed on the pair, so this effect is cancelled and restarted each time the leader
        // changes or scrolling stops (null makes it return at once). While it runs, every change
        // in the leader's offset fraction is mirrored onto the follower. For example, top at page
        // 1 with fraction 0.4 moves bottom to scrollToPage(1, 0.4f) and sets the indicator to 1.
        LaunchedEffect(scrollingFollowingPair) {
            val (scrollingState, followingState) = scrollingFollowingPair ?: return@LaunchedEffect
            snapshotFlow { scrollingState.currentPageOffsetFraction }.collect {
                followingState.scrollToPage(scrollingState.currentPage, scrollingState.currentPageOffsetFraction)
                indicatorIndex.value = scrollingState.currentPage
            }
        }
        // Once showDialog is false the AlertDialog leaves composition, so the dialog window closes
        // in this composition even before the container's dismiss takes effect.
        if (showDialog.value) {
            // Back press and outside clicks are disabled below, so in practice this dialog is
            // closed through its close button.
            AlertDialog(onDismissRequest = {
                showDialog.value = false
                dismiss()
            }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The image area is shifted 3dp down and only its top corners are rounded
                    // (12dp), so it sits against the top edge of the white panel below.
                    Box(
                        modifier = Modifier
                            .offset(y = 3.dp)
                            .clip(
                                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // beyondViewportPageCount = 2 keeps up to two pages on each side of the
                        // visible one composed, so their images start loading before the user
                        // swipes to them.
                        HorizontalPager(
                            state = topPagerState,
                            modifier = Modifier.size(300.dp, 272.5.dp),
                            beyondViewportPageCount = 2
                        ) {
                            // The same default drawable is shown while loading and on failure, so
                            // a missing or broken imgUrl still fills the 300x272.5dp frame.
                            GlideImage(
                                model = guidances[it].imgUrl,
                                contentDescription = "guild pic",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds,
                                loading = placeholder(R.drawable.guide_pic_default),
                                failure = placeholder(R.drawable.guide_pic_default)
                            )
                        }
                    }
                    // 下方白色区域
                    Column(
                        Modifier
                            .width(300.dp)
                            .background(Color.White, CutoutBg(20.dp, 8.dp, 3.dp, 12.dp))
                            .padding(top = 14.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The bottom pager gets no size beyond fillMaxWidth, so its height follows
                        // the tallest page content. That content is fixed by the row, the 8dp
                        // spacer and the 40dp text.
                        HorizontalPager(state = bottomPagerState, modifier = Modifier.fillMaxWidth()) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // weight(1f) gives the title all width left over after the
                                    // counter, and one ellipsized line keeps the counter visible
                                    // however long the title is.
                                    Text(
                                        text = guidances[it].title,
                                        modifier = Modifier.weight(1f),
                                        color = JmColors.paletteColor12,
                                        fontSize = textDp(16),
                                        fontWeight = FontWeight.SemiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                    // Converts the zero-based page to a one-based counter: page 0
                                    // of 3 entries shows "1/3".
                                    Text(
                                        text = "${it + 1}/${guidances.size}",
                                        modifier = Modifier
                                            .background(JmColors.paletteColor23, shape = RoundedCornerShape(50))
                                            .padding(horizontal = 8.dp, vertical = 1.dp),
                                        color = JmColors.paletteColor22,
                                        fontSize = textDp(12)
                                    )
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                                // The fixed 40dp height with at most two lines keeps every page
                                // the same height, so the pager does not change size while
                                // swiping.
                                Text(
                                    text = guidances[it].text,
                                    modifier = Modifier.height(40.dp),
                                    color = JmColors.paletteColor09,
                                    fontSize = textDp(14),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // The indicator takes its position from indicatorIndex rather than the
                        // pagers' currentPage, so it moves only through the sync effect above.
                        JmIndicator(
                            len = guidances.size,
                            index = indicatorIndex.value,
                            style = IndicatorStyle.L_DOT,
                            unSelectColor = JmColors.paletteColor24
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Image(painter = painterResource(id = R.drawable.close_small), contentDescription = "guild_dialog_close",
                        modifier = Modifier
                            .width(32.dp)
                            .height(32.dp)
                            .clip(RoundedCornerShape(50))
                            .clickable {
                                // Hide the dialog locally first, then run the container dismiss
                                // and the dismiss listeners.
                                showDialog.value = false
                                dismiss()
                            })
                }
            }
        }
    }

    /**
     * Runs the base dismiss first, then every registered listener in insertion order. Clearing
     * afterwards means a later dismiss() call does not run the same listeners again.
     */
    override fun dismiss() {
        super.dismiss()
        if (dismissListeners.isNotEmpty()) {
            dismissListeners.forEach {
                it.invoke()
            }
        }
        dismissListeners.clear()
    }

    override fun onRemoved() {
        // Explicitly selects PopupView's implementation of onRemoved.
        super<PopupView>.onRemoved()
    }

    override fun setDismissListener(onDismissListener: () -> Unit) {
        dismissListeners.add(onDismissListener)
    }

    /**
     * Only a FragmentActivity can host the dialog through its supportFragmentManager, with a null
     * tag. Any other Activity shows nothing, yet true is returned in every case.
     */
    override fun show(activity: Activity): Boolean {
        if (activity is FragmentActivity) {
            show(activity.supportFragmentManager, null)
        }
        return true
    }

    override fun getUniqueName(): String {
        // Every instance returns the same constant name.
        return "JmGuildDialog"
    }

    companion object {
        /**
         * A type value callers can pass to checkGuidance, which forwards it unchanged to
         * fetchGuidances.
         */
        const val TYPE_DEFAULT = "1"

        /**
         * 检查是否需要展示新手引导弹窗
         */
        @JvmStatic
        fun checkGuidance(type: String, viewModelStoreOwner: ViewModelStoreOwner) {
            // Pairs the activity that will host the popup with the view-model factory. A Fragment
            // contributes its activity, which is null when it is not attached, and any other owner
            // type yields null.
            val providerMap = when (viewModelStoreOwner) {
                is FragmentActivity -> {
                    Pair(viewModelStoreOwner, viewModelStoreOwner.defaultViewModelProviderFactory)
                }
                is Fragment -> {
                    Pair(viewModelStoreOwner.activity, viewModelStoreOwner.defaultViewModelProviderFactory)
                }
                else -> null
            }
            // Returns without loading anything when there is no activity to show the dialog in.
            if (providerMap == null || providerMap.first == null) {
                return
            }
            // The delegate resolves lazily on first access (viewModel.viewModelScope below) from
            // the owner's own store. For a Fragment owner the view model is therefore scoped to
            // the fragment, while the popup goes to its activity.
            val viewModel by ViewModelLazy(
                JmGuildViewModel::class,
                { viewModelStoreOwner.viewModelStore },
                { providerMap.second }
            )
            // Loading runs on the IO dispatcher with defaultHandler as the coroutine exception
            // handler, inside the view model's scope, so clearing the view model cancels a load
            // still in progress.
            viewModel.viewModelScope.launch(Dispatchers.IO + defaultHandler) {
                val guidanceList = viewModel.fetchGuidances(type)
                // A null or empty result shows nothing and clears the view model at once.
                // Otherwise null entries are dropped before the list reaches the dialog.
                if (!guidanceList.isNullOrEmpty()) {
                    // The dismiss listener given here clears JmGuildViewModel from the owner once
                    // the dialog is dismissed. The dialog is handed to PWManager together with the
                    // argument 7.
                    PWManager.addPopup(providerMap.first!!, JmGuildDialog(
                        onDismissListener = {
                            viewModelStoreOwner.clearViewModel(JmGuildViewModel::class)
                        },
                        guidanceList.filterNotNull()), 7)
                } else {
                    viewModelStoreOwner.clearViewModel(JmGuildViewModel::class)
                }
            }
        }
    }
}
