package performance.jd.jdreportperformance.proxycallback;

public interface ILanguageEnvProxy {
    String getLanguage();

    String getSiteId();
}
