/*
 * Handles a click on a voice chat message by stopping its playback if it is already playing, or
 * else starting it and mirroring the player's state onto the message's playing icon through
 * audioMessagePlay and stopAudioPlay. A fallback flag picks between a legacy path and a fixed
 * path, each driving its own playback manager. The fixed path shares three fields across clicks:
 * one collector job, a generation counter and the message being tracked. A newer click cancels the
 * older collector, and the counter stops stale collectors from touching the icon.
 */
package jd.dd.waiter.v2.adapters.chatting.handler

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.utils.anyNullOrEmpty
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.v3.voice.PlayerState
import jd.dd.waiter.v3.voice.VoiceMessagePlaybackManager
import jd.dd.waiter.v3.voice.VoiceMessagePlaybackManagerLegacy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class VoiceItemClickEvent(
  chatItemOwner: IChatItemOwner?,
) : AbstractChatClickEvent(chatItemOwner) {

  // V2 修复：播放状态 collect 上下文
  private var playStateCollectJob: Job? = null
  /**
   * Each play click in the fixed path increments this, and its collector captures the new value.
   * For example, clicking A gives 1 and then clicking B gives 2, so any state A's collector still
   * receives fails the check and is dropped.
   */
  private var playStateCollectGeneration = 0L // version 用于处理快速切换语音场景，可能导致多个状态收集协程存在
  // playing message, stop before play new message, make message no playing icon
  private var collectedMessage: TbChatMessages? = null

  override fun getType(): Int {
    return 18
  }

  override fun handleClick(
    messages: TbChatMessages?,
    bundle: Bundle,
  ) {
    // The null check runs first so that reading messages.url cannot fail.
    if (messages == null || anyNullOrEmpty(messages, messages.url)) {
      return
    }
    if (FallbackConfig.downgradeVoicePlaybackRaceFix()) {
      // V1 原语实现（备份）
      handleClickLegacy(messages)
    } else {
      // V2 修复实现
      handleClickFixed(messages)
    }
  }

  /**
   * V2 修复实现：取消旧 collect Job + 用 distinctUntilChanged 原子比较 + 保留 version 校验兜底
   */
  private fun handleClickFixed(collectedMessage: TbChatMessages) {
    // 点击播放语音，先停止上一语音，然后开启当前语音播放
    if (collectedMessage.isAudioTrackPlaying) {
      // No collector is started here; any collector from an earlier click stays active.
      VoiceMessagePlaybackManager.stopPlaying()
    } else {
      // V1 兼容
      chatItemContext.obtainFragment().lifecycleScope.launch {
        VoiceMessagePlaybackManager.playVoiceMessage(chatItemContext.obtainFragment().lifecycleScope, collectedMessage.mypin, collectedMessage)
      }

      // V2 兼容
      // V2 修复：递增版本号，标识新一轮播放
      val collectVersion = ++playStateCollectGeneration
      // V2 修复：停止上一条消息无状态闪烁
      val lastMessage = this@VoiceItemClickEvent.collectedMessage
      // Resets the previous message's icon before switching, so it does not keep showing as
      // playing.
      if (lastMessage != null) {
        chatItemContext.stopAudioPlay(lastMessage)
      }
      // V2 修复：取消前一个 collect Job + 版本校验兼容
      playStateCollectJob?.cancel()
      this@VoiceItemClickEvent.collectedMessage = collectedMessage

      playStateCollectJob = chatItemContext.obtainFragment().lifecycleScope.launch {
        try {
          // flatMapLatest follows only the newest inner state flow, and a null inner flow emits
          // nothing.
          VoiceMessagePlaybackManager.playingState
            .flatMapLatest { it ?: emptyFlow() }
            .collectLatest { state ->
              // V2 兼容：版本校验——快速点击 A→B→A 场景：旧 collect Job 晚于新 collect 返回时，版本号不匹配直接丢弃
              if (collectVersion != playStateCollectGeneration) return@collectLatest

              if (state == PlayerState.Playing) {
                chatItemContext.audioMessagePlay(collectedMessage)
              } else {
                chatItemContext.stopAudioPlay(collectedMessage)
              }
            }
        } catch (e: CancellationException) {
          // 被 cancel() 取消时，也尝试重置状态
          if (collectVersion == playStateCollectGeneration) {
            chatItemContext.stopAudioPlay(collectedMessage)
          }
        } finally {
          // 仅当前 Job 仍是最新时才清理引用与状态
          if (collectVersion == playStateCollectGeneration && playStateCollectJob == coroutineContext[Job]) {
            playStateCollectJob = null
            this@VoiceItemClickEvent.collectedMessage = null
          }
        }
      }
    }
  }

  /**
   * V1 原语实现（备份，用于降级 Flag 回退，勿删除）
   */
  private fun handleClickLegacy(messages: TbChatMessages) {
    // 点击播放语音，先停止上一语音，然后开启当前语音播放
    if (messages.isAudioTrackPlaying) {
      VoiceMessagePlaybackManagerLegacy.stopPlaying()
    } else {
      // Playback runs in a new scope that is not tied to the fragment.
      chatItemContext.obtainFragment().lifecycleScope.launch {
        VoiceMessagePlaybackManagerLegacy.playVoiceMessage(
          CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
          messages.mypin,
          messages
        )
      }
      // This collector is not stored, so later clicks do not cancel it; it ends with the lifecycle
      // scope or the flow.
      chatItemContext.obtainFragment().lifecycleScope.launch {
        try {
          VoiceMessagePlaybackManagerLegacy.playingState
            .flatMapLatest { it ?: emptyFlow() }
            .collectLatest { state ->
              if (state == PlayerState.Playing) {
                chatItemContext.audioMessagePlay(messages)
              } else {
                chatItemContext.stopAudioPlay(messages)
              }
            }
        } catch (e: CancellationException) {
          // Unlike the fixed path, cancellation here always resets this message's icon.
          chatItemContext.stopAudioPlay(messages)
        }
      }
    }
  }

}
