/*
 * Main screen state: holds the selected Functionality, exposes the billing premium status and an
 * event holder, and decides when to ask for an app review. checkPrompt hands the repository a
 * three-argument callback, which treats its arguments as first subscription, registration and last
 * usage times. When the rules pass, the callback starts the review flow with MarkAsRatedAction,
 * which goes back through getRepo to mark the user as rated.
 */
package com.mk.awake.main;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import billing.BillingRepository;
import app.billing2.PremiumStatus;
import app.firebase.FirebaseRepository;
import app.theme.AndroidUtilsKt;
import app.theme.LiveDataHolder;

import com.mk.awake.util.Functionality;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MainViewModel extends ViewModel {
    private final FirebaseRepository repo;
    private final BillingRepository billingRepo;
    private final LiveDataHolder<Void> events;
    private final LiveData<PremiumStatus> state;
    private Functionality functionality;

    public MainViewModel(@NonNull FirebaseRepository repo, @NonNull BillingRepository billingRepo) {
        this.repo = repo;
        this.billingRepo = billingRepo;

        // The billing repository's LiveData is taken once at construction, and observers see
        // whatever it emits.
        state = billingRepo.getPremiumStatus();
        events = new LiveDataHolder<>();
    }

    /**
     * Static accessor that lets MarkAsRatedAction, a separate class, reach the private repository
     * field.
     */
    public static final FirebaseRepository getRepo(MainViewModel model) {
        return model.repo;
    }

    public final Functionality getFunctionality() {
        return functionality;
    }

    public final void setFunctionality(Functionality functionality) {
        this.functionality = functionality;
    }

    public final LiveDataHolder<Void> getEvents() {
        return events;
    }

    public final LiveData<PremiumStatus> getState() {
        return state;
    }

    // Starts the review flow when the time conditions hold; the callback marks the user as rated.
    public final void checkPrompt(@NonNull final Activity act) {
        // Function3 adapter: invoke casts each argument to LocalDateTime and forwards it to check,
        // returning Unit for Kotlin callers. An argument that is not a LocalDateTime throws
        // ClassCastException.
        class RatingCheck extends Lambda implements Function3 {
            RatingCheck() {
                super(3);
            }

            public final void check(@Nullable LocalDateTime fitstSubscription, @NonNull LocalDateTime registered, @NonNull LocalDateTime lastUsage) {
                LocalDate date = LocalDate.now();

                // Minimum age is 30 days since the first subscription if there is one, otherwise 7
                // days since registration. Example: with no subscription and registration on the
                // 1st, the 8th gives 7 days and passes, while the 7th gives 6 and fails.
                boolean minTimeMet = false;
                if (fitstSubscription != null) {
                    if (ChronoUnit.DAYS.between(fitstSubscription.toLocalDate(), date) >= 30) {
                        minTimeMet = true;
                    }
                } else {
                    if (ChronoUnit.DAYS.between(registered.toLocalDate(), date) >= 7) {
                        minTimeMet = true;
                    }
                }

                // Usage must fall within the last 3 days inclusive. A last use on the 5th with
                // today the 8th gives 3 and passes, and a future date gives a negative count,
                // which also passes.
                final boolean recentlyUsed = (ChronoUnit.DAYS.between(lastUsage.toLocalDate(), date) <= 3);

                if (minTimeMet && recentlyUsed) {
                    AndroidUtilsKt.requestReviewFlow(act, new MarkAsRatedAction(MainViewModel.this));
                }
            }

            @Override
            public Object invoke(Object o1, Object o2, Object o3) {
                check((LocalDateTime) o1, (LocalDateTime) o2, (LocalDateTime) o3);
                return Unit.INSTANCE;
            }
        }

        // Nothing is checked here; the rules run only when the repository invokes the callback.
        repo.observeSleepSessions(new RatingCheck());
    }
}
