/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * the texts and colours of its read and result views.
 */
package com.drarato.identity.readcard.bean;

public class UIConfig {
    public String navTitle = "";
    public String readMainTitle = "";
    public String readSecondTitle = "";
    public String readingMainTitle = "";
    public String resultMainTitle = "";
    public String primaryColor;
    public String secondaryColor;
    public String auxiliaryColor;
    public boolean showSafetyTipsDialog;

    public UIConfig setNavTitle(String title) {
        navTitle = title;
        return this;
    }

    public UIConfig setReadMainTitle(String title) {
        readMainTitle = title;
        return this;
    }

    public UIConfig setReadSecondTitle(String title) {
        readSecondTitle = title;
        return this;
    }

    public UIConfig setReadingMainTitle(String title) {
        readingMainTitle = title;
        return this;
    }

    public UIConfig setResultMainTitle(String title) {
        resultMainTitle = title;
        return this;
    }

    public UIConfig setPrimaryColor(String color) {
        primaryColor = color;
        return this;
    }

    public UIConfig setSecondaryColor(String color) {
        secondaryColor = color;
        return this;
    }

    public UIConfig setAuxiliaryColor(String color) {
        auxiliaryColor = color;
        return this;
    }

    public UIConfig setShowSafetyTipsDialog(boolean show) {
        showSafetyTipsDialog = show;
        return this;
    }
}
