/*
 * Builds each app ViewModel when a ViewModelProvider asks for one. create matches the requested
 * class against a fixed list and builds that ViewModel around a repository made from the shared
 * ApiServiceHolder. Each call makes a fresh repository, so ViewModels never share repository
 * instances, though all of them share the one holder. A request for an unlisted class ends in
 * IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.AccountRepository
import app.data.AlertRepository
import app.data.BookmarkRepository
import app.data.CourseRepository
import app.data.ExamRepository
import app.data.InterestRepository
import app.data.JourneyRepository
import app.data.LevelRepository
import app.data.MediaRepository
import app.data.PlaceholderRepository
import app.data.PlanRepository
import app.data.SearchRepository
import app.data.TrendingRepository
import app.data.UserRepository
import app.data.YoutubeRepository
import app.data.ZoneRepository
import app.data.model.ApiServiceHolder

/**
 * The dependencies holder is kept for the factory's lifetime and passed into every repository or
 * ViewModel it constructs.
 */
class ViewModelFactory(val dependencies: ApiServiceHolder) : ViewModelProvider.Factory {

    /**
     * Branches are tried from top to bottom. isAssignableFrom is true when modelClass is the
     * listed class or one of its supertypes, so a request for ViewModel itself matches the first
     * branch and returns a HomeViewModel. The unchecked cast to T depends on this relation.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(InterestRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(LeaderboardViewModel::class.java) -> {
                LeaderboardViewModel(repository = SearchRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(ApiRepositoryViewModel::class.java) -> {
                ApiRepositoryViewModel(AccountRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(MediaViewModel::class.java) -> {
                MediaViewModel(MediaRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(RepositoryViewModel2::class.java) -> {
                RepositoryViewModel2(repository = YoutubeRepository(dependencies)) as T
            }
            // CameraSessionViewModel is the only branch that receives the holder directly, not a
            // repository built around it.
            modelClass.isAssignableFrom(CameraSessionViewModel::class.java) -> {
                CameraSessionViewModel(dependencies) as T
            }
            // PaymentViewModel's TrendingRepository is the repository that
            // SavePaymentCancelReasonJob and SubscriptionStatusJob call through.
            modelClass.isAssignableFrom(PaymentViewModel::class.java) -> {
                PaymentViewModel(repository = TrendingRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(AlertMessageViewModel::class.java) -> {
                AlertMessageViewModel(BookmarkRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(AffirmationViewModel::class.java) -> {
                AffirmationViewModel(AlertRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(ReferralViewModel::class.java) -> {
                ReferralViewModel(UserRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(StreakViewModel::class.java) -> {
                StreakViewModel(ZoneRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(CampaignTrackerViewModel::class.java) -> {
                CampaignTrackerViewModel(CourseRepository(dependencies)) as T
            }
            // MaintenanceViewModel gets a LevelRepository here, which SendEmailForApiFailedJob
            // later reads through its repository property.
            modelClass.isAssignableFrom(MaintenanceViewModel::class.java) -> {
                MaintenanceViewModel(repository = LevelRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(NetworkViewModel::class.java) -> {
                NetworkViewModel(useCase = PlanRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(RepositoryViewModel::class.java) -> {
                RepositoryViewModel(repository = ExamRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(ViewModelPlaceholder::class.java) -> {
                ViewModelPlaceholder(apiHelper = PlaceholderRepository(dependencies)) as T
            }
            modelClass.isAssignableFrom(JournalNewBackupViewModel::class.java) -> {
                JournalNewBackupViewModel(JourneyRepository(dependencies)) as T
            }
            else -> throw IllegalArgumentException("Unknown class name")
        }
    }
}
