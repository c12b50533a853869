/*
 * Captures a value snapshot of one installment, so later changes to the source do not affect
 * comparisons. A null source gives a disabled, unselected snapshot with all text null. itemEquals
 * decides identity by id alone, while displayEquals compares the fields that are drawn.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.diff;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IInstallment;

/**
 * 非引用对比
 */
public class DiffInstallment {
    private final String bubble;
    private final String id;
    private final boolean isEnable;
    private final boolean isSelected;
    private final String remark;
    private final String selectInfo;

    public DiffInstallment(@Nullable IInstallment<?> installment) {
        if (installment == null) {
            id = null;
            selectInfo = null;
            remark = null;
            isEnable = false;
            isSelected = false;
            bubble = null;
        } else {
            id = installment.getId();
            selectInfo = installment.getSelectInfo();
            remark = installment.getRemark();
            isEnable = installment.isEnable();
            isSelected = installment.isSelected();
            bubble = installment.getBubble();
        }
    }

    /**
     * Compares the enable and select flags, select info, remark and bubble, but not the id;
     * TextUtils.equals treats two nulls as equal.
     */
    public boolean displayEquals(DiffInstallment obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return isEnable == obj.isEnable && isSelected == obj.isSelected && TextUtils.equals(selectInfo, obj.selectInfo)
            && TextUtils.equals(remark, obj.remark) && TextUtils.equals(bubble, obj.bubble);
    }

    public boolean itemEquals(DiffInstallment obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Two snapshots built from null sources both have a null id, so they count as the same
        // item.
        return TextUtils.equals(id, obj.id);
    }
}
