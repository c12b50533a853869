/*
 * Describes one plugin entry shown in the bottom bar and passed to its strategy. Identity rests on
 * uri alone.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data;

import android.net.Uri;

import java.util.Objects;

public class IMPluginBean {

    /**
     * 会话窗口插件实体
     * 基础字段
     * iconResId 插件图标 descResId 插件名称
     * 拓展字段
     * icon 图标地址
     * isLocal 是否属于App本身
     * uri 插件地址，equals/hashCode 仅比较 uri
     */
    public int iconResId;
    public int descResId;
    public String desc;
    public String icon;
    public String uniqueId;
    public boolean isLocal;
    public Uri uri;

    public String api;
    public String param;

    public String groupCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IMPluginBean bean = (IMPluginBean) o;
        // Because only uri is compared, two beans with different icons or text but the same uri
        // are equal; beans whose uri is null all compare equal to each other and share one hash.
        return Objects.equals(uri, bean.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri);
    }

}
