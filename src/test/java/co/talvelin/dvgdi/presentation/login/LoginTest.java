/*
 * Covers the phone-number login against the AppHost server. requestOtp enters a number and waits
 * for the OTP sheet. The code the server issued is read back with otpFor and typed into the
 * sheet's OtpTextView. Submitting leads to PersonalDetailsActivity for a new user, or to the
 * dashboard for a complete profile. details and submitDetails are public so other tests can reach
 * a signed-in user by the same path. Preferences are wiped around each test, and main-looper time
 * is advanced to run the resend countdown.
 */
package co.talvelin.dvgdi.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import co.talvelin.app.R;
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivity;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.common.utils.components.otpview.OtpTextView;
import co.talvelin.dvgdi.databinding.ActivityLoginBinding;
import co.talvelin.dvgdi.databinding.PersonalDetailsBinding;
import co.talvelin.dvgdi.presentation.categories.CategoriesActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log in with a phone number and the OTP, the SMS code reader, the personal details. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /**
     * Runs both before and after each test, so no token or user stored by one test is present when
     * the next one launches the app.
     */
    @Before
    @After
    public void freshInstall() {
        AppPreferences.INSTANCE.getEditor().clear().commit();
    }

    @Test
    public void aNewUserLogsInWithTheCodeCompletesTheDetailsAndReachesTheCategoryChoice() throws Exception {
        PersonalDetailsActivity details = details("9876522221");
        // The details screen is told that it came from the login, and a token has been stored by
        // the time it opens.
        assertEquals("LoginActivity", details.getIntent().getStringExtra("from"));
        assertTrue(AppPreferences.INSTANCE.getUserToken().length() > 0);
        submitDetails(details, 0, "");

        Intent categories = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertEquals(CategoriesActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals("PersonalDetailsActivity", categories.getStringExtra("from"));
        // The stored user now holds the name typed in submitDetails.
        assertEquals("Asha Rao", AppPreferences.INSTANCE.getUser().getName());
    }

    @Test
    public void aReturningUserWithACompleteProfileGoesStraightToTheDashboard() throws Exception {
        // A profile with name, email, date of birth, state and preferred category already filled
        // in on the server, so the login needs no details step.
        AppHost.server().profile("9876522225", java.util.Map.of("name", "Ravi K", "email", "ravi@example.com",
                "dob", "03-04-1999", "state_name", "Delhi", "preferred_category", "cat-rail"));
        LoginActivity login = (LoginActivity) Start.launch();
        Dialog sheet = requestOtp(login, "9876522225");
        otpView(sheet).setOTP(AppHost.server().otpFor("9876522225"));
        AppHost.tap(sheet.findViewById(R.id.btnSubmit));
        Intent next = AppHost.nextStarted(login, Duration.ofSeconds(10));
        assertEquals(co.talvelin.app.presentation.dashboard.MainActivity.class.getName(), next.getComponent().getClassName());
        // The preferred category comes back as an object whose reference number is the server's
        // value, and its preferences key is present.
        assertEquals("cat-rail", AppPreferences.INSTANCE.getUser().getPreferredCategory().getReferenceNumber());
        assertTrue(AppPreferences.INSTANCE.hasKey("preferred_category"));
    }

    @Test
    public void anEmptyNumberAndAWrongCodeEachShowTheirMessage() throws Exception {
        LoginActivity login = (LoginActivity) Start.launch();
        ActivityLoginBinding b = login.getBinding();
        AppHost.tap(b.submitButton);
        // An empty number makes the layout show the app's mobile number error string.
        assertEquals(login.getString(R.string.mobile_number_error), String.valueOf(b.mobileNumberLayout.getError()));

        Dialog sheet = requestOtp(login, "9876522222");
        String code = AppHost.server().otpFor("9876522222");
        // Picks a six-digit code that is sure to differ from the real one: if the server issued
        // 000000 the test types 111111, otherwise it types 000000.
        otpView(sheet).setOTP(code.equals("000000") ? "111111" : "000000");
        AppHost.tap(sheet.findViewById(R.id.btnSubmit));
        android.widget.TextView error = sheet.findViewById(R.id.tvError);
        AppHost.runUntil(() -> error.getVisibility() == View.VISIBLE, Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Invalid OTP", error.getText().toString()); // the server's message
        // A wrong code must start no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theCodeCanBeSentAgainOnlyAfterTheCountdown() throws Exception {
        LoginActivity login = (LoginActivity) Start.launch();
        Dialog sheet = requestOtp(login, "9876522224");
        android.widget.TextView resend = sheet.findViewById(R.id.tvResendOtp);
        // Resend starts disabled, because the countdown runs from the moment the sheet shows.
        assertEquals(false, resend.isEnabled());
        // Advances the main looper's clock by 61 seconds, which the test expects to be past the
        // whole countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(true, resend.isEnabled());
        assertEquals(login.getString(R.string.resend_otp), resend.getText().toString());

        AppHost.tap(resend);
        // The wait's result is unchecked; the assertion after it carries the failure message.
        AppHost.runUntil(() -> !resend.isEnabled(), Duration.ofSeconds(10));
        assertEquals("the countdown starts again once the new code is sent", false, resend.isEnabled());
    }

    @Test
    public void theSmsReceiverHandsTheCodeToTheSheet() throws Exception {
        LoginActivity login = (LoginActivity) Start.launch();
        Dialog sheet = requestOtp(login, "9876522223");
        String code = AppHost.server().otpFor("9876522223");
        // Simulates the SMS Retriever broadcast with a success status and a message that contains
        // the server's code; the sheet must end up holding that code.
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your login code is: " + code + " FA+9qCX9VSu"));
        AppHost.runUntil(() -> code.equals(otpView(sheet).getOtp()), Duration.ofSeconds(5));
        assertEquals(code, otpView(sheet).getOtp());
    }

    @Test
    public void afterAWrongCodeResendStaysOffUntilTheCountdownEnds() throws Exception {
        LoginActivity login = (LoginActivity) Start.launch();
        Dialog sheet = requestOtp(login, "9876522226");
        // The same choice of a code that differs from the issued one, so the submit fails.
        otpView(sheet).setOTP(AppHost.server().otpFor("9876522226").equals("000000") ? "111111" : "000000");
        AppHost.tap(sheet.findViewById(R.id.btnSubmit));
        android.widget.TextView resend = sheet.findViewById(R.id.tvResendOtp);
        AppHost.runUntil(() -> sheet.findViewById(R.id.tvError).getVisibility() == View.VISIBLE, Duration.ofSeconds(10));
        // The error showing does not end the countdown started when the sheet opened.
        assertEquals(false, resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(true, resend.isEnabled());
    }

    @Test
    public void theStateChosenInTheDetailsIsTheUsersStateThatTheProfileShows() throws Exception {
        // Only the preferred category is preset, so the new user still gets the details screen,
        // and after it the dashboard with its drawer.
        AppHost.server().profile("9876522227", java.util.Map.of("preferred_category", "cat-ssc"));
        PersonalDetailsActivity details = details("9876522227");
        // Position 1 of the served state list is expected to be Maharashtra, which the stored user
        // must hold.
        submitDetails(details, 1, "");
        Activity main = Start.open(AppHost.nextStarted(details, Duration.ofSeconds(10)));
        assertEquals("Maharashtra", AppPreferences.INSTANCE.getUser().getStateName());

        android.widget.TextView drawerName = main.findViewById(R.id.tvUserName);
        AppHost.runUntil(() -> "Asha Rao".contentEquals(drawerName.getText()), Duration.ofSeconds(10));
        AppHost.tap(main.findViewById(R.id.ivMenu));
        AppHost.tap(main.findViewById(R.id.tvEditProfile));
        // The drawer's edit profile entry reopens PersonalDetailsActivity, whose state spinner
        // must load back the same state.
        PersonalDetailsActivity profile = (PersonalDetailsActivity) Start.open(AppHost.nextStarted(main, Duration.ofSeconds(5)));
        android.widget.EditText state = profile.getBinding().stateSpinner.getEditText();
        AppHost.runUntil(() -> "Maharashtra".contentEquals(state.getText()), Duration.ofSeconds(10));
        assertEquals("Maharashtra", state.getText().toString());
    }

    @Test
    public void oneTapOnTheDateOfBirthOpensTheDatePicker() throws Exception {
        PersonalDetailsActivity details = details("9876522228");
        AppHost.tap(details.getBinding().dobInput);
        // The latest dialog after the tap must be a DatePickerDialog that is already showing, so
        // one tap is enough.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(picker), picker instanceof android.app.DatePickerDialog && picker.isShowing());
    }

    /** A new user's login with the code, up to the personal details screen it opens, with its states loaded. */
    public static PersonalDetailsActivity details(String mobile) throws Exception {
        LoginActivity login = (LoginActivity) Start.launch();
        Dialog sheet = requestOtp(login, mobile);
        otpView(sheet).setOTP(AppHost.server().otpFor(mobile));
        AppHost.tap(sheet.findViewById(R.id.btnSubmit));
        Intent next = AppHost.nextStarted(login, Duration.ofSeconds(10));
        // A new number is expected to land on PersonalDetailsActivity straight from the login.
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        PersonalDetailsActivity details = (PersonalDetailsActivity) Start.open(next);
        // Returns only once the state spinner has an adapter, so callers can select a state by
        // position; if none appears within 10 seconds the activity is returned anyway.
        AppHost.runUntil(() -> details.getBinding().stateSpinner.getAdapter() != null, Duration.ofSeconds(10));
        return details;
    }

    /** Fills the details (the state at that position of the list, a friend's code or "") and submits them. */
    public static void submitDetails(PersonalDetailsActivity details, int state, String referralCode) {
        PersonalDetailsBinding b = details.getBinding();
        b.nameInput.setText("Asha Rao");
        b.emailInput.setText("asha@example.com");
        b.dobInput.setText("01/02/2000");
        b.stateSpinner.setSelection(state);
        b.examsSpinner.toggleSelection("SSC CGL", true);
        b.referralCodeInput.setText(referralCode);
        AppHost.tap(b.consentCheckBox);
        // Lets three seconds of main-looper time pass before the submit tap, so work queued by the
        // earlier inputs runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHost.tap(b.submitButton);
    }

    /** Enters the number, asks for the code and returns the OTP sheet once it shows. */
    private static Dialog requestOtp(LoginActivity login, String mobile) throws Exception {
        login.getBinding().mobileNumberInput.setText(mobile);
        AppHost.tap(login.getBinding().submitButton);
        // Waits until a dialog exists and is showing; the asserts below then fail with their
        // messages if either the sheet or the server's code is missing.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                Duration.ofSeconds(10));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the OTP sheet shows", sheet);
        assertNotNull("the server made a code", AppHost.server().otpFor(mobile));
        return sheet;
    }

    private static OtpTextView otpView(Dialog sheet) {
        // The OTP entry in the sheet, used both to type a code and to read what the SMS receiver
        // filled in.
        return sheet.findViewById(R.id.etOtp);
    }

}
