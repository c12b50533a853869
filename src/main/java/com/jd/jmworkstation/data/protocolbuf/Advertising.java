package com.jd.jmworkstation.data.protocolbuf;

import java.io.Serializable;
import java.util.List;

/**
 * The banner promotions as the older workbench's ad card reads them (absent from the tree, written
 * with what it reads): a result code (1 done), its text and the promotions, each a picture, whether a
 * tap opens something and the plugin code it opens.
 */
public final class Advertising {

    private Advertising() {
    }

    /** The promotions (request 15001). */
    public static class AdvertisingPromotionResp extends AuthorityBuf.Resp {
        private final List<AdvertisingPromotion> promotions;

        public AdvertisingPromotionResp(int code, String desc, List<AdvertisingPromotion> promotions) {
            super(code, desc);
            this.promotions = promotions;
        }

        public List<AdvertisingPromotion> getAdvertisingPromotionsList() {
            return promotions;
        }
    }

    public static class AdvertisingPromotion implements Serializable {
        private final String purl;
        private final boolean onClick;
        private final String advertisingCode;

        public AdvertisingPromotion(String purl, boolean onClick, String advertisingCode) {
            this.purl = purl;
            this.onClick = onClick;
            this.advertisingCode = advertisingCode;
        }

        public String getPurl() {
            return purl;
        }

        public boolean getOnClick() {
            return onClick;
        }

        public String getAdvertisingCode() {
            return advertisingCode;
        }
    }
}
