// Stand-in for the payment SDK's order payment parameter (the tree's payment part lacks its
// counter.entity package): the fields that the web cashier bridge sets.
package com.talrinor.payment.quanotor.counter.entity;

public class CPOrderPayParam {
    public String appId;
    public String payParam;
    public String sessionKey;
    public String source;
    public String mode;
}
