/*
 * Contract for a floor that shows a dispatch list and can change how a host floor is displayed.
 * Its data source fetch methods default to empty streams.
 */
package com.jd.jm.workbench.floor.contract

import com.jd.jm.workbench.floor.model.WorkFlowDataViewBean
import io.reactivex.Observable

interface FloorDataContract : PageFloorBaseContract {

    interface IFloorView : PageFloorBaseContract.PageFloorView {

        //展示调度楼层
        fun showDispatchList(list: ArrayList<WorkFlowDataViewBean>)

        //修改宿主楼层显示逻辑
        fun showFloorAction(floorCode: String, action: String)
    }


    interface IDataSource : PageFloorBaseContract.PageFloorModel {

        /**
         * Observable.empty emits no items and completes at once, so subscribers only get
         * onComplete.
         */
        override fun fetchPageData(): Observable<*> {
            return Observable.empty<Any>()
        }

        override fun fetchPageConfig(): Observable<*> {
            return Observable.empty<Any>()
        }
    }

    /**
     * Stateless singleton for floors that load nothing. super<IDataSource> calls the interface
     * defaults explicitly.
     */
    object EmptyDataSource : IDataSource {
        override fun fetchPageData(): Observable<*> {
            return super<IDataSource>.fetchPageData()
        }

        override fun fetchPageConfig(): Observable<*> {
            return super<IDataSource>.fetchPageConfig()
        }
    }
}
