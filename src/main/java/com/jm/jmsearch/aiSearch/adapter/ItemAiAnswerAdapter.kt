/*
 * Renders an AI-answer list item by hosting Compose content inside the adapter's view holder.
 * bindItem checks that the item carries an AiAnswerEntity, then passes its content, stream state
 * and tracking data to AiView. AiView reacts to each change of text or state: START shows a
 * loading image, EVENT reveals the newly received text one grapheme cluster at a time, CLOSE shows
 * the full text at once, and FAILURE shows a fixed message. The typing coroutine is kept in
 * remembered state so that each new change, and leaving composition, cancels it. Link clicks are
 * tracked and then routed, and expand or collapse clicks send an analytics event.
 */
package com.jm.jmsearch.aiSearch.adapter

import androidx.annotation.LayoutRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.TrackData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.view.MarkdownText
import com.meltatix.net.dsm.SSERequestState
import app.search.bean.AiAnswerEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger3
import java.text.BreakIterator

class ItemAiAnswerAdapter : InformationMultipleAdapter() {
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.item_ai_answer

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        // When either check fails, setContent is not called, so the ComposeView keeps whatever
        // content it was given before.
        if (item is AiSearchTabData<*> && item.data is AiAnswerEntity) {
            holder.getView<ComposeView>(R.id.ai_answer).setContent {
                val aiEntity = (item.data as AiAnswerEntity)
                AiView(
                    aiEntity.content ?: "",
                    aiEntity.state,
                    trackData = item.trackData,
                )
            }
        }
    }

    override fun getItemType2(): Int = 46

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun AiView(
        text: String,
        state: SSERequestState,
        typingDelayInMs: Long = 32L,
        trackData: TrackData?,
    ) {
        // displayText survives recomposition, so a later EVENT resumes typing from its current
        // length instead of starting over.
        var displayText by remember { mutableStateOf("") }
        var animationJob by remember { mutableStateOf<Job?>(null) }
        val breakIterator = remember { BreakIterator.getCharacterInstance() }
        var loadingViewVisible by remember { mutableStateOf(false) }
        val context = LocalContext.current
        // The effect is keyed on both text and state, so each new streamed chunk under EVENT
        // restarts it, even though the state stays the same.
        LaunchedEffect(text, state) {
            // Cancelling first stops an older typing loop from writing displayText at the same
            // time as the new one.
            animationJob?.cancel() // 取消上次动画再启新任务
            Logger3.logMessage{ "aiAnswerResp itemaianswer $state  test:$text" }
            when (state) {
                SSERequestState.START -> {
                    displayText = ""
                    loadingViewVisible = true
                }

                SSERequestState.EVENT -> {
                    loadingViewVisible = false
                    animationJob = launch {
                        // 仅追加本次新收到的部分
                        var startIdx = displayText.length
                        // 用 BreakIterator 遍历每一个 “字符簇” (grapheme cluster)
                        breakIterator.setText(text)
                        // following returns the first boundary after startIdx. For example, with
                        // displayText "ab" and text "abcd", pos is 3 and "abc" is shown, then
                        // next() gives 4 and "abcd" is shown, then DONE ends the loop.
                        var pos = breakIterator.following(startIdx)  // 下一个字符边界
                        while (pos != BreakIterator.DONE && startIdx < text.length) {
                            // 把 text[startIdx until pos] 这一段字符作为一个完整 “字符”
                            displayText = text.substring(0, pos)
                            // 更新到下一个位置
                            startIdx = pos
                            pos = breakIterator.next()
                            // delay is the point where cancellation takes effect. An interrupted
                            // loop leaves displayText as a prefix of the text, and the next run
                            // continues from there.
                            delay(typingDelayInMs)
                        }
                    }
                }

                // Any typing still in progress is cut short and the whole text is shown, so the
                // answer always ends complete.
                SSERequestState.CLOSE -> {
                    loadingViewVisible = false
                    animationJob?.cancel()
                    displayText = text
                }

                SSERequestState.FAILURE -> {
                    loadingViewVisible = false
                    animationJob?.cancel()
                    // This fixed message replaces any partially typed text.
                    displayText = "搜索路上遇到了小颠簸～请您先喝杯茶休息一下，10 秒钟后再回来，我马上复活继续帮您挖答案！"
                }
                else -> {}
            }
        }

        // 卸载时取消动画
        DisposableEffect(Unit) {
            // This cancels whatever job is still held when the composable leaves composition.
            onDispose { animationJob?.cancel() }
        }
        Box(
            modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
        ) {
            // The image is visible only from START until the next EVENT, CLOSE or FAILURE.
            if (loadingViewVisible) {
                GlideImage(
                    model = R.drawable.search_placeholder_ai_answer,
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(start = 12.dp, top = 8.dp),
                    alignment = Alignment.TopStart
                )
            }
            // The expand callback maps true to "展开" and false to "收起", and it sends an empty
            // search id when trackData or its searchId is null.
            MarkdownText(
                markdown = displayText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp, horizontal = 16.dp),
                maxHeight = 90.dp,
                onMarkdownTextClick = {
                    trackData?.run {
                        // The clicked link is written into the shared trackData before it is
                        // tracked. If trackData is null, nothing is set and the tracker receives
                        // null.
                        link = "openUrl-$it"
                        searchResultType = "智能回答"
                    }

                    SearchResultTracker.trackModuleClick(context, trackData)
                    MutualRouter.resolve(context, it, true, true)
                },
                onCustomerBtnClick = {
                    val expand = if (it) {
                        "展开"
                    } else {
                        "收起"
                    }
                    val searchId = trackData?.searchId ?: ""
                    JdmaTracker.sendEventWithParams(
                        context,
                        "ai_answer_expand_btn_click",
                        JdmaTracker.toParamArray(
                            TrackParam.of("jm_search_id", searchId),
                            TrackParam.of("ai_answer_btn_type", expand),
                        )
                    )
                })
        }
    }
}
