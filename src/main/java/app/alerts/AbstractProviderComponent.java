package app.alerts;

/**
 * Base type for a provider-scoped component; no implementation of it appears here.
 */
public abstract class AbstractProviderComponent implements ap.d_2.b_2, dp.a_2 {
}
