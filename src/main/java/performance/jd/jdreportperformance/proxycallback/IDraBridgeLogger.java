package performance.jd.jdreportperformance.proxycallback;

public interface IDraBridgeLogger {
    void d(int type, String tag, String info);
}
