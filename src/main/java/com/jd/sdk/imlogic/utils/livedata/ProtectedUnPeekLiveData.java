package com.jd.sdk.imlogic.utils.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A LiveData for events: an observer gets only the values set after it started observing, never
 * the one held from before. Read-only to its holders; UnPeekLiveData may set values.
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    private final AtomicInteger mVersion = new AtomicInteger(0);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        super.removeObserver(observer instanceof VersionObserver ? observer : new VersionObserver<>(observer, 0));
    }

    @Override
    protected void setValue(T value) {
        mVersion.incrementAndGet();
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        return new VersionObserver<>(observer, mVersion.get());
    }

    private final class VersionObserver<V> implements Observer<V> {
        private final Observer<? super V> mObserver;
        private int mSeenVersion;

        VersionObserver(Observer<? super V> observer, int version) {
            mObserver = observer;
            mSeenVersion = version;
        }

        @Override
        public void onChanged(V value) {
            int version = mVersion.get();
            if (version > mSeenVersion) {
                mSeenVersion = version;
                mObserver.onChanged(value);
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ProtectedUnPeekLiveData.VersionObserver
                    && ((VersionObserver<?>) o).mObserver.equals(mObserver);
        }

        @Override
        public int hashCode() {
            return mObserver.hashCode();
        }
    }
}
