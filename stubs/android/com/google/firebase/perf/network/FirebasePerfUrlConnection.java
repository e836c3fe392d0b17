/*
 * Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served
 * here): the connections are used as they are, with no network metrics recorded.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
