/*
 * Opens one "show more" layer when a magic card is clicked, choosing what to show from the click
 * Bundle. handleClick reads an optional title, then tries seven list keys in a fixed order:
 * logistics, ware, emphatic, menu, option group, text button, order. The first key that holds a
 * non-empty ArrayList decides which show method runs, and the later keys are not read. All show
 * methods share mShowMoreLayer: while that layer is showing, a new click is ignored; otherwise a
 * fresh layer is built, filled through its matching setter and shown.
 */
package jd.dd.waiter.v2.adapters.chatting.handler

import android.os.Bundle

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.v2.adapters.chatting.template.MagicCardShowMoreLayer

class MagicCardShowMoreClickEvent(context: IChatItemOwner) : AbstractChatClickEvent(context) {
    /**
     * Last layer built by any show method, null until the first one. It is read only to tell
     * whether a layer is still on screen.
     */
    private var mShowMoreLayer: MagicCardShowMoreLayer? = null

    /**
     * handleClick reads the list keys in the order they are declared here, so if a bundle carries
     * two lists the earlier key wins. For example, logistics data beats order data.
     */
    companion object {
        const val BUNDLE_KEY_SHOW_MORE_TITLE = "bundle_key_show_more_title"
        const val BUNDLE_KEY_LOGISTICS_DATA = "bundle_key_logistics_data"
        const val BUNDLE_KEY_WARE_DATA = "bundle_key_ware_data"
        const val BUNDLE_KEY_EMPHATIC_DATA = "bundle_key_emphatic_data"
        const val BUNDLE_KEY_MENU_DATA = "bundle_key_menu_data"
        const val BUNDLE_KEY_OPTION_GROUP_DATA = "bundle_key_option_group_data"
        const val BUNDLE_KEY_TEXT_BUTTON_DATA = "bundle_key_button_data"
        const val BUNDLE_KEY_ORDER_DATA = "bundle_key_order_data"
    }
    override fun getType(): Int = 15

    /**
     * A null bundle or a missing title gives an empty title. A null dbMsg still reaches every
     * branch, and the ware branch then passes null as shopId and app. If no key holds a non-empty
     * list, nothing happens.
     */
    override fun handleClick(dbMsg: TbChatMessages?, bundle: Bundle?) {
        // Any exception thrown while reading the bundle or showing the layer is caught and
        // dropped, so a bad bundle ends the click with no layer and no log.
        try {
            val title = bundle?.getString(BUNDLE_KEY_SHOW_MORE_TITLE) ?: ""
            // Each key gets only an is ArrayList test. A value of another type, or an empty list,
            // falls through to the next key.
            var serializable = bundle?.getSerializable(BUNDLE_KEY_LOGISTICS_DATA)
            if (serializable is ArrayList<*>) {
                val list = (serializable as ArrayList<MagicCardData.LogisticsData>)
                if (list.isNotEmpty()) {
                    showDetail(list)
                    return
                }
            }
            serializable = bundle?.getSerializable(BUNDLE_KEY_WARE_DATA)
            if (serializable is ArrayList<*>) {
                val list = (serializable as ArrayList<MagicCardData.WareItemData>)
                if (list.isNotEmpty()) {
                    // The message's mypin is passed as the shopId argument, and its app is read
                    // inside showDetail.
                    showDetail(title, dbMsg?.mypin, list, dbMsg)
                    return
                }
            }
            serializable = bundle?.getSerializable(BUNDLE_KEY_EMPHATIC_DATA)
            if (serializable is ArrayList<*>) {
                // From this key on, lists go through CollectionUtils.asListOfType with the
                // expected element class instead of a direct cast.
                val list = CollectionUtils.asListOfType(serializable, MagicCardData.EmphaticData::class.java)
                if (list.isNotEmpty()) {
                    showEmphaticData(title, list)
                    return
                }
            }
            serializable = bundle?.getSerializable(BUNDLE_KEY_MENU_DATA)
            if (serializable is ArrayList<*>) {
                val list = CollectionUtils.asListOfType(serializable, MagicCardData.MenuData::class.java)
                if (list.isNotEmpty()) {
                    showMenuData(title, list)
                    return
                }
            }
            serializable = bundle?.getSerializable(BUNDLE_KEY_OPTION_GROUP_DATA)
            if (serializable is ArrayList<*>) {
                val list = CollectionUtils.asListOfType(serializable, MagicCardData.OptionData::class.java)
                if (list.isNotEmpty()) {
                    showOptionData(title, list)
                    return
                }
            }
            serializable = bundle?.getSerializable(BUNDLE_KEY_TEXT_BUTTON_DATA)
            if (serializable is ArrayList<*>) {
                val list = CollectionUtils.asListOfType(serializable, MagicCardData.TextBtnData::class.java)
                if (list.isNotEmpty()) {
                    showTextBtnData(title, list)
                    return
                }
            }
            serializable = bundle?.getSerializable(BUNDLE_KEY_ORDER_DATA)
            if (serializable is ArrayList<*>) {
                val list = CollectionUtils.asListOfType(serializable, MagicCardData.OrderData::class.java)
                if (list.isNotEmpty()) {
                    showOrderData(title, list)
                    return
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Ware overload. The return inside let leaves the whole function, so a click while a layer is
     * up does nothing. Otherwise the old reference is replaced by a new layer built on the owner's
     * activity.
     */
    private fun showDetail(title: String, shopId: String?, list: ArrayList<MagicCardData.WareItemData>, dbMsg: TbChatMessages?) {
        mShowMoreLayer?.let {
            if (mShowMoreLayer!!.isShowing) return
        }
        val app = dbMsg?.app
        mShowMoreLayer = MagicCardShowMoreLayer(activity)
        mShowMoreLayer?.setWareData(title, shopId, list, app)
        mShowMoreLayer?.show()
    }

    /**
     * Logistics overload. It is the only show method that takes no title.
     */
    private fun showDetail(list: ArrayList<MagicCardData.LogisticsData>) {
        mShowMoreLayer?.let {
            if (mShowMoreLayer!!.isShowing) return
        }
        mShowMoreLayer = MagicCardShowMoreLayer(activity)
        mShowMoreLayer?.setLogisticsData(list)
        mShowMoreLayer?.show()
    }

    /**
     * Same guard, build, fill and show steps as showDetail, using the emphatic setter.
     */
    private fun showEmphaticData(title: String, list: List<MagicCardData.EmphaticData>) {
        mShowMoreLayer?.let {
            if (mShowMoreLayer!!.isShowing) return
        }
        mShowMoreLayer = MagicCardShowMoreLayer(activity)
        mShowMoreLayer?.setEmphaticData(title, list)
        mShowMoreLayer?.show()
    }

    private fun showMenuData(title: String, list: List<MagicCardData.MenuData>) {
        mShowMoreLayer?.let {
            if (mShowMoreLayer!!.isShowing) return
        }
        mShowMoreLayer = MagicCardShowMoreLayer(activity)
        mShowMoreLayer?.setMenuData(title, list)
        mShowMoreLayer?.show()
    }

    /**
     * Option group lists reach the layer through setOptionData, with the same showing guard.
     */
    private fun showOptionData(title: String, list: List<MagicCardData.OptionData>) {
        mShowMoreLayer?.let {
            if (mShowMoreLayer!!.isShowing) return
        }
        mShowMoreLayer = MagicCardShowMoreLayer(activity)
        mShowMoreLayer?.setOptionData(title, list)
        mShowMoreLayer?.show()
    }

    private fun showTextBtnData(title: String, list: List<MagicCardData.TextBtnData>) {
        mShowMoreLayer?.let {
            if (mShowMoreLayer!!.isShowing) return
        }
        mShowMoreLayer = MagicCardShowMoreLayer(activity)
        mShowMoreLayer?.setTextButtonData(title, list)
        mShowMoreLayer?.show()
    }

    /**
     * Order lists, the last key handleClick tries, go through setOrderData with the same guard.
     */
    private fun showOrderData(title: String, list: List<MagicCardData.OrderData>) {
        mShowMoreLayer?.let {
            if (mShowMoreLayer!!.isShowing) return
        }
        mShowMoreLayer = MagicCardShowMoreLayer(activity)
        mShowMoreLayer?.setOrderData(title, list)
        mShowMoreLayer?.show()
    }
}
