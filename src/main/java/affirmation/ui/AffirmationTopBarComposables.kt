/*
 * Groups the top bar title, info icon and card lambdas.
 */
package affirmation.ui

object AffirmationTopBarComposables {
    val titleContent = AffirmationsTitleComposable.instance
    val navIconContent = InfoIconComposable.instance
    val cardContent = AffirmationCardComposable.instance
}
