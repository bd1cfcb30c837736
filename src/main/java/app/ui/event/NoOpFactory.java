package app.ui.event;

/**
 * Factory whose create always returns null, whatever the request and response.
 */
public final class NoOpFactory implements Factory {
    @Override
    public Event create(Request request, Response response) {
        return null;
    }
}
