/*
 * Singleton that holds the latest RoutingEntity for observers.
 */
package routing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obdanor.login.db.entity.RoutingEntity

object RoutingLiveData {

    private val mutableRouting = MutableLiveData<RoutingEntity>()
    /**
     * Callers can only observe; writes go through postRouting.
     */
    val routing = mutableRouting as LiveData<RoutingEntity>

    fun postRouting(entity: RoutingEntity) {
        // postValue accepts background callers; observers receive the value on the main thread.
        mutableRouting.postValue(entity)
    }

}
