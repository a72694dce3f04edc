/*
 * Reads the ContactUs parcel in onRetry, with the typed getParcelableExtra on Android 13 and up
 * and a cast before that. It then fills the screen from the contactNumber and emailId lists. The
 * alternate entries go to two ContactUsAdapter lists, whose item clicks reach the same openDialler
 * and openMail helpers as the headline entries. Both helpers catch ActivityNotFoundException and
 * show a toast.
 */
package co.talvelin.dvgdi.presentation.contact_us

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.AccountDTO
import co.talvelin.dvgdi.databinding.ActivityContactUsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The account's support numbers and e-mail addresses (Parcelable extra "data"). The first of each
 * is the call / mail entry; the others are listed as alternates. Each opens the dialler or the mail
 * app.
 */
@AndroidEntryPoint
class ContactUsActivity : Hilt_ContactUsActivity<ActivityContactUsBinding>() {

    private var contactUs: AccountDTO.Data.ContactUs? = null

    override fun getResult(): ActivityContactUsBinding {
        return ActivityContactUsBinding.inflate(layoutInflater)
    }

    override fun onRetry() {
        setupToolbar("Contact Us", R.drawable.back)
        contactUs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", AccountDTO.Data.ContactUs::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("data") as? AccountDTO.Data.ContactUs
        }
        // A missing parcel or a null list becomes empty. The headings then show blank text, no
        // click listeners are attached, and both alternate lists are empty.
        val numbers = contactUs?.contactNumber.orEmpty()
        val emails = contactUs?.emailId.orEmpty()

        binding?.apply {
            textView.text = numbers.firstOrNull().orEmpty()
            textView21.text = emails.firstOrNull().orEmpty()
            // Icon and heading text get the same debounced action, so either tap opens the first
            // number.
            numbers.firstOrNull()?.let { number ->
                ViewUtils2.setDebouncedClickListener(ivCallUs) { openDialler(number) }
                ViewUtils2.setDebouncedClickListener(textView) { openDialler(number) }
            }
            emails.firstOrNull()?.let { email ->
                ViewUtils2.setDebouncedClickListener(ivMailUs) { openMail(email) }
                ViewUtils2.setDebouncedClickListener(textView21) { openMail(email) }
            }
            // drop(1) leaves the alternates: for ["a","b","c"] the adapter gets ["b","c"], and a
            // one-item list gives an empty adapter.
            rvCallUsAlt.adapter = ContactUsAdapter(numbers.drop(1)) { number, _ -> openDialler(number) }
            rvMailUsAlt.adapter = ContactUsAdapter(emails.drop(1)) { email, _ -> openMail(email) }
        }
    }

    private fun openDialler(number: String) {
        try {
            // ACTION_DIAL opens the dialler with the number filled in but places no call, so no
            // call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
        }
    }

    private fun openMail(email: String) {
        try {
            // ACTION_SENDTO with a mailto: URI matches only mail apps; with none installed, the
            // catch shows email_not_setup.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showLongToast(this, getString(R.string.email_not_setup))
        }
    }
}
