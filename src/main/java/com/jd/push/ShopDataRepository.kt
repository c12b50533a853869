package com.jd.push

import android.util.Pair
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.mvp.contract.ShopDataFragmentContract
import com.jd.jm.workbench.net.WorkbenchApi
import com.jd.jm.workbench.repository.getUpdateTimeMillis
import com.jd.jm.workbench.repository.toCacheInfo
import com.obdanor.protocol.buf.MobileServiceInfoBuf
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The shop data card's model (JMShopFragment's presenter makes it), answering in Rx through the
 * built shop data repository that the data floor uses: the kept shop data, the server's
 * (getSzMobileShopData, kept for the next start), the sort and hide calls, and the red point clean
 * (command 3000059 with the business key, as the data floor's notice).
 */
class ShopDataRepository : ShopDataFragmentContract.ShopDataFragmentModel {

    private val repository = com.jd.jm.workbench.repository.ShopDataRepository.getInstance()

    private fun pair(data: SzMobileShopDataResponse): Pair<ShopDataCacheInfo, Long> =
        Pair.create(data.toCacheInfo(), data.getUpdateTimeMillis())

    /** The kept data alone; nothing when none is kept. */
    override fun loadShopData(): Observable<Pair<ShopDataCacheInfo, Long>> = Observable.defer {
        val kept = runBlocking { repository.getDiskFlow().first() }
        if (kept == null) Observable.empty() else Observable.just(pair(kept))
    }.subscribeOn(Schedulers.io())

    /** The server's data; a failed answer is an error (the card then shows its retry view if it showed nothing). */
    override fun refreshShopData(): Observable<Pair<ShopDataCacheInfo, Long>> = Observable.defer {
        val answer = runBlocking { repository.getNetFlow(repository.getSourceDataParams()).first() }
        val data = answer.data
        if (answer.success() && data != null) Observable.just(pair(data))
        else Observable.error(answer.e ?: IllegalStateException(answer.msg ?: "code " + answer.code))
    }.subscribeOn(Schedulers.io())

    override fun loadCachedShopData(): Observable<Pair<ShopDataCacheInfo, Long>> =
        Observable.concat(loadShopData(), refreshShopData())

    override fun sortServices(list: List<String>): Observable<MobileServiceInfoBuf.ServiceSortResp> = Observable.fromCallable {
        val answer = runBlocking { repository.sort(list.toTypedArray()) }
        MobileServiceInfoBuf.ServiceSortResp.newBuilder()
            .setCode(if (answer.success() && answer.data == true) 1 else 0).setDesc(answer.msg ?: "").build()
    }.subscribeOn(Schedulers.io())

    /** Hides the indicator [type] (the card removes it). */
    override fun updateServiceVisibility(type: String): Observable<MobileServiceInfoBuf.ServiceShowAndHideResp> = Observable.fromCallable {
        val done = runBlocking { repository.updateDisplayByIndicator(type, false) }
        MobileServiceInfoBuf.ServiceShowAndHideResp.newBuilder().setCode(if (done) 1 else 0).setDesc("").build()
    }.subscribeOn(Schedulers.io())

    override fun loadRedPoint(businessKey: String): Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> =
        WorkbenchApi.cleanFloorRedPoint(businessKey)
}
