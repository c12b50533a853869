package com.obdanor.protocol.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The custom buttons a page puts on the share panel (PluginMenuHandler: setBusinessCustomFunction,
 * setFoundationCustomFunction), read from its JSON with Gson; the field names are the JSON keys.
 */
@Keep
public class OperationPanelInfo {
    List<CustomButton> datas;

    public List<CustomButton> getDatas() {
        return datas;
    }

    /** One button: its title, its icon's address, and the id the panel hands back to the page on a click. */
    @Keep
    public static class CustomButton {
        String title;
        String imageUrl;
        String clickId;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getClickId() {
            return clickId;
        }
    }
}
