/*
 * Declares an empty class with no fields or behaviour.
 */
package level.game.model

class MiniGameListResponse
