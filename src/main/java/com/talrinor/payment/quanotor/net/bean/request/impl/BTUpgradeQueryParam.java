package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The btUpgradeQuery request; it sends the flow's pay account alone.
 */
public class BTUpgradeQueryParam extends SessionRequestParam {

    public BTUpgradeQueryParam(int recordKey) {
        super(recordKey);
    }
}
