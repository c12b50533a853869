package jd.dd.waiter.v2.gui.widgets.richtext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the phone numbers in a text: mainland mobiles (1 and ten digits) and fixed lines with an area code. */
public class TextPhoneNumUtils {

    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");

    public static List<String> checkContent(String text) {
        List<String> numbers = new ArrayList<>();
        if (text == null) {
            return numbers;
        }
        Matcher m = PHONE.matcher(text);
        while (m.find()) {
            numbers.add(m.group(1));
        }
        return numbers;
    }
}
