package ui.text.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contract that turns a nullable source string and a required i18n string into text for display.
 */
public interface TextFormatter {

    @NonNull CharSequence format(@Nullable String source, @NonNull String i18n);
}
