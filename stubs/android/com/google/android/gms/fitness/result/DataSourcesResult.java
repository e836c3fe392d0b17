/*
 * Stand-in for Google Fit's DataSourcesResult (play-services-fitness is not served here): the
 * outcome of a data source search, which finds none without a fitness service.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class DataSourcesResult implements Result {
    private final Status status;

    public DataSourcesResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
