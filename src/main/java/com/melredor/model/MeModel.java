package com.melredor.model;

import com.meltatix.base.BaseModel;
import com.melredor.contract.JMMeContract;

/**
 * Model for the "me" page; it adds nothing beyond the base model.
 */
public class MeModel extends BaseModel<JMMeContract.MeModelCallback> {
    public MeModel(JMMeContract.MeModelCallback contract) {
        super(contract);
    }
}
