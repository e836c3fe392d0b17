package level.game.model.onboarding

/**
 * The check/experience reply: the user record, stored as the logged-in user.
 */
class MindBodyExperienceSaveResponse : ArrayList<User>()
