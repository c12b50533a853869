/*
 * Contract for a store of resources addressed by relative path: size, key listing, existence
 * checks, copying, text reads, clearing and closing. listKeys and readText may return null.
 */
package storage.store;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResourceStore {
    long getSize();

    @Nullable List<String> listKeys();

    void clearAll();

    boolean exists(@NotNull String relativePath);

    boolean copyFile(@NotNull String from, @NotNull String to, boolean override, boolean outOfStore);

    @Nullable String readText(@NotNull String relativePath);

    void close();
}
