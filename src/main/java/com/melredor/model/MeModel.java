/*
 * Satisfies the me-screen model contract; the constructor keeps no callback.
 */
package com.melredor.model;

import com.melredor.contract.JMMeContract;

public class MeModel implements JMMeContract.MeModel {
    public MeModel(JMMeContract.MeModelCallback contract) {
    }
}
