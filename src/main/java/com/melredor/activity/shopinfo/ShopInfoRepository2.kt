package com.melredor.activity.shopinfo

import android.app.Application
import com.obdanor.arch.repo.BaseRepository

/**
 * 门店信息repository
 */
class ShopInfoRepository2(app: Application) : BaseRepository(app) {

}
