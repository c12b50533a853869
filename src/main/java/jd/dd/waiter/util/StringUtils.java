/*
 * Static helpers for chat message text. They turn inline HTML image tags into emoticon codes by
 * looking up the image file name, decode a fixed set of HTML entities, and pull image, file and
 * product URLs or ids out of message markup with precompiled patterns. They also split mixed
 * picture-and-text messages into a list of typed segments, and wrap resource lookups, clipboard
 * copy and small string checks. The emoticon and entity tables are filled once by the static
 * initializer and only read afterwards. The picture-link checks decode entities before matching,
 * so escaped markup is still recognised; regexes read from string resources are compiled again on
 * every call.
 */
package jd.dd.waiter.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jd.dd.DDApp;
import jd.dd.network.file.FileUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.flavors.FlavorsManager;

/**
 * 字符串工具类.
 *
 */
public class StringUtils {
    /**
     * Character class for one CJK ideograph in the range U+4E00 to U+9FA5; isChinese matches a
     * single character against it, so getLength can count those characters as 2.
     */
    private static final String regEx = "[\\u4e00-\\u9fa5]";

    /**
     * Maps an emoticon image file name, such as "good.gif", to the "#E-" text code that
     * getCharSequence puts in place of the whole img tag.
     */
    private static final HashMap<String, String> _EmotionsMap = new HashMap<String, String>();

    /**
     * Product-URL patterns supplied by FlavorsManager when the class loads; getMatchPid and
     * getMatchSkuUrl try them in list order and stop at the first one that finds a match.
     */
    public static final List<Pattern> URL_SKU = FlavorsManager.getInstance()
            .getUrlSku();

    /**
     * Group 1 captures the src URL from its "http" start up to the closing double quote, so a
     * single-quoted or unquoted src does not match.
     */
    public static final String IMG_REGEX = "<img.*?src=.*?(http.*?)\".*?>";

    /**
     * Group 1 captures an href URL from an anchor that wraps an img element; the URL must start
     * with "http" and end at a double quote.
     */
    public static final String MULTI_IMG_REGEX = "<a.*?href=.*?(http.*?)\".*?><img.*?/></a>?";

    private static final Pattern IMG_PATTERN = Pattern.compile(IMG_REGEX);

    public static final Pattern MULTI_IMG_PATTERN = Pattern
            .compile(MULTI_IMG_REGEX);

    /**
     * Entity-to-character table used by replaceHtmlChars; every key is replaced wherever it
     * appears, not only in well-formed markup.
     */
    private static HashMap<String, String> htmlCharMap = new HashMap<String, String>();

    static {

        // A HashMap gives no order, so replaceHtmlChars applies these replacements in an
        // unspecified order.
        htmlCharMap.put("&nbsp;", " ");
        htmlCharMap.put("&lt;", "<");
        htmlCharMap.put("&gt;", ">");
        htmlCharMap.put("&amp;", "&");
        htmlCharMap.put("&ldquo;", "“");
        htmlCharMap.put("&rdquo;", "”");
        htmlCharMap.put("&apos;","'");
        htmlCharMap.put("&quot;","\"");
        htmlCharMap.put("&euro;","€");
        htmlCharMap.put("&lsquo;", "‘");
        htmlCharMap.put("&rsquo;", "’");
        htmlCharMap.put("&yen;","¥");

        // 表情图片
        _EmotionsMap.put("feidian.gif", "#E-口罩");
        _EmotionsMap.put("good.gif", "#E-很棒");
        _EmotionsMap.put("gift.gif", "#E-礼物");
        _EmotionsMap.put("sleepy.gif", "#E-瞌睡");

        _EmotionsMap.put("wenhao.gif", "#E-问号");
        _EmotionsMap.put("pride.gif", "#E-傲慢");
        _EmotionsMap.put("deyi.gif", "#E-得意");
        _EmotionsMap.put("tear.gif", "#E-衰样");

        _EmotionsMap.put("cafe.gif", "#E-咖啡");
        _EmotionsMap.put("fankun.gif", "#E-犯困");
        _EmotionsMap.put("kuku.gif", "#E-酷酷");
        _EmotionsMap.put("victory.gif", "#E-胜利");

        _EmotionsMap.put("suprise.gif", "#E-惊讶");
        _EmotionsMap.put("titter.gif", "#E-偷笑");
        _EmotionsMap.put("liulei.gif", "#E-流泪");
        _EmotionsMap.put("sad.gif", "#E-悲伤");

        _EmotionsMap.put("bird.gif", "#E-飞鸟");
        _EmotionsMap.put("cigarette.gif", "#E-大兵");
        _EmotionsMap.put("hit.gif", "#E-击打");
        _EmotionsMap.put("sweat.gif", "#E-流汗");

        _EmotionsMap.put("mad.gif", "#E-疯狂");
        _EmotionsMap.put("kulo.gif", "#E-骷髅");
        _EmotionsMap.put("angry.gif", "#E-愤怒");
        _EmotionsMap.put("handshake.gif", "#E-握手");

        _EmotionsMap.put("pick.gif", "#E-猪猪");
        _EmotionsMap.put("cry.gif", "#E-大哭");
        _EmotionsMap.put("huffy.gif", "#E-怒火");
        _EmotionsMap.put("bulle.gif", "#E-灯泡");

        _EmotionsMap.put("sun.gif", "#E-太阳");
        _EmotionsMap.put("kiss.gif", "#E-香吻");
        _EmotionsMap.put("shutup.gif", "#E-闭嘴");
        _EmotionsMap.put("time.gif", "#E-时间");

        _EmotionsMap.put("shy.gif", "#E-害羞");
        _EmotionsMap.put("weixiao.gif", "#E-微笑");
        _EmotionsMap.put("biggrin.gif", "#E-憨笑");
        _EmotionsMap.put("cake.gif", "#E-蛋糕");

        _EmotionsMap.put("curse.gif", "#E-咒骂");
        _EmotionsMap.put("hug.gif", "#E-拥抱");
        _EmotionsMap.put("cole.gif", "#E-可乐");
        _EmotionsMap.put("piezui.gif", "#E-撇嘴");

        _EmotionsMap.put("fadai.gif", "#E-发呆");
        _EmotionsMap.put("loveliness.gif", "#E-可爱");
        _EmotionsMap.put("fendou.gif", "#E-奋斗");
        _EmotionsMap.put("call.gif", "#E-电话");

        _EmotionsMap.put("football.gif", "#E-足球");
        _EmotionsMap.put("lemon.gif", "#E-柠檬");
        _EmotionsMap.put("funk.gif", "#E-惊恐");
        _EmotionsMap.put("ganga.gif", "#E-尴尬");

        _EmotionsMap.put("hungry.gif", "#E-饥饿");
        _EmotionsMap.put("xinggan.gif", "#E-色色");
        _EmotionsMap.put("rice.gif", "#E-米饭");
        _EmotionsMap.put("bye.gif", "#E-拜拜");

        _EmotionsMap.put("tongue.gif", "#E-调皮");
        _EmotionsMap.put("lol.gif", "#E-奸笑");
        _EmotionsMap.put("baiyan.gif", "#E-白眼");
        _EmotionsMap.put("flower.gif", "#E-花朵");

        _EmotionsMap.put("happy.gif", "#E-高兴");
        _EmotionsMap.put("otu.gif", "#E-呕吐");
        _EmotionsMap.put("shocked.gif", "#E-震惊");
        _EmotionsMap.put("dizzy.gif", "#E-眩晕");


    }

    /**
     * 聊天中文件链接，提取 href 中的 url
     */
    public static final String MESSAGE_FILE_REGEX = "<a.*?href=.*?(http.*?)\".*?>";
    /**
     * Group 1 is the first "http" URL after href= inside an anchor tag, ending at a double quote.
     */
    public static final Pattern MESSAGE_FILE_PATTERN = Pattern.compile(MESSAGE_FILE_REGEX);

    /**
     * 聊天中商品图片
     * <p>
     *      <a href="商品链接" target="goods"><img class="message-img" src="商品图片"/></a>
     *
     * </p>
     */
    public static final String MESSAGE_CHAT_PICTURE_REGEX = "<a.*?href=(.*?)><img class=\"message-img\".*?src=(.*?)/></a>";
    /**
     * Group 1 is the raw href value and group 2 the raw src value, either one possibly still
     * wrapped in quotes; the img must carry class "message-img" and the tag must close with
     * "/></a>".
     */
    public static final Pattern MESSAGE_CHAT_PICTURE_PATTERN = Pattern.compile(MESSAGE_CHAT_PICTURE_REGEX);

    /**
     * 聊天中商品地址
     */
    public static final String MESSAGE_CHAT_SHOP_REGEX = "(https|http)://(item\\.jd\\.com/|item\\.m\\.jd\\.com/product/|item\\.jd\\.co\\.th/|www\\.jd\\.id/product/[a-zA-Z0-9_\\-]|www\\.jd\\.id/product/[a-zA-Z0-9_\\-]+/|m\\.jd\\.id/product/[a-zA-Z0-9_\\-]+/)([\\d]+)(\\.html|\\.htm)"
            +"|(https|http)://m\\.jd\\.id/ware/detail/([0-9]+)/([0-9]+)$";
    /**
     * The first alternative takes the numeric id in group 3, followed by ".html" or ".htm". The
     * second alternative is anchored at the end of the input and takes two numeric path segments
     * in groups 6 and 7.
     */
    public static final Pattern MESSAGE_CHAT_SHOP_PATTERN = Pattern.compile(MESSAGE_CHAT_SHOP_REGEX);

    /**
     * Ten characters long; trimYaoping relies on that length to require text after the prefix.
     */
    public static final String PREFIX_YAOPING = "#E-yaoping";

    /**
     * 聊天中图片消息样式.
     */
    public class PictureAndTextMessage {
        /**
         * Either "image" or "text" as set by paresMessageChatWithPictureAndText; content holds the
         * picture URL or the text segment.
         */
        public String type;
        public String content;

        PictureAndTextMessage() {}

        @Override
        public String toString() {
            return "PictureAndTextMessage [type=" + type + ", content=" + content + "]";
        }
    }

    /**
     * 检查字符串长度是否合法.
     */
    public static boolean checkStringLength(String str, int length) {
        // True only for non-empty text no longer than length; for example, with length 5, "abcde"
        // passes and "abcdef" fails.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.length() > length) {
            return false;
        }
        return true;
    }

    /**
     * 复制到剪切板.
     */
    public static boolean copyContent(Context context, String text) {
        // Copies only when the context is an Activity and the text is non-empty; any failure while
        // getting the clipboard service or setting the clip returns false.
        if (text != null && !TextUtils.isEmpty(text) && context instanceof Activity) {
            try {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", text);
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static String createMsgId(String clientId) {
        // Joins the client id's hash code with the current time in milliseconds; for example, "a"
        // gives "97-" followed by the time. Two calls in the same millisecond with the same id
        // give the same value.
        return clientId.hashCode() + "" + "-" + System.currentTimeMillis();
    }

    public static boolean equalsStatusIgnoreCase(String str1, String str2) {
        // Throws NullPointerException when str1 is null; str2 may be null and then gives false.
        return str1.equalsIgnoreCase(str2);
    }

    public static String getCharSequence(String text) {
        Matcher matcher = IMG_PATTERN.matcher(text);
        // Text without "<img" is returned as it is; otherwise the loop rebuilds it with each
        // matched tag swapped for its emoticon code.
        if (text.indexOf("<img") < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String jssUrl = matcher.group(1);

            // Copies the plain text between the previous tag and this one, so text around the tags
            // is kept in order.
            if (last != start) {
                sb.append(text.subSequence(last, start));
            }

            sb.append(getFace(jssUrl));

            last = end;
        }
        // Adds whatever follows the last tag; if nothing matched, last is still 0 and the whole
        // text is copied.
        if (last != text.length()) {
            sb.append(text.substring(last));
        }
        return sb.toString();
    }

    /**
     * 错误信息，显示为血红色
     */
    public static CharSequence getErrorText(String info) {
        // info is inserted into the markup as it is, so any HTML it contains is also interpreted.
        return Html.fromHtml("<font color=#cc0000>" + info + "</font>");
    }

    private static String getFace(String jssUrl) {
        String faceCode = null;
        // Takes the part after the last '/' as the file name; a URL with no '/' leaves faceCode
        // null, which getFaceCode turns into "".
        int index = jssUrl.lastIndexOf('/');
        if (index >= 0) {
            faceCode = jssUrl.substring(index + 1);
        }
        return getFaceCode(faceCode);
    }

    private static String getFaceCode(String faceCode) {
        String result = "";
        if (!TextUtils.isEmpty(faceCode) && _EmotionsMap.containsKey(faceCode)) {
            result = _EmotionsMap.get(faceCode);
        }
        return result;
    }

    public static String getHeightFromHtml(Context context, String inputStr) {
        // The pattern comes from a string resource and is compiled on each call; the first match
        // is returned, or null when there is none.
        String height_reg = context.getResources().getString(R.string.height_str);
        Pattern height_pat = Pattern.compile(height_reg);
        Matcher matcher = height_pat.matcher(inputStr);
        boolean result = matcher.find();

        String outputStr = null;
        if (result) {
            outputStr = matcher.group();
        }
        return outputStr;
    }

    public static String getJdItemUrl(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return null;
        }
        return String.format("https://item.jd.com/%s.html", pid);
    }

    /**
     * 获取字符串长度，汉字按 2 计
     *
     * @param value 要统计的字段
     * @return 长度
     */
    public static int getLength(CharSequence value) {
        // Counts one per char, or two for an ideograph in the regEx range; for example, "a中" gives
        // 1 + 2 = 3. Characters outside that range, including each half of a surrogate pair, count
        // as 1.
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            String temp = value.charAt(i) + "";
            if (isChinese(temp)) {
                valueLength = valueLength + 2;
            } else {
                valueLength = valueLength + 1;
            }
        }
        return valueLength;
    }

    public static ArrayList<String> getLinkString(Context context, String inputStr) {
        ArrayList<String> result = new ArrayList<String>();
        // Collects every match of the resource URL pattern in order; any exception is swallowed,
        // leaving the matches found so far, possibly none.
        try {
            String url_reg = context.getResources().getString(R.string.url_str);
            Pattern url_pat = Pattern.compile(url_reg);
            Matcher matcher = url_pat.matcher(inputStr);
            while (matcher.find()) {
                result.add(matcher.group());
            }

        } catch (Exception e) {
        }
        return result;
    }

    public static long getMatchPid(final String value) {
        try {
            // Only text starting with "http" is tried. The first pattern that finds a match
            // decides the result, even if a later pattern would also match.
            if (isGeneralHttp(value)) {
                for (Pattern p : URL_SKU) {
                    Matcher m = p.matcher(value);
                    if (m.find()) {
                        // Parses capture group 3 as the id. A pattern without a group 3, a null
                        // group or non-numeric digits throws, and the catch below turns that into
                        // 0.
                        return Long.parseLong(m.group(3));
                    }
                }
            }
        } catch (Exception e) {
        }

        return 0;
    }


    /**
     * 匹配sku地址
     */
    public static String getMatchSkuUrl(String value) {

        // Returns the whole matched text of the first pattern that finds one, or "" when none does
        // or the value does not start with "http".
        if (isGeneralHttp(value)) {
            for (Pattern p : URL_SKU) {
                Matcher m = p.matcher(value);
                if (m.find()) {
                    return m.group();
                }
            }
        }

        return "";
    }

    public static String getOriginalCharSequence(String text) {
        // Emoticon tags are replaced before entities are decoded, so an img tag written with
        // escaped brackets is decoded but not turned into an emoticon code.
        return replaceHtmlChars(getCharSequence(text));
    }

    public static String getSingleImageResource(String text) {
        Matcher matcher = IMG_PATTERN.matcher(text);
        // Returns the first img src URL, or the input unchanged when no img tag matches.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return text;
    }

    public static String getString(Context context, @StringRes int resId,
                                   Object... formatArgs) {
        // Forwards with a null callSite; the result is Context.getString with the format
        // arguments.
        return getString(context, resId, null, formatArgs);
    }

    public static String getUrlFromHtml(Context context, String inputStr) {
        // Resource-supplied URL pattern, compiled on each call; returns the first match or null.
        String url_normal_reg = context.getResources().getString(
                R.string.url_normal_str);
        Pattern url_normal_pat = Pattern.compile(url_normal_reg);
        Matcher matcher = url_normal_pat.matcher(inputStr);
        boolean result = matcher.find();
        String outputStr = null;
        if (result) {
            outputStr = matcher.group();
        }

        return outputStr;
    }

    public static String getUrlFromHtmlSrc(Context context, String inputStr) {
        String url_src_reg = context.getResources().getString(
                R.string.url_src_str);
        Pattern url_src_pat = Pattern.compile(url_src_reg);
        Matcher matcher = url_src_pat.matcher(inputStr);
        boolean result = matcher.find();

        String outputStr = null;
        if (result) {
            // Two stages: the src pattern isolates the attribute first, then getUrlFromHtml pulls
            // the URL out of just that text; null if either stage finds nothing.
            String str = matcher.group();
            outputStr = getUrlFromHtml(context, str);
        }
        return outputStr;
    }

    public static String getWidthFromHtml(Context context, String inputStr) {
        // Same approach as getHeightFromHtml, using the width pattern resource.
        String width_reg = context.getResources().getString(R.string.width_str);
        Pattern width_pat = Pattern.compile(width_reg);
        Matcher matcher = width_pat.matcher(inputStr);
        boolean result = matcher.find();

        String outputStr = null;
        if (result) {
            outputStr = matcher.group();
        }
        return outputStr;
    }

    public static boolean hasFullChar(String str) {

        // Encodes with the platform default charset, which is UTF-8 on Android, so any non-ASCII
        // character makes the byte count exceed the char count; for example, "a中" gives 4 bytes
        // against 2 chars, so the result is true.
        if (str.getBytes().length != str.length()) {
            return true;
        }

        return false;
    }

    public static boolean isAllBlankChar(String text)
            throws PatternSyntaxException {

        boolean result = false;
        // True when the text has a newline, a tab or any non-whitespace character; text made only
        // of spaces, or empty text, gives false.
        Pattern pattern = Pattern.compile("\\n|\\t|[^\\s]");
        Matcher matcher = pattern.matcher(text);
        result = matcher.find();

        return result;
    }

    private static boolean isChinese(String text) {

        Pattern pattern = Pattern.compile(regEx);
        // Matches the whole string, so only a single-character string can be true.
        return Pattern.matches(regEx, text);
    }

    public static boolean isGeneralHTML(String value) {

        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // Checks only the ending, so "x.html" and "htm" both pass; the case must match.
        return value.endsWith("html") || value.endsWith("htm");
    }

    public static boolean isGeneralHttp(String value) {

        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // Any value beginning with "http" passes, which already covers "https".
        return value.startsWith("http") || value.startsWith("https");
    }

    public static boolean isGif(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String suffix = null;
        if (isNewJSS(text)) {
            suffix = text.indexOf('?') >= 0 ? text.substring(0, text.indexOf('?')) : text;
            if (!TextUtils.isEmpty(suffix)) {
                suffix = suffix.toLowerCase();
            }
        } else {
            suffix = text.toLowerCase();
        }
        // For other text the whole string is checked, so "a.gif?x=1" gives false.
        return suffix.endsWith(".gif");
    }

    public static boolean isHasLink(Context context, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            return false;
        }
        // Empty input gives false before any resource lookup.
        String url_reg = context.getResources().getString(R.string.url_str);
        Pattern url_pat = Pattern.compile(url_reg);
        Matcher matcher = url_pat.matcher(inputStr);

        boolean result = matcher.find();

        return result;
    }

    public static boolean isHasThumbnailPath(String str) {
        // Absolute path of the thumbnail directory; true when str contains it anywhere, not only
        // at the start.
        String temp = new java.io.File(FileUtils.getThumbnailDir()).getAbsolutePath();
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        if (str.contains(temp)) {
            return true;
        }
        return false;
    }

    public static boolean isHasValidChar(String text)
            throws PatternSyntaxException {

        boolean result = false;
        // True as soon as one non-whitespace character is found; empty or all-whitespace text
        // gives false.
        Pattern pattern = Pattern.compile("[^\\s]");
        Matcher matcher = pattern.matcher(text);
        result = matcher.find();

        return result;
    }

    public static boolean isIncludePictureLinkLable(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Decoding entities first lets a picture link written as escaped markup still match.
        text = replaceHtmlChars(text);
        Matcher matcher = MESSAGE_CHAT_PICTURE_PATTERN.matcher(text);
        if (matcher.find()) {
            String lable =  matcher.group(0);
            return true;
        }
        return false;
    }

    public static boolean isIncludeShopLinkLable(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        text = replaceHtmlChars(text);
        Matcher matcher = MESSAGE_CHAT_SHOP_PATTERN.matcher(text);
        if (matcher.find()) {
            String lable =  matcher.group(0);
            return true;
        }
        return false;
    }

    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Digits are optional and the length is not limited, so "-" and "+" alone pass, and so do
        // numbers too large for int or long.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    public static boolean isNewJSS(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Treated as a signed URL only when all three query keys appear somewhere in the text, in
        // any order.
        if (url.contains("Expires=") && url.contains("AccessKey=")
                && url.contains("Signature=")) {
            return true;
        }
        return false;
    }

    /**
     * 判断消息否是图片消息
     *
     * @return boolean. true 是图片消息 false 非图片消息
     */
    public static boolean isPictureMessage(String str) {
        // Plain substring test on the class name; throws NullPointerException for null.
        if (str.contains("message-img")) {
            return true;
        }
        return false;
    }

    public static boolean isSkuUrl(String value) {
        // Delegates the decision to the current flavor.
        return FlavorsManager.getInstance().isSkuUrl(value);
    }

    /**
     * 判断是否是以 图片链接开头
     */
    public static boolean isStartWithPictureLinkLable(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        text = replaceHtmlChars(text);
        // Only checks whether the decoded text begins with "<a"; it does not check that a picture
        // link follows.
        return text.startsWith("<a");
    }

    public static boolean isStringEquals(String str1, String str2) {
        // null and "" count as equal to each other; otherwise the comparison is exact.
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        }

        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        }
        return str1.equals(str2);
    }

    public static boolean isStringEqualsIgnoreCase(String str1, String str2) {
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        }

        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        }
        return str1.equalsIgnoreCase(str2);
    }

    public static boolean isStringNotEqualsIgnoreCase(String str1, String str2) {
        // Also treats null and "" as equal, so this gives false for that pair.
        return !isStringEqualsIgnoreCase(str1, str2);
    }

    public static List<PictureAndTextMessage> paresMessageChatWithPictureAndText(
            List<PictureAndTextMessage> messages, String text, final int level) {

        // Depth guard, raised only after each picture. Reaching 100 returns null, and every caller
        // passes that null upward, so the whole result is null rather than a partial list.
        if (level >= 100) {
            return null;
        }

        if (TextUtils.isEmpty(text)) {
            return messages;
        }
        // The list is created lazily on the first call that has text; empty input returns the list
        // it was given, which may be null.
        if (messages == null) {
            messages = new ArrayList<>();
        }

        // For example, "hi<a href=x><img class=\"message-img\" src=\"u\"/></a>" gives a text item
        // "hi" and then an image item "u".
        if (isIncludePictureLinkLable(text)) { //包含图片
            if (isStartWithPictureLinkLable(text)) { //以图片开头
                String picurl = paresPictureLable(text);
                // PictureAndTextMessage is a non-static inner class, so each item needs an
                // enclosing StringUtils instance.
                PictureAndTextMessage picture = new StringUtils().new PictureAndTextMessage();
                picture.type = "image";
                picture.content = picurl;
                messages.add(picture);

                // Removes only the first picture link from the raw text, then parses the remainder
                // one level deeper.
                String tmp = MESSAGE_CHAT_PICTURE_PATTERN.matcher(text).replaceFirst("");
                messages = paresMessageChatWithPictureAndText(messages, tmp, level + 1);
            } else {
                // Text before the first "<a" becomes its own text item; the remaining text is
                // parsed again at the same level.
                String tmp = text.substring(0, text.indexOf("<a"));
                PictureAndTextMessage txt = new StringUtils().new PictureAndTextMessage();
                txt.type = "text";
                txt.content = tmp;
                messages.add(txt);

                // replace removes every occurrence of that leading text, not just the first one.
                tmp = text.replace(tmp, "");
                messages = paresMessageChatWithPictureAndText(messages, tmp, level);
            }
        } else { //不包含图片
            // Text made only of whitespace produces no item.
            if (StringUtils.isHasValidChar(text)) {
                PictureAndTextMessage txt = new StringUtils().new PictureAndTextMessage();
                txt.type = "text";
                txt.content = text;
                messages.add(txt);
            }

            // Always gives "", so the next call returns the list at once.
            String tmp = text.replace(text, "");
            messages = paresMessageChatWithPictureAndText(messages, tmp, level);
        }

        return messages;
    }

    /**
     * 正则提取文件url。
     * "<a href=\" https://www.baidu.com/img/baidu_jgylogo3.gif\"><img class=\"message-img\" src=\"https://www.baidu.com/img/baidu_jgylogo3.gif/></a>"
     *
     * @param text 文件下载链接。
     * @return url 文件下载链接。
     */
    public static String paresMessageFileUrl(String text) {

        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Returns group 1 of the first anchor match; with no match the input is returned
        // unchanged, and empty input gives null.
        Matcher matcher = MESSAGE_FILE_PATTERN.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return text;
    }

    /**
     * 正则提取图片地址。
     * 规将图片处理成 img标签，img标签的 src未图片标签。
     *
     * @param text 文件下载链接。
     * @return url 图片链接。
     */
    public static String paresPictureLable(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = MESSAGE_CHAT_PICTURE_PATTERN.matcher(text);
        if (matcher.find()) {
            // The last group is the src value, which is group 2 for this pattern.
            String src = matcher.group(matcher.groupCount()); //注意，这个是拿到正则之后的最后一个值。不固定。
            if (!TextUtils.isEmpty(src)) {     //src未图片地址。可能会有双引号。
                // Removes one double quote at each end, so "\"u\"" becomes "u"; any other quoting
                // is kept.
                if (src.startsWith("\"")) { //如果以"开头，删除"。
                    src = src.substring(1, src.length());
                }
                if (src.endsWith("\"")) { //如果以"结尾，删除"。
                    src = src.substring(0, src.length() - 1);
                }
            }
            return src;
        }
        return null;
    }

    /**
     * 正则提取商品链接。
     *
     * @return 匹配到的商品链接
     */
    public static String paresShopLable(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Returns the whole matched product URL, without decoding entities first, or null when
        // there is none.
        Matcher matcher = MESSAGE_CHAT_SHOP_PATTERN.matcher(text);
        if (matcher.find()) {
            String shoplable = matcher.group(0);
            return shoplable;
        }
        return null;
    }

    /**
     * 获取shopid
     */

    public static long parseShopId(String url) {
        LogUtils.d("zzzz", "parseShopId===" + url);
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        if (url.contains("html")) {
            int indexhtml = url.indexOf("html");
            if (indexhtml > 0) {
                url = url.substring(0, indexhtml - 1);
            } else {
                url = "";
            }
        }
        long pid = 0;
        if (!TextUtils.isEmpty(url)) {
            // The id is the text after the last '/'; with no '/', index is -1 and the whole string
            // is parsed.
            int index = url.lastIndexOf("/");
            String spid = url.substring(index + 1, url.length());
            if (!TextUtils.isEmpty(spid)) {
                try {
                    // Non-numeric text is printed and gives 0.
                    pid = Long.parseLong(spid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.d("zzzz", "parseShopId==pid=" + pid);
        return pid;
    }


    public static CharSequence parseSmily(String str) {
        if (!TextUtils.isEmpty(str)) {
            SmilyParser instance = SmilyParser.getInstance();
            if (instance != null) {
                // For http or https text, the URL-based span builder is tried first; if it returns
                // null, the general one is used. The result is null when the text is empty or no
                // parser instance exists.
                if (str.startsWith("http://") || str.startsWith("https://")) {
                    CharSequence s = instance.addSmileySpansByUrl(str);
                    if (s == null) {
                        s = instance.addSmileySpans(str);
                    }
                    return s;
                }
                return instance.addSmileySpans(str);
            }

        }
        return null;
    }


    public static String processNull(String value) {
        // Empty text and the three spellings "null", "Null" and "NULL" become ""; other spellings
        // such as "nULL" pass through.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (TextUtils.equals("null", value)) {
            return "";
        }
        if (TextUtils.equals("Null", value)) {
            return "";
        }
        if (TextUtils.equals("NULL", value)) {
            return "";
        }
        return value;
    }

    public static String replaceHtmlChars(String text) {

        try {
            if (text == null) {
                return text;
            }
            // Each entity is replaced across the whole text in map order. For double-encoded text
            // such as "&amp;lt;", the output is "&lt;" or "<" depending on whether "&amp;" is
            // handled before "&lt;".
            Iterator iter = htmlCharMap.entrySet().iterator();
            Map.Entry entry;
            String xmlChar;
            String htmlChar;
            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                xmlChar = (String) entry.getKey();
                htmlChar = (String) entry.getValue();
                text = text.replace(xmlChar, htmlChar);
            }
        } catch (Exception e) {
            LogUtils.d("StringUtils", "replaceHtmlChars():e.getmessage===" + e.getMessage());
        }
        return text;

    }

    public static int resolveChatType(String content) {
        int chatType = 0;
        if (TextUtils.isEmpty(content)) {
            return chatType;
        } else if ((content.indexOf("image-file") > 0) || (content.indexOf("message-img") > 0)) {
            getSingleImageResource(content);
        } else {
            getOriginalCharSequence(content);
        }

        return chatType;
    }

    /**
     * 下划线显示带链接的消息内容.
     */
    public static void showLintText(Context context, TextView view,
                                    String message) {
        // Links come from getLinkString in order of appearance, so each indexOf below searches
        // only the text left after the previous link.
        if (!TextUtils.isEmpty(message) && isHasLink(context, message)) {
            ArrayList<String> linkList = getLinkString(context, message);
            StringBuffer strBuffer = new StringBuffer();
            for (String linkStr : linkList) {
                // Copies the text before the link, appends the u_font resource string, then keeps
                // only the text after the link for the next round.
                int start = message.indexOf(linkStr);
                String firstPart = message.substring(0, start);
                strBuffer.append(firstPart);
                strBuffer.append(context.getResources()
                        .getString(R.string.u_font));
                message = message.substring(start + linkStr.length());// 后部；
            }
            if (message.length() > 0) {// 最后部分；
                strBuffer.append(message);
            }

            // The assembled string is rendered as HTML; messages without a link go through
            // parseSmily instead.
            view.setText(Html.fromHtml(strBuffer.toString()));
        } else {
            view.setText(StringUtils.parseSmily(message));
        }
    }

    public static String string(@StringRes int resId) {
        // resId 0 gives "" without a lookup; a failed lookup is logged and also gives "".
        if (resId == 0)
            return "";
        String string = "";
        try {
            string = DDApp.getApplication().getResources().getString(resId);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return string;
    }

    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "^[\\s]"; // 去掉开头的一个空白
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Without MULTILINE, ^ matches only at the start of the input, so just one leading
        // whitespace character goes: "  a" becomes " a".
        String result = m.replaceAll("");

        return result;
    }

    /**
     * 去掉换行、制表符及 / : * ? < > = , & | " 等字符
     *
     * @throws PatternSyntaxException
     */
    public static String stringFilterForJSS(String str)
            throws PatternSyntaxException {
        String regEx = "[/\\:*?<>=,&|\"\n\t]"; // 去掉 换行 制表符 / : * ? < > =
        // , & | "字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Every listed character is removed wherever it appears; for example, "a/b:c\n" becomes
        // "abc".
        String result = m.replaceAll("");

        return result;
    }

    public static String stringWithFormat(@StringRes int resId, Object... formatArgs) {
        if (resId == 0) {
            return "";
        }
        String s = "";
        try {
            // string(resId) already catches lookup failures, so a missing resource formats "" and
            // gives "".
            s = String.format(string(resId), formatArgs);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static byte[] toByteArray(String paramString) {
        // Two hex digits make one byte, and a trailing odd character is ignored; for example,
        // "0aFF" gives 0x0A and 0xFF, which is -1 as a signed byte.
        int i = paramString.length() / 2;
        byte[] arrayOfByte = new byte[i];
        int j = 0;
        for (int k = 0; k < i; k++) {
            arrayOfByte[k] = (byte)(0xFF & (Character.digit(paramString.charAt(j++), 16) << 4 | Character.digit(paramString.charAt(j++), 16)));
        }
        return arrayOfByte;
    }

    public static String trimYaoping(final String content) {
        if(TextUtils.isEmpty(content)){
            return content;
        }
        // Needs at least one character after the ten-character prefix. Every occurrence of the
        // prefix is removed and the result trimmed, so "#E-yaoping hello" becomes "hello".
        if (content.startsWith(PREFIX_YAOPING) && content.length() > 10) {
            String ret = content.replace(PREFIX_YAOPING, "");
            return ret.trim();
        }
        return content;
    }

    public long getJingxiPid(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        String startstr = "?sku=";
        int start = str.indexOf(startstr);
        if (start <= 0) {
            return 0;
        }

        String endstr = "&";
        String skustr = str.substring(start + startstr.length());
        int end = skustr.indexOf(endstr);
        if (end > 0) {
            skustr = skustr.substring(0, end);
        }

        try {
            return Long.parseLong(skustr);
        } catch (NumberFormatException e) {
            return 0;
        }

    }

    public static String getString(Context context, @StringRes int resId, Object callSite,
                                   Object... formatArgs) {
        // Uses Context.getString with the format arguments; callSite is not used.
        return context.getString(resId, formatArgs);
    }

    public static String getJdItemUrl(long pid) {
        if (pid < 0) {
            return null;
        }
        return String.format("https://item.jd.com/%d.html", pid);
    }

    public static String string(@StringRes int resId, Object... formatArgs) {
        if (resId == 0)
            return "";
        String string = "";
        try {
            // Formats through Resources.getString with the arguments; any failure is logged and
            // gives "".
            string = DDApp.getApplication().getResources().getString(resId, formatArgs);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return string;
    }

    public static String stringWithFormat(Context context, @StringRes int resId, Object... formatArgs) {
        if (resId == 0) {
            return "";
        }
        String s = "";
        try {
            // If the context lookup fails, string(context, resId) falls back to the application
            // resources before this formatting runs.
            s = String.format(string(context, resId), formatArgs);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String string(Context context, @StringRes int resId) {
        if (resId == 0) {
            return "";
        }
        String string = "";
        try {
            string = context.getResources().getString(resId);
        } catch (Exception e) {
            LogUtils.d("StringUtils", "e.getmessage===" + e.getMessage());
            // Falls back to the application's resources through string(resId), which gives "" if
            // that lookup also fails.
            string = string(resId);
        }
        return string;
    }
}
