package com.talrinor.payment.quanotor.net.bean.request.impl;

/**
 * The btQuickPaySendSMS request (a pay param): the bt quick code, card info, income, vocation.
 */
public class QueryBtFastSendSmsParam extends CPPayParam {

    private String btQuickCode;
    private String cardInfo;
    private String income;
    private String vocation;

    public QueryBtFastSendSmsParam(int recordKey) {
        super(recordKey);
    }

    public void setBtQuickCode(String btQuickCode) {
        this.btQuickCode = btQuickCode;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }
}
