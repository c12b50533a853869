/*
 * Handles a tap on send for a recommended product. Unless the user's pin is offline, it returns
 * the item to the activity's caller as an OK result and closes the activity.
 */
package jd.dd.waiter.v2.recommend

import android.app.Activity
import android.content.Intent

import dd.ddui.R

import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.utils.ToastUtils
import jd.dd.waiter.CommonUtil

/**
 * @description: 商品推荐点击监听
 */
class ProductRecommendClickListener(activity: Activity?, private val myPin: String) :
    ProductRecommendListAdapter.OnSendClickListener {
    private val activity: Activity?
    override fun onSendClick(item: ProductRecommendEntity) {
        // An offline pin only shows a toast. No result is set and the activity stays open.
        if (CommonUtil.isPinOffline(myPin)){
            ToastUtils.showToast(R.string.tip_dd_offline)
            return
        }
        val intent = Intent()
        intent.putExtra("activity_result_plugin_product_recommend", item)
        // If the activity is null, both calls are skipped and the tap has no effect.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    init {
        this.activity = activity
    }
}
