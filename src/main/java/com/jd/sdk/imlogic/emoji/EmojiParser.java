/*
 * Turns emoji codes in message text into centered image spans or description text, and answers
 * simple queries about them. A lazily created singleton loads three index-aligned resource arrays
 * once into a list and two code-keyed maps; each public method scans text with one regex and looks
 * matches up in those maps. The recently used list lives only in memory on that shared instance.
 */
package com.jd.sdk.imlogic.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imlogic.R;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 该类用来加载处理表情图片
 */
public class EmojiParser {
    private final static String TAG = EmojiParser.class.getSimpleName();

    /**
     * Matches #E- plus a lowercase letter and two digits, such as #E-a12, or plus two CJK
     * ideographs from U+4E00 to U+9FA5; whether a match is a known emoji is decided by the maps.
     */
    private final static String REGEX_SMILEY = "(#E-[a-z][0-9][0-9])|(#E-[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5])";
    private final Pattern mPattern;
    private final ArrayList<DDSmallEmojiBean> mEmojiDataList = new ArrayList<>();
    private final SimpleArrayMap<String, Integer> mSmileyCodeToResIdMap = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, String> mSmileyCodeToDescMap = new SimpleArrayMap<>();
    private final ArrayList<DDRecentEmojiBean> mRecentEmojiList = new ArrayList<>();

    /**
     * volatile, with the two null checks in getInstance, ensures only one instance is built and
     * other threads see it fully constructed.
     */
    private static volatile EmojiParser sInstance;

    /**
     * 对话框里的表情大小
     */
    private final int mEmojiSize;
    /**
     * 会话列表里的表情大小
     */
    private final int mChatListEmojiSize;

    private EmojiParser() {
        Context context = IMCoreApp.getApplication();
        mPattern = Pattern.compile(REGEX_SMILEY);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // dp converted to pixels and truncated, e.g. density 2.75 gives 55 px.
        mEmojiSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        mChatListEmojiSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
        initSmallEmoji(context);
    }

    public static EmojiParser getInstance() {
        if (sInstance == null) {
            synchronized (EmojiParser.class) {
                if (sInstance == null) {
                    sInstance = new EmojiParser();
                }
            }
        }
        return sInstance;
    }

    /**
     * The three arrays must line up by index. The loop runs to the icon count, so a shorter code
     * or description array throws, is logged, and keeps only the entries loaded so far; a
     * duplicate code keeps its last values in the maps but appears twice in the list.
     */
    private void initSmallEmoji(Context context) {
        Resources res = context.getResources();
        String[] emojiCodeArray = res.getStringArray(R.array.emoji_smiley_keys);
        int codeArrSize = emojiCodeArray.length;
        String[] emojiDescArray = res.getStringArray(R.array.emoji_smiley_texts);
        int descArraySize = emojiDescArray.length;
        TypedArray resArray = res.obtainTypedArray(R.array.emoji_smiley_icons);
        int resArraySize = resArray.length();
        LogUtils2.info(TAG, ">> init Emoji . code size:" + codeArrSize + ", desc size:" + descArraySize + ", icon size" + resArraySize);
        try {
            int arraySize = resArray.length();
            for (int index = 0; index < arraySize; index++) {
                int resId = resArray.getResourceId(index, 0);
                String emojiCode = emojiCodeArray[index];
                String emojiDesc = emojiDescArray[index];
                mEmojiDataList.add(new DDSmallEmojiBean(emojiCode, resId));
                mSmileyCodeToResIdMap.put(emojiCode, resId);
                mSmileyCodeToDescMap.put(emojiCode, emojiDesc);
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, ">>初始化小表情失败,e:", e);
        }
        // Outside the try so the TypedArray is recycled even after a caught failure.
        resArray.recycle();
    }

    /**
     * 添加表情span
     */
    public CharSequence addChatListSmileySpans(Context context, CharSequence text) {
        // Null or empty text returns null, not an empty string.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            Integer resId = mSmileyCodeToResIdMap.get(group);
            // Codes missing from the map stay as plain text.
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, mChatListEmojiSize, mChatListEmojiSize);
                // Exclusive-exclusive keeps text typed at either edge out of the span.
                ss.setSpan(new EmojiCenterSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }


    /**
     * 添加到最近使用的表情列表中
     */
    public void addRecentEmojiData(DDRecentEmojiBean bean) {
        // contains uses equals, so an emoji already present is neither added again nor moved to
        // the front.
        if (!mRecentEmojiList.contains(bean)) {
            //添加到第一个
            mRecentEmojiList.add(0, bean);
        }
    }

    /**
     * 将表情替换为对应描述
     */
    public CharSequence addSmileyDesc(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Matching runs on the original text, so replacements never shift later matches.
        String newText = text.toString();
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String descStr = mSmileyCodeToDescMap.get(matcher.group());
            if (TextUtils.isEmpty(descStr)) {
                continue;
            }
            // replace swaps every occurrence, e.g. hi#E-a12 with description [smile] becomes
            // hi[smile]; the result is a plain String, so input spans are dropped.
            newText = newText.replace(matcher.group(), descStr);
        }
        return newText;
    }

    /**
     * 添加表情span
     */
    public CharSequence addSmileySpans(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            Integer resId = mSmileyCodeToResIdMap.get(group);
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                // Same flow as addChatListSmileySpans, only sized to mEmojiSize.
                drawable.setBounds(0, 0, mEmojiSize, mEmojiSize);
                ss.setSpan(new EmojiCenterSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public List<DDSmallEmojiBean> getEmojiDataList() {
        // The singleton's own list, so caller changes reach every user.
        return mEmojiDataList;
    }

    public ArrayList<DDRecentEmojiBean> getRecentEmojiList() {
        return mRecentEmojiList;
    }

    /**
     * 查找最后一个表情
     */
    public CharSequence getSmileyLastMatcher(CharSequence text) {
        // Returns the last match only if it ends at the end of text, e.g. ab#E-a12 gives #E-a12
        // and #E-a12x gives null; the maps are not consulted.
        int lastEnd = 0;
        String lastGroup = null;
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            lastGroup = matcher.group();
            lastEnd = matcher.end();
        }
        return lastEnd == text.length() ? lastGroup : null;
    }

    /**
     * 是否包含表情
     *
     * @param content 内容
     * @return true-包含
     */
    public boolean hasEmoji(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Matcher matcher = mPattern.matcher(content);
        // True on any pattern match, known code or not.
        return matcher.find();
    }


    /**
     * 判断是否仅有一个大表情
     *
     * @param content 内容
     * @return true-仅有一个大表情
     */
    public boolean isOnlyBigEmoji(String content) {
        // True only when content is exactly one match: #E-a12 gives true, #E-a12#E-b34 false,
        // because no match spans the whole length.
        boolean onlyEmoji = false;
        Matcher matcher = mPattern.matcher(content);
        while (matcher.find()) {
            String emoji = matcher.group();
            int index = content.indexOf(emoji);
            if (index == 0 && emoji.length() == content.length()) {
                onlyEmoji = true;
            }
        }
        return onlyEmoji;
    }

}
