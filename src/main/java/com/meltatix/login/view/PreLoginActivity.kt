/*
 * Entry page shown before login. Its buttons lead to the login page or to shop registration, and
 * the close icon may return to the home tab. A banner carousel is built from one local image plus
 * either stored URLs or two more local images. The view binding is inflated in getLayoutView and
 * used throughout onCreate.
 */
package com.meltatix.login.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.gson.Gson
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jm.performance.analytics.JdmaTracker
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.ActivityPreLoginBinding
import com.jm.ui.util.clickWithTrigger
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.login.helper.LoginPage
import com.meltatix.helper.CommonMmkvHelper
import com.meltatix.login.entity.PreLoginBannerEntity
import com.meltatix.login.screen.openRegister
import com.meltatix.utils.NetworkUtils

@Deprecated("替换为compose")
@DorsaLiaUri(path = "/LoginModule/PreLoginActivity")
class PreLoginActivity : JmBaseActivity(), LoginPage {

    private lateinit var binding: ActivityPreLoginBinding

    /**
     * binding is lateinit, so reading it in onCreate before this method has run would throw
     * UninitializedPropertyAccessException.
     */
    override fun getLayoutView(): View {
        binding = ActivityPreLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageID(): String {
        return "PreLogin_SetUpShop_EXP"
    }

    override fun initUiController(): JmUiController {
        super.initUiController().let {
            it.setNavBarEnabled(false)
            // the immersive status bar lays the page under the status bar (it does not fit it)
            it.setImmersiveStatusBar(true)
            return it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvTip.text = getString(R.string.pre_login_tip, NetworkUtils.getAppName())

        binding.btnLogin.clickWithTrigger { _: Button ->
            // 跳转登录页
            val bundle = Bundle().apply {
                putInt("fromType", 6)
            }
            Router.buildPostcard(this@PreLoginActivity, "/LoginModule/JMLoginActivity")
                .withBundle(bundle)
                .navigate()
        }
        binding.tvSetUpShop.clickWithTrigger {
            openRegister(this@PreLoginActivity)
            // The event is sent with this page's id, PreLogin_SetUpShop_EXP, as its page.
            JdmaTracker.sendEventWithPage(this@PreLoginActivity, "PreLogin_SetUpShop", getPageID())
        }
        binding.ivClose.clickWithTrigger {
            // 按来源决定是否跳主页
            if (intent.getIntExtra("from", 0) == 1) {
                Router.buildPostcard(this@PreLoginActivity, "/JmApp/JMMainTabActivityHome").navigate()
            }
            finish()
        }

        // banner
        val bannerList = mutableListOf<PreLoginBannerEntity>()

        // This local banner always comes first, whatever the stored list holds.
        bannerList.add(PreLoginBannerEntity(imageRes = R.drawable.pre_login_banner_0))

        val bannerUrls: List<String>? = try {
            val bannerEncodedStr = CommonMmkvHelper.getInstance().getString("pre_login_banner")
            // If the stored string is missing, Gson returns null; if the JSON is bad, the
            // exception is caught and an empty list is used. Both cases fall through to the local
            // banners below.
            Gson().fromJson(bannerEncodedStr, BannerListType().type)
        } catch (e: Exception) {
            emptyList()
        }
        // Only the first URL is checked. ["u1", "u2"] gives three slides (local, u1, u2), while
        // [""] or an empty list gives three local slides.
        if (!bannerUrls.isNullOrEmpty() && bannerUrls[0].isNotEmpty()) {
            bannerList.addAll(bannerUrls.map { PreLoginBannerEntity(imageUrl = it) })
        } else {
            bannerList.add(PreLoginBannerEntity(imageRes = R.drawable.pre_login_banner_1))
            bannerList.add(PreLoginBannerEntity(imageRes = R.drawable.pre_login_banner_2))
        }
        binding.banner
            .setAdapter(PreLoginBannerAdapter(this, bannerList))
            .addBannerLifecycleObserver(this)
            .setIndicator(binding.indicator, false)


        BarHelper.setLightStatusBar(window, true)
    }

}
