package performance.jd.jdreportperformance.proxycallback;

public interface IAccountCallback {
    String getAccountId();
}
