package detect;

/** Stand-in for one box of the native QR-code locator (see com.jd.aibdp.jqr.JQR), in frame pixels. */
public class DetectBox {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
