/*
 * Records which template ids belong to each of seven style categories, three plain styles plus two
 * each for the upward and downward magic styles, in static lists shared across the process. Each
 * add method appends an id only if its list lacks it, and each get method reports whether the id
 * was added to that list, so one template id can be registered under several styles at once.
 */
package jd.dd.jdbimtaronativemodule.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储各个样式的模板id
 */
public class TnTemplateViewTypeUtils {
    /**
     * Public and mutable, so code elsewhere can change these lists directly and bypass the
     * duplicate check in the add methods.
     */
    public static List<Integer> tnTemplateListStyle1 = new ArrayList<>();
    public static List<Integer> tnTemplateListStyle2 = new ArrayList<>();
    public static List<Integer> tnTemplateListStyle3 = new ArrayList<>();
    public static List<Integer> tnMagicUpTemplateListStyle1 = new ArrayList<>();
    public static List<Integer> tnMagicUpTemplateListStyle2 = new ArrayList<>();
    public static List<Integer> tnMagicDownTemplateListStyle1 = new ArrayList<>();
    public static List<Integer> tnMagicDownTemplateListStyle2 = new ArrayList<>();

    /**
     * 缓存指定模板id所对应的样式1
     */
    public static void addStyle1(int templateId) {
        // contains is a linear scan; the int is boxed to Integer and compared by value, so adding
        // 7 twice leaves a single 7.
        if (!tnTemplateListStyle1.contains(templateId)) {
            tnTemplateListStyle1.add(templateId);
        }
    }

    /**
     * 获取指定模板id所对应的样式1
     */
    public static boolean getStyle1(int templateId) {
        // Returns false for any id never passed to addStyle1; membership in the other style lists
        // does not count.
        return tnTemplateListStyle1.contains(templateId);
    }

    /**
     * 缓存指定模板id所对应的样式2
     */
    public static void addStyle2(int templateId) {
        if (!tnTemplateListStyle2.contains(templateId)) {
            tnTemplateListStyle2.add(templateId);
        }
    }

    /**
     * 获取指定模板id所对应的样式2
     */
    public static boolean getStyle2(int templateId) {
        return tnTemplateListStyle2.contains(templateId);
    }

    /**
     * 缓存指定模板id所对应的样式3
     */
    public static void addStyle3(int templateId) {
        if (!tnTemplateListStyle3.contains(templateId)) {
            tnTemplateListStyle3.add(templateId);
        }
    }

    /**
     * 获取指定模板id所对应的样式3
     */
    public static boolean getStyle3(int templateId) {
        return tnTemplateListStyle3.contains(templateId);
    }

    /**
     * 缓存指定模板id所对应的向上魔窗样式1
     */
    public static void addUpMagicStyle1(int templateId) {
        // The magic-style methods follow the same add-if-absent rule as the plain styles, each on
        // its own list.
        if (!tnMagicUpTemplateListStyle1.contains(templateId)) {
            tnMagicUpTemplateListStyle1.add(templateId);
        }
    }

    /**
     * 获取指定模板id所对应的向上魔窗样式1
     */
    public static boolean getUpMagicStyle1(int templateId) {
        return tnMagicUpTemplateListStyle1.contains(templateId);
    }

    /**
     * 缓存指定模板id所对应的向上魔窗样式2
     */
    public static void addUpMagicStyle2(int templateId) {
        if (!tnMagicUpTemplateListStyle2.contains(templateId)) {
            tnMagicUpTemplateListStyle2.add(templateId);
        }
    }

    /**
     * 获取指定模板id所对应的向上魔窗样式2
     */
    public static boolean getUpMagicStyle2(int templateId) {
        return tnMagicUpTemplateListStyle2.contains(templateId);
    }

    /**
     * 缓存指定模板id所对应的向下魔窗样式1
     */
    public static void addDownMagicStyle1(int templateId) {
        if (!tnMagicDownTemplateListStyle1.contains(templateId)) {
            tnMagicDownTemplateListStyle1.add(templateId);
        }
    }

    /**
     * 获取指定模板id所对应的向下魔窗样式1
     */
    public static boolean getDownMagicStyle1(int templateId) {
        return tnMagicDownTemplateListStyle1.contains(templateId);
    }

    /**
     * 缓存指定模板id所对应的向下魔窗样式2
     */
    public static void addDownMagicStyle2(int templateId) {
        if (!tnMagicDownTemplateListStyle2.contains(templateId)) {
            tnMagicDownTemplateListStyle2.add(templateId);
        }
    }

    /**
     * 获取指定模板id所对应的向下魔窗样式2
     */
    public static boolean getDownMagicStyle2(int templateId) {
        return tnMagicDownTemplateListStyle2.contains(templateId);
    }
}
