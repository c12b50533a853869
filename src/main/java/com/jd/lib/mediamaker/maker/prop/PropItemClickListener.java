/*
 * Listener handed to each PropAdapter and the pager; onLoadFailed gets the id of a group whose
 * props failed to load.
 */
package com.jd.lib.mediamaker.maker.prop;

import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;

public interface PropItemClickListener {

    void onBeanSelected(ReGroup group, boolean isSelect, int index, ReBean propBean);

    void onLoadFailed(String groupId);
}
