package com.jm.message.model

import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jm.message.entity.SysMsgSettingOperation
import com.jm.message.entity.SystemMessageRespInfo
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.meltatix.rxbus.RxBus
import com.meltatix.rxbus.RxBus2
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/**
 * The message box's category store as the message module's delegate and its router use it: the
 * account's categories of the getMessageCategory answer, a subscribed category found by its code (none
 * for an unsubscribed one, which turns the subscribe tip on), a new message's notice applied to the kept
 * category and posted to the message box, and nothing kept after sign-out.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCategoryModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val type = JSONObject().put("msgName", "新订单").put("msgType", "order_new").put("msgCode", 11)
                .put("defReceive", 1).put("fixReceive", 0)
            val data = JSONObject().put("messageCategoryDetailDTOList", JSONArray()
                .put(JSONObject().put("categoryCode", "jd_order").put("categoryName", "订单消息").put("unread", 3)
                    .put("messageTypeDetailDTOList", JSONArray().put(type)))
                .put(JSONObject().put("categoryCode", "shop_notice").put("categoryName", "店铺通知").put("unread", 1)
                    .put("subscribe", false)))
            val answer = if (ex.requestURI.query.orEmpty().contains("getMessageCategory"))
                JSONObject().put("code", 200).put("msg", "success").put("data", data).toString().toByteArray()
            else JSONObject().put("code", 404).put("msg", "unknown").toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    @After
    fun tearDown() {
        RxBus2.getInstance().unregister(this)
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server.stop(0)
    }

    @Test
    fun keepsTheAccountsCategoriesAndAppliesNotices() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("msg_user")
        val model = MessageCategoryModel()

        val order = model.getSubscribedCategory("jd_order").blockingFirst()
        assertEquals("订单消息", order.name)
        assertEquals(3, order.unread)
        assertEquals(0, order.iconType)
        assertEquals("order_new", order.smessageTypeList[0].typeCode)
        assertEquals(11, order.smessageTypeList[0].typeId)
        assertTrue(order.smessageTypeList[0].receive)
        // an unsubscribed category is not found, and its presence turns the subscribe tip on
        assertTrue(model.getSubscribedCategory("shop_notice").toList().blockingGet().isEmpty())
        assertTrue(model.isShowSubNotice)
        assertEquals(2, model.getAllCategories()!!.size)

        val posted = ArrayList<SystemMessageRespInfo>()
        RxBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", object : RxBus.RxBusConsumer<SystemMessageRespInfo>() {
            override fun onEvent(info: SystemMessageRespInfo) {
                posted.add(info)
            }
        })
        model.applySettingOperation(SysMsgSettingOperation.Builder("jd_order", 8).type("order_new").secondUnread(5)
            .longlatestTime(1700000000000L).title("订单待发货").lastMsg("请尽快发货").build())
        assertEquals(1, posted.size)
        val kept = posted[0].msgHeaderCategoryList.first { it.categoryCode == "jd_order" }
        assertEquals(5, kept.unread)
        assertEquals("订单待发货", kept.lastTitle)
        assertEquals(false, posted[0].isFromSetting)

        model.onLogout()
        assertNull(model.getAllCategories())
        assertEquals(false, model.isShowSubNotice)
    }

    /** A model released at a screen's teardown and used again still posts the categories it fetches. */
    @Test
    fun aReleasedModelStillPostsWhatItFetches() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("msg_user")
        val model = MessageCategoryModel()
        model.fetchShowSubNotice()
        model.unSubscribe()

        val posted = java.util.concurrent.CopyOnWriteArrayList<SystemMessageRespInfo>()
        RxBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", object : RxBus.RxBusConsumer<SystemMessageRespInfo>() {
            override fun onEvent(info: SystemMessageRespInfo) {
                posted.add(info)
            }
        })
        model.refreshCategories()
        for (i in 0 until 100) {
            if (posted.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(1, posted.size)
        assertEquals(true, posted[0].isFromSetting)
    }
}
