package com.melredor.shopManagement.floors

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.R
import com.jm.memodule.databinding.FloorShopMgtWecomBinding
import com.melredor.shopManagement.viewModel.ContactProcurementSalesWeComViewModel

/**
 * 我的页 - 加微信客服楼层: the shop's purchase-and-sales contact card (getWechatContactMe), shown only while
 * the server gives one; its button adds the contact on WeCom (through the browser) or on JD ME.
 */
class JmShopMgtWeComFloor : JmShopMgtBase() {

    private val viewModel by viewModels<ContactProcurementSalesWeComViewModel>()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FloorShopMgtWecomBinding.inflate(inflater, container, false)
        binding.root.visibility = View.GONE
        viewModel.contactVisible.observe(viewLifecycleOwner) {
            binding.root.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.contactCard.observe(viewLifecycleOwner) { card ->
            card ?: return@observe
            binding.name.text = card.name
            binding.job.text = card.job
            binding.tips.text = card.tips
            binding.addButton.text = card.btnText
            if (card.icon.isNotEmpty()) {
                Glide.with(this).load(card.icon).placeholder(R.drawable.default_unkonwn_avatar).into(binding.icon)
            }
            binding.addButton.setOnClickListener {
                if (card.isJW) {
                    viewModel.dealWithJWe(requireContext(), card.contactUserId)
                } else {
                    viewModel.dealWithWeCom(requireContext(), Uri.parse(card.operaLink), card.job)
                }
            }
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                ToastUtils2.show(context, it)
            }
        }
        viewModel.request()
        return binding.root
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModel.request()
    }
}
