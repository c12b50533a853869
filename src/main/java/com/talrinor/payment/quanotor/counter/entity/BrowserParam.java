package com.talrinor.payment.quanotor.counter.entity;

/**
 * The SDK browser entry's parameters: what to open (its type and data), the page's title and the
 * caller's extra parameter.
 */
public class BrowserParam extends CommonParam {
    private static final long serialVersionUID = 1L;

    public String type;
    public String data;
    public String title;
    public String extraParam;
    /** The request code the caller's activity gets the result under. */
    public int requestCode = 100;
}
