package performance.jd.jdreportperformance;

public final class R {

    private R() {}

    public static final class string {

        private string() {}
    }

}
