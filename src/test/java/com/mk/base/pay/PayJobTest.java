/*
 * Drives the app under Robolectric to check its premium behaviour from start to finish. Tests
 * write product rows and a premium status straight into the app's own Room billing database, which
 * they reach through the Hilt component by reflection. They then watch the pay screen and the
 * settings theme grid react. Those writes go through inBackground, while the UI is moved on with
 * AppDriver and SettingsJobTest.waitFor. The pay screen's Epoxy models are read back through
 * models and planSkus, and the premium prompt fragment through dialog.
 */
package com.mk.base.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarms.AlarmsJobTest;
import com.mk.awake.main.MainActivity;
import com.mk.awake.settings.SettingsJobTest;
import com.mk.awake.util.ProBenefit;
import com.mk.awake.util.SettingsPage;
import com.mk.base.data.room.LocalBillingDb;
import com.mk.base.pay.view.PayBenefitItemModel_;
import com.mk.base.pay.view.PayPlanItemModel;
import com.mk.base.utils.theme.ColorTheme;
import com.mk.base.utils.theme.ThemeMode;

import app.billing2.AugmentedSkuDetails;
import app.billing2.PremiumStatus;
import app.theme.ThemeHelperKt;

import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import prefs.PremiumUtils;
import prompt.PremiumPromptDialog;

/**
 * Premium: the plan screen opens from the main screen's menu and lists the plans the store
 * offers; a purchase cannot start without the store, so the app stays unpaid. A premium feature
 * (a colour theme) is refused to a free user and unlocked once the local billing database holds
 * an entitled status.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PayJobTest {

    @Before
    @After
    public void reset() throws Exception {
        FirebaseAuth.getInstance().signOut();
        PremiumUtils.onPremiumStatus(null);
        AppDriver.clearPreferences();
    }

    @Test
    public void payScreenListsThePlansAndStaysUnpaid() throws Exception {
        Activity main = SettingsJobTest.guestMainScreen();
        // the products as the store's product query stores them: subscriptions and one-time products
        LocalBillingDb db = billingDb();
        // Every product is in the database before the pay screen opens, and the plans listed below
        // match these rows, so listing needs no store connection.
        inBackground(() -> {
            for (String sku : new String[] {"premium_sub_1", "premium_sub_3", "premium_sub_6", "premium_sub_12"}) {
                // sku.substring(12) drops the 12-character prefix "premium_sub_", so premium_sub_1
                // gets "P1M" and premium_sub_12 gets "P12M", month periods in ISO 8601 form. The
                // trailing comma is needed because product splices this text into the middle of
                // its JSON.
                db.getSkuDetailsDao().insert(product(sku, "subs", "\"subscriptionPeriod\":\"P" + sku.substring(12) + "M\","));
            }
            // One-time products: only premium_lifetime is expected among the plans, and the two
            // donation products are inserted but must not be listed.
            for (String sku : new String[] {"premium_lifetime", "donation_coffee", "donation_lunch"}) {
                db.getSkuDetailsDao().insert(product(sku, "inapp", ""));
            }
            return null;
        });

        // The pay screen is opened from the options menu, and AppDriver.next returns the activity
        // that click started.
        shadowOf(main).clickMenuItem(R.id.premium);
        Activity pay = AppDriver.next(main);
        assertEquals(PayActivity.class, pay.getClass());
        PayActivity payActivity = (PayActivity) pay;
        // The list fills asynchronously from the database, so the test waits for premium_lifetime,
        // inserted after all subscriptions, before reading it.
        SettingsJobTest.waitFor(() -> planSkus(pay).contains("premium_lifetime"));
        assertEquals(pay.getString(R.string.title_get_premium), payActivity.getBinding().toolbar.getTitle().toString());
        // Compared as sets, so the order of the plans is not checked, but the donation SKUs must
        // be absent.
        assertEquals(new HashSet<>(Arrays.asList("premium_sub_1", "premium_sub_3", "premium_sub_6", "premium_sub_12",
                "premium_lifetime")), planSkus(pay));
        // One benefit row per ProBenefit constant.
        assertEquals(ProBenefit.values().length, models(pay, PayBenefitItemModel_.class).size());
        assertEquals(View.VISIBLE, payActivity.getBinding().subscribeButton.getVisibility());
        // product gives €12.99 only to premium_sub_12, so this checks that the price text reflects
        // the twelve-month plan.
        assertTrue(payActivity.getBinding().priceText.getText().toString().contains("€12.99"));
        AppDriver.screenshot(pay, "jt-main-pay");

        // without a store the purchase cannot start: an error, and still unpaid
        payActivity.getBinding().subscribeButton.performClick();
        // Two idle turns let the click's outcome reach the main looper before dialog looks for the
        // prompt.
        AppDriver.idle(2);
        assertNotNull(dialog(pay));
        assertFalse(PremiumUtils.isPremium());
        assertEquals(pay.getString(R.string.title_get_premium), payActivity.getBinding().toolbar.getTitle().toString());

        // an entitlement arriving while the screen is open (here set by the test itself)
        dialog(pay).dismiss();
        AppDriver.idle(1);
        // An entitled status written while the screen is open must switch the toolbar title to
        // title_premium, which shows the screen follows the database live. A prompt dialog is
        // present again afterwards.
        inBackground(() -> {
            db.getPremiumStatusDao().insert(new PremiumStatus(true));
            return null;
        });
        SettingsJobTest.waitFor(() -> pay.getString(R.string.title_premium)
                .contentEquals(payActivity.getBinding().toolbar.getTitle()));
        assertNotNull(dialog(pay));
    }

    @Test
    public void colourThemeIsRefusedToAFreeUserAndUnlockedByPremium() throws Exception {
        Activity main = SettingsJobTest.guestMainScreen();
        // Navigates Settings, then the app appearance row, then the day theme row, each found by
        // its title text.
        SettingsJobTest.openSettings(main);
        SettingsJobTest.tapRow(main, main.getString(SettingsPage.GENERAL_APPEARANCE_APP.getTitleRes()));
        SettingsJobTest.tapRow(main, main.getString(R.string.day_theme));
        assertEquals(SettingsPage.GENERAL_APPEARANCE_APP_DAY, SettingsJobTest.page(main));
        // Remembered so the refusal can be checked as leaving the day theme unchanged.
        ColorTheme before = ThemeHelperKt.getDayTheme();
        ColorTheme teal = ColorTheme.DAY_MD_BG_TEAL;

        // For a free user the tap opens the premium prompt naming the themes benefit instead of
        // applying the theme. Its premium button opens the pay screen while the main activity
        // keeps running.
        tapTheme(main, teal);
        View prompt = dialog(main).requireView();
        assertNotNull(AlarmsJobTest.text(prompt, main.getString(R.string.benefit_themes)));
        assertNotNull(AlarmsJobTest.text(prompt, main.getString(R.string.benefit_themes_content)));
        AlarmsJobTest.tap(prompt, main.getString(R.string.premium));
        assertEquals(PayActivity.class, AppDriver.next(main).getClass());
        assertEquals(before, ThemeHelperKt.getDayTheme());
        assertFalse(main.isFinishing());

        LocalBillingDb db = billingDb();
        // The status goes in through the database and PremiumUtils.isPremium turns true only once
        // it has been read, so the wait comes before the second tap.
        inBackground(() -> {
            db.getPremiumStatusDao().insert(new PremiumStatus(true));
            return null;
        });
        SettingsJobTest.waitFor(PremiumUtils::isPremium);

        // The tap now applies the theme: the main activity finishes and is started again. The
        // restarted MainActivity must resolve colorPrimary to the same value as a plain context
        // wrapped in the teal style.
        tapTheme(main, teal);
        assertEquals(teal, ThemeHelperKt.getDayTheme());
        assertTrue(main.isFinishing());
        Activity restarted = SettingsJobTest.follow(AppDriver.open(shadowOf(main).getNextStartedActivity()));
        assertEquals(MainActivity.class, restarted.getClass());
        android.view.ContextThemeWrapper tealTheme = new android.view.ContextThemeWrapper(AppDriver.app(), teal.getStylesResId());
        assertEquals(ThemeHelperKt.resolveThemeColor(tealTheme, R.attr.colorPrimary),
                ThemeHelperKt.resolveThemeColor(restarted, R.attr.colorPrimary));
    }

    // ---- helpers

    /** The app's own billing database (the one its billing data source observes). */
    static LocalBillingDb billingDb() throws Exception {
        // Reads the private field localBillingDb of the Hilt generated component; that field holds
        // a Provider, and get() returns the database instance. If the field is not there under
        // that name, getDeclaredField throws NoSuchFieldException.
        Object component = ((GeneratedComponentManager<?>) AppDriver.app()).generatedComponent();
        Field field = component.getClass().getDeclaredField("localBillingDb");
        field.setAccessible(true);
        return ((Provider<LocalBillingDb>) field.get(component)).get();
    }

    /** Room does not run queries on the main thread. */
    static <T> T inBackground(Callable<T> work) throws Exception {
        // A new single-thread executor on every call. get() blocks the test thread until the work
        // ends and rethrows a failure wrapped in an ExecutionException. The finally block shuts
        // the executor down either way.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    private static AugmentedSkuDetails product(String sku, String type, String period) {
        // Only premium_sub_12 costs €12.99 and every other product €2.99, while
        // price_amount_micros is the same 2990000 for all of them.
        String price = sku.equals("premium_sub_12") ? "€12.99" : "€2.99";
        // Built by concatenation, so period must be empty or a complete field ending in a comma,
        // since it sits between price and price_amount_micros.
        String json = "{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + price + "\","
                + period + "\"price_amount_micros\":2990000,\"price_currency_code\":\"EUR\","
                + "\"title\":\"" + sku + " (Awake)\",\"description\":\"" + sku + "\"}";
        return new AugmentedSkuDetails(true, sku, type, price, sku + " (Awake)", sku, json);
    }

    private static <T> List<T> models(Activity pay, Class<T> type) {
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        List<T> found = new ArrayList<>();
        // Reads the adapter's copy of the Epoxy models rather than the bound views, so rows
        // scrolled off screen are counted too. The cast requires the list's adapter to be an
        // EpoxyControllerAdapter.
        for (EpoxyModel<?> model : ((EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels()) {
            if (type.isInstance(model)) {
                found.add(type.cast(model));
            }
        }
        return found;
    }

    private static Set<String> planSkus(Activity pay) {
        Set<String> skus = new HashSet<>();
        // Collected into a set, so a plan listed twice counts once.
        for (PayPlanItemModel plan : models(pay, PayPlanItemModel.class)) {
            skus.add(plan.getSku().getSku());
        }
        return skus;
    }

    private static PremiumPromptDialog dialog(Activity activity) {
        // Returns the first PremiumPromptDialog that is still added, skipping one no longer
        // attached; null means no prompt is showing.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PremiumPromptDialog && f.isAdded()) {
                return (PremiumPromptDialog) f;
            }
        }
        return null;
    }

    private static void tapTheme(Activity main, ColorTheme theme) {
        RecyclerView grid = SettingsJobTest.current(main).requireView().findViewById(R.id.recyclerView);
        // The adapter position is the count of DAY-mode themes before the target in enum order,
        // which assumes the grid lists only day themes in that order. For the enum order DAY,
        // NIGHT, DAY, target, the position is 2.
        int position = 0;
        for (ColorTheme t : ColorTheme.values()) {
            if (t == theme) {
                break;
            }
            if (t.getMode() == ThemeMode.DAY) {
                position++;
            }
        }
        // Scrolls first so a holder is bound, since findViewHolderForAdapterPosition gives null
        // for a position with no laid-out view.
        grid.scrollToPosition(position);
        AppDriver.idle(1);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // Proves the position was right: the row's second child must show the theme's name before
        // the row is clicked.
        assertEquals(main.getString(theme.getTextRes()), ((TextView) ((android.view.ViewGroup) holder.itemView).getChildAt(1)).getText().toString());
        holder.itemView.performClick();
        AppDriver.idle(2);
    }
}
