/*
 * Shows a diagnosis card floor that stays hidden until its view model reports something to show.
 * createContentView builds the card, onViewCreated binds it to the view model and loads, and
 * onRefresh loads again. The bind callback switches the card and the container between visible and
 * gone together.
 */
package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.obdanor.welnerix.view.WelneRixFloorView
import com.obdanor.welnerix.viewmodel.WelneRixTrackSource
import com.obdanor.welnerix.viewmodel.WelneRixViewModel

/**
 * 【簡介】AI 診斷卡樓層。
 */
class JmShopMgtWelneRixFloor : JmShopMgtBase() {

    private var diagnoseView: WelneRixFloorView? = null

    /**
     * The model lives in this fragment's own viewModelStore, so it survives view recreation.
     */
    private val viewModelLazy = createViewModelLazy(
        WelneRixViewModel::class,
        { viewModelStore },
        { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
    )
    private val viewModel: WelneRixViewModel by viewModelLazy

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val ctx = inflater.context
        return WelneRixFloorView(ctx).also {
            // Starts gone, so the card takes no space before bind reports show as true.
            it.visibility = View.GONE
            diagnoseView = it
        }
    }

    override fun onDestroyView() {
        // Trackers are released while the view is still reachable, before the reference is
        // dropped.
        diagnoseView?.releaseTrackers()
        diagnoseView = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val v = diagnoseView ?: return
        v.bind(
            viewLifecycleOwner,
            viewModel = viewModel,
            source = WelneRixTrackSource.ME,
        ) { show ->
            val vis = if (show) View.VISIBLE else View.GONE
            v.visibility = vis
            // The container follows the same flag as the card.
            container?.visibility = vis
        }
        viewModel.load()
    }
}
