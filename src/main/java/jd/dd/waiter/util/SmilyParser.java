/*
 * Turns emoticon codes in chat text into inline image spans and gives other code the emoticon
 * catalogue. A single shared instance loads name, text and number arrays, either from an enabled
 * SmilyProvider or from app string-array resources. From these it builds one alternation regex
 * over all texts, numbers and two fixed call labels, plus a list and a map of SmilyEntity records.
 * addSmileySpans, getSmilyLastMatcher, isIncludeSmiley and isOnlyBigSmily all scan with that
 * regex, while getImageDrawable and getSmilyByContent resolve entries through the map. Setting a
 * provider or calling init rebuilds everything, so the regex and map follow the most recent
 * source.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import com.jm.message.view.CenteredImageSpan;

import androidx.core.content.ContextCompat;

import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.context.AppContext;

public class SmilyParser {

    private static final String TAG = "SmilyParser";
    public static int SMILY_HEIGHT = 50;
    public static int SMILY_WIDTH = 50;
    /**
     * Icon ids for entry i on the default path, filled in by the static block from Smileys.
     * buildSmilyData indexes this array with the same i as the names and numbers arrays, so those
     * arrays must not be longer than its 92 entries.
     */
    public final static int[] DEFAULT_SMILEY_RES_IDS;
    /**
     * This constant and the next three are passed to getStringArray in setSmilyData. Position i of
     * the names, numbers and URL arrays must describe the same emoticon, since each is read by a
     * shared index.
     */
    public static final int DEFAULT_SMILEY_TEXTS = 2130903047;
    public static final int DEFAULT_SMILEY_NAMES = 2130903045;
    public static final int DEFAULT_SMILEY_NUMBERS = 2130903046;
    public static final int DEFAULT_SMILEY_URLS = 2130903048;
    /**
     * Shared instance, created lazily by getInstance or replaced outright by init.
     */
    private static SmilyParser sInstance;

    static {
        // Maps s01 through s92 to their icon ids, giving an array in the same order as
        // Smileys.sIconIds.
        DEFAULT_SMILEY_RES_IDS = new int[] { Smileys.getSmileyResource(Smileys.s01), Smileys
                .getSmileyResource(Smileys.s02), Smileys.getSmileyResource(Smileys.s03), Smileys
                .getSmileyResource(Smileys.s04), Smileys.getSmileyResource(Smileys.s05), Smileys
                .getSmileyResource(Smileys.s06), Smileys.getSmileyResource(Smileys.s07), Smileys
                .getSmileyResource(Smileys.s08), Smileys.getSmileyResource(Smileys.s09), Smileys
                .getSmileyResource(Smileys.s10), Smileys.getSmileyResource(Smileys.s11), Smileys
                .getSmileyResource(Smileys.s12), Smileys.getSmileyResource(Smileys.s13), Smileys
                .getSmileyResource(Smileys.s14), Smileys.getSmileyResource(Smileys.s15), Smileys
                .getSmileyResource(Smileys.s16), Smileys.getSmileyResource(Smileys.s17), Smileys
                .getSmileyResource(Smileys.s18), Smileys.getSmileyResource(Smileys.s19), Smileys
                .getSmileyResource(Smileys.s20), Smileys.getSmileyResource(Smileys.s21), Smileys
                .getSmileyResource(Smileys.s22), Smileys.getSmileyResource(Smileys.s23), Smileys
                .getSmileyResource(Smileys.s24), Smileys.getSmileyResource(Smileys.s25), Smileys
                .getSmileyResource(Smileys.s26), Smileys.getSmileyResource(Smileys.s27), Smileys
                .getSmileyResource(Smileys.s28), Smileys.getSmileyResource(Smileys.s29), Smileys
                .getSmileyResource(Smileys.s30), Smileys.getSmileyResource(Smileys.s31), Smileys
                .getSmileyResource(Smileys.s32), Smileys.getSmileyResource(Smileys.s33), Smileys
                .getSmileyResource(Smileys.s34), Smileys.getSmileyResource(Smileys.s35), Smileys
                .getSmileyResource(Smileys.s36), Smileys.getSmileyResource(Smileys.s37), Smileys
                .getSmileyResource(Smileys.s38), Smileys.getSmileyResource(Smileys.s39), Smileys
                .getSmileyResource(Smileys.s40), Smileys.getSmileyResource(Smileys.s41), Smileys
                .getSmileyResource(Smileys.s42), Smileys.getSmileyResource(Smileys.s43), Smileys
                .getSmileyResource(Smileys.s44), Smileys.getSmileyResource(Smileys.s45), Smileys
                .getSmileyResource(Smileys.s46), Smileys.getSmileyResource(Smileys.s47), Smileys
                .getSmileyResource(Smileys.s48), Smileys.getSmileyResource(Smileys.s49), Smileys
                .getSmileyResource(Smileys.s50), Smileys.getSmileyResource(Smileys.s51), Smileys
                .getSmileyResource(Smileys.s52), Smileys.getSmileyResource(Smileys.s53), Smileys
                .getSmileyResource(Smileys.s54), Smileys.getSmileyResource(Smileys.s55), Smileys
                .getSmileyResource(Smileys.s56), Smileys.getSmileyResource(Smileys.s57), Smileys
                .getSmileyResource(Smileys.s58), Smileys.getSmileyResource(Smileys.s59), Smileys
                .getSmileyResource(Smileys.s60), Smileys.getSmileyResource(Smileys.s61), Smileys
                .getSmileyResource(Smileys.s62), Smileys.getSmileyResource(Smileys.s63), Smileys
                .getSmileyResource(Smileys.s64), Smileys.getSmileyResource(Smileys.s65), Smileys
                .getSmileyResource(Smileys.s66), Smileys.getSmileyResource(Smileys.s67), Smileys
                .getSmileyResource(Smileys.s68), Smileys.getSmileyResource(Smileys.s69), Smileys
                .getSmileyResource(Smileys.s70), Smileys.getSmileyResource(Smileys.s71), Smileys
                .getSmileyResource(Smileys.s72), Smileys.getSmileyResource(Smileys.s73), Smileys
                .getSmileyResource(Smileys.s74), Smileys.getSmileyResource(Smileys.s75), Smileys
                .getSmileyResource(Smileys.s76), Smileys.getSmileyResource(Smileys.s77), Smileys
                .getSmileyResource(Smileys.s78), Smileys.getSmileyResource(Smileys.s79), Smileys
                .getSmileyResource(Smileys.s80), Smileys.getSmileyResource(Smileys.s81), Smileys
                .getSmileyResource(Smileys.s82), Smileys.getSmileyResource(Smileys.s83), Smileys
                .getSmileyResource(Smileys.s84), Smileys.getSmileyResource(Smileys.s85), Smileys
                .getSmileyResource(Smileys.s86), Smileys.getSmileyResource(Smileys.s87), Smileys
                .getSmileyResource(Smileys.s88), Smileys.getSmileyResource(Smileys.s89), Smileys
                .getSmileyResource(Smileys.s90), Smileys.getSmileyResource(Smileys.s91), Smileys
                .getSmileyResource(Smileys.s92) };

    }

    private final Context mContext;

    /**
     * Match strings put into the regex; unlike the numbers and names, they are not keys of
     * mSmilyDataMap.
     */
    private String[] mSmileyTexts;

    /**
     * Entry names, aligned by index with mSmileyNumbers. They serve as a second map key and, on
     * the provider path, as the drawable resource name used as a fallback.
     */
    private String[] mSmileyNames;

    /**
     * Entry codes. Their count sets how many SmilyEntity records buildSmilyData creates, and each
     * code is both a regex alternative and a map key.
     */
    private String[] mSmileyNumbers;

    /**
     * Always read from resources, even on the provider path. getSmileyIndexByUrl searches it
     * case-insensitively and uses the found position as an icon index.
     */
    private String[] mSmileyUrls;

    /**
     * Built by buildPattern; the constructor runs setSmilyData, so it is set before any public
     * method can use it.
     */
    private Pattern mPattern;

    private List<SmilyEntity> mSmilyData;

    /**
     * Keyed by both mText and mName of each entry; when two entries share a key, the later index
     * wins because put overwrites.
     */
    private HashMap<String, SmilyEntity> mSmilyDataMap;

    private SmilyProvider mSmilyProvider;

    /**
     * Loads all data at once, so the context's resources must already be usable; instances come
     * only from getInstance or init.
     */
    private SmilyParser(Context context) {
        mContext = context;
        setSmilyData();
    }

    /**
     * Builds one capturing group of literal alternatives in the order texts, numbers, then the two
     * call labels. Java regex tries alternatives left to right at each position, so when one entry
     * is a prefix of another, the earlier one is used. Example: texts {"a"} and numbers {"#1"}
     * give (\Qa\E|\Q#1\E|…|…), each quoted so that brackets and other symbols match literally.
     */
    private void buildPattern() {
        // The initial capacity is only a size hint; StringBuilder grows as needed, since quoting
        // alone adds four characters per entry.
        StringBuilder patternString = new StringBuilder((mSmileyNumbers.length + mSmileyTexts.length) * 3);
        patternString.append('(');
        for (String s : mSmileyTexts) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        for (String s : mSmileyNumbers) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }

        // Added regardless of source, so the call labels are matched and rendered even when no
        // emoticon array contains them.
        patternString.append(Pattern.quote("[语音通话]"));
        patternString.append('|');
        patternString.append(Pattern.quote("[视频通话]"));
        patternString.append('|');

        // Turns the trailing separator into the closing parenthesis. A trailing '|' is always
        // present because the call labels are appended unconditionally.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        mPattern = Pattern.compile(patternString.toString());
    }

    /**
     * Creates one entry per number, pairing index i across the numbers, the names and either the
     * provider image array or DEFAULT_SMILEY_RES_IDS. Those arrays must be at least as long as
     * mSmileyNumbers, or indexing throws.
     */
    private void buildSmilyData() {
        int SmilyLength = mSmileyNumbers.length;
        SmilyEntity smilyItem;
        mSmilyData = new ArrayList<SmilyEntity>();
        mSmilyDataMap = new HashMap<String, SmilyEntity>();
        for (int i = 0; i < SmilyLength; i++) {
            smilyItem = new SmilyEntity();
            // On the provider path only mImage is set and mIcon stays 0. On the default path only
            // mIcon is set and mImage stays null, matching the branch getImageDrawable takes
            // later.
            if (isProviderEnable()) {
                smilyItem.mImage = mSmilyProvider.getSmilyImages()[i];
            } else {
                smilyItem.mIcon = DEFAULT_SMILEY_RES_IDS[i];
            }
            smilyItem.mName = mSmileyNames[i];
            smilyItem.mText = mSmileyNumbers[i];
            mSmilyData.add(smilyItem);
            // Registering both the code and the name lets a lookup succeed with either string.
            mSmilyDataMap.put(smilyItem.mText, smilyItem);
            mSmilyDataMap.put(smilyItem.mName, smilyItem);
        }
    }

    /**
     * Resolves a drawable by resource name within the app's own package. Returns null for a null
     * context, for a name with no match (getIdentifier gives 0), or for any exception while
     * loading.
     */
    private static Drawable getDrawableByName(Context mContext, String name) {
        if (mContext == null) {
            return null;
        }
        int resid = 0;
        Drawable drawable = null;
        try {
            resid = mContext.getResources().getIdentifier(name,
                    "drawable", mContext.getPackageName());
            if (resid != 0) {
                drawable = ContextCompat.getDrawable(mContext, resid);
            }
        } catch (Exception e) {

        }
        return drawable;
    }

    /**
     * Lazily creates the instance from AppContext. Returns null while that context is unavailable,
     * and later calls try again.
     */
    public static SmilyParser getInstance() {
        if (sInstance == null) {
            if (AppContext.getContext() != null) {
                sInstance = new SmilyParser(AppContext.getContext());
            }
        }
        return sInstance;
    }

    /**
     * 获取表情Id
     */
    private int getSmileyIdByUrl(String url) {
        // Converts a URL to an icon id in two steps: its position in mSmileyUrls, then the Smileys
        // icon at that position. A result of -1 means the URL is unknown. The URL list and the
        // icon list must share their order for the right image to appear.
        int resouceId = -1;
        resouceId = getSmileyIndexByUrl(url);
        if (resouceId > -1) {
            resouceId = Smileys.getSmileyResource(resouceId);
        }
        return resouceId;
    }

    /**
     * 获取表情索引
     */
    private int getSmileyIndexByUrl(String url) {
        // Returns -1 for empty input or when there is no URL list. Otherwise the first
        // case-insensitive match wins; for example, matching entries at 3 and 7 give 3.
        int result = -1;
        if (TextUtils.isEmpty(url)) {
            return result;
        }

        if (mSmileyUrls == null || mSmileyUrls.length == 0) {
            return result;
        }

        for (int i = 0; i < mSmileyUrls.length; i++) {
            if (mSmileyUrls[i].compareToIgnoreCase(url) == 0) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Replaces the instance unconditionally, so a provider set on the previous instance is dropped
     * and the default resources are loaded again.
     */
    public static void init(Context context) {
        sInstance = new SmilyParser(context);
    }

    /**
     * True only when a provider exists, reports itself enabled and supplies a non-empty image
     * array. It is evaluated on each call, so the answer can change between building data and
     * drawing.
     */
    private boolean isProviderEnable() {
        if (mSmilyProvider == null) {
            return false;
        }
        if (!mSmilyProvider.isEnable()) {
            return false;
        }
        if (mSmilyProvider.getSmilyImages() == null) {
            return false;
        }
        if (mSmilyProvider.getSmilyImages().length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Chooses the array source, then rebuilds the regex and the entries. Both builds must come
     * after the arrays are assigned, because both read these fields.
     */
    private void setSmilyData() {
        if (isProviderEnable()) {
            mSmileyNames = mSmilyProvider.getSmilyNames();
            mSmileyTexts = mSmilyProvider.getSmilyTexts();
            mSmileyNumbers = mSmilyProvider.getSmilyNumbers();
        } else {
            mSmileyNames = mContext.getResources().getStringArray(DEFAULT_SMILEY_NAMES);
            mSmileyTexts = mContext.getResources().getStringArray(DEFAULT_SMILEY_TEXTS);
            mSmileyNumbers = mContext.getResources().getStringArray(DEFAULT_SMILEY_NUMBERS);
        }
        // URLs come from resources on both paths.
        mSmileyUrls = mContext.getResources().getStringArray(DEFAULT_SMILEY_URLS);

        buildPattern();
        buildSmilyData();
    }

    /**
     * Returns a copy of text with an image span over each match; a match without a drawable stays
     * plain text. The matcher runs on the original text, and because the builder holds the same
     * characters, the match offsets apply to it directly.
     */
    public CharSequence addSmileySpans(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            Drawable smileyDrawable = null;
            String matcherStr = matcher.group();

            // Each call label uses its own fixed resource, sized SMILY_WIDTH square; all other
            // matches go through the entry map.
            if (TextUtils.equals(matcherStr, "[语音通话]")) {
                smileyDrawable = mContext.getResources().getDrawable(2131233725);
                smileyDrawable.setBounds(0, 0, SMILY_WIDTH, SMILY_WIDTH);
            } else if (TextUtils.equals(matcherStr, "[视频通话]")) {
                smileyDrawable = mContext.getResources().getDrawable(2131233727);
                smileyDrawable.setBounds(0, 0, SMILY_WIDTH, SMILY_WIDTH);
            } else {
                // Map keys are looked up with a leading '#', so a match such as "12" is looked up
                // as "#12". A match taken from mSmileyTexts resolves only if that prefixed form
                // equals some number or name.
                if (!matcherStr.startsWith("#")) {
                    matcherStr = "#" + matcherStr;
                }
                smileyDrawable = getImageDrawable(matcherStr);
                if (smileyDrawable != null) {
                    // Emoticons are sized 19dp square, converted to pixels for the display
                    // density, unlike the call labels, which use raw SMILY_WIDTH pixels.
                    int height = DensityUtils.dip2px(mContext, 19.0F);
                    smileyDrawable.setBounds(0, 0, height, height);
                }
            }

            if (smileyDrawable != null) {
                CenteredImageSpan span = new CenteredImageSpan(smileyDrawable);
                builder.setSpan(span, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * 根据url添加表情
     */
    public CharSequence addSmileySpansByUrl(String smilyUrl) {
        // Returns null when the URL is unknown. Otherwise it returns a one-character string
        // covered by an ImageSpan built from the icon id, so the image displays in place of that
        // character.
        CharSequence charS = null;
        int icId = getSmileyIdByUrl(smilyUrl);
        if (icId > -1) {
            String testNumber = "1";
            SpannableStringBuilder builder = new SpannableStringBuilder(testNumber);
            ImageSpan span = new ImageSpan(mContext, icId);
            builder.setSpan(span, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            charS = builder;
        }
        return charS;
    }

    /**
     * Looks up by exact key, with no '#' added, so callers must pass the stored code or name. On
     * the provider path the file at mImage is decoded first, with a drawable resource named mName
     * as the fallback. On the default path the resource mIcon is used. Null means an unknown key
     * or, on the provider path, that both sources failed.
     */
    public Drawable getImageDrawable(String smilyName) {
        SmilyEntity item = mSmilyDataMap.get(smilyName);
        if (item == null) {
            return null;
        }
        Drawable drawable = null;
        if (isProviderEnable()) {
            drawable = BitmapDrawable.createFromPath(item.mImage);
            if (drawable == null) {
                drawable = getDrawableByName(mContext, item.mName);
            }
        } else {
            drawable = mContext.getResources().getDrawable(item.mIcon);
        }
        return drawable;
    }

    public Pattern getPattern() {
        return mPattern;
    }

    /**
     * Returns null for null content or before any data exists. Otherwise it adds a '#' prefix as
     * addSmileySpans does (for example, "5" becomes "#5") and returns the entry found by code or
     * name.
     */
    public SmilyEntity getSmilyByContent(String content) {
        if (mSmilyDataMap == null || content == null) {
            return null;
        }
        if (!content.startsWith("#")) {
            content = "#" + content;
        }
        return mSmilyDataMap.get(content);
    }

    /**
     * Returns the live list, not a copy. Each rebuild replaces it with a new list, so references
     * held from before keep the old entries.
     */
    public List<SmilyEntity> getSmilyData() {
        return mSmilyData;
    }

    public Map<String, SmilyEntity> getSmilyDataMap() {
        return mSmilyDataMap;
    }

    /**
     * Scans all matches and keeps the last one, returning it only if it ends exactly at the end of
     * text. Any characters after it give null. Empty text has no match and also gives null.
     */
    public CharSequence getSmilyLastMatcher(CharSequence text) {
        Matcher matcher = mPattern.matcher(text);
        String lastMatcher = null;
        int lastEnd = 0;
        while (matcher.find()) {
            lastMatcher = matcher.group();
            lastEnd = matcher.end();
        }
        return lastEnd == text.length() ? lastMatcher : null;
    }

    /**
     * Rebuilds the string from its matches. For each match it copies the remainder up to the
     * match's first occurrence, then the match itself, then cuts the remainder past it; whatever
     * is left is appended at the end. Null input is returned as null, and input without any match
     * is returned as is.
     */
    public String isIncludeSmiley(String text) {
        boolean result = false;
        if (text == null) {
            return text;
        }
        StringBuffer sb = new StringBuffer();
        Matcher matcher = mPattern.matcher(text);
        String ext = text;

        while (matcher.find()) {
            String matcherStr = matcher.group();
            // Searches the shrinking remainder, not the original text. Matches are found left to
            // right and the remainder starts after the previous match, so the occurrence found
            // lies at or before the match position.
            int end = ext.indexOf(matcherStr);
            sb.append(ext.substring(0, end));
            sb.append(matcherStr);
            ext = ext.substring(end + matcherStr.length());
            result = true;
        }

        if (ext.length() > 0)
            sb.append(ext);
        if (result) {
            text = sb.toString();
            return text;
        } else {
            return text;
        }

    }

    /**
     * 判断是否只是大表情
     */
    public boolean isOnlyBigSmily(String text) {
        // True when some match spans the whole text, for example text equal to one code; a code
        // with any surrounding character gives false.
        Matcher matcher = mPattern.matcher(text);
        boolean isMatche = false;
        while (matcher.find()) {
            String matcherStr = matcher.group();
            // indexOf of 0 together with equal length means the match equals the entire text.
            if ((text.indexOf(matcherStr) == 0) && matcherStr.length() == text.length())
                isMatche = true;
        }
        return isMatche;
    }

    /**
     * Rebuilds all derived data at once; passing null reverts to the resource arrays.
     */
    public void setSmilyProvider(SmilyProvider smilyProvider) {
        mSmilyProvider = smilyProvider;
        setSmilyData();
    }

    /**
     * One emoticon. mText is its code and mName its name, and both are map keys. mIcon is a
     * resource id used on the default path, and mImage a file path used on the provider path.
     */
    public static class SmilyEntity {
        public String mName;

        public int mIcon;

        public String mImage;

        public String mText;

        /**
         * Defaults to true and is not read in this class.
         */
        public boolean clickable = true;
    }

    /**
     * Holds 92 icon ids and named indexes s01 to s92, whose values 0 to 91 are positions in that
     * array.
     */
    static class Smileys {
        /**
         * Position i is the icon for the i-th default entry and also for the i-th URL in
         * mSmileyUrls.
         */
        private final static int[] sIconIds = {
                2131234991, 2131234992, 2131234993, 2131234994, 2131234995, 2131234996,
                2131234997, 2131234998, 2131234999, 2131235000, 2131235001, 2131235002,
                2131235003, 2131235004, 2131235005, 2131235006, 2131235007, 2131235008,
                2131235009, 2131235010, 2131235011, 2131235012, 2131235013, 2131235014,
                2131235015, 2131235016, 2131235017, 2131235018, 2131235019, 2131235020,
                2131235021, 2131235022, 2131235023, 2131235024, 2131235025, 2131235026,
                2131235027, 2131235028, 2131235029, 2131235030, 2131235031, 2131235032,
                2131235033, 2131235034, 2131235035, 2131235036, 2131235037, 2131235038,
                2131235039, 2131235040, 2131235041, 2131235042, 2131235043, 2131235044,
                2131235045, 2131235046, 2131235047, 2131235048, 2131235049, 2131235050,
                2131235051, 2131235052, 2131235053, 2131235054, 2131235055, 2131235056,
                2131235057, 2131235058, 2131235059, 2131235060, 2131235061, 2131235062,
                2131235063, 2131235064, 2131235065, 2131235066, 2131235067, 2131235068,
                2131235069, 2131235070, 2131235071, 2131235072, 2131235073, 2131235074,
                2131235075, 2131235076, 2131235077, 2131235078, 2131235079, 2131235080,
                2131235081, 2131235082,
        };
        public static int s01 = 0;
        public static int s02 = 1;
        public static int s03 = 2;
        public static int s04 = 3;
        public static int s05 = 4;
        public static int s06 = 5;
        public static int s07 = 6;
        public static int s08 = 7;
        public static int s09 = 8;
        public static int s10 = 9;
        public static int s11 = 10;
        public static int s12 = 11;
        public static int s13 = 12;
        public static int s14 = 13;
        public static int s15 = 14;
        public static int s16 = 15;
        public static int s17 = 16;
        public static int s18 = 17;
        public static int s19 = 18;
        public static int s20 = 19;
        public static int s21 = 20;
        public static int s22 = 21;
        public static int s23 = 22;
        public static int s24 = 23;
        public static int s25 = 24;
        public static int s26 = 25;
        public static int s27 = 26;
        public static int s28 = 27;
        public static int s29 = 28;
        public static int s30 = 29;
        public static int s31 = 30;
        public static int s32 = 31;
        public static int s33 = 32;
        public static int s34 = 33;
        public static int s35 = 34;
        public static int s36 = 35;
        public static int s37 = 36;
        public static int s38 = 37;
        public static int s39 = 38;
        public static int s40 = 39;
        public static int s41 = 40;
        public static int s42 = 41;
        public static int s43 = 42;
        public static int s44 = 43;
        public static int s45 = 44;
        public static int s46 = 45;
        public static int s47 = 46;
        public static int s48 = 47;
        public static int s49 = 48;
        public static int s50 = 49;
        public static int s51 = 50;
        public static int s52 = 51;
        public static int s53 = 52;
        public static int s54 = 53;
        public static int s55 = 54;
        public static int s56 = 55;
        public static int s57 = 56;
        public static int s58 = 57;
        public static int s59 = 58;
        public static int s60 = 59;
        public static int s61 = 60;
        public static int s62 = 61;
        public static int s63 = 62;
        public static int s64 = 63;
        public static int s65 = 64;
        public static int s66 = 65;
        public static int s67 = 66;
        public static int s68 = 67;
        public static int s69 = 68;
        public static int s70 = 69;
        public static int s71 = 70;
        public static int s72 = 71;
        public static int s73 = 72;
        public static int s74 = 73;
        public static int s75 = 74;
        public static int s76 = 75;
        public static int s77 = 76;
        public static int s78 = 77;
        public static int s79 = 78;
        public static int s80 = 79;
        public static int s81 = 80;
        public static int s82 = 81;
        public static int s83 = 82;
        public static int s84 = 83;
        public static int s85 = 84;
        public static int s86 = 85;
        public static int s87 = 86;
        public static int s88 = 87;
        public static int s89 = 88;
        public static int s90 = 89;
        public static int s91 = 90;
        public static int s92 = 91;

        /**
         * Throws ArrayIndexOutOfBoundsException for any which outside 0 to 91. Callers pass either
         * an s-field value or a URL position that is checked only for being non-negative.
         */
        public static int getSmileyResource(int which) {
            return sIconIds[which];
        }
    }

}
