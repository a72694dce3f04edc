/*
 * Drives the app's purchase flow end to end under Robolectric against the stub server from
 * AppHost, asserting on screens, intents and server state. Most tests sign in a user and build the
 * payment summary straight from an intent with summary(); others reach it by real taps through
 * bestSellerSummary() or buyFirst(). From the summary, taps lead to a free-enrolment sheet, the
 * coupons screen, reward redemption, or the payment screen, whose sections are looked up by
 * fragment tag. pay() can leave earlier orders unpaid so that a later order reaches a different
 * gateway. Preferences are wiped around every test, so each test begins logged out and without
 * stored settings.
 */
package co.talvelin.dvgdi.presentation.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.data.remote.model.OrderDTO;
import co.talvelin.dvgdi.data.remote.model.Validity;
import co.talvelin.dvgdi.databinding.ActivityPaymentSummaryBinding;
import co.talvelin.dvgdi.presentation.address.AddressActivity;
import co.talvelin.dvgdi.presentation.address.AddressTest;
import co.talvelin.dvgdi.presentation.coupon.CouponsActivity;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsTest;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.cashfree.pg.api.CFPaymentGatewayService;
import com.payu.ui.SdkUiInitializer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying: the order summary, free enrolment, coupons, rewards, the gateway, UPI and the result. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

    /**
     * Calls AppHost.server() once, before any test, only for its side effect. The returned server
     * is dropped here and fetched again where a test reads or changes server state (paymentOf,
     * markPaid, stateOf).
     */
    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /**
     * Runs both before and after each test, so a test never inherits the sign-in or the reward
     * settings another test stored. commit() writes synchronously, so the wipe is done before the
     * test body starts.
     */
    @Before
    @After
    public void freshInstall() {
        // Clearing the editor removes every key in the app's preferences, not just the sign-in.
        AppPreferences.INSTANCE.getEditor().clear().commit();
    }

    @Test
    public void aFreeCourseIsEnrolledFromTheSummaryAndShowsUnderPurchases() throws Exception {
        // Each test signs in with its own mobile number. The stub server keeps orders per user,
        // and pay() depends on how many orders that user already has, so sharing a number would
        // shift which gateway a test reaches.
        AppHost.signedIn("9876524001", profile(), Duration.ofDays(10));
        // A price and effective price of 0.0 make the course free. Proceeding then shows an
        // enrolment sheet instead of opening the payment screen.
        PaymentSummaryActivity summary = summary("course-102", "Banking Basics (free)",
                validity("val-102-1y", 0.0, 0.0, "12 months"), 0.0);
        AppHost.tap(summary.getBinding().proceedButton);
        // Waits until a dialog is both created and showing. Checking only for non-null could catch
        // a dialog that is not yet shown.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                Duration.ofSeconds(10));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the enrolled sheet shows", sheet);
        // The sheet's button leads home, and the started intent carries PAYMENT_SUCCESS=true.
        AppHost.tap(sheet.findViewById(R.id.btBuyNow));
        Intent home = AppHost.nextStarted(summary, Duration.ofSeconds(5));
        assertEquals(co.talvelin.app.presentation.dashboard.MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("PAYMENT_SUCCESS", false));
        Activity main = Start.open(home); // opens the purchases
        AppHost.runUntil(() -> AppHost.texts(main).contains("Banking Basics (free)"), Duration.ofSeconds(15));
        assertTrue(AppHost.texts(main).contains("Banking Basics (free)"));
    }

    @Test
    public void aPaidCourseWithAValidCouponReachesTheGatewayAndFailsUnpaid() throws Exception {
        AppHost.signedIn("9876524002", profile(), Duration.ofDays(10));
        PaymentSummaryActivity summary = summary("course-101", "Quant course",
                validity("val-101-12m", 2999.0, 1499.0, "12 months"), 2999.0);
        // OLD5 is expected to be rejected and SAVE10 accepted, and the total then comes from the
        // server's repriced order.
        applyCoupon(summary, "OLD5", "SAVE10");
        String total = summary.getBinding().tvTotalAmt.getText().toString();
        assertTrue(total, total.contains("1,350")); // 1499 less SAVE10's 10% (149): the server's final price
        // pay() with no earlier orders sends this user's first order to the first gateway section.
        // The server never marks it paid, so verification fails.
        Activity details = pay(summary);
        Intent result = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertEquals(PaymentStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("PAYMENT_FAILURE", result.getStringExtra("from"));
        Activity status = Start.open(result);
        assertTrue(AppHost.texts(status).toString(), AppHost.texts(status).contains(status.getString(R.string.payment_failure_exclamation)));
    }

    @Test
    public void aPaymentTheTestMarksPaidBeforeVerificationEndsOnTheSuccessScreen() throws Exception {
        AppHost.signedIn("9876524003", profile(), Duration.ofDays(10));
        PaymentSummaryActivity summary = summary("course-101", "Quant course",
                validity("val-101-6m", 1999.0, 999.0, "6 months"), 1999.0);
        AppHost.tap(summary.getBinding().proceedButton);
        Intent detailsIntent = AppHost.nextStarted(summary, Duration.ofSeconds(10));
        OrderDTO order = detailsIntent.getParcelableExtra("payment_data");
        Activity details = Start.open(detailsIntent);
        // Primed before the pay tap, so the gateway answers as after a payment, while the server
        // still holds the payment as unpaid.
        CFPaymentGatewayService.getInstance().answerPaidForTest();
        AppHost.tap(gateway(details).getView().findViewById(R.id.btPayNow));
        // the payment is initiated (its answer waits for the paused main thread), not yet verified
        String orderRef = order.getData().getOrderDetails().getOrderReferenceNumber();
        // Polls every 10 ms for up to 10 s until the server has recorded a payment for this order
        // reference. markPaid is called when that loop ends, either way.
        long end = System.currentTimeMillis() + 10000;
        while (AppHost.server().paymentOf(orderRef) == null && System.currentTimeMillis() < end) Thread.sleep(10);
        // Marks the order paid while the app's verification call is still waiting. Verification
        // therefore sees it paid and opens the success screen; marking it afterwards would leave a
        // failure.
        AppHost.server().markPaid(orderRef);
        Intent result = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertEquals(PaymentStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("PAYMENT_SUCCESS", result.getStringExtra("from"));
        Activity status = Start.open(result);
        assertTrue(AppHost.texts(status).toString(), AppHost.texts(status).contains(status.getString(R.string.payment_success_exclamation)));
    }

    @Test
    public void aVerifiedAndAddedUpiIdWaitsOnTheUpiScreenUntilTheCountdownEnds() throws Exception {
        AppHost.signedIn("9876524004", profile(), Duration.ofDays(10));
        PaymentSummaryActivity summary = summary("course-101", "Quant course",
                validity("val-101-6m", 1999.0, 999.0, "6 months"), 1999.0);
        AppHost.tap(summary.getBinding().proceedButton);
        Activity details = Start.open(AppHost.nextStarted(summary, Duration.ofSeconds(10)));
        // The UPI section is the fragment tagged "13". Its root view is tapped and a second is let
        // pass before the id field is filled.
        View upi = ((androidx.fragment.app.FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("13").getView();
        AppHost.tap(upi);
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        ((EditText) upi.findViewById(R.id.etEnterUpi)).setText("asha.rao@okbank");
        TextView verify = upi.findViewById(R.id.tvVerifyPayment);
        AppHost.tap(verify);
        // After the server verifies the id, the verify label reads R.string.add, and the same view
        // then adds the id.
        AppHost.runUntil(() -> details.getString(R.string.add).contentEquals(verify.getText()), Duration.ofSeconds(10));
        assertEquals(details.getString(R.string.add), verify.getText().toString());
        AppHost.runUntil(() -> false, Duration.ofSeconds(2)); // past the click debounce
        // The second tap on the same view now adds the verified id. The saved list must then hold
        // exactly one entry.
        AppHost.tap(verify);
        androidx.recyclerview.widget.RecyclerView saved = upi.findViewById(R.id.rvSavedUpis);
        AppHost.runUntil(() -> saved.getAdapter().getItemCount() > 0, Duration.ofSeconds(10));
        assertEquals(1, saved.getAdapter().getItemCount());
        View payNow = upi.findViewById(R.id.btPayNow);
        AppHost.tap(payNow);
        // Paying with a saved UPI id opens the waiting screen, which gets the id as the upi_id
        // extra.
        Intent waiting = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertEquals(UPIPaymentWaitingActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("asha.rao@okbank", waiting.getStringExtra("upi_id"));
        Activity screen = Start.open(waiting);
        // the 5-minute countdown, on the looper's clock, polling payment-verify (unpaid) until it ends
        Intent end = null;
        // Each round advances the main looper's clock by 1 s. At most 1500 rounds give 1500 s of
        // looper time, well past a 300 s countdown. The 5 ms real sleep lets background poll
        // responses land. The loop stops at the first activity the waiting screen starts.
        for (int i = 0; i < 1500 && end == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(5);
            end = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the countdown ends", end);
        assertEquals(PaymentStatusActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("PAYMENT_FAILURE", end.getStringExtra("from"));
    }

    @Test
    public void rewardsAreRedeemedAndASecondTapRemovesThem() throws Exception {
        AppHost.signedIn("9876524005", profile(), Duration.ofDays(10));
        Start.launch(); // the splash stores the server's reward settings (redemption enabled)
        Validity v = validity("val-101-6m", 1999.0, 999.0, "6 months");
        v.setRewardDiscount(50.0); // the new user's 50 sign-up bonus, usable on this validity
        PaymentSummaryActivity summary = summary("course-101", "Quant course", v, 1999.0);
        ActivityPaymentSummaryBinding b = summary.getBinding();
        // The reward card is shown because the splash stored settings with redemption on and the
        // validity offers 50.
        assertEquals(View.VISIBLE, b.redeemCard.getVisibility());
        // Redeeming turns the label to R.string.remove and takes 50 off the effective price: 999 −
        // 50 = 949.
        AppHost.tap(b.tvRedeem);
        AppHost.runUntil(() -> summary.getString(R.string.remove).contentEquals(b.tvRedeem.getText()), Duration.ofSeconds(10));
        assertEquals(summary.getString(R.string.remove), b.tvRedeem.getText().toString());
        assertTrue(b.tvTotalAmt.getText().toString(), b.tvTotalAmt.getText().toString().contains("949"));
        // The condition never holds, so this waits the full 2 s, past the click debounce, before
        // the second tap.
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        AppHost.tap(b.tvRedeem);
        // One idle of the main looper, with no wait for a reply, is expected to restore the Redeem
        // label and the 999 total.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(summary.getString(R.string.redeem), b.tvRedeem.getText().toString());
        assertTrue(b.tvTotalAmt.getText().toString(), b.tvTotalAmt.getText().toString().contains("999"));
    }

    @Test
    public void eachAppliedCouponShowsRemoveInTheCouponsCardAndRemoveRestoresThePrice() throws Exception {
        AppHost.signedIn("9876524013", profile(), Duration.ofDays(10));
        Start.launch(); // the splash stores the server's reward settings (redemption enabled)
        Validity v = validity("val-101-12m", 2999.0, 1499.0, "12 months");
        v.setRewardDiscount(50.0);
        PaymentSummaryActivity summary = summary("course-101", "Quant course", v, 2999.0);
        ActivityPaymentSummaryBinding b = summary.getBinding();
        // Before any coupon, the code and its Remove link are not shown at all.
        assertTrue("no coupon, no Applied or Remove", !b.tvCode.isShown() && !b.tvCouponRemove.isShown());
        for (int round = 0; round < 3; round++) { // a first coupon, one after Remove, one after Redeem then Remove (one tap opens the coupons)
            // In the third round, rewards are redeemed and removed again first. This checks that
            // toggling rewards leaves coupon apply and remove working.
            if (round == 2) {
                AppHost.tap(b.tvRedeem);
                AppHost.runUntil(() -> summary.getString(R.string.remove).contentEquals(b.tvRedeem.getText()), Duration.ofSeconds(10));
                AppHost.runUntil(() -> false, Duration.ofSeconds(2)); // past the click debounce
                AppHost.tap(b.tvRedeem);
            }
            applyCoupon(summary, "OLD5", "SAVE10");
            assertTrue(b.tvCode.isShown() && b.tvCouponRemove.isShown());
            // The Remove link's grandparent must be the coupons card, so it sits inside that card
            // and not elsewhere on the screen.
            assertEquals(b.couponsCard, b.tvCouponRemove.getParent().getParent());
            AppHost.tap(b.tvCouponRemove);
            // Removing the coupon brings the total back to the effective price of 1,499 and hides
            // the Remove link again.
            assertTrue(b.tvTotalAmt.getText().toString(), b.tvTotalAmt.getText().toString().contains("1,499") && !b.tvCouponRemove.isShown());
        }
    }

    @Test
    public void theSignUpBonusIsOfferedWithItsAmountAndTheOrderCarriesTheUsersState() throws Exception {
        // Reached by taps from the home screen, so the validities, the reward and the profile's
        // state come from the server, not from a hand-built intent.
        PaymentSummaryActivity summary = bestSellerSummary("9876524007");
        ActivityPaymentSummaryBinding b = summary.getBinding();
        assertEquals(View.VISIBLE, b.redeemCard.getVisibility());
        // The reward description must mention the 50 bonus amount.
        assertTrue(b.tvRewardsDesc.getText().toString(), b.tvRewardsDesc.getText().toString().contains("50"));
        assertEquals("Delhi", b.stateSpinner.getEditText().getText().toString()); // the profile's state
        AppHost.tap(b.tvRedeem);
        AppHost.runUntil(() -> b.tvTotalAmt.getText().toString().contains("949"), Duration.ofSeconds(10));
        assertTrue(b.tvTotalAmt.getText().toString(), b.tvTotalAmt.getText().toString().contains("949")); // 999 less the 50 bonus
        AppHost.tap(b.proceedButton);
        OrderDTO order = AppHost.nextStarted(summary, Duration.ofSeconds(10)).getParcelableExtra("payment_data");
        // The created order must carry the redeemed 50 and the reduced total of 949, so the
        // summary's figures reach the server.
        assertEquals(50.0, order.getData().getOrderDetails().getRewardDiscount(), 0.0);
        assertEquals(949.0, order.getData().getOrderDetails().getTotalAmount(), 0.0);
        // The server stores "st-1", the reference profile() sends as state_name. The spinner shows
        // its name, Delhi.
        assertEquals("st-1", AppHost.server().stateOf(order.getData().getOrderDetails().getOrderReferenceNumber()));
    }

    @Test
    public void ofTwoValiditiesOnlyTheFirstSaysRecommendedAndATapMovesTheOutline() throws Exception {
        PaymentSummaryActivity summary = bestSellerSummary("9876524014");
        androidx.recyclerview.widget.RecyclerView rows = summary.getBinding().validityList;
        // The best seller is expected to offer exactly two validities, each a row of the list.
        assertEquals(2, rows.getChildCount());
        assertEquals(summary.getString(R.string.select_validity), summary.getBinding().tvLblValidity.getText().toString());
        assertTrue(rows.getChildAt(0).findViewById(R.id.tvRecommended).isShown());
        assertTrue(!rows.getChildAt(1).findViewById(R.id.tvRecommended).isShown());
        // The outline of a picked validity uses light_blue_600. After the tap it must move to the
        // second row and leave the first.
        int picked = summary.getColor(R.color.light_blue_600);
        AppHost.tap(rows.getChildAt(1));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals(picked, ((com.google.android.material.card.MaterialCardView) rows.getChildAt(1).findViewById(R.id.cvValidity)).getStrokeColor());
        assertTrue(picked != ((com.google.android.material.card.MaterialCardView) rows.getChildAt(0).findViewById(R.id.cvValidity)).getStrokeColor());
    }

    @Test
    public void razorpayOpensItsCheckoutAndAnUnpaidPaymentEndsOnTheFailureScreen() throws Exception {
        AppHost.signedIn("9876524008", profile(), Duration.ofDays(10));
        // With activity checking on, starting an activity the manifest does not declare fails, so
        // the checkout intent must name a declared activity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true); // as on a phone: the checkout must be declared
        PaymentSummaryActivity summary = summary("course-101", "Quant course",
                validity("val-101-6m", 1999.0, 999.0, "6 months"), 1999.0);
        // One unpaid order first, so this second order reaches the second gateway.
        Activity details = pay(summary, 1); // the user's second order goes through the second gateway
        Intent checkout = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // The checkout options JSON must carry the stub key that the server handed out.
        assertTrue(checkout.getStringExtra("OPTIONS"), checkout.getStringExtra("OPTIONS").contains("\"key\":\"rzp_stub\""));
        // The checkout's page comes from Razorpay's servers, out of reach here: it answers as after a
        // payment, which the stub server never saw paid.
        shadowOf(details).receiveResult(checkout, 1, new Intent().putExtra("RESULT", "{\"razorpay_payment_id\":\"pay_1\"}"));
        endsOnTheFailureScreen(details);
    }

    @Test
    public void payUOpensItsCheckoutAndAFailedPaymentEndsOnTheFailureScreen() throws Exception {
        AppHost.signedIn("9876524009", profile(), Duration.ofDays(10));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true); // as on a phone: the checkout must be declared
        PaymentSummaryActivity summary = summary("course-101", "Quant course",
                validity("val-101-6m", 1999.0, 999.0, "6 months"), 1999.0);
        // Two unpaid orders first, so this third order reaches the third gateway.
        Activity details = pay(summary, 2); // the third order goes through the third gateway
        Intent checkout = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertEquals("com.payu.ui.view.activities.CheckoutActivity", checkout.getComponent().getClassName());
        // The gateway SDK is given the order's effective price, 999, as the string "999.0".
        assertEquals("999.0", SdkUiInitializer.INSTANCE.getApiLayer().getPayUPaymentParams().getAmount());
        // The checkout's payment options come from PayU's servers, out of reach here: it answers as
        // on a failed transaction.
        SdkUiInitializer.INSTANCE.getCheckoutProListener().onPaymentFailure("failed");
        endsOnTheFailureScreen(details);
    }

    @Test
    public void anInstalledUpiAppIsSentTheUpiLinkWithTheOrdersAmount() throws Exception {
        AppHost.signedIn("9876524010", profile(), Duration.ofDays(10));
        installUpiApp("com.phonepe.app");
        PaymentSummaryActivity summary = summary("course-101", "Quant course",
                validity("val-101-6m", 1999.0, 999.0, "6 months"), 1999.0);
        AppHost.tap(summary.getBinding().proceedButton);
        Intent detailsIntent = AppHost.nextStarted(summary, Duration.ofSeconds(10));
        OrderDTO order = detailsIntent.getParcelableExtra("payment_data");
        Activity details = Start.open(detailsIntent);
        // The UPI apps section is the fragment tagged "14". Tapping it, then its first app row,
        // sends the payment link.
        View apps = ((androidx.fragment.app.FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("14").getView();
        AppHost.tap(apps);
        ProductDetailsTest.tapRow(apps.findViewById(R.id.rvUpiApps), 0);
        Intent upi = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertNotNull("the UPI app is sent the payment", upi);
        // The started intent must resolve to the installed package's activity, not to some other
        // handler.
        assertEquals("com.phonepe.app", details.getPackageManager().resolveActivity(upi, 0).activityInfo.packageName);
        assertEquals("upi://pay", upi.getData().getScheme() + "://" + upi.getData().getAuthority());
        // The am parameter must equal String.valueOf of the order's double total; for 999 that is
        // "999.0".
        assertEquals(String.valueOf(order.getData().getOrderDetails().getTotalAmount()), upi.getData().getQueryParameter("am"));
    }

    @Test
    public void aPrintedBooksSummaryAsksForAnAddressAndShowsThePickedOne() throws Exception {
        // The returned token authorises posting two addresses for this user before the app starts:
        // HOME first, OFFICE second.
        String token = AppHost.signedIn("9876524011", profile(), Duration.ofDays(10));
        AddressTest.post(token, "110001", "Flat 12, Sunrise Apartments", "HOME");
        AddressTest.post(token, "400001", "Office 7, Harbour Towers", "OFFICE");
        ProductDetailsTest.webView();
        Activity home = Start.launch();
        AppHost.tap(home.findViewById(R.id.cvBooks));
        Activity books = Start.open(AppHost.nextStarted(home, Duration.ofSeconds(5)));
        PaymentSummaryActivity summary = buyFirst(books, books.findViewById(R.id.rvView));
        ActivityPaymentSummaryBinding b = summary.getBinding();
        assertEquals(View.VISIBLE, b.addressCard.getVisibility());
        assertTrue(b.tvBookDeliveryIn.isShown());
        // The label and value are joined with a space, so the expected text is the label string
        // followed by " 5-7 days".
        assertEquals(summary.getString(R.string.Book_delivery_in) + " 5-7 days", b.tvBookDeliveryIn.getText() + " " + b.tvBookDeliveryInValue.getText());
        // With no choice made yet, the summary shows the first posted address, the HOME one.
        AppHost.runUntil(() -> b.includeAddress.tvAddress.getText().toString().contains("Flat 12"), Duration.ofSeconds(10));
        assertTrue(b.includeAddress.tvAddress.getText().toString(), b.includeAddress.tvAddress.getText().toString().contains("Flat 12"));
        AppHost.tap(b.includeAddress.textChangeAddress);
        Intent change = AppHost.nextStarted(summary, Duration.ofSeconds(5));
        AddressActivity addresses = (AddressActivity) Start.open(change);
        // Row 1 is the second posted address, the OFFICE one. Picking it finishes the address
        // screen with a result.
        ProductDetailsTest.tapRow(addresses.getBinding().rvAddress, 1);
        AppHost.runUntil(addresses::isFinishing, Duration.ofSeconds(10));
        // The address screen's result code and intent are handed back to the summary with
        // receiveResult. The wait after it expects the summary to show Office 7.
        shadowOf(summary).receiveResult(change, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppHost.runUntil(() -> b.includeAddress.tvAddress.getText().toString().contains("Office 7"), Duration.ofSeconds(10));
        assertTrue(b.includeAddress.tvAddress.getText().toString(), b.includeAddress.tvAddress.getText().toString().contains("Office 7"));
    }

    /** A signed-in user's summary of the home's first best seller, reached by taps from the start. */
    static PaymentSummaryActivity bestSellerSummary(String mobile) throws Exception {
        // Signs in, sets up web views for the product screen, launches the app, then buys the
        // first item of the home's best-selling list.
        AppHost.signedIn(mobile, profile(), Duration.ofDays(10));
        ProductDetailsTest.webView();
        Activity home = Start.launch();
        return buyFirst(home, home.findViewById(R.id.clBestSelling).findViewById(R.id.rvView));
    }

    /** Taps a list's first product, and on its screen buy now, which opens the summary. */
    static PaymentSummaryActivity buyFirst(Activity from, androidx.recyclerview.widget.RecyclerView list) {
        // Opens the first row's product screen and waits until Buy now is shown before measuring
        // it.
        ProductDetailsTest.tapRow(list, 0);
        Activity product = Start.open(AppHost.nextStarted(from, Duration.ofSeconds(5)));
        View buy = product.findViewById(R.id.btBuyNow);
        AppHost.runUntil(buy::isShown, Duration.ofSeconds(10));
        // at and over hold window coordinates of Buy now and Ask doubt; index 1 is the vertical
        // position.
        int[] at = new int[2], over = new int[2];
        buy.getLocationInWindow(at); // at the screen's bottom from the start, before any scrolling
        // Buy now must lie wholly inside the window, with its top below 0 and its bottom at or
        // above the root view's height.
        assertTrue("Buy now at " + at[1], at[1] > 0 && at[1] + buy.getHeight() <= buy.getRootView().getHeight());
        View ask = product.findViewById(R.id.btnAskDoubt);
        ask.getLocationInWindow(over);
        // If Ask doubt is shown, it must end at or above Buy now's top, so it never covers that
        // button.
        assertTrue(!ask.isShown() || over[1] + ask.getHeight() <= at[1]);
        AppHost.tap(buy);
        PaymentSummaryActivity summary = (PaymentSummaryActivity) Start.open(AppHost.nextStarted(product, Duration.ofSeconds(5)));
        // Waits a full second so the summary can finish its first loading before a test reads it.
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        return summary;
    }

    /** An app that takes upi:// links, installed on the device. */
    static void installUpiApp(String packageName) {
        // Uses the shadow of the application context's package manager, so resolveActivity in the
        // app sees the installed package.
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageManager());
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        pm.installPackage(app);
        // The handler activity is the package name plus ".Pay". It is added only if the package
        // has no such activity yet.
        android.content.ComponentName pay = new android.content.ComponentName(packageName, packageName + ".Pay");
        pm.addActivityIfNotPresent(pay);
        android.content.IntentFilter upi = new android.content.IntentFilter(Intent.ACTION_VIEW);
        // The default category is needed because an implicit startActivity only matches filters
        // that declare CATEGORY_DEFAULT.
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        upi.addDataScheme("upi");
        pm.addIntentFilterForActivity(pay, upi);
    }

    /**
     * Shared tail for the gateway tests: the payment screen must next start the status screen with
     * from=PAYMENT_FAILURE. The not-null check gives a clear message when nothing starts within 10
     * s.
     */
    static void endsOnTheFailureScreen(Activity details) {
        Intent result = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertNotNull("a result screen opens", result);
        assertEquals(PaymentStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("PAYMENT_FAILURE", result.getStringExtra("from"));
    }

    /** Opens the coupons, tries a bad code (its message shows), then applies a good one. */
    static void applyCoupon(PaymentSummaryActivity summary, String bad, String good) {
        // The coupons card opens CouponsActivity. The test then drives that screen directly.
        AppHost.tap(summary.getBinding().couponsCard);
        Intent open = AppHost.nextStarted(summary, Duration.ofSeconds(5));
        assertEquals(CouponsActivity.class.getName(), open.getComponent().getClassName());
        CouponsActivity coupons = (CouponsActivity) Start.open(open);
        EditText code = coupons.findViewById(R.id.etCoupon);
        TextView error = coupons.findViewById(R.id.textCouponError);
        code.setText(bad);
        AppHost.tap(coupons.findViewById(R.id.tvVerifyCoupon));
        AppHost.runUntil(() -> error.getVisibility() == View.VISIBLE, Duration.ofSeconds(10));
        // The rejected code must show exactly this message, so a different server error text fails
        // the test.
        assertEquals("This coupon has expired", error.getText().toString());
        code.setText(good);
        AppHost.tap(coupons.findViewById(R.id.tvVerifyCoupon));
        // A code that is accepted finishes the coupons screen, which must return RESULT_OK.
        AppHost.runUntil(coupons::isFinishing, Duration.ofSeconds(10));
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // The coupons screen's result intent is handed back to the summary, then 3 s pass so the
        // summary can reprice.
        shadowOf(summary).receiveResult(open, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        AppHost.runUntil(() -> false, Duration.ofSeconds(3));
    }

    /** Proceeds to buy, opens the payment screen and pays through the gateway section. */
    static Activity pay(PaymentSummaryActivity summary) {
        return pay(summary, 0);
    }

    /**
     * The same after leaving as many orders unpaid first: the stub server offers a user's orders its
     * gateways in turn.
     */
    static Activity pay(PaymentSummaryActivity summary, int earlierOrders) {
        // Each earlier order is created by proceeding. Its payment screen intent is only checked
        // to exist, never opened, and it is left unpaid. The 2 s wait clears the click debounce
        // before the next proceed.
        for (int i = 0; i < earlierOrders; i++) {
            AppHost.tap(summary.getBinding().proceedButton);
            assertNotNull(AppHost.nextStarted(summary, Duration.ofSeconds(10)));
            AppHost.runUntil(() -> false, Duration.ofSeconds(2)); // past the click debounce
        }
        AppHost.tap(summary.getBinding().proceedButton);
        Intent details = AppHost.nextStarted(summary, Duration.ofSeconds(10));
        assertNotNull("the order opens the payment screen", details);
        // The last proceed must open PaymentDetailsActivity, whose gateway section's pay button is
        // then tapped.
        assertEquals(PaymentDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity pay = Start.open(details);
        AppHost.tap(gateway(pay).getView().findViewById(R.id.btPayNow));
        return pay;
    }

    /**
     * The gateway section is the fragment tagged "11". This returns null if no such fragment
     * exists.
     */
    static Fragment gateway(Activity details) {
        return ((androidx.fragment.app.FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("11");
    }

    static Map<String, Object> profile() {
        // Map.of gives an immutable map, and any null value would make it throw. These fields form
        // the sign-up profile passed to AppHost.signedIn.
        return Map.of("name", "Asha Rao", "email", "asha@example.com", "dob", "01-02-2000",
                "state_name", "st-1", "preferred_category", "cat-ssc"); // a state's reference, as the app sends it
    }

    /**
     * Builds one validity with a list price, an effective price and a label. It is marked selected
     * so the summary starts with it chosen.
     */
    static Validity validity(String ref, double price, double eff, String text) {
        Validity v = new Validity();
        v.setValidityReferenceNumber(ref);
        v.setPrice(price);
        v.setEffectivePrice(eff);
        v.setValidityText(text);
        v.setSelected(true);
        return v;
    }

    /** The summary as the product screen's buy now opens it. */
    static PaymentSummaryActivity summary(String ref, String name, Validity v, double price) {
        // The validity list holds just the one validity given, so the summary has exactly one row
        // and it is preselected.
        ArrayList<Validity> validities = new ArrayList<>();
        validities.add(v);
        // The intent mirrors what the product screen's Buy now puts in. The product type is always
        // COURSE here and the discount is fixed at 50.0.
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PaymentSummaryActivity.class)
                .putExtra("product_price", price)
                .putExtra("product_discount", 50.0)
                .putExtra("product_reference_number", ref)
                .putExtra("product_type", "COURSE")
                .putExtra("product_name", name)
                .putExtra("tab_name", "Overview")
                .putParcelableArrayListExtra("validity", validities);
        // The stub is set online before the summary opens, so its first requests are answered. A
        // second then passes for them to settle.
        AppHost.online(true);
        PaymentSummaryActivity summary = (PaymentSummaryActivity) Start.open(intent);
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        return summary;
    }

}
