/*
 * Plain sample payload with one public string field.
 */
package com.jd.sdk.imui.ui.base.sample;

public class TestBean {

    public String data;
}
