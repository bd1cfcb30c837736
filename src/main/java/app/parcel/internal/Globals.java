/*
 * Holds static shared state: a counter, plus an initialized flag whose access sLock guards.
 */
package app.parcel.internal;

import javax.annotation.concurrent.GuardedBy;

public final class Globals {
    public static int sCount;

    @GuardedBy("sLock")
    public static boolean sInitialized;
    public static Object sLock;

   static {
       sLock = new Object();
   }
}
