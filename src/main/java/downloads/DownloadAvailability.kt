package downloads

/** What a download request runs into: allowed, a plan without downloads, or a full quota. */
enum class DownloadAvailability { CanDownload, MonthlyUserFirstDownload, LimitExhausted }
