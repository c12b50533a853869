package com.ixvono.growth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvono.growth.compositeFloor.NoviceMerchantGuideFloor
import com.ixvono.growth.compositeFloor.ShopOperationStuffFloor
import com.ixvono.growth.floors.JmGrowAnnouncementFloor
import com.ixvono.growth.floors.JmGrowCategoryFloor
import com.ixvono.growth.floors.JmGrowEntrancesFloor
import com.ixvono.growth.floors.JmGrowNewFloor
import com.ixvono.growth.floors.JmGrowNoticeFloor
import com.ixvono.growth.floors.JmGrowthToolsFloor
import com.jd.jm.helper.AppDispatchers
import com.jm.mttmodule.R
import com.obdanor.arch.cache.ProtoCache
import com.obdanor.arch.cache.ProtoConverter
import com.obdanor.arch.floor.FloorFactory
import com.obdanor.arch.floor.FloorItem
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.arch.repo.BaseRepository
import com.obdanor.arch.repo.RepoManager
import com.obdanor.login.db.PinUserCache
import com.obdanor.protocol.buf.PageConfigBuf
import com.meltatix.utils.NetworkUtils
import kotlinx.coroutines.launch

/**
 * The growth tab's floors above its pager: the page config of the tab (cmd 3000057, page code
 * jm_growth) as the shop management page reads its own, kept on disk per account. Each module code
 * that names a growth floor (the announcements, entrances, tools, category tabs, new
 * merchants' feed and notices, the new-merchant guide, the shop operation data) becomes a floor with its own container id;
 * other codes are left out.
 */
class JmGrowthViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        const val PAGE_CONFIG_CMD = 3000057
        const val PAGE_CODE = "jm_growth"
        const val TOOLS_CODE = "jm_growth_tools"
        const val NOTICE_CODE = "jm_growth_notice"
        const val NEW_CODE = "jm_growth_new"
        const val ANNOUNCEMENT_CODE = "jm_growth_announcement"
        const val ENTRANCES_CODE = "jm_growth_entrances"
        const val CATEGORY_CODE = "jm_growth_category"
        const val NOVICE_CODE = "jm_growth_novice"
        const val SHOP_OPERATION_CODE = "jm_growth_shop_operation"
    }

    class GrowthRepository(app: Application) : BaseRepository(app)

    class PageConfigParser : ProtoConverter<PageConfigBuf.PageConfigResp> {
        override fun fromBytes(version: Int, byteArray: ByteArray): PageConfigBuf.PageConfigResp =
            PageConfigBuf.PageConfigResp.parseFrom(byteArray)
    }

    private val repo = RepoManager.obtain(GrowthRepository::class, true, app) as GrowthRepository
    private val parser = PageConfigParser()
    private val configCache = ProtoCache(
        app, PAGE_CONFIG_CMD, parser,
        extraKey = PAGE_CODE + PinUserCache.getInstance().currentUserInfo?.pin
    )
    private val floorLiveData = MutableLiveData<List<FloorItem>>()

    fun getFloorLiveData(): LiveData<List<FloorItem>> = floorLiveData

    /** The floors as last kept; asks the server when none are kept. */
    fun requestFloorConfig() {
        viewModelScope.launch(AppDispatchers.io()) {
            val cached = configCache.readCache()
            if (cached != null) {
                buildFloors(cached)
            } else {
                fetchConfig()
            }
        }
    }

    /** Asks the server for the tab's floors again; a changed answer rebuilds them. */
    fun requestGrowthData() {
        viewModelScope.launch(AppDispatchers.io()) {
            fetchConfig()
        }
    }

    private suspend fun fetchConfig() {
        if (!NetworkUtils.isAnyNetworkConnected(getApplication())) {
            return
        }
        val builder = PageConfigBuf.PageConfigReq.newBuilder().setPageConfigCode(PAGE_CODE)
        val resp = repo.awaitTcpResp(PAGE_CONFIG_CMD, builder, respConverter = parser)
        if (resp.subCode != 1001) {
            return
        }
        val config = resp.getMessage() ?: return
        val old = configCache.readCache()
        if (old != null && old.itemsList == config.itemsList && floorLiveData.value != null) {
            return
        }
        configCache.saveCache(config)
        buildFloors(config)
    }

    private fun buildFloors(config: PageConfigBuf.PageConfigResp) {
        val floors = config.itemsList.mapNotNull { module ->
            val floor = floorOf(module.code)
            if (floor.second == null) return@mapNotNull null
            FloorItem(module.code, module.name).apply {
                progress = floor.first
                viewFactory = floor.second
            }
        }
        floorLiveData.postValue(floors)
    }

    /** The container id and factory of a floor code; 0 and null for a code this tab has no floor for. */
    private fun floorOf(code: String): Pair<Int, FloorFactory?> = when (code) {
        TOOLS_CODE -> Pair(R.id.jm_growth_floor_tools, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = JmGrowthToolsFloor()
        })
        NOTICE_CODE -> Pair(R.id.jm_growth_floor_notice, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = JmGrowNoticeFloor()
        })
        NEW_CODE -> Pair(R.id.jm_growth_floor_new, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = JmGrowNewFloor()
        })
        ANNOUNCEMENT_CODE -> Pair(R.id.jm_growth_floor_announcement, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = JmGrowAnnouncementFloor()
        })
        ENTRANCES_CODE -> Pair(R.id.jm_growth_floor_entrances, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = JmGrowEntrancesFloor()
        })
        CATEGORY_CODE -> Pair(R.id.jm_growth_floor_category, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = JmGrowCategoryFloor()
        })
        NOVICE_CODE -> Pair(R.id.jm_growth_floor_novice, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = NoviceMerchantGuideFloor()
        })
        SHOP_OPERATION_CODE -> Pair(R.id.jm_growth_floor_shop_operation, object : FloorFactory {
            override fun createFloor(code: String, name: String): JmFloorBaseView = ShopOperationStuffFloor()
        })
        else -> Pair(0, null)
    }
}
