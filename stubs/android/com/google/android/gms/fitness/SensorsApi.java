/*
 * Stand-in for Google Fit's SensorsApi (play-services-fitness is not served here): no data sources
 * are found, so no listener ever gets a data point.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.result.DataSourcesResult;

public interface SensorsApi {
    PendingResult<DataSourcesResult> findDataSources(GoogleApiClient client, DataSourcesRequest request);

    PendingResult<Status> remove(GoogleApiClient client, OnDataPointListener listener);
}
