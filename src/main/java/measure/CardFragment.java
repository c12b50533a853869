package measure;

import android.graphics.Typeface;

/**
 * A text the bridge measures, with the styles its measure takes (sizes in dp): the text, font size and typeface,
 * line height, the largest width and height, and how an overflow ends.
 */
public class CardFragment {
    public String text;
    public float fontSize;
    public Typeface typeface;
    public float lineHeight;
    public float maxWidth;
    public float maxHeight;
    public String textOverflow;
    /** Whether the font size is scaled by the engine's scale (in px) rather than set in dp. */
    public boolean useNew;

    @Override
    public String toString() {
        return "CardFragment{text=" + text + ", fontSize=" + fontSize + ", lineHeight=" + lineHeight + ", maxWidth="
                + maxWidth + ", maxHeight=" + maxHeight + ", textOverflow=" + textOverflow + ", useNew=" + useNew + "}";
    }
}
