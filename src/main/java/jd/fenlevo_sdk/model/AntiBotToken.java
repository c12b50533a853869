package jd.fenlevo_sdk.model;

/**
 * antibot返回的参数
 */
public class AntiBotToken {


    String token;
    String bid;
    int status;

    public AntiBotToken() {
        token = "";
        bid = "";
        status = 1;
    }


    public String getBid() {
        return bid;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "token: " + token + " status:" + status + "" + bid;
    }
}
