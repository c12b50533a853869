package com.jd.aips.camera.config.size;

import java.util.HashMap;
import java.util.List;

/** Preview sizes grouped by their aspect ratio. */
public class SizeMap extends HashMap<AspectRatio, List<Size>> {
}
