package tv.danmaku.ijk.media.example.utils;

/**
 * The player SDK's shared values: the device id its reports carry, the report strategy (the NTP
 * server to sync with), and the NTP time offset NtpClient keeps (ntp_offset -1 means synced with
 * no offset, 0 not synced).
 */
public final class Constant {

    public static String device_id = "";

    public static StrategyBean strategyBean = new StrategyBean();

    public static long ntpTimeStamp;

    public static long sysTimeStamp;

    public static long ntp_offset;

    private Constant() {
    }

    /**
     * The report strategy the server hands the player.
     */
    public static class StrategyBean {

        private String ntp_server_url;

        public String getNtp_server_url() {
            return ntp_server_url;
        }

        public void setNtp_server_url(String ntpServerUrl) {
            this.ntp_server_url = ntpServerUrl;
        }
    }
}
