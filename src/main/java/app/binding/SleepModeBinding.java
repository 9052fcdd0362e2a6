/*
 * Exposes the sleep-mode layout's views as typed fields: eight text views, three image views,
 * three LinearLayout rows, a nested ConstraintLayout, a ConstraintLayout Group, a CircleIconView
 * and the CoordinatorLayout root. inflate creates the tree without attaching, optionally adds it
 * to parent, and calls bind. bind performs seventeen ID lookups in a fixed order, casting the root
 * after the tenth, and the private constructor stores all nineteen values. The first lookup
 * returning null aborts bind with a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.CircleIconView;

/**
 * Represents the `fragment_sleep_mode.xml`  view.
 */
public final class SleepModeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same cast CoordinatorLayout here and in rootLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialTextView amPmLabel;

    @NonNull
    public final CircleIconView btnClose;

    /**
     * Found by ID below the root; since the root is a CoordinatorLayout, this ConstraintLayout is
     * always a separate, nested view.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final MaterialTextView date;

    @NonNull
    public final LinearLayout groupAutomaticClose;

    @NonNull
    public final LinearLayout groupAutomaticSnooze;

    @NonNull
    public final LinearLayout groupTimers;

    @NonNull
    public final ImageView iconAutomaticClose;

    @NonNull
    public final ImageView iconAutomaticSnooze;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * A ConstraintLayout Group draws nothing itself; its visibility is applied to the views it
     * references, so showing or hiding it toggles those views together.
     */
    @NonNull
    public final Group soundSourceCredits;

    @NonNull
    public final ImageView soundSourceIcon;

    @NonNull
    public final MaterialTextView soundSourceInfo;

    @NonNull
    public final MaterialTextView soundSourceName;

    @NonNull
    public final MaterialTextView time;

    @NonNull
    public final MaterialTextView valueAutomaticClose;

    @NonNull
    public final MaterialTextView valueAutomaticSnooze;

    /**
     * Private; only bind calls it, passing the root twice, as rootView and rootLayout, and each
     * looked-up view in field order.
     */
    private SleepModeBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialTextView amPmLabel,
                             @NonNull CircleIconView btnClose, @NonNull ConstraintLayout constraintRoot,
                             @NonNull MaterialTextView date, @NonNull LinearLayout groupAutomaticClose,
                             @NonNull LinearLayout groupAutomaticSnooze, @NonNull LinearLayout groupTimers,
                             @NonNull ImageView iconAutomaticClose, @NonNull ImageView iconAutomaticSnooze,
                             @NonNull MaterialTextView name, @NonNull CoordinatorLayout rootLayout,
                             @NonNull Group soundSourceCredits, @NonNull ImageView soundSourceIcon,
                             @NonNull MaterialTextView soundSourceInfo, @NonNull MaterialTextView soundSourceName,
                             @NonNull MaterialTextView time, @NonNull MaterialTextView valueAutomaticClose,
                             @NonNull MaterialTextView valueAutomaticSnooze) {
        this.rootView = rootView;
        this.amPmLabel = amPmLabel;
        this.btnClose = btnClose;
        this.constraintRoot = constraintRoot;
        this.date = date;
        this.groupAutomaticClose = groupAutomaticClose;
        this.groupAutomaticSnooze = groupAutomaticSnooze;
        this.groupTimers = groupTimers;
        this.iconAutomaticClose = iconAutomaticClose;
        this.iconAutomaticSnooze = iconAutomaticSnooze;
        this.name = name;
        this.rootLayout = rootLayout;
        this.soundSourceCredits = soundSourceCredits;
        this.soundSourceIcon = soundSourceIcon;
        this.soundSourceInfo = soundSourceInfo;
        this.soundSourceName = soundSourceName;
        this.time = time;
        this.valueAutomaticClose = valueAutomaticClose;
        this.valueAutomaticSnooze = valueAutomaticSnooze;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SleepModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Attach is false so inflate returns the layout root itself, which bind casts to
        // CoordinatorLayout; parent only provides layout parameters here and must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sleep_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a CoordinatorLayout with all seventeen IDs among its descendants, because
     * findChildViewById never matches the root itself. Each result is cast to its declared type on
     * assignment, so an ID attached to a view of another class throws ClassCastException instead
     * of reporting a missing ID.
     */
    @NonNull
    public static SleepModeBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up so a missing view can be reported by name.
        int id;
        // Any null result breaks out here past the return; falling out of the block is the only
        // path to the throw, and id then holds the failed ID.
        missingId: {
            id = R.id.amPmLabel;
            MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, id);
            if (amPmLabel == null) {
                break missingId;
            }

            id = R.id.btnClose;
            // Cast to CircleIconView on assignment, so the view with this ID must be that class or
            // a subclass of it.
            CircleIconView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.constraintRoot;
            ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
            if (constraintRoot == null) {
                break missingId;
            }

            id = R.id.date;
            MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.groupAutomaticClose;
            LinearLayout groupAutomaticClose = ViewBindings.findChildViewById(rootView, id);
            if (groupAutomaticClose == null) {
                break missingId;
            }

            id = R.id.groupAutomaticSnooze;
            LinearLayout groupAutomaticSnooze = ViewBindings.findChildViewById(rootView, id);
            if (groupAutomaticSnooze == null) {
                break missingId;
            }

            id = R.id.groupTimers;
            LinearLayout groupTimers = ViewBindings.findChildViewById(rootView, id);
            if (groupTimers == null) {
                break missingId;
            }

            id = R.id.iconAutomaticClose;
            ImageView iconAutomaticClose = ViewBindings.findChildViewById(rootView, id);
            if (iconAutomaticClose == null) {
                break missingId;
            }

            id = R.id.iconAutomaticSnooze;
            ImageView iconAutomaticSnooze = ViewBindings.findChildViewById(rootView, id);
            if (iconAutomaticSnooze == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Cast after ten lookups: missing views among the first ten are reported by ID, while
            // a wrong root type that still holds them fails here, before soundSourceCredits and
            // the later IDs are checked.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            id = R.id.soundSourceCredits;
            // A Group is itself a View in the hierarchy, so findChildViewById returns it like any
            // other descendant.
            Group soundSourceCredits = ViewBindings.findChildViewById(rootView, id);
            if (soundSourceCredits == null) {
                break missingId;
            }

            id = R.id.soundSourceIcon;
            ImageView soundSourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (soundSourceIcon == null) {
                break missingId;
            }

            id = R.id.soundSourceInfo;
            MaterialTextView soundSourceInfo = ViewBindings.findChildViewById(rootView, id);
            if (soundSourceInfo == null) {
                break missingId;
            }

            id = R.id.soundSourceName;
            MaterialTextView soundSourceName = ViewBindings.findChildViewById(rootView, id);
            if (soundSourceName == null) {
                break missingId;
            }

            id = R.id.time;
            MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.valueAutomaticClose;
            MaterialTextView valueAutomaticClose = ViewBindings.findChildViewById(rootView, id);
            if (valueAutomaticClose == null) {
                break missingId;
            }

            id = R.id.valueAutomaticSnooze;
            MaterialTextView valueAutomaticSnooze = ViewBindings.findChildViewById(rootView, id);
            if (valueAutomaticSnooze == null) {
                break missingId;
            }

            return new SleepModeBinding((CoordinatorLayout) rootView, amPmLabel, btnClose, constraintRoot,
                    date, groupAutomaticClose, groupAutomaticSnooze, groupTimers, iconAutomaticClose,
                    iconAutomaticSnooze, name, rootLayout, soundSourceCredits, soundSourceIcon,
                    soundSourceInfo, soundSourceName, time, valueAutomaticClose, valueAutomaticSnooze);
        }
        // Example: if only valueAutomaticSnooze is missing, sixteen lookups and the root cast
        // succeed, id remains R.id.valueAutomaticSnooze, and the message ends with that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
