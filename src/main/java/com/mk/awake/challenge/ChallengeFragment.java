/*
 * Lets the user configure one alarm challenge on screen. Navigation arguments supply the
 * challenge, its sibling list, the alarm id and a flag; setupView picks a preview view by
 * challenge type and adds value rows whose sheets edit iterations, difficulty or a brightness
 * threshold. Each accepted edit mutates the single cached Challenge and calls saveChallenge, which
 * hands the whole state to the activity-scoped ChallengeViewModel. Preview views report setup
 * progress through the ChallengeListener2 callbacks, which fill the info adapter with setup,
 * permission and hardware entries, and Dexter requests permissions from there. onCreateView must
 * set binding and setupView must create infoAdapter before any callback or edit handler runs,
 * since those read both fields.
 */
package com.mk.awake.challenge;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import actionsheet.ActionItem;
import actionsheet.ActionSheetDialog;
import actionsheet.ActionSheetLayout;
import app.challenges.list.ChallengeAdapter;
import app.binding.ChallengeBinding;
import app.form.FormField;
import app.form.TextField;
import app.input.InputSheet;
import listeners.ChallengeActionListener;
import rows.ValueRowBinding;
import app.theme.ThemeHelperKt;
import de.ViewBindingsKt;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mk.awake.R;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.util.Difficulty;
import com.mk.awake.util.StorageKey;
import com.mk.awake.views.challenges.BarcodeDetectionView;
import com.mk.awake.views.challenges.BrightEnvironmentView;
import com.mk.awake.views.challenges.ChallengeListener2;
import com.mk.awake.views.challenges.DetectionChallengeView;
import com.mk.awake.views.challenges.HardwareRequirement;
import com.mk.awake.views.challenges.MatchChallengeView;
import com.mk.awake.views.challenges.MathChallengeView;
import com.mk.awake.views.challenges.OrderChallengeView;
import com.mk.awake.views.challenges.PasswordChallengeView;
import com.mk.awake.views.challenges.PatternChallengeView;
import com.mk.awake.views.challenges.PermissionRequirement;
import com.mk.awake.views.challenges.SetupPrompt;
import com.mk.awake.views.challenges.ShakeChallengeView;
import com.mk.awake.views.challenges.TileMemoryView;
import com.mk.base.layoutmanagers.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * This fragment handles the configuration of challenges.
 */
public final class ChallengeFragment extends ChallengeFragmentBase implements ChallengeListener2 {

    /**
     * The [ViewModel] which controls this fragment.
     */
    private final Lazy<ChallengeViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ChallengeViewModel.class), new Function0<ViewModelStore>() {
                // The store comes from the host activity rather than the fragment, so the same
                // ChallengeViewModel instance can be shared by other fragments of that activity
                // and outlives this fragment's view. The lazy builds it only on the first
                // getValue, which happens in getViewModel from a save or delete.
                @NonNull
                @Override
                public ViewModelStore invoke() {
                    // requireActivity throws if the fragment is not attached, so the lazy must
                    // first be read while attached; here that happens only from user-driven
                    // handlers and the options menu.
                    return requireActivity().getViewModelStore();
                }
            }, new Function0<CreationExtras>() {
                private final Function0<CreationExtras> extrasProvider = null;

                @NonNull
                @Override
                public CreationExtras invoke() {
                    // Extras from a provider win when it yields non-null; otherwise the activity's
                    // default creation extras are used, which keeps the extras consistent with the
                    // activity-level store above.
                    CreationExtras extras;
                    Function0<CreationExtras> provider = extrasProvider;
                    if (provider != null && (extras = provider.invoke()) != null) {
                        return extras;
                    }
                    return requireActivity().getDefaultViewModelCreationExtras();
                }
            }, new Function0<ViewModelProvider.Factory>() {

                @NonNull
                @Override
                public ViewModelProvider.Factory invoke() {
                    // The activity's default factory is paired with the activity's store and
                    // extras, so the view model is built the same way the activity itself would
                    // build it.
                    return requireActivity().getDefaultViewModelProviderFactory();
                }
            });

    /**
     * The [NavArgsLazy] to obtain the arguments which started this fragment.
     */
    private final NavArgsLazy<ChallengeFragmentArgs> navArgs = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(ChallengeFragmentArgs.class), new Function0<Bundle>() {

                @Override
                public Bundle invoke() {
                    // Arguments are read lazily on the first getNavArgs call, so a missing bundle
                    // only surfaces then, as the exception below, rather than at construction
                    // time.
                    Bundle bundle = getArguments();
                    if (bundle == null) {
                        throw new IllegalStateException("Fragment " + ChallengeFragment.this + " has null arguments");
                    }
                    return bundle;
                }
            });
    /**
     * The [Challenge] being configured.
     */
    private final Lazy<Challenge> challengeProvider = LazyKt.lazy(new Function0<Challenge>() {
        @Override
        public Challenge invoke() {
            // The challenge is read from the arguments once and cached. Every edit handler mutates
            // this same instance, and saveChallenge sends it, so changes made in different rows
            // build up on one object for the life of the fragment.
            return getNavArgs().getChallenge();
        }
    });
    /**
     * The list of all [Challenge] belonging to the [Alarm] that is being
     * edited.
     */
    private final Lazy<List<Challenge>> challengesProvider = LazyKt.lazy(new Function0<List<Challenge>>() {
        @Override
        public List<Challenge> invoke() {
            // The argument array is copied into a list once; saveChallenge passes this list with
            // every update, but deleteChallenge does not use it.
            return ArraysKt.toList(getNavArgs().getChallenges());
        }
    });
    /**
     * The alarm-id of the [Alarm] that is being edited.
     */
    private final Lazy<String> alarmIdProvider = LazyKt.lazy(new Function0<String>() {

        @Override
        public String invoke() {
            // The alarm id is passed both to updateChallenge on every save and to deleteChallenge
            // from the delete menu item.
            return getNavArgs().getAlarmId();
        }
    });
    /**
     * Holds the value of the isClose navigation argument; getEnabled unboxes it and it is passed
     * as the boolean argument of both updateChallenge and deleteChallenge.
     */
    private final Lazy<Boolean> enabledProvider = LazyKt.lazy(new Function0<Boolean>() {

        @Override
        public Boolean invoke() {
            return getNavArgs().isClose();
        }
    });
    /**
     * The binding of this fragment.
     */
    private ChallengeBinding binding;
    /**
     * Created in setupView and read by every listener callback and by setPermissionListener; each
     * of those throws through Intrinsics if it is still unset, so callbacks must not arrive before
     * setupView has run.
     */
    private ChallengeAdapter infoAdapter;

    /**
     * Installs a new ChallengeActionListener on the adapter, replacing any earlier one, so only
     * the preview that called last gets its onGranted action. When the adapter asks for a
     * permission, Dexter checks or requests it; on a grant the matching entry is removed from the
     * adapter and onGranted runs, typically refreshing the preview. A denial changes nothing, so
     * the entry stays visible and can be tapped again.
     */
    private void setPermissionListener(final Function0<Unit> onGranted) {
        ChallengeAdapter adapter = infoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
            adapter = null;
        }
        adapter.setListener(new ChallengeActionListener() {

            public void onPermissionRequested(String permission) {

                // Fails fast if the adapter hands over a null permission name, before any Dexter
                // request is built.
                Intrinsics.checkNotNullParameter(permission, "permission");
                // The request is only started by the trailing check() call; its outcome reaches
                // the listener below asynchronously, after this method has returned.
                Dexter.withContext(getContext()).withPermission(permission).withListener(new PermissionListener() {
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        String permissionName;
                        // The entry is removed only when the response carries a permission name,
                        // yet onGranted still runs even when the response or its name is null.
                        if (response != null && (permissionName = response.getPermissionName()) != null) {
                            ChallengeAdapter adapterRef = infoAdapter;
                            if (adapterRef == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");

                            }
                            // Removing by name relies on the adapter holding entries keyed by the
                            // same permission string that was requested; a mismatch would leave
                            // the entry shown even though it was granted.
                            adapterRef.removePermission(permissionName);
                        }
                        onGranted.invoke();
                    }

                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        // Continuing the token lets the system request go ahead without first
                        // showing a rationale; without this call the request would stay pending
                        // and the grant or denial callbacks would not follow.
                        if (token != null) {
                            token.continuePermissionRequest();
                        }
                    }
                }).check();


            }
        });
    }

    /**
     * Delegates to the cached lazy, so the first call parses the navigation arguments if nothing
     * else has yet.
     */
    private String getAlarmId() {
        return alarmIdProvider.getValue();
    }


    /**
     * Every argument-backed value is resolved through this getter, so the first caller triggers
     * NavArgsLazy and can hit the null-arguments exception.
     */
    private ChallengeFragmentArgs getNavArgs() {
        return navArgs.getValue();
    }


    /**
     * Returns the cached Challenge; mutations made through it are what saveChallenge persists.
     */
    private Challenge getChallenge() {
        return challengeProvider.getValue();
    }


    /**
     * Returns the list built once from the argument array; it is not rebuilt after edits.
     */
    private List<Challenge> getChallengeList() {
        return challengesProvider.getValue();
    }


    /**
     * Unboxes the cached Boolean read from the isClose argument.
     */
    private boolean getEnabled() {
        return enabledProvider.getValue();
    }


    /**
     * First access creates or fetches the activity-scoped ChallengeViewModel, so call it only
     * while the fragment is attached.
     */
    private ChallengeViewModel getViewModel() {
        return viewModel.getValue();
    }


    /**
     * Runs once from onViewCreated. The adapter is created and attached before any preview view
     * exists, because previews can call back into onSelected, onAvailable, onRemoved or onReset,
     * and those all read infoAdapter. The description text comes from the challenge type's string
     * resource.
     */
    private void setupView() {
        infoAdapter = new ChallengeAdapter(requireActivity());
        binding.infoRecyclerView.setAdapter(infoAdapter);
        binding.infoRecyclerView.setLayoutManager(new CustomLinearLayoutManager(requireContext(), true, 0, false, 12, null));
        binding.challengeDescription.setText(requireContext().getString(getChallenge().getType().getTextRes()));

        // Each handled type adds exactly one preview view to challengeContainer, plus value rows
        // for some types; a type that matches no case returns with only the description and info
        // list set up.
        switch (getChallenge().getType()) {
            case MATH:
                showMathView();
                return;
            case MATCH:
                showMatchView();
                return;
            case ORDER:
                showOrderView();
                return;
            case TILES:
                showTilesView();
                return;
            case SHAKE:
                showShakeView();
                return;
            case PASSWORD:
                showPasswordView();
                return;
            case PATTERN:
                showPatternView();
                return;
            case BRIGHT_ENVIRONMENT:
                showBrightEnvironmentView();
                return;
            case BARCODE:
                showBarcodeView();
                return;
            case FACE_DETECTION:
            case SMILE_DETECTION:
            case EYES_DETECTION:
                // The three camera detection types share one view and differ only in the
                // ChallengeType value from the views package that is handed to it, chosen by the
                // inner switch below.
                final com.mk.awake.views.challenges.ChallengeType detectionType;

                switch (getChallenge().getType()) {
                    case FACE_DETECTION:
                        detectionType = com.mk.awake.views.challenges.ChallengeType.FACE;
                        break;
                    case EYES_DETECTION:
                        detectionType = com.mk.awake.views.challenges.ChallengeType.EYES;
                        break;
                    case SMILE_DETECTION:
                        detectionType = com.mk.awake.views.challenges.ChallengeType.SMILE;
                        break;
                    default:
                        return;
                }
                // The mapped type is captured by the success callback inside showDetectionView, so
                // it is only used once that view reports a successful setup.
                showDetectionView(detectionType);
                return;
            default:
                return;
        }
    }

    /**
     * Unlike the other previews, this one is added to the container inside the block passed to
     * bindChallenge, so it appears only when bindChallenge runs that block; the setup listener and
     * the permission refresh are installed in the same block before the view is added.
     */
    private void showBarcodeView() {
        BarcodeDetectionView detection = new BarcodeDetectionView(
                requireContext());

        detection.bindChallenge(getChallenge(), getViewLifecycleOwner(), new Function1<BarcodeDetectionView, Unit>() {

            @Override
            public Unit invoke(final BarcodeDetectionView view) {
                // The block receives the view itself; the parameter check guards against a null
                // receiver before it is wired to this fragment.
                Intrinsics.checkNotNullParameter(view, "$this$init");
                view.setSetupListener(ChallengeFragment.this);
                setPermissionListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // After a granted permission the barcode preview is refreshed so it can
                        // use the newly allowed resource.
                        view.refresh();
                        return Unit.INSTANCE;
                    }
                });
                // binding is set in onCreateView, which runs before onViewCreated and hence before
                // this block, so the uninitialized branch only fires if that order is broken.
                ChallengeBinding b = binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    b = null;
                }
                b.challengeContainer.addView(view);
                return Unit.INSTANCE;
            }
        });

    }


    /**
     * Wires the setup listener and the success callback before the view is added, then calls
     * refreshPermissionState last, so any callbacks that call triggers find this fragment, the
     * permission listener and the container already in place.
     */
    private void showDetectionView(final com.mk.awake.views.challenges.ChallengeType detectionType) {
        final DetectionChallengeView view = new DetectionChallengeView(
                requireContext());

        view.attachSetupListener(ChallengeFragment.this);
        view.setOnSuccessfulSetup(new Function1<DetectionChallengeView, Unit>() {
            @Override
            public Unit invoke(@NonNull DetectionChallengeView detectionView) {
                Intrinsics.checkNotNullParameter(detectionView, "$this$executeOnSuccessfulSetup");
                detectionView.start(detectionType, getViewLifecycleOwner());
                return Unit.INSTANCE;
            }
        });
        setPermissionListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // A granted permission refreshes the detection preview so it can re-run its own
                // setup.
                view.refresh();
                return Unit.INSTANCE;
            }
        });
        binding.challengeContainer.addView(view);
        view.refreshPermissionState();
    }

    /**
     * Adds the brightness preview followed by one value row for its threshold. The row shows the
     * threshold read from the challenge by the preview, and tapping its value opens an input sheet
     * whose result is written into the challenge's data map.
     */
    private void showBrightEnvironmentView() {
        final BrightEnvironmentView light = new BrightEnvironmentView(
                requireContext());

        light.showResetControl();
        final ViewGroup container = binding.challengeContainer;
        container.addView(light);

        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {
            @Override
            public Unit invoke(final ValueRowBinding row) {
                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.bright_environment_threshold, null, 2, null);
                ViewBindingsKt.bindSubtitle$default(row, R.string.bright_environment_threshold_content, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_threshold, null, 2, null);
                // The initial row value comes from readThreshold on the current challenge, so it
                // matches what the preview itself uses.
                ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(light.readThreshold(
                        getChallenge())), null, null, 27, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {

                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        InputSheet sheet = new InputSheet();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        sheet.show(activity, null, new Function1<InputSheet, Unit>() {
                            @Override
                            public Unit invoke(InputSheet sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.title(R.string.bright_environment_threshold);
                                sheet.addInput(new TextField(null, new Function1<TextField, Unit>() {
                                    @Override
                                    public Unit invoke(TextField field) {
                                        Intrinsics.checkNotNullParameter(field, "$this$$receiver");
                                        field.setEnabled(true);
                                        field.setMaxLines(2);
                                        // The field is pre-filled with the current threshold and
                                        // limited to two characters, so any parsed value lies
                                        // between -9 and 99.
                                        field.setText(String.valueOf(light.readThreshold(getChallenge())));
                                        field.setInputFilter(new InputFilter.LengthFilter(2));
                                        return Unit.INSTANCE;
                                    }
                                }));
                                sheet.setResultListener(new Function1<Bundle, Unit>() {
                                    @Override
                                    public Unit invoke(@NonNull Bundle it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        // The field saves its text under key "0"; it is parsed to
                                        // a Long before it goes into the data map.
                                        Long v;
                                        try {
                                            // Long.valueOf throws NumberFormatException for null,
                                            // empty or non-numeric text, so a missing result is
                                            // dropped along with bad input and nothing changes.
                                            // Example: text "45" gives 45L, the row shows "45",
                                            // and 45L is stored.
                                            v = Long.valueOf(it.getString("0"));
                                        } catch (NumberFormatException e) {
                                            return Unit.INSTANCE;
                                        }
                                        // The row is updated before the map write; both happen
                                        // only after a successful parse.
                                        ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(v),
                                                null, null, 27, null);
                                        getChallenge().getData().put(
                                                StorageKey.BRIGHT_ENVIRONMENT_THRESHOLD.getKey(), v);
                                        // The preview is handed the updated challenge so it uses
                                        // the new threshold at once, and only then is the change
                                        // persisted.
                                        light.setChallenge(getChallenge());
                                        saveChallenge();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Starts the match preview from the stored iteration count with the flag set to true, then
     * adds an iterations row. An accepted edit changes the stored count, the row text and the
     * saved state, while the running preview keeps the count it started with.
     */
    private void showMatchView() {
        final MatchChallengeView matchView = new MatchChallengeView(
                requireContext());

        // startRound sets the round up from the stored iterations; restartRound then begins it, so
        // both calls are needed for the preview to show a game.
        matchView.startRound(getChallenge().getIterations(), true);
        matchView.restartRound();
        final ViewGroup container = binding.challengeContainer;
        container.addView(matchView);

        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {
            @Override
            public Unit invoke(final ValueRowBinding row) {
                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.iterations, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_repeat, null, 2, null);
                ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                        null, null, 27, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        InputSheet sheet = new InputSheet();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        sheet.show(activity, null, new Function1<InputSheet, Unit>() {
                            @Override
                            public Unit invoke(InputSheet sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.title(R.string.iterations);
                                sheet.addInput(new TextField(null, new Function1<TextField, Unit>() {
                                    @Override
                                    public Unit invoke(TextField field) {
                                        Intrinsics.checkNotNullParameter(field, "$this$$receiver");
                                        field.setEnabled(true);
                                        field.setMaxLines(2);
                                        // The field starts with the current count as text; the
                                        // two-character filter caps input at two characters.
                                        field.setText(String.valueOf(getChallenge().getIterations()));
                                        field.setInputFilter(new InputFilter.LengthFilter(2));
                                        return Unit.INSTANCE;
                                    }
                                }));
                                sheet.setResultListener(new Function1<Bundle, Unit>() {
                                    @Override
                                    public Unit invoke(@NonNull Bundle it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        String value = it.getString("0");
                                        // A missing result falls back to "1", giving one
                                        // iteration. Empty or non-numeric text is ignored
                                        // and nothing is saved.
                                        String s = value != null ? value : "1";
                                        int iterations;
                                        try {
                                            // Example: text "5" parses to 5, setIterations(5) is
                                            // called, the row shows "5" and the challenge is
                                            // saved; text "ab" throws here and the handler returns
                                            // without saving.
                                            iterations = Integer.parseInt(s);
                                        } catch (NumberFormatException e) {
                                            return Unit.INSTANCE;
                                        }
                                        getChallenge().setIterations(iterations);
                                        ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                                                null, null, 27, null);
                                        saveChallenge();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Shows the math preview with two rows, difficulty then iterations, both editing the shared
     * challenge and saving it. The preview starts from the stored level and iterations with the
     * flag set to true, and each row reconfigures it after an edit.
     */
    private void showMathView() {
        final MathChallengeView math = new MathChallengeView(
                requireContext());

        math.configure(getChallenge().getLevel(), getChallenge().getIterations(), true);
        math.restart();
        final ViewGroup container = binding.challengeContainer;
        container.addView(math);
        // The level is captured once for the row's initial text; after an edit the row is rebound
        // from the chosen value instead, so this local goes stale without harm.
        final Difficulty level = getChallenge().getLevel();

        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {

            @Override
            public Unit invoke(@NonNull final ValueRowBinding row) {
                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.difficulty_level, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_difficulty_level, null, 2, null);
                ViewBindingsKt.bindValue$default(row, null, level.getTextRes(), null, null, null, 29, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ActionSheetDialog dialog = new ActionSheetDialog();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        dialog.show(activity, null, new Function1<ActionSheetDialog, Unit>() {
                            @Override
                            public Unit invoke(ActionSheetDialog sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.setLayout(ActionSheetLayout.GRID_HORIZONTAL);
                                sheet.title(R.string.difficulty_level);
                                // Items are added in Difficulty.values() order, which is what lets
                                // the clicked index map straight back to a level below.
                                for (Difficulty difficulty : Difficulty.values()) {
                                    sheet.addItem(new ActionItem(difficulty.getDrawableRes(), difficulty.getTextRes()));
                                }
                                sheet.setOnItemClickListener(new Function2<Integer, ActionItem, Unit>() {
                                    @Override
                                    public Unit invoke(Integer i, ActionItem option) {
                                        Intrinsics.checkNotNullParameter(option, "option");
                                        // The index is the item's position in the sheet, so
                                        // values()[i] gives the matching level. Example: clicking
                                        // the third item passes 2 and selects values()[2]. Adding
                                        // items in another order would break this mapping.
                                        Difficulty chosen = Difficulty.values()[i];
                                        // The level is stored, the row shows the chosen level's
                                        // text, and the challenge is saved before the preview is
                                        // touched.
                                        getChallenge().setLevel(chosen);
                                        ViewBindingsKt.bindValue$default(row, null, chosen.getTextRes(),
                                                null, null, null, 29, null);
                                        saveChallenge();
                                        // The preview is reconfigured with the new level and
                                        // restarted. Iterations and the endless flag take their
                                        // defaults (3, false) in this call.
                                        math.configure(getChallenge().getLevel(), 3, false);
                                        math.restart();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {

            @Override
            public Unit invoke(@NonNull final ValueRowBinding row) {
                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.iterations, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_repeat, null, 2, null);
                ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                        null, null, 27, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        InputSheet sheet = new InputSheet();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        sheet.show(activity, null, new Function1<InputSheet, Unit>() {
                            @Override
                            public Unit invoke(InputSheet sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.title(R.string.iterations);
                                sheet.addInput(new TextField(null, new Function1<TextField, Unit>() {
                                    @Override
                                    public Unit invoke(TextField field) {
                                        Intrinsics.checkNotNullParameter(field, "$this$$receiver");
                                        field.setEnabled(true);
                                        field.setMaxLines(2);
                                        field.setText(String.valueOf(getChallenge().getIterations()));
                                        field.setInputFilter(new InputFilter.LengthFilter(2));
                                        return Unit.INSTANCE;
                                    }
                                }));
                                sheet.setResultListener(new Function1<Bundle, Unit>() {
                                    @Override
                                    public Unit invoke(@NonNull Bundle it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        // Here a missing result ends the handler with no change,
                                        // while the match and order rows substitute "1" for a
                                        // missing result.
                                        String text = it.getString("0");
                                        if (text == null) {
                                            return Unit.INSTANCE;
                                        }
                                        // Empty or non-numeric text is ignored and nothing is
                                        // saved. Because of the two-character
                                        // filter, a parsed value lies between -9 and 99.
                                        int iterations;
                                        try {
                                            iterations = Integer.parseInt(text);
                                        } catch (NumberFormatException e) {
                                            return Unit.INSTANCE;
                                        }
                                        // The stored count and row text change first; the preview
                                        // is reconfigured afterwards, and the save comes last,
                                        // unlike the difficulty handler, which saves before
                                        // reconfiguring.
                                        getChallenge().setIterations(iterations);
                                        ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                                                null, null, 27, null);
                                        // Only the iteration count is passed explicitly here; the
                                        // level and the endless flag take their defaults.
                                        math.configure(Difficulty.NORMAL,
                                                getChallenge().getIterations(), false);
                                        saveChallenge();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Adds the order preview, reset from the stored iteration count with the flag set to true and
     * then restarted, followed by an iterations row whose edits change the stored count, the row
     * and the saved state but not the running preview.
     */
    private void showOrderView() {
        OrderChallengeView order = new OrderChallengeView(
                requireContext());

        // resetGame sets up the game from the count; restart then starts it, so the preview is
        // playable as soon as it is shown.
        order.resetGame(getChallenge().getIterations(), true);
        order.restart();
        final ViewGroup container = binding.challengeContainer;
        container.addView(order);
        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {

            @Override
            public Unit invoke(@NonNull final ValueRowBinding row) {
                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.iterations, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_repeat, null, 2, null);
                ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                        null, null, 27, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        InputSheet sheet = new InputSheet();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        sheet.show(activity, null, new Function1<InputSheet, Unit>() {
                            @Override
                            public Unit invoke(InputSheet sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.title(R.string.iterations);
                                sheet.addInput(new TextField(null, new Function1<TextField, Unit>() {
                                    @Override
                                    public Unit invoke(TextField field) {
                                        Intrinsics.checkNotNullParameter(field, "$this$$receiver");
                                        field.setEnabled(true);
                                        field.setMaxLines(2);
                                        field.setText(String.valueOf(getChallenge().getIterations()));
                                        field.setInputFilter(new InputFilter.LengthFilter(2));
                                        return Unit.INSTANCE;
                                    }
                                }));
                                sheet.setResultListener(new Function1<Bundle, Unit>() {
                                    @Override
                                    public Unit invoke(@NonNull Bundle it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        String value = it.getString("0");
                                        // A missing result falls back to "1". Empty or non-numeric
                                        // text is ignored and nothing is saved.
                                        String s = value != null ? value : "1";
                                        int iterations;
                                        try {
                                            // Example: text "12" stores 12 iterations and shows
                                            // "12"; empty text throws and leaves the stored count
                                            // unchanged.
                                            iterations = Integer.parseInt(s);
                                        } catch (NumberFormatException e) {
                                            return Unit.INSTANCE;
                                        }
                                        getChallenge().setIterations(iterations);
                                        ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                                                null, null, 27, null);
                                        saveChallenge();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The password preview gets no value rows; its setup listener is assigned before challenge()
     * is called, so setup results raised during that call can already reach this fragment's
     * ChallengeListener2 callbacks.
     */
    private void showPasswordView() {
        final PasswordChallengeView password = new PasswordChallengeView(
                requireContext());

        password.assignSetupListener(this);
        // The view is handed the stored challenge together with the flag true, as the other
        // previews are configured with true here.
        password.challenge(getChallenge(), true);
        binding.challengeContainer.addView(password);
    }

    /**
     * Like the password preview, the pattern preview has no rows; its data map comes from the
     * stored challenge and setup results return through this fragment's callbacks. clearPattern
     * runs after the view is added to the container.
     */
    private void showPatternView() {
        PatternChallengeView pattern = new PatternChallengeView(
                requireContext());

        // The listener is set before applyChallengeData, so callbacks the data triggers are not
        // lost.
        pattern.setSetupListener(this);
        pattern.applyChallengeData(true, getChallenge().getData());
        binding.challengeContainer.addView(pattern);
        pattern.clearPattern();
    }

    /**
     * Adds the shake preview configured from the stored count with the flag set to true, then a
     * repetitions row. An accepted edit reconfigures the preview with the new count and the flag
     * false, without calling reset again.
     */
    private void showShakeView() {
        final ShakeChallengeView shake = new ShakeChallengeView(
                requireContext());

        // configure sets the count and reset then prepares the preview; both run before the view
        // is added.
        shake.configure(getChallenge().getIterations(), true);
        shake.reset();
        final ViewGroup container = binding.challengeContainer;
        container.addView(shake);
        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {
            @Override
            public Unit invoke(@NonNull final ValueRowBinding row) {

                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.shake_repetitions, null, 2, null);
                ViewBindingsKt.bindSubtitle$default(row, R.string.shake_repetitions_content, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_repeat, null, 2, null);
                ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                        null, null, 27, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        InputSheet sheet = new InputSheet();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        sheet.show(activity, null, new Function1<InputSheet, Unit>() {
                            @Override
                            public Unit invoke(InputSheet sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.title(R.string.shake_repetitions);
                                sheet.addInput(new TextField(null, new Function1<TextField, Unit>() {
                                    @Override
                                    public Unit invoke(TextField field) {
                                        Intrinsics.checkNotNullParameter(field, "$this$$receiver");
                                        field.setEnabled(true);
                                        field.setMaxLines(2);
                                        field.setText(String.valueOf(getChallenge().getIterations()));
                                        field.setInputFilter(new InputFilter.LengthFilter(2));
                                        return Unit.INSTANCE;
                                    }
                                }));
                                sheet.setResultListener(new Function1<Bundle, Unit>() {
                                    @Override
                                    public Unit invoke(@NonNull Bundle it) {
                                        Intrinsics.checkNotNullParameter(it, "it");


                                        // The field saves its text under key "0".
                                        int iterations;
                                        try {
                                            // Integer.parseInt throws NumberFormatException for
                                            // null as well as for empty or non-numeric text, so a
                                            // missing result is ignored like bad input.
                                            iterations = Integer.parseInt(it.getString("0"));
                                        } catch (NumberFormatException e) {
                                            return Unit.INSTANCE;
                                        }
                                        getChallenge().setIterations(iterations);
                                        ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                                                null, null, 27, null);
                                        // The preview picks up the new count right away; the save
                                        // follows.
                                        shake.configure(getChallenge().getIterations(), false);
                                        saveChallenge();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Mirrors the math setup for the tile-memory preview: it starts from the stored level and
     * iterations with the flag true, then adds a difficulty row and an iterations row that edit
     * and save the shared challenge.
     */
    private void showTilesView() {
        final TileMemoryView tiles = new TileMemoryView(
                requireContext());

        tiles.configure(getChallenge().getLevel(), getChallenge().getIterations(), true);
        tiles.restart();
        final ViewGroup container = binding.challengeContainer;
        container.addView(tiles);
        // Captured once for the difficulty row's first display; later edits rebind the row from
        // the chosen level instead.
        final Difficulty level = getChallenge().getLevel();

        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {
            @Override
            public Unit invoke(@NonNull final ValueRowBinding row) {

                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.difficulty_level, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_difficulty_level, null, 2, null);
                ViewBindingsKt.bindValue$default(row, null, level.getTextRes(), null, null, null, 29, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ActionSheetDialog dialog = new ActionSheetDialog();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        dialog.show(activity, null, new Function1<ActionSheetDialog, Unit>() {
                            @Override
                            public Unit invoke(ActionSheetDialog sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.setLayout(ActionSheetLayout.GRID_HORIZONTAL);
                                sheet.title(R.string.difficulty_level);
                                for (Difficulty difficulty : Difficulty.values()) {
                                    sheet.addItem(new ActionItem(difficulty.getDrawableRes(), difficulty.getTextRes()));
                                }
                                sheet.setOnItemClickListener(new Function2<Integer, ActionItem, Unit>() {
                                    @Override
                                    public Unit invoke(Integer i, ActionItem option) {
                                        Intrinsics.checkNotNullParameter(option, "option");
                                        // The clicked index maps to a level because the items were
                                        // added in values() order; the level is stored and saved
                                        // before the preview is reconfigured.
                                        Difficulty chosen = Difficulty.values()[i];
                                        getChallenge().setLevel(chosen);
                                        ViewBindingsKt.bindValue$default(row, null, chosen.getTextRes(),
                                                null, null, null, 29, null);
                                        saveChallenge();
                                        // The tile preview is reconfigured with the new level and
                                        // restarted. Iterations and the endless flag take their
                                        // defaults (3, false) in this call.
                                        tiles.configure(getChallenge().getLevel(), 3, false);
                                        tiles.restart();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
        ViewBindingsKt.addValueRow(container, requireContext(), new Function1<ValueRowBinding, Unit>() {
            @Override
            public Unit invoke(@NonNull final ValueRowBinding row) {
                Intrinsics.checkNotNullParameter(row, "$this$addValueView");
                ViewBindingsKt.bindTitle$default(row, R.string.iterations, null, 2, null);
                ViewBindingsKt.bindIcon$default(row, R.drawable.ic_repeat, null, 2, null);
                ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                        null, null, 27, null);
                ViewBindingsKt.setOnValueClickListener(row, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        InputSheet sheet = new InputSheet();
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        sheet.show(activity, null, new Function1<InputSheet, Unit>() {

                            @Override
                            public Unit invoke(InputSheet sheet) {
                                Intrinsics.checkNotNullParameter(sheet, "$this$show");
                                sheet.title(R.string.iterations);
                                sheet.addInput(new TextField(null, new Function1<TextField, Unit>() {
                                    @Override
                                    public Unit invoke(TextField field) {
                                        Intrinsics.checkNotNullParameter(field, "$this$$receiver");
                                        field.setEnabled(true);
                                        field.setMaxLines(2);
                                        field.setText(String.valueOf(getChallenge().getIterations()));
                                        field.setInputFilter(new InputFilter.LengthFilter(2));
                                        return Unit.INSTANCE;
                                    }
                                }));
                                sheet.setResultListener(new Function1<Bundle, Unit>() {

                                    @Override
                                    public Unit invoke(@NonNull Bundle it) {
                                        Intrinsics.checkNotNullParameter(it, "it");


                                        // The field saves its text under key "0". The preview is
                                        // not reconfigured here.
                                        int iterations;
                                        try {
                                            // Null, empty or non-numeric text throws here and the
                                            // handler returns with nothing stored.
                                            iterations = Integer.parseInt(it.getString("0"));
                                        } catch (NumberFormatException e) {
                                            return Unit.INSTANCE;
                                        }
                                        // Example: text "7" stores 7 iterations, the row shows "7"
                                        // and the challenge is saved.
                                        getChallenge().setIterations(iterations);
                                        ViewBindingsKt.bindValue$default(row, null, null, String.valueOf(getChallenge().getIterations()),
                                                null, null, 27, null);
                                        saveChallenge();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sends the full state on every call: alarm id, flag, the mutated challenge and the list taken
     * from the arguments. It is called after each accepted edit and from onAvailable when setup
     * data arrives.
     */
    private void saveChallenge() {
        getViewModel().updateChallenge(getAlarmId(), getEnabled(), getChallenge(), getChallengeList());
    }

    /**
     * Called when a preview resets its setup; the info list's basic entries are replaced with the
     * single SETUP prompt so the user sees setup is required again.
     */
    @Override
    public void onReset() {
        ChallengeAdapter adapter = infoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");

        }
        adapter.setBasics(CollectionsKt.listOf(SetupPrompt.SETUP));
    }

    /**
     * super runs first, then setupView, which needs the binding stored by onCreateView and creates
     * the adapter the callbacks rely on.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }


    /**
     * Replaces the permission entries in the info list with the ones the preview says it needs;
     * each later grant removes one entry through the handler installed by setPermissionListener.
     */
    @Override
    public void onSelected(PermissionRequirement... permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        ChallengeAdapter adapter = infoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
            adapter = null;
        }

        // The varargs array is copied into a list, so an empty call clears the permission entries.
        adapter.setPermissions(ArraysKt.toList(permission));

    }


    /**
     * A non-null map replaces the challenge's whole data map and is saved at once; a null map
     * saves nothing. In both cases the basic entries are cleared with null, so the setup prompt
     * disappears once the preview reports it is usable.
     */
    @Override
    public void onAvailable(@Nullable HashMap<String, Object> map) {
        if (map != null) {
            getChallenge().setData(map);
            saveChallenge();
        }
        ChallengeAdapter adapter1 = infoAdapter;
        ChallengeAdapter adapter = adapter1;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
            adapter = null;
        }
        adapter.setBasics(null);
    }

    /**
     * Passes the hardware requirements the preview reports to the adapter's extra entries,
     * replacing what was shown before.
     */
    @Override
    public void onRemoved(HardwareRequirement... hardware) {
        Intrinsics.checkNotNullParameter(hardware, "hardware");

        ChallengeAdapter adapter = infoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
            adapter = null;
        }
        adapter.setExtras(ArraysKt.toList(hardware));


    }


    /**
     * Called because setHasOptionsMenu(true) is set in onCreateView. The shared menu is inflated,
     * its delete item made visible, and all icons tinted for the current theme before super runs.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_view, menu);
        MenuItem item = menu.findItem(R.id.delete);
        // findItem returns null if the inflated menu has no delete item, so visibility is only set
        // when it exists.
        if (item != null) {
            item.setVisible(true);
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ThemeHelperKt.tintMenuIcons$default(menu, context, 0, 2, null);

        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Inflates the layout without attaching it, since the fragment manager adds the returned root
     * itself. The binding is stored before returning, so onViewCreated and setupView can use it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ChallengeBinding bind = ChallengeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(inflater, container, false)");
        ChallengeBinding challengeBinding = bind;
        binding = challengeBinding;
        // Enabling the options menu here is what makes onCreateOptionsMenu and
        // onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);
        challengeBinding = binding;
        if (challengeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            challengeBinding = null;
        }
        CoordinatorLayout res = challengeBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(res, "binding.root");
        return res;
    }

    /**
     * On delete, the view model is asked to remove the challenge for this alarm and navigation
     * goes up one level; unlike saving, the sibling list is not passed. super is called for every
     * item, and its result is what this method returns, including for delete.
     */
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.delete) {
            ChallengeViewModel model = getViewModel();
            model.deleteChallenge(getAlarmId(), getEnabled(), getChallenge());
            FragmentKt.findNavController(ChallengeFragment.this).navigateUp();
        }
        return super.onOptionsItemSelected(item);
    }


}
