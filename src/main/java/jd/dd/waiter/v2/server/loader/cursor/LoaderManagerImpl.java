package jd.dd.waiter.v2.server.loader.cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

/**
 * A loader manager of the chat list's loaders that no screen owns (written from the chat list's
 * local loader): androidx's LoaderManager on an owner that stays resumed until the given
 * {@link ModelStore} is cleared, which destroys its loaders.
 */
public final class LoaderManagerImpl {

    private static final String KEY = "jd.dd.waiter.v2.server.loader.cursor.LoaderManagerImpl";

    private LoaderManagerImpl() {
    }

    public static LoaderManager getInstance(ModelStore store) {
        StoreOwner owner = new StoreOwner();
        store.put(KEY, owner.mModel);
        return LoaderManager.getInstance(owner);
    }

    private static final class StoreOwner implements LifecycleOwner, ViewModelStoreOwner {
        private final LifecycleRegistry mLifecycle = LifecycleRegistry.createUnsafe(this);
        private final ViewModelStore mViewModelStore = new ViewModelStore();
        private final Model mModel = new Model() {
            @Override
            protected void onCleared() {
                mLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
                mViewModelStore.clear();
            }
        };

        StoreOwner() {
            mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mLifecycle;
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return mViewModelStore;
        }
    }
}
