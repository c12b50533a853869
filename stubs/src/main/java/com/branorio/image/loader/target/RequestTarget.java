// Stand-in for the payment SDK's image loader (com.branorio.image.loader): where a loaded image
// goes. It holds its owner weakly, so a load that ends after the owner is gone applies nothing.
package com.branorio.image.loader.target;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class RequestTarget<T> {

    private final WeakReference<T> owner;
    @Nullable
    private String uri;

    public RequestTarget(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Nullable
    public T get() {
        return owner.get();
    }

    public void setUri(@Nullable String uri) {
        this.uri = uri;
    }

    @Nullable
    public String getUri() {
        return uri;
    }

    /** The loaded image: a Bitmap, a Drawable or a drawable resource id. */
    public abstract void apply(@Nullable Object result);

    /** The load failed or has no address: the target shows its placeholder. */
    public abstract void applyPlaceholder();
}
