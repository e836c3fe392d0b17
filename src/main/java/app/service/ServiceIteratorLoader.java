/*
 * Returns an iterator over one newly built wr.a_2; any construction failure is rethrown as
 * ServiceConfigurationError, keeping its message and cause.
 */
package app.service;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceIteratorLoader {
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new r_2[]{new wr.a_2()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
