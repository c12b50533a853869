package ui.text.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ignores source and returns i18n unchanged; for example, format(null, "Hi") returns "Hi".
 */
public class DefaultTextFormatter implements TextFormatter {

    @Override
    public @NonNull CharSequence format(@Nullable String source, @NonNull String i18n) {
        return i18n;
    }
}
