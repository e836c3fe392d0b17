/*
 * Declares a class with no properties, members or state.
 */
package level.game.model

class ReasonData
