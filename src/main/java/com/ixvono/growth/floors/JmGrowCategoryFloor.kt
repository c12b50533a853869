/*
 * Draws a two-tab header inside a floor. createContentView inflates the layout and attaches a
 * click handler to each tab container. Each handler restyles both tab labels so that only the
 * clicked one has the selected text style.
 */
package com.ixvono.growth.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowCategoryLayoutBinding
import com.obdanor.arch.floor.JmFloorBaseView

class JmGrowCategoryFloor : JmFloorBaseView() {
    /**
     * Assigned only in createContentView, so the tab handlers must not run before that call;
     * reading this lateinit property earlier throws.
     */
    private lateinit var binding: FloorGrowCategoryLayoutBinding

    override fun onRefresh() {

    }

    private fun onLeftTabClick(view: View) {
        scrollToTop()
        // Both labels are restyled on every click, so the tab that was selected before is reset
        // without storing which one it was.
        binding.leftTabText.setTextAppearance(context, R.style.GrowUpSelectedTextStyle)
        binding.rightTabText.setTextAppearance(context, R.style.GrowUpUnselectedTextStyle)
    }

    private fun onRightTabClick(view: View) {
        scrollToTop()
        binding.leftTabText.setTextAppearance(context, R.style.GrowUpUnselectedTextStyle)
        binding.rightTabText.setTextAppearance(context, R.style.GrowUpSelectedTextStyle)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FloorGrowCategoryLayoutBinding.inflate(inflater, container, false)

        // Method references route each container's click to its handler, which receives the
        // clicked view.
        binding.leftTabLayout.setOnClickListener(::onLeftTabClick)
        binding.rightTabLayout.setOnClickListener(::onRightTabClick)
        return binding.root
    }

    fun scrollToTop() {
    }
}
