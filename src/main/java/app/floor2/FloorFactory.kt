/*
 * Turns a floor code string into a ready FloorItem for the workbench page, or into null when no
 * floor applies. The factory method wraps the caller's flags in one FloorParam. A when over the
 * code then picks a floor class, creates a fresh instance and calls assemble with the parameters
 * passed through viewID and that floor's own layout id. Some floors also get an arguments Bundle
 * after assembly, and two codes are gated by remote JmConfig switches; nothing is kept between
 * calls.
 */
package app.floor2

import android.os.Bundle

import com.jd.jm.cbench.floor.view.AiBusinessDiagnoseFloor
import com.jd.jm.cbench.floor.view.DegreeFloor
import com.jd.jm.cbench.floor.view.ErrNotifyFloor
import com.jd.jm.cbench.floor.view.FinanceCenterFloor
import com.jd.jm.cbench.floor.view.FinanceServiceFloor
import com.jd.jm.cbench.floor.view.JmShopTaskFloor
import com.jd.jm.cbench.floor.view.JmTaskFloor
import com.jd.jm.cbench.floor.view.JmToolBoxFloor
import com.jd.jm.cbench.floor.view.JmWaterFlowFloor
import com.jd.jm.cbench.floor.view.JmWorkCalendarFloor
import com.jd.jm.cbench.floor.view.MerchantSpeedFloor
import com.jd.jm.cbench.floor.view.OpportunityCenterFloor
import com.jd.jm.cbench.floor.view.StimulateFloor
import com.jd.jm.cbench.floor.view.StimulatePOPFloor
import com.jd.jm.cbench.floor.view.VCDirectMixFloor
import com.jd.jm.cbench.floor.view.WorkAdFloor
import com.jd.jm.cbench.floor.view.WorkAppFloorKt
import com.jd.jm.cbench.floor.view.WorkNoticeFloor
import com.jd.jm.cbench.floor.view.WorkPersonalOpenShopFloor
import com.jd.jm.cbench.floor.view.WorkPublishGoodsBindCardFloor
import com.jd.jm.cbench.floor.view.WorkTodoFloor
import com.jd.jm.cbench.floor.view.fead.JmFeedFlowFloor
import com.jd.jm.workbench.floor.dispatch.NewMerchantRewardDispatchFloor
import com.jd.jm.workbench.floor.dispatch.NewThreeStepDispatchFloor
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jd.jm.workbench.floor.view.newmerchant.NewMerchantStepFloor
import com.jd.jm.workbench.floor.view.newmerchantthree.ThreeStepMerchantFloor
import com.jd.jm.workbench.floor.view.newshop.NewShopThreeStepFloor
import com.jd.jm.workbench.floor.view.newthreestep.NewThreeStepFloor
import com.jm.performance.JmConfig

import floor.FloorItem

object FloorFactory {
    /**
     * Returns null for any code not listed below, for example "unknown_app", and for the two gated
     * codes when their switch is off, so callers must handle a null floor. bundle is read only by
     * the operating_data_app branch.
     */
    fun createFloor(
        code: String,
        tag: String?,
        visible: Boolean,
        name: String?,
        needprivate: Boolean,
        isTencent: Boolean,
        bundle: Bundle? = null,
    ): FloorItem? {
        var floor = FloorParam(code, tag, visible, name, needprivate, isTencent)
        // Matching is exact and case-sensitive, and two codes may share one branch, as
        // shop_analysis_app and operating_analysis_app do below.
        return when (code) {
            "recommended_app" -> JmFeedFlowFloor().assemble(
                floor.viewID(com.jd.jm.cbench.R.id.floor_feed_flow)
            )

            //生意诊断
            "index_dip_app" -> {
                DegreeFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_diagnose))
            }
            //工作计划楼层
            "shop_todo_task_app" -> JmTaskFloor().assemble(
                floor.viewID(com.jd.jm.cbench.R.id.floor_work_todo)
            )
            //商家激励推荐
            "inspire_suggestion_app" -> StimulatePOPFloor().assemble(
                floor.viewID(com.jd.jm.cbench.R.id.floor_stimulate_pop)
            )
            //快速接入任务
            "shop_task_app" -> JmShopTaskFloor().assemble(
                floor.viewID(com.jd.jm.cbench.R.id.floor_work_shoptask)
            )
            //推广组件
            "shop_plugin_app" -> WorkAppFloorKt().assemble(
                floor.viewID(com.jd.jm.cbench.R.id.floor_work_app)
            )
            //网店运营数据
            "operating_data_app" -> {
                // apply yields the floor object itself as the branch result, so arguments can be
                // set after assemble.
                VCDirectMixFloor().apply {
                    assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_mix))
                    // The caller's own Bundle gains the arg_floor_code entry in place; when no
                    // bundle was passed, the safe call leaves arguments null and no floor code is
                    // supplied.
                    arguments = bundle?.apply {
                        putString("arg_floor_code", "shop_operation_data_pop")
                    }
                }
            }

            //工具盒子
            "open_center_bar_app" -> {
                JmToolBoxFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_toolbox))
            }
            //商家业务巡检
            "err_notify_app" -> {
                // Unlike the operating data floor, this one always gets a new Bundle, with "from"
                // set to "home".
                ErrNotifyFloor().apply {
                    assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_notify))
                    arguments = Bundle().apply {
                        putString("from", "home")
                    }
                }
            }
            "funds_center_vc" -> {
                FinanceServiceFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_financial_vc))
            }
            "funds_center_app" -> {
                FinanceCenterFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_financial))
            }
            //组件指导中心
            "advert_space_app" -> WorkAdFloor().apply {
                assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_ad))
                arguments = Bundle().apply {
                    putBoolean("isCBench", true)
                }
            }
            //营销日历
            "market_calendar_app" -> JmWorkCalendarFloor().assemble(
                floor.viewID(com.jd.jm.cbench.R.id.floor_work_calendar)
            )
            //营销激励组件
            "inspire_referral_app" -> {
                StimulateFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_inspire))
            }
            //上新指导
            "product_publish_guide_app" -> {
                WorkPublishGoodsBindCardFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_goods_publish))
            }
            "shop_analysis_app",
            //运营建议
            "operating_analysis_app" -> {
                // Reached for both shop_analysis_app and operating_analysis_app, so both codes
                // build the same floor class on the same view id.
                AiBusinessDiagnoseFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_business_diagnose))
            }
            "new_opportunities_app" -> {
                OpportunityCenterFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_new_opportunities));
            }

            //公告消息楼层
            "announcement_app" -> {
                WorkNoticeFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_notice))
            }

            //商家测诊
            "shop_todo_data_vc" -> WorkTodoFloor().apply {
                assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_todo_vc))
                arguments = Bundle().apply {
                    putInt("column_count", 3)
                }
            }
            //商家测诊(旧)
            "shop_todo_data_pop" -> WorkTodoFloor().apply {
                assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_todo_pop))
                arguments = Bundle().apply {
                    putInt("column_count", 5)
                }
            }
            //新商开店
            "personal_open_shop_app" -> WorkPersonalOpenShopFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_personal_open_shop))
            //三步开店-新楼层
            "merchant_three_step_app" -> {
                NewShopThreeStepFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_new_merchant))
            }
            //三步开店-旧楼层
            "new_merchant_app" -> {
                ThreeStepMerchantFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_new_merchant_old))
            }
            //三步开店 - 拉新新楼层
            "new_merchant_app_v2" -> {
                // The switch defaults to false, so when the config holds no value
                // new_merchant_app_v2 yields null just like an unknown code; only true builds
                // NewThreeStepFloor.
                if (!JmConfig.getBoolean("JMThreeStep4Config", "KEY_ThreeStep4.0_260622", false)) null
                else
                    NewThreeStepFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_new_merchant_v2))
            }
            //三步开店 - 拉新接待优化
            "new_merchant_app_v3" -> {
                // Gated the same way as the v2 code but with its own switch key; when that switch
                // is off or absent, new_merchant_app_v3 yields null.
                if (!JmConfig.getBoolean("JMThreeStep4Config", "KEY_ThreeStep5.0_260910", false)) null
                else
                    NewThreeStepDispatchFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_work_new_merchant_v3))
            }
            //开店生财楼层
            "openshop_help_app" -> JmWaterFlowFloor().assemble(
                floor.viewID(com.jd.jm.cbench.R.id.floor_water_flow)
            )

            "merchant_new_three_step_app" -> {
                NewMerchantStepFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_new_merchant_step))
            }

            "merchant_red_packet_app" -> {
                NewMerchantRewardDispatchFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_merchant_red_pack))
            }

            //首页商家加速楼层
            "merchant_speed_app" -> {
                MerchantSpeedFloor().assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_merchant_speed_new))
            }

            "merchant_speed_fake_app" -> {
                // Same floor class as merchant_speed_app, but constructed with true and bound to a
                // different view id, so the two codes give distinct floors.
                MerchantSpeedFloor(true).assemble(floor.viewID(com.jd.jm.cbench.R.id.floor_merchant_speed))
            }

            else -> null
        }
    }
}
