package jd.dd.waiter.ui.quickreplay

import androidx.fragment.app.FragmentManager
import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.network.newhttp.Callback
import jd.dd.repository.QuickCardRepository
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.waiter.v3.reply.QuickCardPreviewDialog
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object QuickReplyDataUtils {
  @JvmStatic
  fun sendQuickCard(
    coroutineScope: CoroutineScope,
    pin: String,
    appPin: String,
    toAppId: String,
    venderId: String,
    item: DDMallShortCutsChild,
    callback: Callback<Void?>?,
    afterSend: (() -> Unit)?
  ) {
    // An offline pin gets a toast and no request, so neither callback nor afterSend runs.
    if (CommonUtil.isPinOffline(pin)) {
      ToastUI.showToast(R.string.text_offline_tip)
      return
    }
    // Runs on Main because the result is reported through toasts and caller callbacks.
    coroutineScope.launch(Dispatchers.Main) {
      val result = QuickCardRepository.sendQuickCard(pin, appPin, toAppId, venderId, item)
      if (result.isFailure) {
        ToastUI.showFailure(R.string.quick_card_send_fail)
        // afterSend runs on failure as well as success, so callers can always clear their pending
        // state.
        afterSend?.invoke()
      }
      if (result.isSuccess) {
        // Safe to unwrap here because isSuccess was just checked.
        val response = result.getOrThrow()
        handleSuccess(response, callback)
        afterSend?.invoke()
      }
    }
  }

  @JvmStatic
  fun showPreviewDialog(
    pin: String,
    appPin: String,
    toAppId: String,
    venderId: String,
    cardspuid: String?,
    item: DDMallShortCutsChild,
    manager: FragmentManager,
    callback: Callback<Void?>?
  ) {
    // A null card id is passed to the dialog as an empty string.
    QuickCardPreviewDialog.newInstance(
      pin,
      appPin,
      toAppId,
      venderId,
      cardspuid ?: "",
      item
    ).apply {
      @Suppress("UNCHECKED_CAST")
      setSendCardCallback(callback as Callback<Void>?)
      show(manager, "quick_card_preview")
    }
  }

  /**
   * Moves shortcuts with phase type 2 to the front, keeping the relative order otherwise.
   */
  @JvmStatic
  fun prioritizeQuickCardShortcuts(list: List<DDMallShortCutsChild?>?): List<DDMallShortCutsChild?> {
    // Null or empty input yields an empty list, never null.
    if (list.isNullOrEmpty()) return emptyList()

    val messageBalanceList = mutableListOf<DDMallShortCutsChild?>()
    var successTransactionList = mutableListOf<DDMallShortCutsChild?>()

    for (item in list) {
      // Null items go to the second group, since their phase type is never 2.
      if (item?.phaseType == 2) {
        messageBalanceList.add(item)
      } else {
        successTransactionList.add(item)
      }
    }

    // For example [A(1), B(2), C(3), D(2)] becomes [B, D, A, C].
    val sortedList = messageBalanceList + successTransactionList
    return sortedList
  }

  private fun handleSuccess(response: QuickCardRepository.SendQuickCardResponse, callBack: Callback<Void?>?) {
    // A delivered request can still be refused; callBack is notified only when the response itself
    // reports success.
    if (response.isSuccess()) {
      ToastUI.showSuccess(R.string.quick_card_send_success)
      callBack?.onSuccess(null)
    } else {
      val message = response.msg
      // Falls back to the generic failure text when the server gives no message.
      if (message.isNullOrEmpty()) {
        ToastUI.showFailure(R.string.quick_card_send_fail)
      } else {
        ToastUI.showFailure(message)
      }
    }
  }
}
