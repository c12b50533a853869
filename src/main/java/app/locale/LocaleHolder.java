/*
 * Wraps one mutable Locale and adds a deep copy plus two string views of it: the language's own
 * name for itself, and a tag built by the shared LanguageManager's tag helper.
 */
package app.locale;

import com.meltatix.language.LanguageManager;

import java.util.Locale;

/**
 * 语言环境属性封装类
 */
public final class LocaleHolder implements Cloneable {

    /**
     * May be null; clone copes with that, but both getters below dereference it and would throw.
     */
    public Locale locale;

    @Override
    public LocaleHolder clone() {
        LocaleHolder result = null;
        try {
            result = (LocaleHolder) super.clone();
            // 深拷贝
            if (this.locale != null) {
                result.locale = (Locale) locale.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Null is returned only if super.clone throws, which cannot happen here because the class
        // implements Cloneable.
        return result;
    }

    /**
     * 获得语言的自描述语言名称,例如：中文简体返回：中文（中国）
     */
    public String getSelfDisplayName() {
        // The locale is rendered in its own base language, so zh_CN is named in Chinese and en_US
        // in English.
        return locale.getDisplayName(new Locale(locale.getLanguage()));
    }
    /**
     * 获取语言标签 如：en  zh-CN
     */
    public String getLanguageTag(){
        return LanguageManager.getInstance().getLocaleTagHelper().encodeLanguageTag(locale);
    }
}
