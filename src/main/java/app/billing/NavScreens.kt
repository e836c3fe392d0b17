package app.billing

/**
 * The kinds of screen a shared link can lead to: a single activity or a page.
 */
class NavScreens {
    /**
     * Nested, so callers write NavScreens.Screen.Activity or NavScreens.Screen.Page.
     */
    enum class Screen {
        Activity,
        Page
    }
}
