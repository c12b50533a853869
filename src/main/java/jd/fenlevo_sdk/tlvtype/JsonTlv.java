/*
 * Holds one JSON string as raw text, which nothing here parses.
 */
package jd.fenlevo_sdk.tlvtype;

public class JsonTlv {
    private String json;

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
