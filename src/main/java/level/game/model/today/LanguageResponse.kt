/*
 * Concrete ArrayList of LanguageListItems; subclassing keeps the element type readable at runtime
 * through reflection.
 */
package level.game.model.today

import java.util.ArrayList

class LanguageResponse : ArrayList<LanguageListItems>()
