package app.zaltalio.ui;

import level.game.feature_gift_subscription.ZaltaLioActivity;

/**
 * Injection entry point for ZaltaLioActivity, reached through the activity's generated
 * component.
 */
public interface ZaltaLioInjector {
    void inject(ZaltaLioActivity zaltaLioActivity);
}
