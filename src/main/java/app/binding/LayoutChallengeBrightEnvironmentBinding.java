/*
 * Binds the bright-environment challenge layout, whose root is a ConstraintLayout, to typed
 * fields: an action row, a retry button, icon views, an info label, a progress bar and a threshold
 * text. Callers use the one-argument inflate for a detached view, the three-argument inflate to
 * choose a parent, or bind on a root that already exists; both inflate paths end in bind. bind
 * checks each required child in a fixed order and throws on the first absent one, so a binding it
 * returns has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.CircularProgressBar;

public final class LayoutChallengeBrightEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconRoot;

  @NonNull
  public final ConstraintLayout iconRootContainer;

  @NonNull
  public final MaterialTextView infoLabel;

  /**
   * The same object as the private rootView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  /**
   * This is the app's own CircularProgressBar. If a view of another type uses this ID, bind fails
   * with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final MaterialTextView thresholdValue;

  /**
   * Private, so only bind creates instances, after all of its lookups have succeeded.
   */
  private LayoutChallengeBrightEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull MaterialButton btnTryAgain,
      @NonNull ImageView icon, @NonNull LinearLayout iconRoot,
      @NonNull ConstraintLayout iconRootContainer, @NonNull MaterialTextView infoLabel,
      @NonNull ConstraintLayout containerRoot, @NonNull CircularProgressBar progress,
      @NonNull MaterialTextView thresholdValue) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.btnTryAgain = btnTryAgain;
    this.icon = icon;
    this.iconRoot = iconRoot;
    this.iconRootContainer = iconRootContainer;
    this.infoLabel = infoLabel;
    this.containerRoot = containerRoot;
    this.progress = progress;
    this.thresholdValue = thresholdValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeBrightEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The root's layout attributes that need a parent are
    // not applied, and the caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeBrightEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout attributes here. Attaching happens in the next
    // step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_challenge_bright_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeBrightEnvironmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the throw below, and id still holds the ID just tried.
    missingId: {
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      MaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconRoot;
      LinearLayout iconRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconRoot == null) {
        break missingId;
      }

      id = R.id.iconRootContainer;
      ConstraintLayout iconRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconRootContainer == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      MaterialTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // The root is taken by cast, because findChildViewById never matches rootView itself. A root
      // of another type throws ClassCastException before progress and thresholdValue are looked
      // up.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.thresholdValue;
      MaterialTextView thresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValue == null) {
        break missingId;
      }

      return new LayoutChallengeBrightEnvironmentBinding((ConstraintLayout) rootView,
          actionsContainer, btnTryAgain, icon, iconRoot, iconRootContainer, infoLabel,
          containerRoot, progress, thresholdValue);
    }
    // Example: with thresholdValue absent, every earlier lookup succeeds, and id is left at
    // R.id.thresholdValue. The message then ends with its full resource name,
    // ":id/thresholdValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
