package performance.jd.jdreportperformance.proxycallback;

public interface IProcessSwitchCallback {
    boolean isOpenMainProcess();
}
