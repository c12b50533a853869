/*
 * Floor view that receives one result of type T through onResult.
 */
package com.jd.jm.workbench.floor.contract;

public interface FloorResultView<T> extends PageFloorBaseContract.PageFloorView{
    void onResult(T homeLevelChallengeEntity);
}
