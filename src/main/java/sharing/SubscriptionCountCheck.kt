/*
 * Predicate for the subscription count: true once at least one subscriber exists, that is, when
 * the count is above zero.
 */
package sharing

class SubscriptionCountCheck : suspend (Int) -> Boolean {
    override suspend fun invoke(subscriptionCount: Int): Boolean {
        return subscriptionCount > 0
    }
}
