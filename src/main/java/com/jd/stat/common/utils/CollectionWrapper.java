/*
 * Wraps an existing Collection and passes every standard Collection call straight through to it.
 * It adds map, mapTo and join, which hand the wrapped collection to CollectionUtils2. The
 * constructor keeps the reference it is given without copying it, so adds, removals and clears
 * made through the wrapper change the caller's collection, and changes the caller makes show up in
 * the wrapper. mapTo returns a new wrapper around CollectionUtils2's result, so calls can be
 * chained.
 */
package com.jd.stat.common.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class CollectionWrapper<T> implements Collection<T> {
    /**
     * The single delegate for every method; a null here makes every delegating call throw
     * NullPointerException.
     */
    private final Collection<T> collection;

    public CollectionWrapper(Collection<T> collection) {
        this.collection = collection;
    }

    /**
     * Same as mapTo with a null target, so the choice of result collection is left to
     * CollectionUtils2.map.
     */
    public <V> CollectionWrapper<V> map(CollectionUtils2.Mapper<T, V> mapper) {
        return this.mapTo(mapper, null);
    }

    @Override
    public boolean add(T t) {
        return this.collection.add(t);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> collection) {
        return this.collection.addAll(collection);
    }

    /**
     * The target, when given, is passed to CollectionUtils2.map unchanged, and whatever collection
     * that call returns becomes the new wrapper's delegate.
     */
    public <V> CollectionWrapper<V> mapTo(CollectionUtils2.Mapper<T, V> mapper, Collection<V> target) {
        return new CollectionWrapper<>(CollectionUtils2.map(this.collection, mapper, target));
    }

    /**
     * The text of the result comes entirely from CollectionUtils2.join over the wrapped
     * collection, including its handling of an empty collection.
     */
    public String join(String separator) {
        return CollectionUtils2.join(this.collection, separator);
    }

    @Override
    public void clear() {
        this.collection.clear();
    }

    @Override
    public boolean contains(@Nullable Object object) {
        return this.collection.contains(object);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        return this.collection.containsAll(collection);
    }

    /**
     * Equality and the hash code are those of the wrapped collection, compared against the other
     * object exactly as passed in, so the result follows the delegate's own equals rules.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        return this.collection.equals(object);
    }

    @Override
    public void forEach(@NonNull Consumer<? super T> action) {
        this.collection.forEach(action);
    }

    @Override
    public int hashCode() {
        return this.collection.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.collection.isEmpty();
    }

    @Override
    @NonNull
    public Iterator<T> iterator() {
        return this.collection.iterator();
    }

    @Override
    @NonNull
    public Stream<T> parallelStream() {
        return this.collection.parallelStream();
    }

    @Override
    public boolean remove(@Nullable Object object) {
        return this.collection.remove(object);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        return this.collection.removeAll(collection);
    }

    @Override
    public boolean removeIf(@NonNull Predicate<? super T> filter) {
        return this.collection.removeIf(filter);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        return this.collection.retainAll(collection);
    }

    @Override
    public int size() {
        return this.collection.size();
    }

    @Override
    @NonNull
    public Spliterator<T> spliterator() {
        return this.collection.spliterator();
    }

    @Override
    @NonNull
    public Stream<T> stream() {
        return this.collection.stream();
    }

    @Override
    @NonNull
    public Object[] toArray() {
        return this.collection.toArray();
    }

    @Override
    @NonNull
    public <T1> T1[] toArray(@NonNull T1[] array) {
        return this.collection.toArray(array);
    }
}
