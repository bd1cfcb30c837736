package app.ui.event;

/**
 * Builds an Event from a request and its response; DEFAULT returns null.
 */
public interface Factory {
    Event create(Request request, Response response);

    /** Factory that always returns null. */
    Factory DEFAULT = new NoOpFactory();
}
