/*
 * Supplies two ordering rules as string lists, one for plugins and one for groups.
 */
package jd.dd.waiter.ui.plugin.widget;

import java.util.List;

public interface IDDPluginSortProvider {
    List<String> getSortRule();

    List<String> getGroupSortRule();
}
