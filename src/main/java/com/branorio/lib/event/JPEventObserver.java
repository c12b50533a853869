package com.branorio.lib.event;

import androidx.annotation.NonNull;

/**
 * Hears the posted events; answers true when it has handled one.
 */
public interface JPEventObserver {
    boolean onJPEvent(@NonNull JPEvent event);
}
