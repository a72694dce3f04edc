package co.talvelin.dvgdi.presentation.home

/**
 * A task for loading sections asynchronously.
 *
 * @param fragment The HomeFragment instance used for interaction with the ViewModel.
 * @param query A query parameter used for loading sections.
 */
internal class LoadItemsTask(
    private val fragment: HomeFragment,
    private val query: String
) {
    /**
     * Initiates the asynchronous task to load sections and returns its result.
     * It leverages the ViewModel of the HomeFragment to perform the data loading operation.
     */
    suspend fun run() = fragment.viewModel.loadSections(query)
}
