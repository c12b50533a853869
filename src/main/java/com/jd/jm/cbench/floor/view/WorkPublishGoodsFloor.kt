/*
 * Shows a workbench floor card that guides the user either to publish goods or to bind a card,
 * based on guide data from PublishGoodsModel. onResume calls refresh, which picks the loader by
 * the floor's code, and the LiveData from getGuideData then drives observe. observe shows one of
 * two frames, posts the data on RxBus under "floor_publish_bind_exp_update", tracks exposure and
 * wires throttled clicks that navigate through MutualRouter. binding is only assigned in
 * getLayoutView, so the observer's callbacks rely on that having run first.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding3.view.clicks
import com.jd.jm.cbench.entity.FloorGuideEntity
import com.jd.jm.workbench.databinding.FloorWorkPublishGoodsBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.view.PageFloorBaseView
import com.jd.jm.workbench.floor.viewmodel.PublishGoodsModel
import com.jm.performance.zwx.EventTracker
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.TextViewUtils
import com.meltatix.rxbus.RxBus
import java.util.concurrent.TimeUnit

/**
 * 商品发布和绑定卡片
 */

class WorkPublishGoodsFloor: PageFloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.IView {
    /**
     * Scoped to this fragment through the viewModels delegate, so the loaded guide data outlives
     * configuration changes.
     */
    private val viewModel by viewModels<PublishGoodsModel>()

    private lateinit var binding: FloorWorkPublishGoodsBinding

    override fun getLayoutView(parent: ViewGroup?): View {
        binding = FloorWorkPublishGoodsBinding.inflate(layoutInflater,parent,false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        observe()
    }

    @SuppressLint("CheckResult")
    fun observe(){
        // The observer is tied to this fragment's lifecycle, and the whole card state is rebuilt
        // on every emission.
        viewModel.getGuideData().observe(this){ data ->
            if(data.show){
                onNormalUI()
                // The same event is also posted when the card is hidden, so listeners hear of both
                // outcomes.
                RxBus.getInstance().post(data, "floor_publish_bind_exp_update")
                // Exposure is tracked only for noticeType "1" (publish) and "2" (binding); any
                // other value sends no event.
                when(data.noticeType){
                    "1"->{
                        EventTracker.trackExposure(mContext,"jmapp_cshophomepage_firstfloorexposure",null,pageID,null,null,null)
                    }
                    "2"->{
                        EventTracker.trackExposure(mContext,"jmapp_cshophomepage_cardbindingexposure",null,pageID,null,null,null)
                    }
                }
                // throttleFirst keeps only the first click in each 2-second window, so a double
                // tap navigates once. Both frames get the same handler, but only the visible frame
                // can be tapped.
                binding.includeBind.llBody.clicks().throttleFirst(2,TimeUnit.SECONDS).C5{
                    MutualRouter.navigate(requireContext(),data.api,data.param)
                    when(data.noticeType){
                        "1"->{
                            EventTracker.trackClick(mContext,"jmapp_cshophomepage_firstfloorclick",null,pageID,null)
                        }
                        "2"->{
                            EventTracker.trackClick(mContext,"jmapp_cshophomepage_cardbindingclick",null,pageID,null)
                        }
                    }
                }
                binding.includeGoods.llBody.clicks().throttleFirst(2,TimeUnit.SECONDS).C5{
                    MutualRouter.navigate(requireContext(),data.api,data.param)
                    when(data.noticeType){
                        "1"->{
                            EventTracker.trackClick(mContext,"jmapp_cshophomepage_firstfloorclick",null,pageID,null)
                        }
                        "2"->{
                            EventTracker.trackClick(mContext,"jmapp_cshophomepage_cardbindingclick",null,pageID,null)
                        }
                    }
                }
                // Picks which frame to show; a show flag with an unknown noticeType falls back to
                // the same changeUIState(103) as the hidden case.
                when(data.noticeType){
                    "1"->{
                        //发布商品UI
                        showGoodsState(data)
                    }
                    "2"->{
                        //绑定卡片UI

                        showBindState(data)
                    }
                    else->{
                        changeUIState(103)
                    }
                }
            }else{
                RxBus.getInstance().post(data, "floor_publish_bind_exp_update")
                changeUIState(103)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * A code matching neither string starts no load, so the observer gets nothing new from this
     * call.
     */
    override fun refresh() {
        when(code){
            "product_publish_guide_app"->{
                viewModel.loadPublishGuide()
            }
            "card_binding_guide_app"->{
                viewModel.loadCardBindingGuide()
            }
        }
    }

    /**
     * topFrame holds the binding layout and bottomFrame the goods layout, and exactly one of them
     * is left visible.
     */
    private fun showBindState(bean: FloorGuideEntity){
        binding.bottomFrame.visibility = View.GONE
        binding.topFrame.visibility = View.VISIBLE
        binding.includeBind.let { binding->
            TextViewUtils.setTextWeight(binding.tvTitle,1.2f)
            binding.tvTitle.text = bean.content
            binding.tvButton.text = bean.btnText
            binding.tvNotice.text = bean.noticeInfo
        }
    }


    /**
     * Unlike the binding state, no notice text is set here.
     */
    private fun showGoodsState(bean: FloorGuideEntity){
        binding.bottomFrame.visibility = View.VISIBLE
        binding.topFrame.visibility = View.GONE
        binding.includeGoods.let { binding->
            TextViewUtils.setTextWeight(binding.tvTitle,1.2f)
            binding.tvTitle.text = bean.content
            binding.tvButton.text = bean.btnText

        }
    }

    /**
     * The enable argument is ignored, so this floor always reports itself as enabled.
     */
    override fun isFloorEnabled(enable: Boolean): Boolean {
        return true
    }
}
