package app.ui.event;

import java.io.IOException;

/**
 * Receives a Call's outcome: an IOException on failure, a Response on success.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onSuccess(Call call, Response response);
}
