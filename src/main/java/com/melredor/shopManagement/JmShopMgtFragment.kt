/*
 * Shows a shop-management screen as a vertical stack of floors, each hosted as a child fragment
 * inside its own container view. onCreateView inflates the binding, pads the root below the status
 * bar, asks the view model for floors with false, then observes two LiveData streams. Each new
 * floor list rebuilds the container. A group notice is tracked and shown as a dialog.
 * Pull-to-refresh, main-menu clicks and a bus event request floors again with true. The bus
 * consumer and theme listener are added in onCreateView and removed in onDestroyView.
 */
package com.melredor.shopManagement

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.jd.extension.dp
import com.jd.extension.setPaddingTop
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.annotation.DorsaLiaService
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.R
import com.jm.memodule.databinding.JmShopMgtMainBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.floor.FloorItem
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.mutual.MutualRouter
import com.obdanor.theme.ThemeManager
import com.obdanor.theme.ThemeReadyListener
import com.meltatix.helper.FragmentHelper
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.NetworkUtils
import com.melredor.shopManagement.view.JmPBDialog
import com.melredor.shopManagement.viewModel.JmShopMgtViewModel

import mainmenu.MainMenuActionListener

import me.yokeyword.fragmentation.SupportFragment

@DorsaLiaService(
    interfaces = [Fragment::class],
    path = "/MelreDor/JmShopMgtFragment"
)
class JmShopMgtFragment : SupportFragment(), ThemeReadyListener, MainMenuActionListener {

    //shop mgt
    private val viewModel: JmShopMgtViewModel by viewModels()

    /**
     * Assigned in onCreateView before initViews and viewModels run, since both read it; any
     * earlier access throws.
     */
    lateinit var viewBinding: JmShopMgtMainBinding

    /**
     * Floor views from the latest onFloorReturn, kept so onRefresh can forward the refresh to each
     * of them.
     */
    private val shopMgtFloors = mutableListOf<JmFloorBaseView>()

    private fun initViews(binding: JmShopMgtMainBinding) {
        //Side Bar Height
        activity?.let {
            // Top padding is the reported bar height plus 6.dp, so content starts just below the
            // status bar.
            BarHelper.getStatusBarHeight(it) { sideBarHeight ->
                binding.viewRoot.setPaddingTop(sideBarHeight + 6.dp.toInt())
            }
        }
        binding.refreshLayout.setEnableOverScrollDrag(true)
        // setRefreshListener reads viewBinding, which is already set because onCreateView assigns
        // it before calling initViews.
        viewModel.getFloorsByCacheOrNetWork(requireContext(), false)
        setRefreshListener()
    }

    @SuppressLint("CommitTransaction")
    private fun onFloorReturn(list: List<FloorItem>) {
        //如果已经有水坑了，移除旧水坑
        if (viewBinding.contentLayout.childCount != 0) {
            //移除水坑
            FragmentHelper.clearFragments(childFragmentManager)
            viewBinding.contentLayout.removeAllViews()
        }
        // Cleared before rebuilding so onRefresh never reaches floors from an earlier list.
        shopMgtFloors.clear()
        list.toMutableList().forEach { floorItem ->
            //create floor -> add floor
            val floorView = floorItem.createView()
            // A progress of 0 skips the floor entirely. Any other value becomes the container's
            // view id and the replace target, so two floors with the same value would point at the
            // same id.
            if (floorItem.progress != 0) {
                val frameLayout = FrameLayout(requireActivity())
                frameLayout.id = floorItem.progress
                frameLayout.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                viewBinding.contentLayout.addView(frameLayout)
                // When createView returns null the empty container is still added, leaving a blank
                // slot in the stack.
                if (floorView != null) {
                    shopMgtFloors.add(floorView)
                    // The commit runs immediately rather than being queued, so each floor is
                    // attached before the loop adds the next container.
                    childFragmentManager.beginTransaction()
                        .replace(floorItem.progress, floorView)
                        .commitNowAllowingStateLoss()
                }
            }
        }
    }

    private fun onRefresh() {

        // Without any connection it shows a toast and closes the refresh indicator, so the spinner
        // does not stay open.
        if (!NetworkUtils.isAnyNetworkConnected(requireContext())) {
            ToastUtils2.show(
                requireContext(),
                "当前网络不可用，请检查网络后重试"
            )
            viewBinding.refreshLayout.finishRefresh()
            return
        }


        // The floor reload is only requested here; existing floors are refreshed and the indicator
        // closed right away, without waiting for the new list.
        viewModel.getFloorsByCacheOrNetWork(requireContext(), true)

        if (shopMgtFloors.isNullOrEmpty()) {
            viewBinding.refreshLayout.finishRefresh()
            return
        }
        shopMgtFloors.forEach { floorView ->
            floorView.onRefresh()
        }
        viewBinding.refreshLayout.finishRefresh()
    }


    private fun setRefreshListener() {
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }


    private fun viewModels(binding: JmShopMgtMainBinding) {
        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // added again with the next view.
        viewModel.floorsLiveData.observe(viewLifecycleOwner) {
            // A null or empty list hides the scroll view and shows the empty view; floors already
            // built stay in place.
            if (it.isNullOrEmpty()) {
                binding.scrollView.visibility = View.GONE
                binding.emptyView.root.visibility = View.VISIBLE
            } else {
                binding.scrollView.visibility = View.VISIBLE
                binding.emptyView.root.visibility = View.GONE
                onFloorReturn(it)
            }
        }
        viewModel.groupNoticeLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            var exposureTrackId = ""
            // noticeType 1 and 2 each select their own exposure and click ids. Any other type
            // leaves both ids as empty strings, yet the exposure is still sent and the dialog
            // still shown.
            val clickTrackId = when (it.noticeType) {
                1 -> {
                    exposureTrackId = "mepopup_freshgroup_exposure"
                    "mepopup_freshgroup_open_click"
                }

                2 -> {
                    exposureTrackId = "mepopup_progruop_exposure"
                    "mepopup_progruop_open_click"
                }

                else -> {
                    ""
                }
            }

            JdmaTracker.sendExposureWithPage(
                activity,
                exposureTrackId,
                arrayOf(
                    TrackParam.of("jm_group_ruleid", it.groupId)
                ),
                "mapp_me_homepage",
                null
            )
            activity?.let { FragmentActivity ->
                JmPBDialog(null, it, clickTrackId).show(FragmentActivity)
            }
        }

        // Registered with this as the key and unregistered in onDestroyView. Only a true event
        // reloads; false or null is ignored.
        RxBus2.getInstance().register(
            this,
            "RXBUG_TAG_REFRESH_SHOP_INFO",
            object : RxBus2.RxBusConsumer<Boolean>() {
                override fun onEvent(b: Boolean?) {
                    if (b == true) {
                        viewModel.getFloorsByCacheOrNetWork(requireContext(), true)
                    }
                }
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = JmShopMgtMainBinding.inflate(inflater)
        initViews(viewBinding)
        viewModels(viewBinding)
        ThemeManager.addListener(this)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus2.getInstance().unregister(this)
        ThemeManager.removeListener(this)
    }


    /**
     * When this tab is selected, it fetches notice info, reloads floors and opens the requestNPS
     * route with fixed node levels. Any router exception is caught and ignored.
     */
    override fun onMainMenuClick(fragment: Fragment?) {
        viewModel.getDdNoticeInfo()
        viewModel.getFloorsByCacheOrNetWork(requireContext(), true)
        try {
            MutualRouter.openWithParam(
                context,
                "requestNPS",
                "{\"nodeLevel1\": \"CJ_LISTEN_JM_DPGL\", \"nodeLevel2\": \"CJ_LISTEN_JM_DPGL_1\"}"
            )
        } catch (e: Exception) {
        }
    }

    /**
     * When the current tab is tapped again, it scrolls to the top, closes any running refresh,
     * then starts a new one.
     */
    override fun onMainMenuCurrentClick() {
        viewBinding.scrollView.scrollTo(0, 0)
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Padding is reapplied each time the fragment becomes visible, since the status bar height may
     * differ from the first pass.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        //Side Bar Height
        activity?.let {
            BarHelper.getStatusBarHeight(it) { sideBarHeight ->
                viewBinding.viewRoot.setPaddingTop(sideBarHeight + 6.dp.toInt())
            }
        }
    }

    override fun onThemeReady() {
        viewBinding.themeImageView.reload()
    }

}
