/*
 * Wraps a string as an entry in an indexed list and exposes its first character as the index
 * letter.
 */
package com.talrinor.payment.quanotor.counter.ui.data;

import android.text.TextUtils;

import com.branorio.widget.recycler.indexer.JPIndexableBean;

public class QuickCardSupportBankIndex implements JPIndexableBean {

    private final String index;

    public QuickCardSupportBankIndex(String index){
        this.index = index;
    }

    /**
     * Returns '\0' for a null or empty index instead of throwing.
     */
    @Override
    public char getIndexChar() {
        return (!TextUtils.isEmpty(index) ? index.charAt(0) : '\0');
    }

    @Override
    public int getType() {
        return 2;
    }

    public String getIndex(){
        return index;
    }

}
