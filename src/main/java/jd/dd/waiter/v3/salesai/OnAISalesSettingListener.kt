/*
 * Callbacks for taps on a settings row or on its switch.
 */
package jd.dd.waiter.v3.salesai

import jd.dd.network.response.AISalesSettingResponse

interface OnAISalesSettingListener {

    fun onItemClick(item: AISalesSettingResponse)

    fun onSwitchClick(item: AISalesSettingResponse)

}
