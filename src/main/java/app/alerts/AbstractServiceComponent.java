package app.alerts;

/**
 * Base for the singleton component, which also wires the application's worker factory.
 */
public abstract class AbstractServiceComponent implements yo.a_2, dagger.hilt.android.internal.managers.c_2.a_2, dp.a_2, AppInitializer {
}
