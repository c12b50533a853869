package com.jm.jmsearch.view.LineBreakLayout;

import java.io.Serializable;

/**
 * A word of the search screen's history, hot or recommended lists: its text (the keyword it
 * searches), its type (2 opens its router api and param instead of searching), its status from the
 * server's config (1 hot, 2 new, 0 plain) and its word type.
 */
public class HotWordItem implements Serializable {
    private String keyword = "";
    private int type;
    private int status;
    private int wordType;
    private String api = "";
    private String param = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** The shown text, which is the keyword it searches. */
    public String getText() {
        return keyword;
    }

    public void setText(String text) {
        this.keyword = text;
    }

    /** The label that the AI search's history shows: the keyword too. */
    public String getLabelText() {
        return keyword;
    }

    public void setLabelText(String labelText) {
        this.keyword = labelText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /** The router api that a type 2 word opens. */
    public String getRouterApi() {
        return api;
    }

    /** The router parameter that a type 2 word opens with. */
    public String getRouterParam() {
        return param;
    }
}
