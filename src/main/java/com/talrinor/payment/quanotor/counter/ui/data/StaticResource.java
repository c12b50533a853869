package com.talrinor.payment.quanotor.counter.ui.data;

import java.io.Serializable;

/**
 * The cashier's static resources that the server names for a page (its shading picture).
 */
public final class StaticResource {

    private StaticResource() {
    }

    /**
     * The shading (background picture) of a pay channel's page.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        public String shadingUrl;

        public String getShadingUrl() {
            return shadingUrl;
        }
    }
}
