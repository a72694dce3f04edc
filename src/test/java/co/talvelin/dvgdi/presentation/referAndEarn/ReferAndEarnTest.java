/*
 * Robolectric tests that open the refer page from the home's refer card and check the code, the
 * copy action, the share invite, the rewards statement tabs, the redeem button's look, the rewards
 * info sheet, and a Parcel round trip of ReferPageDTO. referPage signs in through the dashboard
 * and waits until the page's code has loaded, and each UI test starts from it. The statement test
 * first makes a purchase that uses rewards through MyPurchasesTest.buy with the same mobile
 * number, so the rewards screen has both an earned entry and a redeemed entry. next turns the
 * intent each tap starts into the opened activity.
 */
package co.talvelin.dvgdi.presentation.referAndEarn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.purchases.MyPurchasesTest;
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialsTest;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refer and earn from the home's refer block: the page, the code, the invite, the rewards statement. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    /**
     * Starts the stub server once before any test.
     */
    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    private static Activity next(Activity from) {
        Intent intent = AppHost.nextStarted(from, Duration.ofSeconds(5));
        // A missing intent is turned into an AssertionError that names the screen, instead of a
        // failure inside Start.open.
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return Start.open(intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Activity referPage(String mobile) throws Exception {
        Activity main = StudyMaterialsTest.dashboard(mobile);
        // Taps the refer card on the fragment the dashboard is showing.
        AppHost.tap(StudyMaterialsTest.shown(main).requireView().findViewById(R.id.cvReferNEarn));
        Activity refer = next(main);
        // The page counts as loaded once the code field starts with "REF"; it waits up to five
        // seconds.
        AppHost.runUntil(() -> text(refer, R.id.tvRefrralCode).startsWith("REF"), Duration.ofSeconds(5));
        return refer;
    }

    @Test
    public void theReferPageCopiesTheCodeAndSharesTheInvite() throws Exception {
        Activity refer = referPage("9876500181");
        String code = text(refer, R.id.tvRefrralCode);
        // A fresh number has only its ₹50 sign-up bonus and no referrals.
        assertTrue(AppHost.texts(refer).containsAll(List.of("Invite friends, earn rewards", "₹50 Earned", "Referred: 0")));
        // 50 of the 1000 the reward config allows
        assertEquals(5, ((android.widget.ProgressBar) refer.findViewById(R.id.pbProgress)).getProgress());

        AppHost.tap(refer.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied code is the first item of the primary clip and must equal the code on screen.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied!", ShadowToast.getTextOfLatestToast());

        AppHost.tap(refer.findViewById(R.id.btInvite));
        // The invite is wrapped in a chooser, and the ACTION_SEND intent rides in its
        // EXTRA_INTENT.
        Intent chooser = AppHost.nextStarted(refer, Duration.ofSeconds(2));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The invite text joins the code and the link base + "r/" + code.
        assertEquals("Join with my code " + code + ": " + AppHost.server().baseUrl() + "r/" + code,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The list on the page of the rewards pager at the given tab, once it has the statement. */
    private static View page(Activity rewards, int tab) {
        ((TabLayout) rewards.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // A one-element array lets the polling lambda hand the found view out, since captured
        // locals must be effectively final.
        View[] view = new View[1];
        AppHost.runUntil(() -> {
            // The page fragment is looked up by the tag "f" plus the tab index, for example "f2"
            // for the third tab.
            Fragment f = ((FragmentActivity) rewards).getSupportFragmentManager().findFragmentByTag("f" + tab);
            view[0] = f == null ? null : f.getView();
            // A page that is not created or not shown yet keeps the poll going, for up to 20
            // seconds.
            if (view[0] == null || !view[0].isShown()) return false;
            RecyclerView list = view[0].findViewById(R.id.recyclerView);
            // Ready once the list is shown and has an adapter.
            return list.isShown() && list.getAdapter() != null;
        }, Duration.ofSeconds(20));
        return view[0].findViewById(R.id.recyclerView);
    }

    private static void collect(View v, List<String> out) {
        // The same depth-first walk as in MyPurchasesTest: invisible subtrees and empty texts are
        // skipped, and texts are trimmed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void rewardsPageTheStatementByType() throws Exception {
        // Signing in first means the purchase belongs to the same number that referPage then uses.
        String token = StudyMaterialsTest.signedIn("9876500182");
        // a purchase that used 19 of the 50 sign-up bonus
        MyPurchasesTest.buy(token, "combo-301", "val-301-6m", true);
        Activity refer = referPage("9876500182");
        AppHost.tap(refer.findViewById(R.id.btRewards));
        Activity rewards = next(refer);
        List<List<String>> pages = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = (RecyclerView) page(rewards, tab);
            List<String> texts = new ArrayList<>();
            RecyclerView.Adapter adapter = list.getAdapter();
            // Position 0 is bound into a fresh holder instead of a laid-out child, so each page
            // needs at least one item.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
            adapter.bindViewHolder(row, 0);
            // The holder's view is made visible so collect, which skips views that are not
            // visible, walks into it.
            row.itemView.setVisibility(View.VISIBLE);
            collect(row.itemView, texts);   // the newest row, as the page's adapter binds it
            // rows strips the dates so the page can be compared with fixed texts.
            pages.add(rows(texts));
            counts.add(list.getAdapter().getItemCount());
        }
        // The first tab holds both entries, the bonus and the purchase; the earned and redeemed
        // tabs hold one each.
        assertEquals(List.of(2, 1, 1), counts);                                                  // all, EARNED, REDEEMED
        assertEquals(List.of("Used on CGL Mock Test Series", "- ₹19"), pages.get(0));
        assertEquals(List.of("Sign-up bonus", "+ ₹50"), pages.get(1));
        assertEquals(List.of("Used on CGL Mock Test Series", "- ₹19"), pages.get(2));
        // The balance is the ₹50 bonus less the ₹19 used, which is ₹31.
        assertEquals("₹31", text(rewards, R.id.tvReward).trim());
        assertTrue(rewards.findViewById(R.id.btnRedeem).isEnabled());
    }

    @Test
    public void redeemReadsWithABalance() throws Exception {
        Activity refer = referPage("9876500183");
        AppHost.tap(refer.findViewById(R.id.btRewards));
        Activity rewards = next(refer);
        android.widget.Button redeem = ((co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivity) rewards).getBinding().btnRedeem;
        // runUntil's result is asserted, so the test fails if the balance never shows 50 within
        // ten seconds.
        assertTrue(AppHost.runUntil(() -> text(rewards, R.id.tvReward).contains("50"), Duration.ofSeconds(10)));
        // the code's white background with its blue border and label, not tinted over with the label's blue
        android.graphics.drawable.GradientDrawable background = (android.graphics.drawable.GradientDrawable) redeem.getBackground();
        // No color filter means the button's background has not been tinted.
        assertEquals(null, background.getColorFilter());
        // The fill color must differ from the label's color, or the label would not stand out.
        assertTrue(background.getColor().getDefaultColor() != redeem.getCurrentTextColor());
    }

    @Test
    public void theRewardsInfoSheetReadsWholeWordsWithEachImageBesideItsStep() throws Exception {
        Activity refer = referPage("9876500184");
        AppHost.tap(refer.findViewById(R.id.btRewards));
        Activity rewards = next(refer);
        AppHost.tap(rewards.findViewById(R.id.tvInfo));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String last = ((TextView) sheet.findViewById(R.id.tvTrans)).getText().toString();
        // The step text must not be empty and must contain no "%", so no format placeholder is
        // left unfilled.
        assertTrue(last, !last.isEmpty() && !last.contains("%"));
        // at[0] holds the image's screen position and at[1] the step text's.
        int[][] at = new int[2][2];
        sheet.findViewById(R.id.ivSelect).getLocationOnScreen(at[0]);
        sheet.findViewById(R.id.tvSelectCourse).getLocationOnScreen(at[1]);
        // The text must sit to the right of the image, with their tops closer together than the
        // image's height.
        assertTrue(at[1][0] > at[0][0] && Math.abs(at[1][1] - at[0][1]) < sheet.findViewById(R.id.ivSelect).getHeight());
    }

    /** A page's row texts without their dates. */
    private static List<String> rows(List<String> texts) {
        // Works on a copy, so the caller's list is left as it was.
        List<String> out = new ArrayList<>(texts);
        // Drops any text of digits, a word and four digits, the form the rows' dates take.
        out.removeIf(t -> t.matches("\\d+ \\w+ \\d{4}"));
        return out;
    }

    @Test
    public void theReferPageSurvivesAParcel() {
        // The DTO is built from JSON that holds the balance, the code, one step and the leave
        // popup's title.
        co.talvelin.dvgdi.data.remote.model.ReferPageDTO page = new com.google.gson.Gson().fromJson(
                "{\"data\":{\"user_referral_details\":{\"balance\":50,\"referral_code\":\"RAVI10\"},"
                        + "\"refer_earn_page_content\":{\"steps\":[\"Share\"],\"referral_leave_popup\":{\"title\":\"Stay\"}}}}",
                co.talvelin.dvgdi.data.remote.model.ReferPageDTO.class);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(page, 0);
        // The position is rewound to zero so the read starts where the write began.
        parcel.setDataPosition(0);
        // The parcelled copy must be equal to the original under ReferPageDTO's equals.
        assertEquals(page, parcel.readParcelable(getClass().getClassLoader()));
        parcel.recycle();
    }
}
