package clients;

/** The cancel transaction of a {@link CancelToken}. */
public final class CancelTokenStub {
    /**
     * A binder transaction code; the calling and serving sides must use the same value.
     */
    public static final int ID = 2;
}
