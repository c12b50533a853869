/*
 * Holds a feedback-page response that Gson maps from JSON. It has nested holders for the button,
 * the feedback text, the navigation bar, the phone section and the reply switch. Every class only
 * stores and returns values, with no checks or conversion, so strings such as colors stay exactly
 * as received.
 */
package com.jd.feedback.network.result;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequestResult {
    /**
     * Top-level background color, separate from the button's and navigation bar's own colors.
     */
    private String backgroundColor;
    private ButtonBean button;
    private String code;
    private FeedbackBean feedback;
    private String imageUrl;
    private String message;
    private NavigationBean navigation;
    private PhoneBean phone;
    /**
     * The JSON key "switch" is a Java keyword and cannot be a field name, so this maps it onto
     * replySwitch. Without the annotation, Gson would look for a key named replySwitch and leave
     * this null.
     */
    @SerializedName("switch")
    private ReplySwitch replySwitch;
    private String state;

    /**
     * Colors and label for a button, kept as raw strings; nothing here parses them into color
     * values.
     */
    public static class ButtonBean {
        private String backgroundColor;
        private String fontColor;
        private String text;

        public String getBackgroundColor() {
            return this.backgroundColor;
        }

        public String getFontColor() {
            return this.fontColor;
        }

        public String getText() {
            return this.text;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * types arrives as a single string; any splitting into separate entries is up to callers.
     */
    public static class FeedbackBean {
        private String tip;
        private String title;
        private String types;

        public String getTip() {
            return this.tip;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTypes() {
            return this.types;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypes(String types) {
            this.types = types;
        }
    }

    /**
     * Same shape as ButtonBean but with a title in place of button text.
     */
    public static class NavigationBean {
        private String backgroundColor;
        private String fontColor;
        private String title;

        public String getBackgroundColor() {
            return this.backgroundColor;
        }

        public String getFontColor() {
            return this.fontColor;
        }

        public String getTitle() {
            return this.title;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Settings for the phone section of the page.
     */
    public static class PhoneBean {
        private String barTitle;
        /**
         * Being an int, phoneRequired stays 0 when the JSON omits it.
         */
        private int phoneRequired;
        private String tip;

        public String getBarTitle() {
            return this.barTitle;
        }

        public int getPhoneRequired() {
            return this.phoneRequired;
        }

        public String getTip() {
            return this.tip;
        }

        public void setBarTitle(String barTitle) {
            this.barTitle = barTitle;
        }

        public void setPhoneRequired(int phoneRequired) {
            this.phoneRequired = phoneRequired;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    public static class ReplySwitch {
        /**
         * Being an int, showReply stays 0 when the JSON has a switch object without this key.
         */
        private int showReply;

        public int getShowReply() {
            return this.showReply;
        }

        public void setShowReply(int showReply) {
            this.showReply = showReply;
        }
    }

    /**
     * Each getter returns null for a string or nested object the response left out, so callers
     * check nested holders before reading them.
     */
    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public ButtonBean getButton() {
        return this.button;
    }

    public String getCode() {
        return this.code;
    }

    public FeedbackBean getFeedback() {
        return this.feedback;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getMessage() {
        return this.message;
    }

    public NavigationBean getNavigation() {
        return this.navigation;
    }

    public PhoneBean getPhone() {
        return this.phone;
    }

    /**
     * Null when the response has no switch object, so getShowReply can only be called after a null
     * check.
     */
    public ReplySwitch getReplySwitch() {
        return this.replySwitch;
    }

    public String getState() {
        return this.state;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNavigation(NavigationBean navigation) {
        this.navigation = navigation;
    }

    public void setPhone(PhoneBean phone) {
        this.phone = phone;
    }

    public void setReplySwitch(ReplySwitch replySwitch) {
        this.replySwitch = replySwitch;
    }

    public void setState(String state) {
        this.state = state;
    }
}
