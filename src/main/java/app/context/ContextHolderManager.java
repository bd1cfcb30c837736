/*
 * Lazily creates one shared ContextHolder, locking on the singleton so concurrent first calls
 * build only one. The first caller's context wins, replaced by its application context when that
 * is non-null; later calls get the same holder whatever context they pass.
 */
package app.context;

import android.content.Context;

public class ContextHolderManager {
    public static ContextHolderManager instance = new ContextHolderManager();
    public ContextHolder holder = null;

    public static ContextHolder getContextHolder(Context context) {
        ContextHolderManager manager = instance;
        ContextHolder contextHolder;
        synchronized (manager) {
            if (manager.holder == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                manager.holder = new ContextHolder(context);
            }
            contextHolder = manager.holder;
        }
        return contextHolder;
    }
}
