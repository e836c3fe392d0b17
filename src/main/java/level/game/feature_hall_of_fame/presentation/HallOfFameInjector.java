package level.game.feature_hall_of_fame.presentation;

/**
 * Injects the dependencies of {@link HallOfFameActivity}.
 */
public interface HallOfFameInjector {
  void injectHallOfFameActivity(HallOfFameActivity activity);
}
