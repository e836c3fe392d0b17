package app.community;

/** Entry point through which the community screens' component injects them. */
public interface CommunityInjector {
    /**
     * Takes no target, so the implementation must already hold what it injects.
     */
    void injectCommunity();
}
