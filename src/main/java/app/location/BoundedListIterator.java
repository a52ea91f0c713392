/*
 * Walks a sequence of fixed size in both directions with one cursor that sits between elements,
 * reading each value through the subclass's elementAt.
 */
package app.location;

import messages.Messages;

import java.util.NoSuchElementException;

public abstract class BoundedListIterator<E> extends ReadOnlyListIterator {
    public final int size;
    public int cursor;

    public BoundedListIterator(int size, int index) {
        // An index equal to size is allowed and places the cursor after the last element; e.g.
        // size 3 with index 3 gives hasNext false and hasPrevious true.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Messages.indexMessage("index", index, size));
        }

        this.size = size;
        this.cursor = index;
    }

    public abstract E elementAt(int i);

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads at the old cursor and then advances, while previous steps back first, so next
        // followed by previous returns the same element.
        return elementAt(cursor++);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return elementAt(--cursor);
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }
}
