/*
 * Read-only collection base whose subclasses either expose a slice of a backing array or copy
 * their elements into a given array, and whose mutating methods declared here all throw
 * UnsupportedOperationException.
 */
package app.location;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableArrayCollection<E> extends AbstractCollection<E> implements Serializable {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final Object[] toArray() {
        // Passing the shared empty array makes the other overload allocate a new array of size()
        // when the collection has elements; an empty collection returns the shared array itself.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        // Throws NullPointerException on a null array before the size is read.
        other.getClass();
        int thisSize = size();
        int otherLength = other.length;
        if (otherLength < thisSize) {
            Object[] array = backingArray();
            if (array != null) {
                // With a backing array the slice from offset() to endIndex() is copied straight
                // into an array of the caller's runtime type, skipping copyInto.
                return (T[]) Arrays.copyOfRange(array, offset(), endIndex(), other.getClass());
            }
            if (otherLength != 0) {
                // Truncating to length 0 before growing yields a fresh array of the caller's
                // component type with every slot null, so none of the caller's old elements carry
                // over.
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, thisSize);
        } else if (otherLength > thisSize) {
            // A longer array gets a null right after the last element; e.g. size 2 copied into
            // length 5 sets index 2 to null and leaves indexes 3 and 4 as they were.
            other[thisSize] = null;
        }
        copyInto(other);
        return other;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator<E> spliterator() {
        return Spliterators.spliterator(this, Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    public abstract Object[] backingArray();

    public abstract int offset();

    public abstract int endIndex();

    public abstract boolean isContiguous();

    public abstract int copyInto(Object[] other);
}
