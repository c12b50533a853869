package jd.fenlevo_sdk.model;

/**
 * A jump token: the page that takes it and the token that signs the user in there.
 */
public class ReqJumpTokenResp {
    private final String url;
    private final String token;

    public ReqJumpTokenResp(String url, String token) {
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
