package mm.lib.edit.photo.decals.module.load;

import com.jd.lib.mediamaker.editer.photo.decals.data.DecalGroup;
import com.jd.lib.mediamaker.editer.photo.decals.data.Decals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the decal groups of a decal folder off the main thread: each sub-folder is a group (its
 * name the group's name), each picture file in it a decal. A missing folder or one without
 * pictures is a failure.
 */
public class DecalsPresenter {
    private final DecalsLoadListener listener;

    public DecalsPresenter(DecalsLoadListener listener) {
        this.listener = listener;
    }

    public void loadDecals(final String decalsPath) {
        listener.onDownloading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<DecalGroup> groups = readGroups(decalsPath);
                if (groups.isEmpty()) {
                    listener.onLoadFailed("no decals in " + decalsPath);
                } else {
                    listener.onLoadSuccess(groups);
                }
            }
        }, "decals-load").start();
    }

    static ArrayList<DecalGroup> readGroups(String decalsPath) {
        ArrayList<DecalGroup> groups = new ArrayList<>();
        File[] dirs = decalsPath == null ? null : new File(decalsPath).listFiles();
        if (dirs == null) {
            return groups;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            ArrayList<Decals> decals = new ArrayList<>();
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp")) {
                    decals.add(new Decals(dir.getName() + "/" + file.getName(), file.getAbsolutePath()));
                }
            }
            if (!decals.isEmpty()) {
                groups.add(new DecalGroup(dir.getName(), dir.getName(), decals));
            }
        }
        return groups;
    }
}
