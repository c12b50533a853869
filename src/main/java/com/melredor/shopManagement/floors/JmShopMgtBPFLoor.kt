/*
 * Shows a floor of group-chat cards in a swipeable ViewPager2 with a page indicator, and reloads
 * the group list from the view model on every resume and refresh. createContentView inflates the
 * binding and attaches an observer to officialGroups. Each list it emits builds a fresh adapter,
 * resets the indicator to the list size and sets whether the content, indicator and pager are
 * visible. Each page binds one GroupInfo to a header image, a name and an action button, sends an
 * exposure event when bound, and on tap routes through MutualRouter and sends a click event.
 */
package com.melredor.shopManagement.floors

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jm.memodule.R
import com.jm.memodule.databinding.FloorMgtPbBinding
import com.jm.memodule.databinding.ItemShopMgtPbBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetworkUtils

/**
 * @function 我的页 - 群聊楼层，分页展示群组信息
 */
class JmShopMgtBPFLoor :
    JmShopMgtBase() {

    /**
     * Assigned in createContentView before the observer is bound; the observer and the page-change
     * callback both reach it through this field.
     */
    private lateinit var binding: FloorMgtPbBinding

    /**
     * Latest adapter built by the observer; it stays null until the first non-empty list arrives,
     * and the page callback reads its item count.
     */
    private var adapter: JmShopMgtPBFloorAdapter? = null

    /**
     * Scoped to this fragment via viewModels, so the loaded group list outlives the fragment's
     * view.
     */
    private val viewModel by viewModels<JmShopMgtBPFloorViewModel>()

    @SuppressLint("ClickableViewAccessibility")
    private fun bindObservers(binding: FloorMgtPbBinding) {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and each
        // createContentView adds a new observer.
        viewModel.officialGroups.observe(viewLifecycleOwner) { officialGroupBOS ->
            binding.contentLayout.visibility =
                if (officialGroupBOS == null ||
                    officialGroupBOS.isEmpty() ||
                    !NetworkUtils.isAnyNetworkConnected(context)
                ) {
                    // The whole floor collapses when the list is null or empty or no network is
                    // connected, even if groups were loaded earlier.
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.indicator.apply {
                if (officialGroupBOS != null && officialGroupBOS.isNotEmpty()) {
                    // One indicator entry per group, starting at page 0; it is only re-initialised
                    // for a non-empty list.
                    initIndicator(officialGroupBOS.size, 0)
                }
                visibility = if (officialGroupBOS == null ||
                    officialGroupBOS.isEmpty() ||
                    officialGroupBOS.size == 1
                ) {
                    // INVISIBLE rather than GONE keeps the indicator's space, so no dots show for
                    // zero or one group without shifting the layout.
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
            binding.pager.apply {
                if (officialGroupBOS != null && officialGroupBOS.isNotEmpty()) {
					// Every non-empty emission builds a new adapter and replaces the pager's
					// previous one.
					val mAdapter = JmShopMgtPBFloorAdapter(layoutInflater)
					setAdapter(mAdapter)
					registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
						override fun onPageSelected(position: Int) {
							// Wraps the position by the current adapter's item count, so with 3
							// groups position 4 gives page 1. If there is no adapter yet, the
							// divisor falls back to 1, giving 0.
							super.onPageSelected(position % (this@JmShopMgtBPFLoor.adapter?.itemCount ?: 1))
							this@JmShopMgtBPFLoor.binding.indicator.setCurrent(
								position % (this@JmShopMgtBPFLoor.adapter?.itemCount ?: 1)
							)
						}
					})
					// The emitted list is copied, so later changes to it do not reach the adapter.
					mAdapter.groups = officialGroupBOS.toMutableList()
					// Assigned after the callback is registered, but the callback reads this field
					// only when a page is selected, so it sees this adapter.
					this@JmShopMgtBPFLoor.adapter = mAdapter
                }
                visibility = if (officialGroupBOS == null ||
                    officialGroupBOS.isEmpty()
                ) {
                    // Only an empty or null list hides the pager; the network case is already
                    // covered by contentLayout.
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FloorMgtPbBinding.inflate(layoutInflater, container, false)
        bindObservers(binding)
        return binding.root
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resume and refresh both trigger a reload, and its result reaches the UI only through the
        // officialGroups observer.
        viewModel.loadOfficialGroups()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadOfficialGroups()
    }

    inner class JmShopMgtPBFloorAdapter(var inflater: LayoutInflater) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole by the observer after the adapter is set on the pager; getItemCount
         * reads its size.
         */
        var groups: List<GroupInfo> = mutableListOf()

        override fun getItemCount(): Int {
            return groups.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is NormalViewHolder) {
                // onCreateViewHolder only ever returns NormalViewHolder, so every holder passes
                // this check.
                holder.bind(groups, position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemShopMgtPbBinding.inflate(
                layoutInflater
            )
            return NormalViewHolder(binding.root).apply {
                // ViewPager2 requires pages to use MATCH_PARENT in both dimensions and throws
                // otherwise.
                this.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(groups: List<GroupInfo>, position: Int) {
                if (groups.isNotEmpty()) {
                    groups[position].let { group ->
                        itemView.apply {
                            // header
                            var headImg = R.mipmap.jm_mine_group_default
                            var jdmaCode =""
                            // groupType "1" and "2" each choose their own header image and
                            // exposure code; any other value keeps the default image and an empty
                            // code.
                            when {
                                group.groupType == "1" -> {
                                    headImg = R.mipmap.jm_mine_group_1
                                    jdmaCode = "me_ddgroup_exposure"
                                }
                                group.groupType == "2" -> {
                                    headImg = R.mipmap.jm_mine_group_2
                                    jdmaCode = "me_qwgroup_exposure"
                                }
                            }
                            findViewById<ImageView>(R.id.groupHeader).setImageResource(headImg)
                            findViewById<TextView>(R.id.groupName).text = group.groupName.orEmpty()
                            // button
                            var buttonText: CharSequence = ""
                            when {
                                // inGroup 0 gives the join label and 1 the open-chat label; any
                                // other value leaves the text empty, so the button is hidden
                                // below.
                                group.inGroup == 0 -> {
                                    buttonText = "立即入群"
                                }
                                group.inGroup == 1 -> {
                                    buttonText = "打开群聊"
                                }
                            }
                            findViewById<TextView>(R.id.text2).apply {
                                if (buttonText.isEmpty()) {
                                    visibility = View.GONE
                                } else {
                                    visibility = View.VISIBLE
                                    text = buttonText
                                }
                            }
                            // exposure
                            JdmaTracker.sendExposureWithPage(
                                activity,
                                jdmaCode,
                                arrayOf(
                                    TrackParam.of("jm_group_type", group.ddGroupType),
                                    TrackParam.of("jm_group_ruleid", group.groupId)
                                ),
                                "mapp_me_homepage",
                                null
                            )
                            // The exposure above runs on every bind, so returning to a page
                            // reports it again. The listener is reset on each bind, so it captures
                            // the group now shown.
                            findViewById<TextView>(R.id.text2).setOnClickListener {
                                MutualRouter.openWithParam(
                                    context,
                                    group.api,
                                    group.param
                                )
                                // click
                                var clickCode = "me_ddgroup_click"
                                // The click code defaults to the ddgroup code, and an api of
                                // "openUrl" switches it to the qwgroup code. This choice does not
                                // depend on the groupType used for exposure.
                                if (group.api == "openUrl") {
                                    clickCode = "me_qwgroup_click"
                                }
                                JdmaTracker.sendClick(
                                    activity,
                                    clickCode,
                                    JdmaTracker.buildParams(
                                        TrackParam.of("jm_group_type", group.ddGroupType),
                                        TrackParam.of("jm_group_ruleid", group.groupId)
                                    ),
                                    "mapp_me_homepage",
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
