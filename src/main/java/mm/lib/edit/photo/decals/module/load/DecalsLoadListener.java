package mm.lib.edit.photo.decals.module.load;

import com.jd.lib.mediamaker.editer.photo.decals.data.DecalGroup;

import java.util.ArrayList;

/**
 * What the decal panel hears from its loader: loading started, failed, or the groups found.
 */
public interface DecalsLoadListener {
    void onDownloading();

    void onLoadFailed(String msg);

    void onLoadSuccess(ArrayList<DecalGroup> decalList);
}
