/*
 * Holds typed references for a barcode challenge screen: a PreviewView camera viewfinder, info
 * labels, an icon group, and an actions row with a try-again button, all under a ConstraintLayout
 * root. inflate builds the tree, and bind looks up eight children by id in order. It throws a
 * NullPointerException naming the first missing one, then casts each view. The root serves as both
 * root and container, while iconRootContainer is a separate ConstraintLayout found by its own id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code layout_challenge_barcode.xml} layout file.
 */
public final class ChallengeBarcodeBinding implements ViewBinding {

    /**
     * The same instance as container, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout actionsContainer;

    @NonNull
    public final MaterialTextView barcodeInfo;

    /**
     * Filled from the layout id btnTryAgain, so the field name and the id differ.
     */
    @NonNull
    public final MaterialButton tryAgainButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout iconRoot;

    /**
     * A separate view found by id, unlike container, which is the root.
     */
    @NonNull
    public final ConstraintLayout iconRootContainer;

    @NonNull
    public final MaterialTextView infoLabel;

    @NonNull
    public final ConstraintLayout container;

    /**
     * bind casts the view with id viewFinder to the CameraX PreviewView, so the layout must
     * declare that class there.
     */
    @NonNull
    public final PreviewView viewFinder;

    /**
     * Three ConstraintLayout, two LinearLayout and two MaterialTextView parameters share types. An
     * argument swap in bind would compile without error.
     */
    private ChallengeBarcodeBinding(
        @NonNull ConstraintLayout root,
        @NonNull LinearLayout actionsContainer,
        @NonNull MaterialTextView barcodeInfo,
        @NonNull MaterialButton tryAgainButton,
        @NonNull ImageView icon,
        @NonNull LinearLayout iconRoot,
        @NonNull ConstraintLayout iconRootContainer,
        @NonNull MaterialTextView infoLabel,
        @NonNull ConstraintLayout container,
        @NonNull PreviewView viewFinder
    ) {
        this.root = root;
        this.actionsContainer = actionsContainer;
        this.barcodeInfo = barcodeInfo;
        this.tryAgainButton = tryAgainButton;
        this.icon = icon;
        this.iconRoot = iconRoot;
        this.iconRootContainer = iconRootContainer;
        this.infoLabel = infoLabel;
        this.container = container;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChallengeBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChallengeBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null or addView throws.
        final var root = inflater.inflate(R.layout.layout_challenge_barcode, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ChallengeBarcodeBinding bind(@NonNull View rootView) {
        // Lookups run in field order, with btnTryAgain standing in for tryAgainButton. The first
        // missing id ends bind. For example, if icon and viewFinder are both absent, the message
        // names icon.
        final int id = R.id.actionsContainer;
        final var actionsContainer = ViewBindings.findChildViewById(rootView, id);
        if (actionsContainer == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.barcodeInfo;
        final var barcodeInfo = ViewBindings.findChildViewById(rootView, id2);
        if (barcodeInfo == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.btnTryAgain;
        final var tryAgainButton = ViewBindings.findChildViewById(rootView, id3);
        if (tryAgainButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.icon;
        final var icon = ViewBindings.findChildViewById(rootView, id4);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        final int id5 = R.id.iconRoot;
        final var iconRoot = ViewBindings.findChildViewById(rootView, id5);
        if (iconRoot == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        final int id6 = R.id.iconRootContainer;
        final var iconRootContainer = ViewBindings.findChildViewById(rootView, id6);
        if (iconRootContainer == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id6)));

        final int id7 = R.id.infoLabel;
        final var infoLabel = ViewBindings.findChildViewById(rootView, id7);
        if (infoLabel == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id7)));

        // The root is cast after seven lookups. A wrong root type with all those ids present
        // surfaces here as ClassCastException.
        final var container = (ConstraintLayout) rootView;
        final int id8 = R.id.viewFinder;
        final var viewFinder = ViewBindings.findChildViewById(rootView, id8);
        if (viewFinder == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id8)));

        // container fills both the first and the ninth argument.
        return new ChallengeBarcodeBinding(
            container,
            (LinearLayout) actionsContainer,
            (MaterialTextView) barcodeInfo,
            (MaterialButton) tryAgainButton,
            (ImageView) icon,
            (LinearLayout) iconRoot,
            (ConstraintLayout) iconRootContainer,
            (MaterialTextView) infoLabel,
            container,
            (PreviewView) viewFinder
        );
    }
}
