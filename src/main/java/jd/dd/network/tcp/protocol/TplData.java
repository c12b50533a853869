package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a template message (the waiter's welcome template): its title, message and welcome
 * text, and the options that the answer-welcome template lists.
 */
public class TplData implements Serializable {

    @Expose
    @SerializedName("tplData")
    private TplDataBean tplData;

    public TplData(TplDataBean tplData) {
        this.tplData = tplData;
    }

    public TplDataBean getTplData() {
        return tplData;
    }

    public static class TplDataBean implements Serializable {
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("welcome")
        private String welcome;
        @Expose
        @SerializedName("options")
        private List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getWelcome() {
            return welcome;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }

        public static class OptionsBean implements Serializable {
            @Expose
            @SerializedName("optionName")
            private String optionName;

            public String getOptionName() {
                return optionName;
            }
        }
    }
}
