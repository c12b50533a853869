/*
 * Binds one data card per item, with a label, a price formatted into a span and an optional
 * currency sign. The money symbol code decides both whether the sign is shown and which character
 * it is.
 */
package com.jd.jm.cbench.adapter;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.cbench.R;
import com.jd.jm.workbench.adapter.WorkBaseAdapter;
import com.jd.jm.workbench.floor.model.JztItemInfoBean;
import com.jd.jm.workbench.utils.PriceTextFormatter;

public class CWorkJZTDataAdapter extends WorkBaseAdapter<JztItemInfoBean, BaseViewHolder> implements DraggableModule {
    //0无货币符号，1人民币符号，2美元符号，3英镑符号
    private static final int STATE_NONE = 0;
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int STATE_THREE = 3;
    public CWorkJZTDataAdapter() {
        // No initial list is given; data arrives later through the adapter's data methods.
        super(R.layout.item_work_jzt_data,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JztItemInfoBean item) {
        helper.setText(R.id.tvContent1, item.getName2());
        // Only the second-slot fields of the item (name2, value2, moneySymbol2) are bound to this
        // layout.
        helper.setText(R.id.tvPrice1, PriceTextFormatter.INSTANCE.formatDecimalSpan(item.getValue2(), 9));
        helper.setVisible(R.id.currency_one,isCurrencyVisible(item.getMoneySymbol2()));
        helper.setText(R.id.currency_one,getCurrencySymbol(item.getMoneySymbol2()));

    }
 
    /**
     * Any code outside 0 to 3 falls to the default and yields an empty string. For example, code 5
     * returns "" while isCurrencyVisible(5) is still true.
     */
    private String getCurrencySymbol(int moneySymbol) {
        switch (moneySymbol) {
            case STATE_ONE:
                return "￥";
            case STATE_TWO:
                return "$";
            case STATE_THREE:
                return "£";
            case STATE_NONE:
            default:
                return "";
        }
    }

 
    /**
     * True for every code except 0, including codes that getCurrencySymbol does not map.
     */
    private boolean isCurrencyVisible(int moneySymbol) {
        return moneySymbol != STATE_NONE;
    }
}
