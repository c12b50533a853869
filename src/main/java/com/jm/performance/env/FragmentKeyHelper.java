package com.jm.performance.env;

import java.util.List;

/**
 * A screen that lists its own entries in the debug menu that its drag icon opens.
 */
public interface FragmentKeyHelper {
    List<DragItem> getSelfDragItem();
}
