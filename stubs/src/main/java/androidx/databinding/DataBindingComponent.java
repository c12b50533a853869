package androidx.databinding;

/**
 * Stand-in for the AndroidX data-binding runtime's component interface (databinding-runtime, not
 * served): the bindings here use only the static adapters, so it holds no getters.
 */
public interface DataBindingComponent {
}
