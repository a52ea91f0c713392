/*
 * Two keys match only for the very same listener instance and equal tags. hashCode mixes the
 * listener's identity hash with the tag's hash so that it agrees with equals.
 */
package remote;

/** Identifies a registered listener by the listener itself and its tag. */
public final class HandleKey {
    public final Object listener;
    public final String tag;

    public HandleKey(Object listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HandleKey)) {
            return false;
        }
        HandleKey key = (HandleKey) other;
        // A null tag throws NullPointerException here and in hashCode.
        return listener == key.listener && tag.equals(key.tag);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + tag.hashCode();
    }
}
