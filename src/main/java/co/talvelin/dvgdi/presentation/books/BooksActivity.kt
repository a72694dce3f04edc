/*
 * Shows a book list screen that is driven by BooksViewModel's LiveData. Loading shows the loader
 * and error hides it. Success hides the loader and passes the BookListDTO to showBooks, which
 * makes the RecyclerView visible or shows a generic error toast.
 */
package co.talvelin.dvgdi.presentation.books

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.BookListDTO
import co.talvelin.dvgdi.databinding.ActivityBooksBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BooksActivity : Hilt_BooksActivity<ActivityBooksBinding>() {

    private val viewModel by viewModels<BooksViewModel>()

    override fun getResult() = ActivityBooksBinding.inflate(layoutInflater)

    /**
     * A retry subscribes to the view model's LiveData again.
     */
    override fun onRetry() {
        observeBookState()
    }

    private fun observeBookState() {
        // A null result, or a status that none of the branches match, falls through to else and
        // changes nothing.
        viewModel.liveData.observe(this) { result ->
            when (result?.status) {
                Status2.SUCCESS -> {
                    // The payload is cast to BookListDTO?, so non-null data of any other type
                    // throws a ClassCastException.
                    val response = result.data as BookListDTO?
                    showBooks(response)
                }
                // On error the loader is only hidden and no message is shown here.
                Status2.ERROR -> binding?.loader?.hide()
                Status2.LOADING -> binding?.loader?.show()
                else -> {}
            }
        }
    }

    private fun showBooks(bookListDTO: BookListDTO?) {
        binding?.loader?.hide()
        // The list is filled only when the response is non-null and success == true. If the
        // response is null, success is false or missing, or binding is null, the ?: shows the
        // toast instead.
        bookListDTO?.takeIf { it.success == true }?.let { response ->
            binding?.recyclerView?.apply {
                // Each successful result sets a new vertical, non-reversed layout manager.
                layoutManager = LinearLayoutManager(
                    this@BooksActivity,
                    RecyclerView.VERTICAL, false
                )
                response.data?.list
                visibility = View.VISIBLE
            }
        } ?: MessageHelper.showLongToast(
            this@BooksActivity,
            getString(R.string.something_went_wrong)
        )
    }
}
