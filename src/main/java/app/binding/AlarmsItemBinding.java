/*
 * Holds typed references to one alarm card: time and AM/PM labels, a name, date and regularity
 * labels, an enabled switch, indicator icons and a divider. The card root is a MaterialCardView.
 * Unlike the other bindings here that have a container field, constraintRoot and container are
 * children found by their own ids, not aliases of the root. inflate builds the card under a
 * supplied parent, and bind checks all twelve child ids in order, throwing a NullPointerException
 * that names the first absent one. Only then does it cast each view to its field type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.CircleIconView;
import com.mk.base.views.Divider;

/**
 * Binding for the {@code layout_alarms_item.xml} layout file.
 */
public final class AlarmsItemBinding implements ViewBinding {

    /**
     * The card itself, and the only view here that is not looked up by id.
     */
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final MaterialTextView amPmLabel;

    /**
     * Found by the id constraintRoot among the card's descendants, not taken from the root.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;

    /**
     * Found by the id container. findChildViewById searches only below the card, so the card can
     * never satisfy this lookup itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView datesLabel;

    @NonNull
    public final Divider divider;

    /**
     * The layout view must be a SwitchCompat or a subclass of it, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat enabledSwitch;

    /**
     * Declared as ImageView, so any ImageView subclass in the layout passes the cast in bind.
     */
    @NonNull
    public final ImageView indicatorNext;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final MaterialTextView regularityLabel;

    @NonNull
    public final ImageView ringingIcon;

    @NonNull
    public final MaterialTextView time;

    /**
     * bind casts the view with id wakeUpIndicator to this type.
     */
    @NonNull
    public final CircleIconView wakeUpIndicator;

    /**
     * The parameters run root first, then the fields in alphabetical order. Five of them are
     * MaterialTextView and two are ImageView, so a reordering mismatch with the call in bind would
     * still compile. Keep the two lists aligned when adding a view.
     */
    private AlarmsItemBinding(
        @NonNull MaterialCardView root,
        @NonNull MaterialTextView amPmLabel,
        @NonNull ConstraintLayout constraintRoot,
        @NonNull ConstraintLayout container,
        @NonNull MaterialTextView datesLabel,
        @NonNull Divider divider,
        @NonNull SwitchCompat enabledSwitch,
        @NonNull ImageView indicatorNext,
        @NonNull MaterialTextView name,
        @NonNull MaterialTextView regularityLabel,
        @NonNull ImageView ringingIcon,
        @NonNull MaterialTextView time,
        @NonNull CircleIconView wakeUpIndicator
    ) {
        this.root = root;
        this.amPmLabel = amPmLabel;
        this.constraintRoot = constraintRoot;
        this.container = container;
        this.datesLabel = datesLabel;
        this.divider = divider;
        this.enabledSwitch = enabledSwitch;
        this.indicatorNext = indicatorNext;
        this.name = name;
        this.regularityLabel = regularityLabel;
        this.ringingIcon = ringingIcon;
        this.time = time;
        this.wakeUpIndicator = wakeUpIndicator;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static AlarmsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching needs a non-null parent.
        final var root = inflater.inflate(R.layout.layout_alarms_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AlarmsItemBinding bind(@NonNull View rootView) {
        // The order of the lookups sets the exception message. For example, if amPmLabel and time
        // are both missing, the message names amPmLabel.
        final int id = R.id.amPmLabel;
        final var amPmLabel = ViewBindings.findChildViewById(rootView, id);
        if (amPmLabel == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.constraintRoot;
        final var constraintRoot = ViewBindings.findChildViewById(rootView, id2);
        if (constraintRoot == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        // This lookup is by id, not a cast of rootView, so the layout must contain a child with id
        // container.
        final int id3 = R.id.container;
        final var container = ViewBindings.findChildViewById(rootView, id3);
        if (container == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.datesLabel;
        final var datesLabel = ViewBindings.findChildViewById(rootView, id4);
        if (datesLabel == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        final int id5 = R.id.divider;
        final var divider = ViewBindings.findChildViewById(rootView, id5);
        if (divider == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        final int id6 = R.id.enabledSwitch;
        final var enabledSwitch = ViewBindings.findChildViewById(rootView, id6);
        if (enabledSwitch == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id6)));

        final int id7 = R.id.indicatorNext;
        final var indicatorNext = ViewBindings.findChildViewById(rootView, id7);
        if (indicatorNext == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id7)));

        final int id8 = R.id.name;
        final var name = ViewBindings.findChildViewById(rootView, id8);
        if (name == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id8)));

        final int id9 = R.id.regularityLabel;
        final var regularityLabel = ViewBindings.findChildViewById(rootView, id9);
        if (regularityLabel == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id9)));

        final int id10 = R.id.ringingIcon;
        final var ringingIcon = ViewBindings.findChildViewById(rootView, id10);
        if (ringingIcon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id10)));

        final int id11 = R.id.time;
        final var time = ViewBindings.findChildViewById(rootView, id11);
        if (time == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id11)));

        final int id12 = R.id.wakeUpIndicator;
        final var wakeUpIndicator = ViewBindings.findChildViewById(rootView, id12);
        if (wakeUpIndicator == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id12)));

        // rootView is cast last. If every id is found but the root is not a MaterialCardView,
        // ClassCastException is thrown here.
        return new AlarmsItemBinding(
            (MaterialCardView) rootView,
            (MaterialTextView) amPmLabel,
            (ConstraintLayout) constraintRoot,
            (ConstraintLayout) container,
            (MaterialTextView) datesLabel,
            (Divider) divider,
            (SwitchCompat) enabledSwitch,
            (ImageView) indicatorNext,
            (MaterialTextView) name,
            (MaterialTextView) regularityLabel,
            (ImageView) ringingIcon,
            (MaterialTextView) time,
            (CircleIconView) wakeUpIndicator
        );
    }
}
