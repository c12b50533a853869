/*
 * Picks chat_session_close packets from the downstream message stream and republishes them on
 * FlowEventBus under "chatSessionClose", so listeners of that key get the decoded message.
 */
package jd.dd.waiter.processor.business

import android.text.TextUtils
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.down.chat_session_close
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.processor.BaseMessageProcessor

class ChatSessionCloseProcessor : BaseMessageProcessor() {
  override fun accept(packet: BaseMessage): Boolean {
    // While this fallback switch is on, accept returns false for every packet.
    if (FallbackSwitch.downgradeNegativeReviewWarning()) {
      return false
    }
    return TextUtils.equals(packet.type, "chat_session_close")
  }

  override fun process(message: BaseMessage?) {
    if (message is chat_session_close) {
      FlowEventBus.tryPost("chatSessionClose", message)
    }
  }

  /**
   * The packet's recipient pin is used as the owning account.
   */
  override fun pickOutMyPin(packet: BaseMessage): String? {
    return packet.to.pin
  }
}
