/*
 * Holds one private SharedPreferences file, opened under a fixed name, and writes Boolean, Float,
 * Integer, Long or String values into it through putValue.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	public SharedPreferences prefs;
	public static PreferenceStore instance;
	
    public PreferenceStore(Context context)
    {
        this.prefs = context.getSharedPreferences(
            "shared_preferences_key", Context.MODE_PRIVATE);
    }
    
    /**
     * The first caller's context opens the file and later contexts are ignored; synchronized keeps
     * two threads from creating two instances.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
    	if(instance == null)
			instance = new PreferenceStore(context);
    		
    	return instance;
    }

	/**
	 * A null value writes nothing at all.
	 */
	public final void putValue(String key, Object value) {
		if (value != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (prefs.contains(key)) {
				editor.remove(key);
			}
			// A value of any other type stores nothing, though an existing key is still removed;
			// apply commits in memory at once and to disk asynchronously.
			if (value instanceof Boolean)
				editor.putBoolean(key, (Boolean) value);
			else if (value instanceof Float)
				editor.putFloat(key, (Float) value);
			else if (value instanceof Integer)
				editor.putInt(key, (Integer) value);
			else if (value instanceof Long)
				editor.putLong(key, (Long) value);
			else if (value instanceof String)
				editor.putString(key, (String) value);
			editor.apply();
		}
	}
	  
}
