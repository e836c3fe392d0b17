/*
 * Stand-in for Google Fit's RecordingApi (play-services-fitness is not served here): subscribing
 * records nothing and succeeds.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;

public interface RecordingApi {
    PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType);
}
