/*
 * Builds full image URLs from storage paths that begin with "jfs", ignoring case. makeUrl uses
 * newMakeUrl, whose host or prefixes can come from remote thumbnail config, unless the provider is
 * missing or the disableImageDomainNameReplacement switch is on; then defaultMakeUrl uses the
 * built-in image address. Both add a size segment s{width}x{height}_ only when both sides exceed
 * 10. splitUrl first cuts an http or https URL down to its jfs part with splitTail, so the path is
 * rebuilt on the chosen host; any other input comes back unchanged.
 */
package jd.dd.network.http.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Random;

import jd.dd.config.ConfigCenter;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppConfig;

public class GenerateThumbnailUrl {

    /**
     * Half the screen width in pixels, fixed when the class is first loaded; the field is public
     * and not final.
     */
    public static int SIZE_SEND_IMAGE = DensityUtil.getWidthPixels() / 2;

    private static int getUrlIndex() {
        return new Random().nextInt(7);
    }

    /**
     * 动态下发配置项方式的url拼接方法
     *
     * @param width 图片宽度
     * @param height 图片高度
     * @param url 图片地址
     * @param tail 图片后缀
     *
     * @return 返回url
     */

    @SuppressLint("DefaultLocale")
    public static String newMakeUrl(int width, int height, String url, String tail) {
        if (isTailUrl(url)) {
            // Precondition: the provider must be set; makeUrl checks this before calling here, but
            // a direct caller has to ensure it.
            IJMConfigProvider configProvider = AppConfig.getInst().mJMConfigProvider;
            // priorityKey picks the mode and defaults to urlPrefix; any value other than urlPrefix
            // or urlHost keeps the built-in prefixes.
            String urlPriority = configProvider.getConfig("thumbnail", "priorityKey", "urlPrefix");

            String defaultHttpUrl = ConfigCenter.Domain.IMAGE_ADDRESS();
            String defaultUrlPrefix = String.format("https://%s/ee/", defaultHttpUrl);
            String defaultFormatUrlPrefix = String.format("https://%s/ee/s%dx%d_", defaultHttpUrl, width, height);

            String urlPrefix = defaultUrlPrefix;
            String urlFormatted = defaultFormatUrlPrefix;

            if ("urlPrefix".equals(urlPriority)) {
                // Like the formatted prefix, an empty config value keeps the default prefix.
                String configPrefix = configProvider.getConfig("thumbnail", "urlPrefix", "");
                if (!TextUtils.isEmpty(configPrefix)) {
                    urlPrefix = configPrefix;
                }
                String configFormatted = configProvider.getConfig("thumbnail", "urlPrefixFormatted", "");

                try {
                    if (!TextUtils.isEmpty(configFormatted)) {
                        // The configured string is a format pattern fed width then height; if it
                        // is malformed and format throws, the built-in sized prefix stays.
                        urlFormatted = String.format(configFormatted, width, height);
                    }
                } catch (Exception ignored) {
                    //ignored
                }
            } else if ("urlHost".equals(urlPriority)) {
                // In this mode only the host is swapped, falling back to the built-in image
                // address when the key is absent.
                String configUrl = configProvider.getConfig("thumbnail", "urlHost", defaultHttpUrl);

                urlPrefix = String.format("https://%s/ee/", configUrl);
                urlFormatted = String.format("https://%s/ee/s%dx%d_", configUrl, width, height);
            }

            // E.g. width 200, height 150 and "jfs/t1/a.jpg" give the sized prefix ending in
            // /ee/s200x150_ followed by the path; width 0 gives the plain /ee/ prefix and the
            // path.
            if (width > 10 && height > 10) {
                url = urlFormatted + url;
            } else {
                url = urlPrefix + url;
            }
        }

        return url;
    }

    /**
     * 默认图片域名拼接
     *
     * @param width 图片宽度
     * @param height 图片高度
     * @param url 图片地址
     * @param tail 图片后缀
     *
     * @return 返回图片url
     */
    public static String defaultMakeUrl(int width, int height, String url, String tail) {
        if (isTailUrl(url)) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(ConfigCenter.Domain.IMAGE_ADDRESS());
            final int index = getUrlIndex();
            String admin;
            // getUrlIndex returns 0 to 6, and with this one-entry list every value but 0 falls
            // back to entry 0, so the built-in image address is used.
            if (index >= 0 && index < urls.size()) {
                admin = urls.get(index);
            } else {
                admin = urls.get(0);
            }
            if (width > 10 && height > 10) {
                url = String.format("https://%s/ee/s%dx%d_%s", admin, width, height, url);
            } else {
                url = String.format("https://%s/ee/%s", admin, url);
            }
        }
        return url;
    }

    /**
     * jfs 开头的 图片 url
     *
     * @param url 图片
     * @return 是否是JFS开头的地址
     */
    public static boolean isTailUrl(String url) {
        boolean isUrl = false;
        if (!TextUtils.isEmpty(url)) {
            // Lower-casing makes "JFS/..." and "Jfs/..." count as well; null or empty input gives
            // false.
            isUrl = url.toLowerCase().startsWith("jfs");
        }
        return isUrl;
    }

    /**
     * 图片地址拼接
     *
     * @param rulrTail 图片后半段
     * @param tail     图片后缀
     *
     * @return 返回图片地址
     */
    public static String makeUrl(String rulrTail, String tail) {
        // Width and height of 0 fail the size test, so no size segment is added.
        return makeUrl(0, 0, rulrTail, tail);
    }

    /**
     * 动态配置项图片域名拼接
     *
     * @param width 图片宽度
     * @param height 图片高度
     * @param rulrTail 图片后半部分
     * @param tail 图片后缀
     *
     * @return 返回图片url
     */

    public static String makeUrl(int width, int height, String rulrTail, String tail) {
        // The switch defaults to false, so config-driven URLs are used unless it is turned on.
        if (AppConfig.getInst().mJMConfigProvider != null && !AppConfig.getInst().mJMConfigProvider.getSwitchAsBoolean("thumbnail", "disableImageDomainNameReplacement", false)) {
            return newMakeUrl(width, height, rulrTail, tail);
        }
        return defaultMakeUrl(width, height, rulrTail, tail);
    }

    /**
     * 对所有能获取到的url进行处理
     *
     * @param url 需要处理的url，如果有http可以切割
     *
     * @return 返回拼装后的url
     */
    public static String splitUrl(String url, int width, int height, String tail) {
        if (!TextUtils.isEmpty(url)) {
            String rulrTail = splitTail(url);
            // If no jfs part could be cut out, the original URL is returned untouched, as are null
            // and empty input.
            if (isTailUrl(rulrTail)) {
                url = makeUrl(width, height, rulrTail, tail);
            }
        }
        return url;
    }

    /**
     * 返回jfs 开头的url 后半段
     *
     * @param url 需要处理的url，如果有http可以切割
     *
     * @return 返回jfs开头的url
     */
    public static String splitTail(String url) {
        if (!TextUtils.isEmpty(url)) {
            String lowUrl = url.toLowerCase();
            if (lowUrl.startsWith("http://") || lowUrl.startsWith("https://")) {
                int jfsPosition = lowUrl.indexOf("jfs");
                if (jfsPosition > 0) {
                    url = url.substring(jfsPosition, url.length());
                }
            }
        }
        return url;
    }
}
