package area

import com.jm.market.contract.FwFragmentContract
import com.jm.market.repository.FwMarketRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * Absent in this build, written from its caller (FwFragmentPresenter): the service market's floor
 * list from FwMarketRepository (dsm.jm.mobile.plugin.queryFloorInfo), on the IO scheduler.
 */
class FwFragmentModel : FwFragmentContract.FloorDataSource {
    private val repository by lazy { FwMarketRepository() }

    override fun loadFloors(): Observable<List<FwMarketViewBean>> = floors(true)

    override fun getFloors(): Observable<List<FwMarketViewBean>> = floors(false)

    private fun floors(useCache: Boolean): Observable<List<FwMarketViewBean>> =
        Observable.fromCallable { runBlocking { repository.getFloorInfo(useCache) }.data ?: emptyList() }
            .subscribeOn(Schedulers.io())
}
