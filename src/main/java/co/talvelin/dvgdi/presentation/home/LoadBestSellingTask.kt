package co.talvelin.dvgdi.presentation.home

/**
 * A Kotlin class representing an asynchronous task for loading best-selling content.
 * This task uses a [HomeFragment] instance and a query parameter to interact with the ViewModel for data loading.
 *
 * @param fragment The [HomeFragment] instance used to access the ViewModel for data loading.
 * @param query The query parameter passed to the ViewModel.
 */
internal class LoadBestSellingTask(
    private val fragment: HomeFragment,
    private val query: String
) {
    /**
     * Initiates the asynchronous task to load best-selling content and returns its result.
     * The task interacts with the ViewModel of the provided [HomeFragment] instance to perform the data loading operation.
     */
    suspend fun run() = fragment.viewModel.searchContent(query, "20", "0", "BEST_SELLING")
}
