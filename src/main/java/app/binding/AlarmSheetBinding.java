package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.maxkeppeler.sheets.core.views.SheetsDivider;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code layout_alarm_sheet} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.containerStandardAlarm], [R.id.containerTimes], [R.id.divider], [R.id.icon], [R.id.iconNap], [R.id.subtitleNapAlarm], [R.id.subtitleStandardAlarm], [R.id.titleNapAlarm], [R.id.titleStandardAlarm]
 * </p>
 */
public final class AlarmSheetBinding implements ViewBinding {

    /**
     * Same object as container.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The root [ConstraintLayout] view of the layout.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Filled from R.id.containerStandardAlarm. The field name and the id differ, so a search by
     * one name will not find the other.
     */
    @NonNull
    public final ConstraintLayout standardAlarmContainer;

    @NonNull
    public final Flow containerTimes;

    @NonNull
    public final SheetsDivider divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView iconNap;

    @NonNull
    public final MaterialTextView subtitleNapAlarm;

    @NonNull
    public final MaterialTextView subtitleStandardAlarm;

    @NonNull
    public final MaterialTextView titleNapAlarm;

    @NonNull
    public final MaterialTextView titleStandardAlarm;

    /**
     * Several parameters share a type (three ConstraintLayout, four MaterialTextView, two
     * AppCompatImageView). A swapped argument in bind still compiles, so the order here must match
     * the call exactly.
     */
    private AlarmSheetBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout container,
        @NonNull ConstraintLayout standardAlarmContainer,
        @NonNull Flow containerTimes,
        @NonNull SheetsDivider divider,
        @NonNull AppCompatImageView icon,
        @NonNull AppCompatImageView iconNap,
        @NonNull MaterialTextView subtitleNapAlarm,
        @NonNull MaterialTextView subtitleStandardAlarm,
        @NonNull MaterialTextView titleNapAlarm,
        @NonNull MaterialTextView titleStandardAlarm) {
        this.root = root;
        this.container = container;
        this.standardAlarmContainer = standardAlarmContainer;
        this.containerTimes = containerTimes;
        this.divider = divider;
        this.icon = icon;
        this.iconNap = iconNap;
        this.subtitleNapAlarm = subtitleNapAlarm;
        this.subtitleStandardAlarm = subtitleStandardAlarm;
        this.titleNapAlarm = titleNapAlarm;
        this.titleStandardAlarm = titleStandardAlarm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout and binds its views.
     *
     * @param inflater       The layout inflater used to inflate the root view of the layout.
     * @param parent         The parent view the inflated layout is added to when attachToParent is true.
     * @param attachToParent Whether the inflated layout is added as a child to the parent view.
     */
    @NonNull
    public static AlarmSheetBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent only supplies layout params. Adding to parent is done below so bind always gets
        // the inflated root.
        View root = inflater.inflate(R.layout.layout_alarm_sheet, parent, false);
        if (attachToParent) {
            // NullPointerException if parent is null and attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of the inflated layout to the fields of this class.
     *
     * @param rootView The root view of the inflated layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static AlarmSheetBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. It is read only after break missingId, to name the
        // view that is missing.
        int id;
        missingId: {
            // Here the cast comes before any lookup. A root of another type fails with
            // ClassCastException even if children are also missing, and no child is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups stop at the first absent view. Later ids are not tried, so only one missing
            // view is reported per call.
            id = R.id.containerStandardAlarm;
            ConstraintLayout standardAlarmContainer = ViewBindings.findChildViewById(rootView, id);
            if (standardAlarmContainer == null) {
                break missingId;
            }

            id = R.id.containerTimes;
            Flow containerTimes = ViewBindings.findChildViewById(rootView, id);
            if (containerTimes == null) {
                break missingId;
            }

            id = R.id.divider;
            // The view with id divider must be a SheetsDivider. Any other class throws
            // ClassCastException at this assignment.
            SheetsDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconNap;
            AppCompatImageView iconNap = ViewBindings.findChildViewById(rootView, id);
            if (iconNap == null) {
                break missingId;
            }

            id = R.id.subtitleNapAlarm;
            MaterialTextView subtitleNapAlarm = ViewBindings.findChildViewById(rootView, id);
            if (subtitleNapAlarm == null) {
                break missingId;
            }

            id = R.id.subtitleStandardAlarm;
            MaterialTextView subtitleStandardAlarm = ViewBindings.findChildViewById(rootView, id);
            if (subtitleStandardAlarm == null) {
                break missingId;
            }

            id = R.id.titleNapAlarm;
            MaterialTextView titleNapAlarm = ViewBindings.findChildViewById(rootView, id);
            if (titleNapAlarm == null) {
                break missingId;
            }

            id = R.id.titleStandardAlarm;
            MaterialTextView titleStandardAlarm = ViewBindings.findChildViewById(rootView, id);
            if (titleStandardAlarm == null) {
                break missingId;
            }

            // rootView reaches the constructor twice: directly as root, and through the earlier
            // cast as container.
            return new AlarmSheetBinding(
            (ConstraintLayout) rootView,
            container,
            standardAlarmContainer,
            containerTimes,
            divider,
            icon,
            iconNap,
            subtitleNapAlarm,
            subtitleStandardAlarm,
            titleNapAlarm,
            titleStandardAlarm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
