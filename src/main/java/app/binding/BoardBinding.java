/*
 * Binds the eighteen child views of the fragment_board layout, under a CoordinatorLayout root, to
 * public final fields. inflate builds the tree from fragment_board and passes it to bind. bind
 * looks up every field by id in a fixed order and builds the binding only once all of them are
 * found. On the first absent id it leaves the labeled block and throws a NullPointerException
 * carrying that id's resource name, so a binding never holds a partial set of views. No container
 * field exists here, so the root is reached only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.WeekDaySingleSelectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BoardBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * bind checks only that a view with R.id.daysView exists below the root and can be assigned to
     * this type.
     */
    @NonNull
    public final WeekDaySingleSelectionView daysView;

    @NonNull
    public final RecyclerView eventsRecyclerView;

    @NonNull
    public final MaterialTextView sleepAmPmLabel;

    @NonNull
    public final ConstraintLayout sleepTimeContainer;

    @NonNull
    public final ImageView sleepTimeIcon;

    @NonNull
    public final MaterialTextView sleepTimeTitle;

    @NonNull
    public final MaterialTextView sleepTimeValue;

    @NonNull
    public final MaterialCardView timetable;

    @NonNull
    public final ImageView timetableIcon;

    @NonNull
    public final MaterialTextView timetableTitle;

    @NonNull
    public final MaterialCardView upcoming;

    @NonNull
    public final ImageView upcomingIcon;

    @NonNull
    public final MaterialTextView upcomingTitle;

    @NonNull
    public final MaterialTextView wakeAmPmLabel;

    @NonNull
    public final ConstraintLayout wakeTimeContainer;

    @NonNull
    public final ImageView wakeTimeIcon;

    @NonNull
    public final MaterialTextView wakeTimeTitle;

    @NonNull
    public final MaterialTextView wakeTimeValue;

    /**
     * Only bind calls this, after every argument has been checked non-null. The argument order
     * follows the field order and must stay in step with the call in bind.
     */
    private BoardBinding(@NonNull CoordinatorLayout rootView, @NonNull WeekDaySingleSelectionView daysView,
            @NonNull RecyclerView eventsRecyclerView, @NonNull MaterialTextView sleepAmPmLabel,
            @NonNull ConstraintLayout sleepTimeContainer, @NonNull ImageView sleepTimeIcon,
            @NonNull MaterialTextView sleepTimeTitle, @NonNull MaterialTextView sleepTimeValue,
            @NonNull MaterialCardView timetable, @NonNull ImageView timetableIcon,
            @NonNull MaterialTextView timetableTitle, @NonNull MaterialCardView upcoming,
            @NonNull ImageView upcomingIcon, @NonNull MaterialTextView upcomingTitle,
            @NonNull MaterialTextView wakeAmPmLabel, @NonNull ConstraintLayout wakeTimeContainer,
            @NonNull ImageView wakeTimeIcon, @NonNull MaterialTextView wakeTimeTitle,
            @NonNull MaterialTextView wakeTimeValue) {
        this.rootView = rootView;
        this.daysView = daysView;
        this.eventsRecyclerView = eventsRecyclerView;
        this.sleepAmPmLabel = sleepAmPmLabel;
        this.sleepTimeContainer = sleepTimeContainer;
        this.sleepTimeIcon = sleepTimeIcon;
        this.sleepTimeTitle = sleepTimeTitle;
        this.sleepTimeValue = sleepTimeValue;
        this.timetable = timetable;
        this.timetableIcon = timetableIcon;
        this.timetableTitle = timetableTitle;
        this.upcoming = upcoming;
        this.upcomingIcon = upcomingIcon;
        this.upcomingTitle = upcomingTitle;
        this.wakeAmPmLabel = wakeAmPmLabel;
        this.wakeTimeContainer = wakeTimeContainer;
        this.wakeTimeIcon = wakeTimeIcon;
        this.wakeTimeTitle = wakeTimeTitle;
        this.wakeTimeValue = wakeTimeValue;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching during inflation keeps the returned view equal to the layout root, and a
        // non-null parent still supplies its layout params. Attaching stays under the caller's
        // control below.
        final var view = inflater.inflate(R.layout.fragment_board, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BoardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single failure exit, since every lookup first stores its id.
        // Example: if sleepTimeIcon is absent, daysView through sleepTimeContainer are found. id
        // is R.id.sleepTimeIcon at the break, and the message names that id.
        missingId: {
            id = R.id.daysView;
            // findChildViewById searches below rootView, not rootView itself, and returns the
            // result as the declared type. A view that has this id but another class fails with
            // ClassCastException at this assignment; it does not yield null.
            WeekDaySingleSelectionView daysView = ViewBindings.findChildViewById(rootView, id);
            if (daysView == null) {
                break missingId;
            }

            id = R.id.eventsRecyclerView;
            RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (eventsRecyclerView == null) {
                break missingId;
            }

            id = R.id.sleepAmPmLabel;
            MaterialTextView sleepAmPmLabel = ViewBindings.findChildViewById(rootView, id);
            if (sleepAmPmLabel == null) {
                break missingId;
            }

            id = R.id.sleepTimeContainer;
            ConstraintLayout sleepTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimeContainer == null) {
                break missingId;
            }

            id = R.id.sleepTimeIcon;
            ImageView sleepTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimeIcon == null) {
                break missingId;
            }

            id = R.id.sleepTimeTitle;
            MaterialTextView sleepTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimeTitle == null) {
                break missingId;
            }

            id = R.id.sleepTimeValue;
            MaterialTextView sleepTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimeValue == null) {
                break missingId;
            }

            id = R.id.timetable;
            MaterialCardView timetable = ViewBindings.findChildViewById(rootView, id);
            if (timetable == null) {
                break missingId;
            }

            id = R.id.timetableIcon;
            ImageView timetableIcon = ViewBindings.findChildViewById(rootView, id);
            if (timetableIcon == null) {
                break missingId;
            }

            id = R.id.timetableTitle;
            MaterialTextView timetableTitle = ViewBindings.findChildViewById(rootView, id);
            if (timetableTitle == null) {
                break missingId;
            }

            id = R.id.upcoming;
            MaterialCardView upcoming = ViewBindings.findChildViewById(rootView, id);
            if (upcoming == null) {
                break missingId;
            }

            id = R.id.upcomingIcon;
            ImageView upcomingIcon = ViewBindings.findChildViewById(rootView, id);
            if (upcomingIcon == null) {
                break missingId;
            }

            id = R.id.upcomingTitle;
            MaterialTextView upcomingTitle = ViewBindings.findChildViewById(rootView, id);
            if (upcomingTitle == null) {
                break missingId;
            }

            id = R.id.wakeAmPmLabel;
            MaterialTextView wakeAmPmLabel = ViewBindings.findChildViewById(rootView, id);
            if (wakeAmPmLabel == null) {
                break missingId;
            }

            id = R.id.wakeTimeContainer;
            ConstraintLayout wakeTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (wakeTimeContainer == null) {
                break missingId;
            }

            id = R.id.wakeTimeIcon;
            ImageView wakeTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (wakeTimeIcon == null) {
                break missingId;
            }

            id = R.id.wakeTimeTitle;
            MaterialTextView wakeTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (wakeTimeTitle == null) {
                break missingId;
            }

            id = R.id.wakeTimeValue;
            MaterialTextView wakeTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (wakeTimeValue == null) {
                break missingId;
            }

            // The root is cast and not looked up. A root that is not a CoordinatorLayout throws
            // ClassCastException only here, after all eighteen lookups have succeeded.
            return new BoardBinding((CoordinatorLayout) rootView, daysView, eventsRecyclerView, sleepAmPmLabel,
                    sleepTimeContainer, sleepTimeIcon, sleepTimeTitle, sleepTimeValue, timetable, timetableIcon,
                    timetableTitle, upcoming, upcomingIcon, upcomingTitle, wakeAmPmLabel, wakeTimeContainer,
                    wakeTimeIcon, wakeTimeTitle, wakeTimeValue);
        }
        // Runs only after a break from the block above, and turns the numeric id into its resource
        // name so the message is readable.
        var missingId = rootView.getResources().getResourceName(id);
        // Throwing, instead of returning null, means callers never receive a binding with a field
        // left empty.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
