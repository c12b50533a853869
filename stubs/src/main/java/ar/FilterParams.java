package ar;

/**
 * Stand-in for the AR SDK's per-face filter parameters (not served), which its face tracker hands
 * to the camera renderer along with the face points. No tracker runs here, so the renderer gets
 * none; the type only carries them through.
 */
public class FilterParams {
}
