/*
 * Shows a full-screen error page built with Compose and offers two ways out of it: a report button
 * that opens an email draft, and a back press that routes the user elsewhere. onCreate sets the
 * content and then registers the back handler, which also logs the error extras the launching
 * intent carried. Both the back handler and the email builder read the stored user from
 * AppPreferences, so what is saved there decides where back leads and which details fill the
 * email. The report button goes through sendFeedbackSafely, so a failure while building or sending
 * the email ends in a toast instead of a crash.
 */
package co.talvelin.dvgdi.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.app.presentation.dashboard.MainActivity
import co.talvelin.dvgdi.presentation.splash.SplashActivity
import co.talvelin.dvgdi.presentation.theme.AppFontFamily
import co.talvelin.dvgdi.presentation.theme.AppTheme
import co.talvelin.dvgdi.presentation.theme.ButtonColor
import co.talvelin.dvgdi.presentation.theme.SubtitleTextColor

import java.util.Date

class TechnicalErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI is this one composable tree; there is no XML layout, so anything shown on
        // screen has to be added under ErrorScreen.
        setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.background(Color.White)
                ) {
                    ErrorScreen()
                }
            }
        }
        // Called after setContent so the intent extras are logged once per creation and the back
        // callback is bound to this activity's lifecycle.
        registerBackHandler()
    }
    @Composable
    fun ErrorScreen() {
        // The vertical scroll keeps the image, texts and button reachable on short screens or with
        // large fonts, where the centred column would otherwise be clipped.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
                .padding(
                    horizontal = 36.dp,
                    vertical = 32.dp,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(
                painter = painterResource(id = R.drawable.technical_error),
                contentDescription = "Technical Error Image"
            )
            Text(
                text = stringResource(id = R.string.oops_something_went_wrong),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 30.dp),
                fontSize = 23.sp,
                letterSpacing = (-0.02).sp,
            )
            Text(
                text = stringResource(id = R.string.we_are_fixing_issue),
                modifier = Modifier.padding(top = 10.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                fontFamily = AppFontFamily,
                letterSpacing = (-0.02).sp,
                color = SubtitleTextColor
            )

            // The click only calls sendFeedbackSafely, so every exception from building or sending
            // the email is caught before it reaches Compose.
            Button(
                modifier = Modifier.padding(top = 24.dp),
                onClick = {
                    sendFeedbackSafely()
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = ButtonColor,
                ),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = 10.dp,
                        vertical = 6.dp,
                    ),
                    text = stringResource(id = R.string.report_to_us),
                    textAlign = TextAlign.Center,
                    fontSize = 15.sp,
                    letterSpacing = (-0.02).sp,
                )
            }

        }
    }
    private fun registerBackHandler() {
        AppLogger.logInfoWithTag("TechnicalError->"," MESSAGE " + intent.getStringExtra("error_msg"))
        AppLogger.logInfoWithTag("TechnicalError->"," CODE " + intent.getStringExtra("error_code"))
        AppLogger.logInfoWithTag("TechnicalError->"," CRASH_MESSAGE " + intent.getStringExtra("crash_msg"))
        AppLogger.logInfoWithTag("afhakslhf", "inside error")
        // Passing this activity as the lifecycle owner removes the callback when the activity is
        // destroyed, and the true argument makes it enabled from the start.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back goes to the dashboard for a stored user, otherwise to the splash screen
                override fun handleOnBackPressed() {
                    val user = AppPreferences.getUser()
                    // The reference number must be non-null and non-empty: null gives null ==
                    // true, which is false, and an empty string also fails, so both cases fall
                    // through to the splash branch.
                    if (user != null && user.userReferenceNumber?.isNotEmpty() == true){
                        NavigationHelper.startActivityWithExtras(
                            this@TechnicalErrorActivity,
                            null,
                            MainActivity::class.java,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        // finish takes the error page off the back stack so returning from the
                        // dashboard does not show it again; the return skips the splash navigation
                        // below.
                        finish()
                        return
                    }

                    NavigationHelper.startActivityWithExtras(
                        this@TechnicalErrorActivity,
                        null,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    finish()
                }
            }
        )
    }
    private fun composeFeedbackEmail() {
        // The app name is looked up at runtime, so the subject follows the localized string
        // resource.
        val subject: String = "Feedback for ${getString(R.string.app_name)} App"
        var referenceNumber="[NA]"
        var name="[Name]"
        var email="[Email]"
        var mobile: Any="[Mobile]"
        // Each field keeps its bracketed placeholder unless the stored user supplies a non-null
        // value, so an empty reference number is put in the email as empty text, not as [NA].
        val user = AppPreferences.getUser()
        if (user != null ){
            referenceNumber = user.userReferenceNumber ?: "[NA]"
            name = user.name ?: "[Name]"
            email = user.email ?: "[Email]"
            mobile = user.mobileNumber ?: "[Mobile]"

        }
        // The body is written with HTML line breaks and converted to plain text below, because a
        // mailto body carries plain text only.
        val emailBody =
            "Hi Team,"+
                    "<br/><br/>" +

                    "I wanted to share some feedback regarding a problem I faced while using ${getString(R.string.app_name)} App." +
                    " Here's a quick overview"+
                    "<br/><br/>" +

                    "Feedback: [Brief description]" +
                    "<br/><br/>" +

                    "<br/>" +

                    "<br/>" +


                    "Time: ${DateUtils.convertGmtStringToDateTime(Date().toString())}" +
                    "<br/>" +

                    "Device/OS: OS Info : ${Build.VERSION.RELEASE} " +
                    "<br/>" +

                    "Device Model : ${Build.MODEL}" +
                    "<br/>" +

                    "Device Brand : ${Build.MANUFACTURER}" +
                    "<br/>" + "App Version : 2.0.0.7" +
                    "<br/><br/>" +
                    "Details:" +
                    "<br/>" +

                    "Reference number : $referenceNumber" +
                    "<br/>" +

                    "Name : $name "+
                    "<br/>" +

                    "Email: $email "+
                    "<br/>" +

                    "Mobile: $mobile "+
                    "<br/>" +
                    "<br/>"




        // ACTION_SENDTO with a mailto URI matches only apps that handle email, so no share sheet
        // of unrelated apps appears.
        val i = Intent(Intent.ACTION_SENDTO).apply {
            // Uri.encode percent-encodes the subject and body, so spaces, line breaks and
            // characters such as & or ? cannot split the query parameters.
            data = Uri.parse(
                "mailto:feedback@company.example, help@company.example?subject=${Uri.encode(subject)}" +
                        " &body=${Uri.encode(ViewUtils2.toPlainText(emailBody).toString())}"+
                        ""
            )
        }
        // A device with no email app throws ActivityNotFoundException here, and the user gets the
        // email-not-set-up toast.
        try {
            startActivity(i)
        } catch (ex: ActivityNotFoundException) {
            MessageHelper.showLongToast(this, getString(R.string.email_not_setup))
        }

    }
    /**
     * Catches any Exception that composeFeedbackEmail lets through, beyond the
     * ActivityNotFoundException it handles itself, and shows the same toast so the user gets one
     * message for every failure.
     */
    private fun sendFeedbackSafely() {
        try {
            composeFeedbackEmail()
        } catch (ex: Exception) {
            MessageHelper.showLongToast(this, getString(R.string.email_not_setup))
        }
    }
}
