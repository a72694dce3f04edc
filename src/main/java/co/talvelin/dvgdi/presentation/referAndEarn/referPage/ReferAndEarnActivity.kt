/*
 * Runs the refer-and-earn screen: it asks ReferPageViewModel for the referral page, shows a
 * shimmer while loading, and fills the banner, counts, referral code, steps and an earnings
 * progress bar once the data succeeds. bindReferPage copies the referral code, link, terms, FAQ
 * and leave-popup text into fields, and the click handlers read those fields later for copying,
 * sharing and web pages. A back press opens a leave sheet instead of closing at once. The rewards
 * screen is launched through a result launcher, and an OK result closes this screen with OK too. A
 * load error shows a toast and finishes.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.referPage

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ShareHelper
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.common.utils.toHtmlText
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.dvgdi.data.remote.model.ReferPageDTO
import co.talvelin.dvgdi.databinding.ActivityReferAndEarnBinding
import co.talvelin.dvgdi.databinding.BottomSheetSubmitTestBinding
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.presentation.common.WebViewCommonActivity
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReferAndEarnActivity : Hilt_ReferAndEarnActivity<ActivityReferAndEarnBinding>() {


    private var bottomSheetDialog: BottomSheetDialog? = null
    private val viewModel: ReferPageViewModel by viewModels()
    private var referralCode: String = ""
    private var referralUrl: String = ""
    private var faqText: String = ""
    private var termsText: String = ""

    private var leavePopup: ReferPageDTO.Data.LeavePopup? = null


    private var rewardConfig: OnloadDTO.Data.RewardConfig? = null

    /**
     * Both the rewards button and the progress card launch through this; a RESULT_OK from the
     * rewards screen is passed up to this activity's caller before it closes.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    /**
     * Supplies the view binding that the base class holds as binding.
     */
    override fun getResult(): ActivityReferAndEarnBinding = ActivityReferAndEarnBinding.inflate(layoutInflater)

    /**
     * Set-up runs in this order: the observer is attached and the listeners are bound before the
     * load request. The reward config is read from preferences last, and computeEarnedPercent
     * depends on it.
     */
    override fun onRetry() {

        // termsText is still empty at this point, because it is only filled in bindReferPage.
        setToolbar(
            getString(R.string.refer_and_earn),
            R.drawable.close,
            true,
            false,
            termsText
        )

        observeViewModel()
        bindClickListeners()
        viewModel.loadReferralData()

        rewardConfig = AppPreferences.getRewardConfig()

        // Tied to this activity's lifecycle, so it is removed when the activity is destroyed. It
        // replaces the default back action, so leaving goes through the leave sheet's buttons.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_Close_Click", null)
                    showLeaveDialog()
                }
            }
        )

    }

    // Earned amount as a percentage of the configured maximum
    fun computeEarnedPercent(
        earned: Double?
    ): Double {

        // Double division does not throw. A missing or zero maximum gives Infinity, or NaN when
        // earned is also zero, rather than reaching the catch. Example: earned 50.0 with a max of
        // 200.0 gives 25.0.
        return try {

            val max = rewardConfig?.earnedMaxLimitTotal ?: 0.0
            AppLogger.logInfoWithTag("sjdhjkashd","${max}")

            // A null amount counts as nothing earned.
            val safeEarned = earned ?: 0.0

            (safeEarned / max) * 100

        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }


    /**
     * A new sheet and binding are built on every back press. The lazy dialog is first created at
     * setContentView, and both button listeners dismiss that same instance.
     */
    private fun showLeaveDialog() {
        val bottomSheetDialog by lazy {
            BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        }

        val binding = BottomSheetSubmitTestBinding.inflate(layoutInflater)

        // The submit-test sheet layout is reused here, relabelled as invite and leave.
        binding.btnSubmit.apply {
            text = getString(R.string.invite_now)
            setOnClickListener {
                AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_ExitIntent_InviteNow_Click", null)
                bottomSheetDialog.dismiss()
                // Dismisses the sheet and stays on the screen so the share sheet can open.
                shareInvitation()
            }
        }

        binding.btnCancel.apply {
            text = getString(R.string.leave)
            setOnClickListener {
                AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_ExitIntent_Leave_Click", null)
                bottomSheetDialog.dismiss()
                finish()
            }
        }

        AppLogger.logInfoWithTag("djfhdjkh","${leavePopup.toString()}")

        binding.ivNoInternet.show()


        binding.ivNoInternet.setImageResource(R.drawable.refer_exit)
        binding.ivNoInternet.imageTintList = null

        // Uses the server's leave-popup text when bindReferPage has stored it, and falls back to
        // local strings otherwise.
        binding.tvTitle.text = leavePopup?.title ?: getString(R.string.dont_leave)
        binding.tvSubTitle.text = leavePopup?.desc ?: getString(R.string.dont_leave_sub_text)




        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()
    }



    private fun bindClickListeners() {
        // Opens whatever termsText holds at click time. That is empty before a successful load,
        // and it is the text "null" if the page had no terms, because toString is called on a
        // nullable value.
        binding?.toolbar?.tvTC?.setDebouncedClickListener {
            AppLogger.logInfoWithTag("djfhdjkh","${termsText}")
            AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_TC_ButtonClick", null)

            openWebPage("",termsText,getString(R.string.terms_conditions))
        }

        binding?.btRewards?.setDebouncedClickListener {
            AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_MyRewards_Click", null)

            NavigationHelper.launchActivityForResult(
                activityLauncher,
                this,
                null,
                RewardsActivity::class.java,
                null
            )
        }

        // Tapping the progress card goes to the same rewards screen as the rewards button.
        binding?.cvProgress?.setDebouncedClickListener {
            AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_ProgressBar_Click", null)

            NavigationHelper.launchActivityForResult(
                activityLauncher,
                this,
                null,
                RewardsActivity::class.java,
                null
            )
        }

        binding?.btFaq?.setDebouncedClickListener {
            AppLogger.logInfoWithTag("djfhdjkh","${faqText}")
            AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_FAQ_ButtonClick", null)
            openWebPage("",faqText,getString(R.string.faq))
        }

        // This uses a plain listener rather than a debounced one. Before the data loads,
        // referralCode is empty and an empty clip is copied.
        binding?.tvCopy?.setOnClickListener {
            AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_CopyReferralCode", null)

            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, referralCode)
            clipboard.setPrimaryClip(clip)

            MessageHelper.showLongToast(this,"Referral code copied!")
        }

        binding?.btInvite?.setDebouncedClickListener {
            AnalyticsLogger.logEvent2(this@ReferAndEarnActivity, "T2C_RE_InviteFriend_ButtonClick", null)

            shareInvitation()
        }

    }


    /**
     * hideLoading and showLoading swap the main scroll view and the shimmer placeholder.
     */
    private fun hideLoading() {
        binding?.svMain?.show()
        binding?.shimmer?.hide()
    }

    /**
     * statusCode is not read. The page opens only when the system WebView is enabled; otherwise a
     * sheet points the user to its settings.
     */
    private fun openWebPage(statusCode: String, url: String, title: String) {
        if (!WebViewHelper.isWebViewEnabled(this)) {
            showWebViewDisabledDialog()
        }

        else {

            val bundle = Bundle()

            // WebViewCommonActivity reads the title and the URL under these extra keys.
            bundle.putString("TITLE", title)
            bundle.putString("WEB_VIEW_LOAD_URL", url)

            NavigationHelper.startActivityWithExtras(
                this,
                bundle,
                WebViewCommonActivity::class.java,
                null
            )
        }



    }

    private fun observeViewModel() {
        viewModel.getReferralObservable().observe(this) { resource ->
            resource?.let {

                // LOADING, ERROR and SUCCESS are handled; any other status leaves the screen
                // unchanged.
                when (resource.status) {
                    Status2.LOADING -> showLoading()

                    Status2.ERROR -> {
                        hideLoading()
                        MessageHelper.showShortToast(this, it.message)
                        // The screen is closed on any load error, so there is no retry state.
                        finish()
                    }



                    Status2.SUCCESS -> {
                        // The resource data is cast to ReferPageDTO here.
                        bindReferPage(it.data as ReferPageDTO?)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun bindReferPage(data: ReferPageDTO?) {

        // The shimmer is hidden even when the response body is null. In that case the views keep
        // their layout defaults.
        hideLoading()
        data?.data?.let { referData ->

            AppLogger.logInfoWithTag("sadsjadhjs", referData.pageContent?.bannerTitle)

            // Each rupee sign is wrapped in a sans-serif font tag before the text is parsed as
            // HTML, so the sign renders in that face.
            binding?.tvReward?.text = referData.pageContent?.bannerTitle?.replace("₹","<font face='sans-serif'> ₹</font>").toHtmlText()
            // A missing referred count is shown as 0.
            binding?.tvReferred?.text = getString(R.string.referred_text, referData.referralDetails?.referredCount ?: 0)
            binding?.tvEarned?.text = with(CurrencyFormatter) {
                referData.referralDetails?.totalEarned.formatAmountHtml(label = "Earned")
            }

            // A missing code or link is stored as the empty string.
            this.referralCode = referData.referralDetails?.referralCode ?: ""
            this.referralUrl = referData.referralDetails?.referraUrl ?: ""

            binding?.tvRefrralCode?.text = referralCode

            // These fields feed the T&C and FAQ buttons and the leave sheet, which read them only
            // when clicked.
            this.termsText = referData.pageContent?.terms.toString()
            this.faqText = referData.pageContent?.faq.toString()
            this.leavePopup = referData.pageContent?.leavePopup
            AppLogger.logInfoWithTag("djfhdjkh","${leavePopup.toString()}")

            referData.pageContent?.let { pc ->

                val steps = pc.steps

                // Only an empty or null list is skipped. The first three entries are read by
                // index, and the second gets the same rupee-sign HTML treatment as the banner.
                if (!steps.isNullOrEmpty()) {

                    binding?.tvRefer1?.text = steps[0]
                    binding?.tvRefer2?.text = steps[1].replace("₹","<font face='sans-serif'> ₹</font>").toHtmlText()
                    binding?.tvRefer3?.text = steps[2]

                }
            }

            // The percentage is truncated to an Int. NaN becomes 0, and Infinity becomes
            // Int.MAX_VALUE.
            val afterEarned = computeEarnedPercent(referData.referralDetails?.totalEarned)
            AppLogger.logInfoWithTag("sjdhasjhd","${afterEarned}")
            binding?.pbProgress?.let { bar ->

                bar.setProgress(afterEarned.toInt())
                // Disabling the bar keeps it display-only; taps are handled by the surrounding
                // cvProgress card.
                bar.isEnabled = false
            }
        }
    }


    /**
     * The config is read again from preferences here rather than taken from the field. Both
     * placeholders are filled from the loaded referral data. For example, "Join with
     * {referral_code}" with code ABC becomes "Join with ABC", and an empty string is inserted when
     * nothing has loaded yet.
     */
    private fun shareInvitation(){
        val rewardConfig = AppPreferences.getRewardConfig()

        val message = rewardConfig?.invitationMessage
            ?.replace("{referral_url}", referralUrl)
            ?.replace("{referral_code}", referralCode)

        // With no stored config or message, nothing is shared.
        message?.let { ShareHelper.shareText(this, it) }
    }

    private fun showLoading() {
        binding?.svMain?.hide()
        binding?.shimmer?.show()
    }

    /**
     * The sheet is kept in the field. Each call creates a new one and replaces the old reference.
     */
    private fun showWebViewDisabledDialog() {

        bottomSheetDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)

        val binding = BottomsheetBlockedBinding.inflate(layoutInflater)

        bottomSheetDialog?.setContentView(binding.root)
        bottomSheetDialog?.setCancelable(true)


        binding.image.hide()
        binding.title.text = "WebView is disabled. Please enable Android System WebView App"
        binding.subTitle.hide()

        binding.buyNowButton.apply {
            text = "Go To Setting"
            setDebouncedClickListener {
                bottomSheetDialog?.dismiss()


                // Opens the system app-details page for the WebView package so the user can enable
                // it. If no activity can handle the intent, a toast is shown instead of the app
                // crashing.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:com.google.android.webview")
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    MessageHelper.showShortToast(
                        this@ReferAndEarnActivity,
                        "WebView app not found"
                    )
                }
            }
        }

        bottomSheetDialog?.show()

    }
}
