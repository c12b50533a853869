/*
 * Maps a floor code string to a newly built workbench floor, or to null when the code is unknown.
 * Each recognized code constructs its floor class, marks whether it sits in the user's nav via
 * setInNav, then calls assemble with the code, title, title-visibility flag, color and a per-floor
 * integer. Two codes take extra steps: the to-do floor reports a monitoring event first, and the
 * error-notify floor gets a Bundle of arguments after assembly.
 */
package workbench

import android.os.Bundle

import com.jd.jm.cbench.floor.view.JmBindCardAndPublishGoodsFloor
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.view.BusinessStoriesFloorHome
import com.jd.jm.workbench.floor.view.CreateShopFloor
import com.jd.jm.workbench.floor.view.ErrNotifyFloor
import com.jd.jm.workbench.floor.view.FinanceCenterFloor
import com.jd.jm.workbench.floor.view.GrowthCenterFloor
import com.jd.jm.workbench.floor.view.GrowthTaskFloor
import com.jd.jm.workbench.floor.view.JmTaskFloor
import com.jd.jm.workbench.floor.view.MerchantEntranceFloor
import com.jd.jm.workbench.floor.view.QAFloor
import com.jd.jm.workbench.floor.view.SettleInFloor
import com.jd.jm.workbench.floor.view.ShopTaskFloor
import com.jd.jm.workbench.floor.view.WorkAdFloor
import com.jd.jm.workbench.floor.view.WorkAddMoreFloor
import com.jd.jm.workbench.floor.view.WorkAppFloor
import com.jd.jm.workbench.floor.view.WorkBrandFloor
import com.jd.jm.workbench.floor.view.WorkCalendarFloor
import com.jd.jm.workbench.floor.view.WorkDataFloor
import com.jd.jm.workbench.floor.view.WorkFlowFloor
import com.jd.jm.workbench.floor.view.WorkJztFloor
import com.jd.jm.workbench.floor.view.WorkNoticeFloor
import com.jd.jm.workbench.floor.view.WorkOperatePositionFloor
import com.jd.jm.workbench.floor.view.WorkTodoFloor
import com.obdanor.MonitorReporter
import floor.FloorItem

/**
 * Stateless singleton; callers use createFloor directly, and nothing is cached between calls.
 */
object FloorFactory {
    fun createFloor(code: String, floorTitle: String?, needShowFloorTitle: Boolean, colorHex: String?, isUserFloor: Boolean): FloorItem? {
        // Branches are tested top to bottom by string equality, and each code literal appears
        // once, so their order does not change the result; an unmatched or empty code falls to
        // else and yields null, which callers must handle.
        return when {
            "advert_space_app" == code -> WorkAdFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298178)

            "brand_aspect_app" == code -> WorkBrandFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298182)

            "shop_data_app" == code -> WorkDataFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298214)

            // the shop data sheet's (JmDataDialog) copy of the shop data floor
            "shop_data_popup" == code -> WorkDataFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, R.id.shop_fragment)

            "jzt_app" == code -> WorkJztFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298196)

            "market_calendar_app" == code -> WorkCalendarFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298197)

            "announcement_app" == code -> WorkNoticeFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298203)

            // The floor itself is returned, with its arguments set after assembling
            "err_notify_app" == code -> {
                // Held in a local because the setInNav/assemble chain's result is discarded below;
                // all later steps act on this same object.
                val view = ErrNotifyFloor()
                view.setInNav(isUserFloor)
                    .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298188)
                // setArguments runs only after assemble has returned, so assemble itself runs
                // without this Bundle.
                view.setArguments(Bundle().apply {
                    // These are the only arguments any floor built here receives: one string entry
                    // keyed "from" with the value "home".
                    putString("from", "home")
                })
                // As the last expression of the block, this is the when result returned for
                // err_notify_app.
                view
            }

            "shop_plugin_app" == code -> WorkAppFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298209)

            "operate_position_app" == code -> WorkOperatePositionFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298206)

            "todo_app" == code -> {
                // A new map is built on each call, so entries never carry over between reports.
                val monitorMap = hashMapOf<String, String>()
                monitorMap["tcp_1"] = "5000001"
                monitorMap["tcp_2"] = "5000003"
                // The event is reported every time a to-do floor is requested, before the floor
                // exists, so it fires even if construction or assemble later throws.
                MonitorReporter.reportPageEvent(
                    "PageFloorConfig_CODE_TODO", monitorMap
                )
                // As the block's last expression, this assembled floor is the branch result; it
                // takes the same setInNav/assemble path as the simple branches.
                WorkTodoFloor().setInNav(isUserFloor)
                    .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298217)
            }

            "growth_center_app" == code -> GrowthCenterFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298191
            )
            "growth_task_app" == code -> GrowthTaskFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298192
            )
            "task_flow_app" == code -> JmTaskFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298194
            )

            "work_flow_app" == code -> WorkFlowFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298222
            )
            // 入驻入口卡片
            "companies_entrance_app" == code -> MerchantEntranceFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298198
            )

            // 更多功能
            "add_more" == code -> WorkAddMoreFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298179
            )
            // 店铺任务
            "shop_task_app" == code -> ShopTaskFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298202
            )
            // 资金中心
            "funds_center_app" == code -> FinanceCenterFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298190
            )
            // 我要开店
            "open_shop_app" == code -> CreateShopFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298186
            )
            // 京东招商
            "jd_zhaoshang_app" == code -> SettleInFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298213
            )
            // 问题解答
            "question_answer_app" == code -> QAFloor().setInNav(isUserFloor).assemble(
                code, floorTitle, needShowFloorTitle, colorHex, 2131298211
            )
            // 绑卡引导
            "card_binding_guide_app" == code -> JmBindCardAndPublishGoodsFloor().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, 2131298181)
            // 商家故事 (the visitor home's module)
            "business_stories" == code -> BusinessStoriesFloorHome().setInNav(isUserFloor)
                .assemble(code, floorTitle, needShowFloorTitle, colorHex, R.id.business_stories_floor)
            else -> null
        }
    }
}
