package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jd.jm.cbench.floor.viewmodel.PersonalOpenShopModel
import com.jd.jm.workbench.databinding.FloorWorkPersonalOpenShopAppLayoutBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.obdanor.web.helper.WebLauncher

/**
 * 新商开店楼层 (personal_open_shop_app): the "open a shop" card of a personal account, filled from the
 * remote config entry `personal_open_shop_app` that PersonalOpenShopModel reads; a tap on the card
 * opens the config's page. Without that entry the floor stays out.
 */
class WorkPersonalOpenShopFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {

    private lateinit var binding: FloorWorkPersonalOpenShopAppLayoutBinding
    private val viewModel: PersonalOpenShopModel by viewModels()

    override fun getLayoutView(group: ViewGroup?): View {
        binding = FloorWorkPersonalOpenShopAppLayoutBinding.inflate(layoutInflater, group, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        viewModel.getShopLiveData().observe(this) { shop ->
            binding.firstText.text = shop.title
            binding.secondText.text = shop.mainText
            binding.thirdText.text = shop.btnText
            binding.card.setOnClickListener { WebLauncher.openWeb(context, shop.btnUrl) }
            onNormalUI()
        }
        load()
    }

    override fun refresh() {
        load()
    }

    private fun load() {
        viewModel.loadShop()
        if (viewModel.getShopLiveData().value == null) onEmptyUI()
    }
}
