package paste;

import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.pub.data.ReBean;

/**
 * What the editor hears from its paste layout: an item added, selected, or changed; and whether
 * the items may be edited now.
 */
public interface PasteCallback {
    void onItemAdded(PasteView pasteView, ReBean reBean, StyleBean styleBean);

    void onItemSelected(PasteView pasteView);

    void onItemUpdated(PasteView pasteView, ReBean reBean, StyleBean styleBean);

    boolean isEditable();
}
