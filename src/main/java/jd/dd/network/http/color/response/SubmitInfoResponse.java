/*
 * Data shapes for an urge-order form. A template carries a title, a tip message, input options and
 * buttons, and an extra map rides beside it. A separate Info record holds an action, its code, a
 * request id and untyped data.
 */
package jd.dd.network.http.color.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SubmitInfoResponse implements Serializable {

    public static class UrgeOrder implements Serializable {
        public TplData tplData;
        public Map<String, Object> extra; //额外参数，用于兼容扩展
    }

    public static class TplData implements Serializable {
        public String title;
        public String tipMsg;
        public List<Option> options;
        public List<SubmitInfoResponse.Btn> btns;
    }

    public static class Option implements Serializable {
        public String text;
        public String placeholderText;
        public int code;
        public boolean withCalendar;
        public int daysLimit;
        public String calendarText;
    }

    public static class Btn implements Serializable {
        /**
         * These match the type codes noted on the type field; cancel (1) has no constant here.
         */
        public static final int CONFIRM = 3;
        public static final int DELAY_DEAL = 2;

        public String text;
        public int type; // 1 取消 2 延迟处理  3 确定
        public String toastMsg;
    }

    public static class Info implements Serializable {
        public String action;
        public String actionCode;
        public String requestId;
        /**
         * Declared as Object, so its runtime shape depends entirely on whatever fills it.
         */
        public Object data;
    }
}
