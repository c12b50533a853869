package font;

import android.graphics.Typeface;
import android.os.Build;

import com.jaredrummler.truetypeparser.e;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A class used for caching all loaded fonts
 */
public class FontCache {

    /**
     * A map containing each loaded typeface
     */
    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * A counter used when no name could be read from the font file in order to
     * differentiate different loaded fonts
     */
    private static int fallbackCounter = -1;

    /**
     * Returns the cached typeface for a given key
     *
     * @param key The key to access the cache
     * @return The cached typeface or null if the key doesn't
     * correspond to an element in cache
     */
    @Nullable public static Typeface getTypeface(@NotNull final String key) {
        return typefaceCache.get(key);
    }

    /**
     * Loads a typeface from a specified path
     * @param pathToFont The path to the font file
     * @return The key used to retrieve the typeface from the cache
     * @throws IOException Thrown when the font file is not found or can not be opened
     */
    public static String loadTypeface(final String pathToFont) throws IOException {
        // The key is the name read from the font file, so two files with the same name share one
        // cached typeface.
        String fontKey;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try (InputStream in = Files.newInputStream(
                    Paths.get(pathToFont))) {
                fontKey = e.h(in).b();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try (InputStream in = new FileInputStream(pathToFont)) {
                fontKey = e.h(in).b();
            }
        } else {
            fontKey = null;
        }

        // Unreadable names get "0", "1", ... so each such font is cached separately; below KitKat
        // every load takes this path.
        if (fontKey == null) {
            fontKey = String.valueOf(++fallbackCounter);
        }

        // An existing key keeps its first typeface; a later file with the same name is not loaded.
        if (!typefaceCache.containsKey(fontKey)) {
            Typeface typeface = Typeface.createFromFile(new File(pathToFont));
            typefaceCache.put(fontKey, typeface);
        }

        return fontKey;
    }
}
