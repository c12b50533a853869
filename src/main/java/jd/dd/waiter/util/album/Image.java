package jd.dd.waiter.util.album;

import java.io.Serializable;

import jd.dd.waiter.entities.Sticker;

/**
 * A picture picked for a chat (from the album, the camera or a sticker): its file, its thumbnail and whether it is
 * chosen to be sent.
 */
public class Image implements Serializable {
    public String path;
    public String thumbnailPath;
    public Sticker sticker;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
