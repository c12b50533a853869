package ellaria;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * What an event is sent with: the request (collector address and common parameters) and the
 * caller's extra values.
 */
public class FragmentKeyHelper {

    @NonNull
    private final BuryRequest buryRequest;

    @NonNull
    private final HashMap<String, String> extras;

    public FragmentKeyHelper(@NonNull BuryRequest buryRequest, @NonNull HashMap<String, String> extras) {
        this.buryRequest = buryRequest;
        this.extras = extras;
    }

    @NonNull
    public BuryRequest getBuryRequest() {
        return buryRequest;
    }

    @NonNull
    public HashMap<String, String> getExtras() {
        return extras;
    }
}
