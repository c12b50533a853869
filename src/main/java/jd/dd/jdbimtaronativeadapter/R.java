package jd.dd.jdbimtaronativeadapter;

public final class R {
    private R() {
    }
}
