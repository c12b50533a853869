/*
 * Handles the four click actions of a product recommendation list: returning chosen products to
 * the calling activity as its result, opening a product link in a web view, choosing attributes in
 * a specification dialog, and inviting the customer to add a product to cart. The invite path
 * chains asynchronous steps. A cart-check request runs first. If the product has a nonzero spuId,
 * a sale-attribute lookup follows. That ends in either a direct order call or a spec dialog, whose
 * choice triggers a second cart check and a delayed order. The callbacks recheck that the activity
 * is alive before touching UI, and dismiss the loading dialog on their exit paths.
 */
package jd.dd.waiter.v2.recommend.adapter

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import jd.dd.network.http.color.request.InviteCartCheckRequest
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.repository.SdxRepository
import jd.dd.utils.runOnMainThread
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v2.recommend.invite.InviteSpecLayer
import jd.dd.waiter.v2.recommend.invite.ProductRecommendInviter
import jd.dd.waiter.v2.recommend.specification.SpecificationItem
import jd.dd.waiter.v2.recommend.specification.SpecificationLayer
import jd.dd.waiter.v3.remote.ProductRequest
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * activity may be null: handlers that open dialogs return early when it is null or destroyed,
 * while sendProduct only skips setResult and finish; scope runs the off-main-thread link lookup.
 */
class ProductRecommendBizListener(private val activity: FragmentActivity?, private val myPin: String,
        private val customer: String, private val sid: String?,
        private val scope: CoroutineScope) : ProductRecommendListAdapter.OnBizClickListener {

    companion object {

        const val TAG = "ProductRecommendBizListener"
    }

    /**
     * Bound to the main looper, so the runnable posted by orderProductsDelay always runs on the UI
     * thread whatever thread calls it.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onAttrClick(item: ProductRecommendEntity) {
        if (activity == null || activity.isDestroyed) {
            return
        }
        val spuId = item.spuId
        // A spuId of 0 counts as missing, so no dialog opens and no click is recorded.
        if (spuId == 0L) {
            LogUtils.e("", "---> onAttrClick spuId is null")
            return
        }

        val layer = SpecificationLayer.newInstance(myPin, customer, spuId.toString())
        // The layer reports a selection through the clicked view's tag; only an ArrayList tag
        // sends products, and any other tag is ignored.
        layer.setListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                val tag = v?.tag
                if (tag is ArrayList<*>) {
                    // Only the outer type was checked, so the elements are assumed to be
                    // ProductRecommendEntity.
                    @Suppress("UNCHECKED_CAST")
                    val list = tag as ArrayList<ProductRecommendEntity>
                    sendProduct(list)
                }
            }
        })
        val manager = activity.supportFragmentManager
        layer.showDialog(manager)

        StaticUtil.statClick("Dongdong_Recommend_Sku", myPin)
    }

    override fun onInviteClick(item: ProductRecommendEntity) {
        // A null or empty pid stops here, before any request or loading dialog and without
        // recording the click.
        if (TextUtils.isEmpty(item.pid)) {
            LogUtils.e("", "---> onInviteClick pid is null")
            return
        }
        inviteCartCheck(item)
        StaticUtil.statClick("Dongdong_Recommend_InviteOrder", myPin)
    }

    override fun onItemClick(item: ProductRecommendEntity) {
        // Exceptions are swallowed, so a bad link makes the click do nothing rather than crash.
        try {
            if (TextUtils.isEmpty(item.url)) {
                return
            }
            // The switch picks between opening the URL as given and first resolving it through
            // SdxRepository off the main thread.
            if (FallbackSwitch.withJM6270("DDGoodsLinkAddSdx")) {
                openWebViewUrl(item.url)
            } else {
                openGoodsUrl(item.url)
            }
        } catch (e: Exception) {
        }
    }

    override fun onSendClick(item: ProductRecommendEntity) {
        val arrayList = ArrayList<ProductRecommendEntity>()
        arrayList.add(item)
        sendProduct(arrayList)

        StaticUtil.statClick("Dongdong_Recommend_Send", myPin)
    }

    private fun openGoodsUrl(url: String) {
        // The lookup runs on the IO dispatcher, and openWebViewUrl hops back to the main thread to
        // start the activity.
        scope.launch(Dispatchers.IO) {
            val sdx = SdxRepository.getUrlSdx(myPin, url)
            openWebViewUrl(sdx)
        }
    }

    private fun openWebViewUrl(url: String) {
        runOnMainThread {
            DDUIHelper.openSafeWebViewActivity(activity, "", url, myPin)
        }
    }

    /**
     * 把选中的商品作为结果返回给调用的页面
     */
    private fun sendProduct(arrayList: ArrayList<ProductRecommendEntity>) {
        // When the pin is offline, a failure toast shows and the activity stays open with no
        // result set.
        if (CommonUtil.isPinOffline(myPin)) {
            ToastUI.showFailure(R.string.dd_plugin_product_recommend_offline_tips)
            return
        }
        val intent = Intent()
        intent.putExtra("activity_result_plugin_product_recommend", arrayList)
        val activity = activity
        // setResult must come before finish so the caller receives RESULT_OK with the list under
        // that extra key.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun dealInviteSpecClick(layer: InviteSpecLayer, v: View?,
            entity: ProductRecommendEntity, list: List<ProductRecommendEntity>) {
        val tag = v?.tag
        // Any click whose tag is not a SpecificationItem just closes the layer without a request.
        if (tag !is SpecificationItem) {
            layer.dismiss()
            return
        }

        LoadingDialog.show(activity, true, 5 * 1000L)
        val request = InviteCartCheckRequest(myPin)
        val arrayList = ArrayList<String>()
        arrayList.add(entity.pid)
        request.setParams(customer, arrayList)
        request.setOnEventListener {
            LoadingDialog.dismiss()
            val dataActivity = activity
            if (dataActivity == null || dataActivity.isDestroyed) {
                return@setOnEventListener
            }
            // Only a passing check closes the layer and schedules the order; otherwise a toast
            // shows and the layer stays open.
            if (request.mData) {
                layer.dismiss()
                // v is non-null here because its tag passed the SpecificationItem check above.
                val specItem = v!!.tag as SpecificationItem
                orderProductsDelay(specItem, list)
            } else {
                ToastUI.showToast("当前商品暂不支持邀请加购")
            }
        }
        request.execute()
    }

    private fun dealSpecListResult(message: Message?, entity: ProductRecommendEntity) {
        try {
            val activity = activity
            if (activity == null || activity.isDestroyed) {
                return
            }

            // A null message or a non-list obj both count as an invalid product; after this check,
            // message is smart-cast to non-null.
            if (message?.obj !is List<*>) {
                ToastUI.showToast("当前为无效商品，无法添加")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val list = message.obj as List<ProductRecommendEntity>
            if (list.isEmpty()) {
                ToastUI.showToast("当前为无效商品，无法添加")
                return
            } else if (list.size == 1 && TextUtils.equals(list[0].pid, entity.pid)) {
                // 无规格数据
                ProductRecommendInviter.orderProduct(list[0])
                return
            }
            val layer = InviteSpecLayer.newInstance(myPin, entity.pid.toString(),
                    ArrayList(list))
            layer.setListener(
                    View.OnClickListener { v -> dealInviteSpecClick(layer, v, entity, list) })
            val manager = activity.supportFragmentManager
            layer.showDialog(manager)
        } catch (e: Exception) {
        }
    }

    /**
     * Linear scan returning the first entity with the same pid, or null if none matches;
     * TextUtils.equals treats two nulls as equal.
     */
    private fun findProduct(pid: String,
            list: List<ProductRecommendEntity>): ProductRecommendEntity? {
        for (item in list) {
            if (TextUtils.equals(item.pid, pid)) {
                return item
            }
        }
        return null
    }

    private fun getSpecList(entity: ProductRecommendEntity) {
        try {
            val spuId = entity.spuId.toString()
            ProductRequest.getSaleAttrList(myPin, customer, spuId) {
                // The loading dialog shown by inviteCartCheck is dismissed before the result is
                // processed; the catch dismisses it if the call throws synchronously.
                LoadingDialog.dismiss()
                dealSpecListResult(it, entity)
            }
        } catch (e: Exception) {
            LoadingDialog.dismiss()
        }
    }

    private fun inviteCartCheck(entity: ProductRecommendEntity) {
        LoadingDialog.show(activity, true, 5000L)
        val request = InviteCartCheckRequest(myPin)
        val arrayList = ArrayList<String>()
        arrayList.add(entity.pid)
        request.setParams(customer, arrayList)
        request.setOnEventListener {
            val dataActivity = activity
            if (dataActivity == null || dataActivity.isDestroyed) {
                LoadingDialog.dismiss()
                return@setOnEventListener
            }
            if (request.mData) {
                // With no specifications, the entity is ordered at once; otherwise the loading
                // dialog stays up until the attribute-list callback dismisses it.
                if (entity.spuId == 0L) {
                    // 无规格数据
                    ProductRecommendInviter.orderProduct(entity)
                    LoadingDialog.dismiss()
                } else {
                    getSpecList(entity)
                }
            } else {
                ToastUI.showToast("当前商品暂不支持邀请加购")
                LoadingDialog.dismiss()
            }
        }
        request.execute()
    }

    private fun orderProductsDelay(tag: SpecificationItem,
            list: List<ProductRecommendEntity>) {
        // Runs 300 ms later on the main thread and does nothing if the activity is gone or the
        // chosen pid is not in the list; the quantity from the spec becomes the order count.
        uiHandler.postDelayed({
            if (activity != null && !activity.isDestroyed) {
                val count = tag.quantity
                val entity = findProduct(tag.pid, list)
                if (entity != null) {
                    ProductRecommendInviter.orderProducts(entity, count)
                }
            }
        }, 300)
    }
}
