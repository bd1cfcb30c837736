/*
 * Stand-in for the Adjust Android SDK's AdjustAttribution (v4): the install's attribution, with
 * the two fields the app reads. See Adjust.java.
 */
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerName;
    public String adid;
}
