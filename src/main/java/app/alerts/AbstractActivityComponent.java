package app.alerts;

/**
 * Base type for the per-service component built by ServiceComponentImpl.
 */
public abstract class AbstractActivityComponent implements xo.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, dp.a_2 {
}
