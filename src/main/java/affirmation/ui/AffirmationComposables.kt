/*
 * Holds a shared reference to the categories heading composable lambda.
 */
package affirmation.ui

object AffirmationComposables {
    val categoriesTitleContent = CategoriesTitleComposable.instance
}
