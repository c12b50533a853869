/*
 * Gson-mapped, Serializable card payload with two nested objects. Merchants holds a title, a
 * description and an icon string. Target holds three link strings, under mobileUrl, desktopUrl and
 * deepLink. Unlike the other beans here, its fields are private and are reached through getters
 * and setters, while Gson still binds straight to the fields. Either nested object stays null when
 * its JSON key is absent.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteMerchantsBodyCard implements Serializable {
    @SerializedName("merchants")
    @Expose
    private Merchants merchants;
    @SerializedName("target")
    @Expose
    private Target target;

    public Merchants getMerchants() {
        return merchants;
    }

    public void setMerchants(Merchants merchants) {
        this.merchants = merchants;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    /**
     * Text and icon block of the card; each of its three strings is null when the matching JSON
     * key is missing. It must stay Serializable because Java serialization of a card fails on any
     * non-null field whose type is not.
     */
    public static class Merchants implements Serializable {
        @SerializedName("msgTitle")
        @Expose
        private String msgTitle;
        @SerializedName("msgDesc")
        @Expose
        private String msgDesc;
        @SerializedName("msgIcon")
        @Expose
        private String msgIcon;

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgDesc() {
            return msgDesc;
        }

        public void setMsgDesc(String msgDesc) {
            this.msgDesc = msgDesc;
        }

        public String getMsgIcon() {
            return msgIcon;
        }

        public void setMsgIcon(String msgIcon) {
            this.msgIcon = msgIcon;
        }
    }

    /**
     * Link block of the card; it only stores the three strings and neither checks them nor chooses
     * between them.
     */
    public static class Target implements Serializable {
        @SerializedName("mobileUrl")
        @Expose
        private String mobileUrl;
        @SerializedName("desktopUrl")
        @Expose
        private String desktopUrl;
        @SerializedName("deepLink")
        @Expose
        private String deepLink;

        public String getMobileUrl() {
            return mobileUrl;
        }

        public void setMobileUrl(String mobileUrl) {
            this.mobileUrl = mobileUrl;
        }

        public String getDesktopUrl() {
            return desktopUrl;
        }

        public void setDesktopUrl(String desktopUrl) {
            this.desktopUrl = desktopUrl;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public void setDeepLink(String deepLink) {
            this.deepLink = deepLink;
        }
    }
}
