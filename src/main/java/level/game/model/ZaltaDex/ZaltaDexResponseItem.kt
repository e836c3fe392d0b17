/*
 * Concrete ArrayList subclass of ZaltaDexResponse that adds no members of its own.
 */
package level.game.model.ZaltaDex

class ZaltaDexResponseItem: ArrayList<ZaltaDexResponse>()
