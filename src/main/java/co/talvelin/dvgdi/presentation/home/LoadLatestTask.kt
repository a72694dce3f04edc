package co.talvelin.dvgdi.presentation.home

/**
 * A Kotlin class representing an asynchronous task for loading the feed.
 * This task uses a given [HomeFragment] instance to interact with the ViewModel for data loading.
 *
 * @param fragment The [HomeFragment] instance used to access the ViewModel for data loading.
 */
internal class LoadLatestTask(
    private val fragment: HomeFragment
) {

    /**
     * Initiates the asynchronous task to load the feed and returns its result.
     * The task interacts with the ViewModel of the provided [HomeFragment] instance to perform the data loading operation.
     */
    suspend fun run() = fragment.viewModel.loadFeed()
}
