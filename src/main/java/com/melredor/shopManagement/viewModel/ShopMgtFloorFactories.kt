package com.melredor.shopManagement.viewModel

import com.obdanor.arch.floor.FloorFactory
import com.obdanor.arch.floor.JmFloorBaseView
import com.melredor.shopManagement.floors.JmShopMgtAdFloor
import com.melredor.shopManagement.floors.JmShopMgtBPFLoor
import com.melredor.shopManagement.floors.JmShopMgtHeadFloor
import com.melredor.shopManagement.floors.JmShopMgtLoginFloor
import com.melredor.shopManagement.floors.JmShopMgtReviewProgressFloor
import com.melredor.shopManagement.floors.JmShopMgtToolFloor
import com.melredor.shopManagement.floors.JmShopMgtToolLineFloor
import com.melredor.shopManagement.floors.JmShopMgtViolationNoticeFloor
import com.melredor.shopManagement.floors.JmShopMgtWalletFloor
import com.melredor.shopManagement.floors.JmShopMgtWeComFloor
import com.melredor.shopManagement.floors.JmShopMgtWelneRixFloor

/**
 * The shop management page's floor factories, one per floor code of its page config
 * (JmShopMgtViewModel.getFloorByCode): each makes a new floor of its kind.
 */
class WalletFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtWalletFloor()
}

class FunctionFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtToolFloor()
}

class FunctionLineFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtToolLineFloor()
}

class ApplyFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtReviewProgressFloor()
}

class AdvertiseFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtAdFloor()
}

class ViolationNoticeFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtViolationNoticeFloor()
}

/** The head (shop, help and settings), shown once for the head, setup and feedback codes. */
class DefaultFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtHeadFloor()
}

class OfficialGroupFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtBPFLoor()
}

class WechatContactFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtWeComFloor()
}

class ShopAnalysisFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtWelneRixFloor()
}

class LoginTipsFloor : FloorFactory {
    override fun createFloor(code: String, name: String): JmFloorBaseView = JmShopMgtLoginFloor()
}
