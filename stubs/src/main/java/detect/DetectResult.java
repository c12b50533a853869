package detect;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the native QR-code locator's answer (see com.jd.aibdp.jqr.JQR): the boxes it found. */
public class DetectResult {
    public List<DetectBox> boxes = new ArrayList<>();
}
