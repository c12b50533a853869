package shakeurl;

/**
 * The address of the shake menu's share page: on the app's server when the setting jm.api.host
 * points at one, else a placeholder host.
 */
public class ShakeUrlProvider {
    public static String getUrl() {
        String host = System.getProperty("jm.api.host");
        if (host == null || host.isEmpty()) {
            host = "https://share.example/";
        }
        return (host.endsWith("/") ? host : host + "/") + "shake/share";
    }
}
