package app.location;

import java.util.ListIterator;

/** A list iterator that refuses every change to the list. */
public abstract class ReadOnlyListIterator<E> implements ListIterator<E> {

    /**
     * These are final, so subclasses supply only navigation and cannot make the iterator change
     * the list.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
