/*
 * Hook through which a component sets up the application object, such as its worker factory.
 */
package app.alerts;

import level.game.utils.LevelAppApplication;

public interface AppInitializer {
	void initialize(LevelAppApplication app);
}
