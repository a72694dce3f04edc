/*
 * Shows a list of categories loaded through CategoriesViewModel and lets the user choose one as
 * their preferred category. onRetry sets up the toolbar, subscribes to both view model streams and
 * then requests the categories. The categories stream fills the RecyclerView and marks the entry
 * matching the stored or passed-in preference. Tapping an entry opens a small loader dialog and
 * sends the update. A successful update saves the user details and the chosen category to
 * preferences, then routes according to the "from" intent extra.
 */
package co.talvelin.dvgdi.presentation.categories

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.UserDTO
import co.talvelin.dvgdi.data.remote.model.CategoriesDTO
import co.talvelin.dvgdi.data.remote.model.Category
import co.talvelin.dvgdi.databinding.ActivityCategoriesBinding
import co.talvelin.dvgdi.databinding.LoaderDialogBinding
import co.talvelin.app.presentation.dashboard.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoriesActivity : Hilt_CategoriesActivity<ActivityCategoriesBinding>() {

    private val viewModel: CategoriesViewModel by viewModels()
    /**
     * Set by the adapter's click callback and read after a successful update, when it is saved as
     * "preferred_category".
     */
    private var selectedCategory: Category?= null
    /**
     * The loader dialog from showSelectionDialog, dismissed when the update succeeds or fails.
     */
    private var alertDialog : AlertDialog?= null
    /**
     * Set when an update starts and cleared by the first SUCCESS handled, so a repeated SUCCESS
     * delivery runs handleUserUpdate only once. One case is LiveData replaying its last value to a
     * newly registered observer.
     */
    private var awaitingUpdate = false

    /**
     * Supplies the view binding that the base class exposes as binding.
     */
    override fun getResult(): ActivityCategoriesBinding {
        return ActivityCategoriesBinding.inflate(layoutInflater)
    }

    /**
     * The observers are attached before the fetch starts; the arguments are the limit and the
     * offset as strings.
     */
    override fun onRetry() {
        setupToolbar("", R.drawable.back)
        observeViewModel()
        viewModel.fetchCategories("10", "0")
    }

    private fun observeViewModel() {
        // A null resource or status falls through to else and is ignored; ERROR shows the message
        // and closes the screen.
        viewModel.categoriesData.observe(this) { categories ->
            when (categories?.status) {
                Status2.LOADING -> binding?.loader?.show()
                Status2.SUCCESS -> {
                    showCategories(categories?.data)
                }
                Status2.ERROR -> {
                    binding?.loader?.hide()
                    MessageHelper.showShortToast(this, categories?.message)
                    finish()
                }
                else -> Unit
            }
        }
        viewModel.preferredCategoryData.observe(this){
            when (it.status) {
                Status2.LOADING -> {
                    awaitingUpdate = true
                    binding?.submitButton?.showLoading(binding?.root)
                }

                Status2.SUCCESS -> {
                    if (awaitingUpdate) {
                        awaitingUpdate = false
                        handleUserUpdate(it.data)
                    }
                }

                // Dismisses any open loader and restores the submit button, leaving the list in
                // place so the user can tap again.
                Status2.ERROR -> {
                    if(alertDialog?.isShowing == true) alertDialog?.dismiss()
                    MessageHelper.showShortToast(this, it.message)
                    binding?.submitButton?.hideLoading(binding?.root)
                }

                else -> Unit
            }

        }
    }
    /**
     * Only a response with success == true is shown; otherwise, including a null DTO, a toast
     * shows the DTO's message, which is null when the DTO is null.
     */
    private fun showCategories(categories : CategoriesDTO?){
        categories?.takeIf { it.success == true }?.let { data ->
            binding?.recyclerView?.apply {
                // Each category object is updated in place and returned, so the adapter receives
                // the same instances with selected set.
                data.data?.list?.map { category ->
                    AppLogger.logInfoWithTag("dffsdfsdf", intent.categoryExtra("preferred_category").toString())
                    // The intent extra is the fallback, and a stored preference replaces it. For
                    // example, with an extra whose referenceNumber is "A" and a stored one of "B",
                    // only category "B" is marked.
                    var preferredCategory = if (intent.categoryExtra("preferred_category") != null) {
                        intent.categoryExtra("preferred_category")
                    } else null
                    // A stored preference overrides the category passed in the intent
                    if (AppPreferences.contains("preferred_category")) {
                        preferredCategory = AppPreferences.getObject("preferred_category", Category::class.java)
                    }
                    AppLogger.logInfoWithTag("dffsdfsdf", preferredCategory?.referenceNumber.toString())
                    // With no preference found, the right side is null, so only a category whose
                    // referenceNumber is also null would match.
                    if (category.referenceNumber == preferredCategory?.referenceNumber) {
                        category.selected = true
                    }
                    category
                }?.let { list ->
                    AppLogger.logInfoWithTag("dffsdfsdf", list.toString())
                    addItemDecoration(SpacingItemDecoration(this@CategoriesActivity, R.dimen.item_space_10))
                    // The click stores the choice, arms awaitingUpdate and shows the loader before
                    // the request is sent with the category's referenceNumber.
                    adapter = CategoriesAdapter(list) { category ->
                        selectedCategory = category
                        awaitingUpdate = true
                        showSelectionDialog()
                        viewModel.updatePreferredCategory(selectedCategory?.referenceNumber)
                    }
                }
                show()
            }
            binding?.loader?.hide()
        } ?: MessageHelper.showShortToast(this, categories?.message)

    }

    /**
     * On API 33 and above this uses the type-checked overload; older versions use the deprecated
     * one with a safe cast. Either way it returns null when the extra is missing or is not a
     * Category.
     */
    private fun Intent.categoryExtra(key: String): Category? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, Category::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(key) as? Category
        }

    /**
     * Always closes the loader first; the success path then logs analytics, shows a confirmation
     * and persists the user details and the choice before navigating.
     */
    private fun handleUserUpdate(userDto: UserDTO?){
        if(alertDialog?.isShowing == true) alertDialog?.dismiss()
        AppLogger.logInfoWithTag("sdjhdjasd", userDto?.success.toString())
        userDto?.takeIf { it.success == true }?.let {
            AnalyticsLogger.logEvent(this, "T2C_Main_Category_Selected", null)
            MessageHelper.showShortToast(this, getString(R.string.category_updated))
            // toJson returns a non-null String, so this block runs even when userDetails is null.
            Gson().toJson(it.data?.userDetails)?.let { json ->
                AppPreferences.saveString("user", json)
            }
            // This JSON is what showCategories reads back on a later visit to mark the selected
            // entry.
            AppPreferences.saveString("preferred_category", Gson().toJson(selectedCategory))
            val get = AppPreferences.getObject("preferred_category", Category::class.java)
            AppLogger.logInfoWithTag("sgdjhasd",selectedCategory.toString())
            AppLogger.logInfoWithTag("sgdjhasd",get.toString())
           // Callers from LoginActivity, PersonalDetailsActivity and SplashActivity go on to
           // MainActivity; HomeFragment gets RESULT_OK and this screen finishes.
           when(intent.extras?.getString("from")){
                "LoginActivity"->{
                    NavigationHelper.startActivityWithExtras(this, null, MainActivity::class.java, null)
                }
                "PersonalDetailsActivity"->{
                    NavigationHelper.startActivityWithExtras(this, null, MainActivity::class.java, null)
                }
                "HomeFragment"->{
                    setResult(RESULT_OK)
                    finish()
                }
                "SplashActivity"->{
                    NavigationHelper.startActivityWithExtras(this, null, MainActivity::class.java, null)
                }
                else->{
                    MessageHelper.showShortToast(this, null)
                }
            }
            // Makes the let block yield a non-null value, so the elvis fallback runs only when
            // userDto is null or unsuccessful.
            Unit
        } ?: MessageHelper.showShortToast(this, getString(R.string.something_went_wrong))
    }
    /**
     * Sizes the dialog to 40% of the screen width and 20% of its height, applied after show(). For
     * example, a 1080x2400 screen gives a 432x480 dialog.
     */
    private fun showSelectionDialog(){
        val bind =  LoaderDialogBinding.inflate(layoutInflater)
        alertDialog = MaterialAlertDialogBuilder(this)
            .setView(bind.root)
            .create()
        alertDialog?.show()
        val widthPercent = 0.4
        val heightPercent = 0.2
        val width = (resources.displayMetrics.widthPixels * widthPercent).toInt()
        val height = (resources.displayMetrics.heightPixels * heightPercent).toInt()

        alertDialog?.window?.setLayout(width, height)
        alertDialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(this, R.drawable.bg_white_solid_radius_10_all)
        )
    }
}
