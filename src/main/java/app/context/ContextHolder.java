/*
 * Holds one Context in a final field; ContextHolderManager builds the shared instance.
 */
package app.context;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
