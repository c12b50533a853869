package jd.fenlevo_sdk.model;

/**
 * What a company-account sign-in step answers: its token and the account list as JSON text.
 */
public class CompanyLoginResult {
    private final String token;
    private final String jsonStr;

    public CompanyLoginResult(String token, String jsonStr) {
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
