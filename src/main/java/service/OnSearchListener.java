package service;

import java.util.List;

/** A versioned list of {@link ActivityEvent}s. */
public final class OnSearchListener {
    public final int version;
    public final List events;

    public OnSearchListener(int version, List events) {
        this.version = version;
        this.events = events;
    }
}
