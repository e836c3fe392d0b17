/*
 * Stand-in for the Cast framework's SessionProvider (play-services-cast-framework is not served
 * here): a source of sessions other than Cast ones. The app offers none.
 */
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
