/*
 * String helpers: join concatenates its non-null arguments, and replacePlaceholders fills ${key}
 * placeholders from a map.
 */
package template;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtils {

    /**
     * Only ${ plus word characters plus } matches, so a form such as ${a.b} is left unchanged.
     */
    private static Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{\\w+\\}"); //占位符格式定义

    /**
     * Null items are skipped, so join("a", null, 1) gives "a1".
     */
    public static String join(Object... params) {
        StringBuilder ret = new StringBuilder("");
        for (Object item : params) {
            if (item != null) {
                ret.append(item.toString());
            }
        }
        return ret.toString();
    }

    /**
     * 将字符串模板中的${key}的占位符替换成对应上下文中key对应的值.
     *
     * @param template 模板字符串
     * @param context  上下文
     * @return 返回填充后的字符串
     */
    public static String replacePlaceholders(String template, Map<String, Object> context) {
        StringBuffer buffer = new StringBuffer(); // 存放最终替换结果
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(template); // 进行模式匹配
        while (matcher.find()) {
            String placeholder = matcher.group();
            // Strips the "${" prefix and the "}" suffix, so "${name}" gives "name".
            String key = placeholder.substring(2, placeholder.length() - 1); // 获取key
            Object value = context.get(key); // 获取value

            // 防止NPE
            String valueStr = (value == null) ? "" : value.toString();
            // quoteReplacement keeps any $ or \ in the value literal instead of reading them as
            // group references.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(valueStr));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

}
