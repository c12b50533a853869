/*
 * Ranks quick-reply shortcuts against a typed query by running a chain of filters over one private
 * copy of the list. Filters run in the order they were added. Each filter returns its matches and
 * removes them from the shared copy through the iterator, so an item matched early reaches no
 * later filter and appears once in the result. The result is ordered by filter first, then by list
 * order within each filter. Because the copy is consumed, a second filter() call sees only the
 * items the first call left unmatched.
 */
package jd.dd.waiter.ui.quickreplay;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.utils.CollectionUtils;

public class ShortcutListGenarator {
    private static final String TAG = ShortcutListGenarator.class.getSimpleName();
    /**
     * Copy of the caller's list that the filters shrink by removing each match, which leaves the
     * caller's own list unchanged.
     */
    private final List<DDMallShortCutsChild> shortcutList;
    private final List<QuickReplayFilter> filters = new ArrayList<>();
    /**
     * Cleared and refilled by every filter() call and returned as the same object, so a result
     * held from an earlier call changes with the next one.
     */
    private final List<DDMallShortCutsChild> resultList = new ArrayList<>();
    private final String input;

    public ShortcutListGenarator(List<DDMallShortCutsChild> shortcutList, String input) {
        this.shortcutList = new ArrayList<>(shortcutList);
        this.input = input;
    }

    /**
     * Case-insensitive substring test that uses Locale.ROOT, so the result does not depend on the
     * device locale. An empty or null value on either side is a non-match: ("Hello", "ELL") gives
     * true and ("Hello", "") gives false.
     */
    private static boolean contains(String con1, String substr) {
        if (TextUtils.isEmpty(con1)) {
            return false;
        }
        if (TextUtils.isEmpty(substr)) {
            return false;
        }
        return con1.toLowerCase(Locale.ROOT).contains(substr.toLowerCase(Locale.ROOT));
    }

    /**
     * Turns free text into a regex that matches it literally, after dropping all whitespace. The
     * backslash is escaped first so that the backslashes added by the later replacements are not
     * doubled again. For example, "a b.c" becomes "ab\.c". A null argument throws
     * NullPointerException.
     */
    public static String makeQueryStringAllRegExp(String str) {
        return str.replace("\\", "\\\\")
                .replace("*", "\\*")
                .replaceAll("\r|\n|\\s", "")
                .replace("+", "\\+")
                .replace("|", "\\|")
                .replace("{", "\\{")
                .replace("}", "\\}")
                .replace("(", "\\(")
                .replace(")", "\\)")
                .replace("^", "\\^")
                .replace("$", "\\$")
                .replace("[", "\\[")
                .replace("]", "\\]")
                .replace("?", "\\?")
                .replace(",", "\\,")
                .replace(".", "\\.")
                .replace("&", "\\&");
    }

    /**
     * Pattern.matches succeeds only when the whole source matches, so callers put .* around the
     * escaped query to get prefix or anywhere matches. Stripping line breaks also keeps .* from
     * stopping at one. An empty pattern or source is a non-match.
     */
    private static boolean patternMatch(String pattern, String sourceString) {
        if (TextUtils.isEmpty(pattern)) {
            return false;
        }
        if (TextUtils.isEmpty(sourceString)) {
            return false;
        }
        // The source text is stripped of whitespace just like the query, so both sides
        // compare in the same form; a content of "a b" is matched as "ab".
        return Pattern.matches(pattern, sourceString.replaceAll("\r|\n|\\s", ""));
    }

    public ShortcutListGenarator addFilter(QuickReplayFilter filter) {
        filters.add(filter);
        return this;
    }

    /**
     * Each filter gets the shrinking copy and the same input. Null or empty results are skipped,
     * and the rest are appended in filter order. With no filters added, the returned list is
     * empty.
     */
    public List<DDMallShortCutsChild> filter() {
        resultList.clear();
        for (int i = 0; i < filters.size(); i++) {
            QuickReplayFilter quickReplayFilter = filters.get(i);
            List<DDMallShortCutsChild> filterTmp = quickReplayFilter.QuickFilter(shortcutList, input);
            if (filterTmp == null || filterTmp.size() == 0) {
                //空数据不需要处理
            } else { //将符合条件的过滤出来
                resultList.addAll(filterTmp);
            }
        }
        return resultList;
    }

    /**
     * Implementations return the items of originList that match input. The filters here also
     * remove those items from originList, and the chain relies on that to avoid duplicates.
     */
    public interface QuickReplayFilter {
        List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> originList, String input);
    }

    /**
     * Matches on the remark field, not content, by case-insensitive substring, so an empty input
     * matches nothing. Any exception is swallowed, and the matches found before it are returned.
     */
    public static class QuickReplyCodeFilter implements QuickReplayFilter {


        @Override
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> originList, String input) {
            List<DDMallShortCutsChild> listTmp = new ArrayList<>();
            if (CollectionUtils.isListEmpty(originList)) {
                return listTmp;
            }
            try {
                Iterator<DDMallShortCutsChild> iterator = originList.iterator();
                while (iterator.hasNext()) {
                    DDMallShortCutsChild next = iterator.next();
                    if (contains(next.remark, input)) {
                        listTmp.add(next);
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
            }
            return listTmp;
        }
    }

    /**
     * Applies the same case-insensitive substring test to content. It does not strip whitespace,
     * so input "ab" misses content "a b".
     */
    public static class EqualFilter implements QuickReplayFilter {


        @Override
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> originList, String input) {
            List<DDMallShortCutsChild> listTmp = new ArrayList<>();
            if (CollectionUtils.isListEmpty(originList)) {
                return listTmp;
            }
            try {
                Iterator<DDMallShortCutsChild> iterator = originList.iterator();
                while (iterator.hasNext()) {
                    DDMallShortCutsChild next = iterator.next();
                    if (contains(next.content, input)) {
                        listTmp.add(next);
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
            }
            return listTmp;
        }
    }

    /**
     * Case-sensitive prefix match on content, with whitespace ignored on both sides. The escape
     * call runs before the try, so input must not be null once the list is non-empty.
     */
    public static class BeginFilter implements QuickReplayFilter {


        @Override
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> originList, String input) throws PatternSyntaxException {
            List<DDMallShortCutsChild> listTmp = new ArrayList<>();
            if (CollectionUtils.isListEmpty(originList)) {
                return listTmp;
            }
            // Example: input "hello w" gives "hellow.*". This matches content "hello world",
            // compared as "helloworld", but not "Hello world".
            String beginRegexp = makeQueryStringAllRegExp(input) + ".*";
            try {
                Iterator<DDMallShortCutsChild> iterator = originList.iterator();
                while (iterator.hasNext()) {
                    DDMallShortCutsChild next = iterator.next();
                    if (patternMatch(beginRegexp, next.content)) {
                        listTmp.add(next);
                        iterator.remove();
                    }
                }
            } catch (Exception e) { //滤掉不合法的正则表达式
            }
            return listTmp;
        }

    }

    /**
     * Case-sensitive match of the escaped query anywhere in content, with whitespace ignored. An
     * exception ends the scan, and the matches found so far are returned.
     */
    public static class AnyFilter implements QuickReplayFilter {


        @Override
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> originList, String input) {
            List<DDMallShortCutsChild> listTmp = new ArrayList<>();
            if (CollectionUtils.isListEmpty(originList)) {
                return listTmp;
            }
            // Example: input "ab" gives ".*ab.*", which matches content "x a b" (compared as
            // "xab"); the content substring filter misses this item.
            String beginRegexp = ".*" + makeQueryStringAllRegExp(input) + ".*";
            try {
                Iterator<DDMallShortCutsChild> iterator = originList.iterator();
                while (iterator.hasNext()) {
                    DDMallShortCutsChild next = iterator.next();
                    if (patternMatch(beginRegexp, next.content)) {
                        listTmp.add(next);
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
            }
            return listTmp;
        }

    }
}
