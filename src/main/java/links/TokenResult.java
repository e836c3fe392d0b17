package links;

/**
 * The result of a token request task: the token's value.
 */
public interface TokenResult {
    /**
     * Typed as Object, so callers cast it to the type they expect.
     */
    Object getValue();
}
