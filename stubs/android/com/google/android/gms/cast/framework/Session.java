/*
 * Stand-in for the Cast framework's Session (play-services-cast-framework is not served here).
 */
package com.google.android.gms.cast.framework;

public abstract class Session {
}
