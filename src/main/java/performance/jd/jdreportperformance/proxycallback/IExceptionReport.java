package performance.jd.jdreportperformance.proxycallback;

public interface IExceptionReport {
    void reportException(String function, String errMsg);
}
