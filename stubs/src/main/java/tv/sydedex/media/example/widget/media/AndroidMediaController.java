/*
 * Stand-in for the video player SDK's media controller (the live module's player widget): the
 * platform's MediaController bar (play/pause, seek) over the stand-in video view.
 */
package tv.sydedex.media.example.widget.media;

import android.content.Context;
import android.widget.MediaController;

public class AndroidMediaController extends MediaController {

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
