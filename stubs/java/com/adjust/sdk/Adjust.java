/*
 * Stand-in for the Adjust Android SDK (com.adjust.sdk:adjust-android, v4), an install-attribution
 * service that cannot run here. Only what the app calls: Adjust.getAttribution(). Nothing tracks
 * installs, so there is never an attribution and it returns null (MainActivity then sends the
 * channel "None", LoginFragment an empty only_id).
 */
package com.adjust.sdk;

public class Adjust {

    public static AdjustAttribution getAttribution() {
        return null;
    }
}
