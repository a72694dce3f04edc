package co.talvelin.dvgdi.presentation.home

/**
 * A Kotlin class responsible for executing an asynchronous task to load books.
 * It leverages the provided [HomeFragment] instance and a query parameter to interact with the ViewModel and
 * perform the necessary data loading operation.
 *
 * @param fragment The [HomeFragment] instance used to access the ViewModel for data loading.
 * @param query The query parameter passed to the ViewModel.
 */
internal class LoadBooksTask(
    private val fragment: HomeFragment,
    private val query: String
) {
    /**
     * Initiates the asynchronous task to load books and returns its result.
     * The task uses the provided [HomeFragment] instance and query to interact with the ViewModel
     * for performing the data loading operation.
     */
    suspend fun run() = fragment.viewModel.loadTestSeries(query, "20", "0", "book")
}
