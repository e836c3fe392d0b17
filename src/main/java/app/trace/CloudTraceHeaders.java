/*
 * Holds the single trace header name as an immutable list, and builds a default TraceConfig key
 * when the class loads.
 */
package app.trace;

import java.util.Collections;
import java.util.List;

import propagation.BaseHeaders;
import tracing.TraceConfig;

public final class CloudTraceHeaders
        extends BaseHeaders {

    public static final List<String> traceHeaders = Collections.singletonList("X-Cloud-Trace-Context");

    static {
        new TraceConfig.TraceConfigKey(TraceConfig.TraceConfigKey.DEFAULT);
    }

}
