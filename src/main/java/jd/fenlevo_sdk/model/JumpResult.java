package jd.fenlevo_sdk.model;

/**
 * The web page (and its token) that a refused sign-in sends the user to, e.g. to verify by SMS.
 */
public class JumpResult {
    private final String url;
    private final String token;

    public JumpResult(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
