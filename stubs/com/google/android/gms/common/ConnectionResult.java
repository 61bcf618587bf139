/*
 * Stand-in for Google Play Services' ConnectionResult (a device service, not served here): only
 * the type that the app's connection-failed callbacks take.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
