package jd.fenlevo_sdk.model;

/** The answer of the one-key register phone check: the register token and the check's JSON. */
public class CompanyRegistResult {
    private final String token;
    private final String jsonStr;

    public CompanyRegistResult(String token, String jsonStr) {
        this.token = token;
        this.jsonStr = jsonStr;
    }

    public String getToken() {
        return token;
    }

    public String getJsonStr() {
        return jsonStr;
    }
}
