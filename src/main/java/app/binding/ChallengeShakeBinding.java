/*
 * Binds the layout_challenge_shake layout to typed references to an icon, its two containing
 * LinearLayouts, a label and a CircularProgressBar. inflate produces the tree and calls bind. bind
 * resolves each view by id, stopping at the first absent one. The ConstraintLayout root is exposed
 * both by getRoot and as contentLayout.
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

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.CircularProgressBar;

/**
 * Instances come only from bind, so every field is non-null once a binding exists.
 */
public final class ChallengeShakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconRoot;

  @NonNull
  public final LinearLayout iconRootContainer;

  @NonNull
  public final MaterialTextView infoLabel;

  /**
   * Same instance as rootView; it is cast from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CircularProgressBar progressBar;

  private ChallengeShakeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout iconRoot, @NonNull LinearLayout iconRootContainer,
      @NonNull MaterialTextView infoLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconRoot = iconRoot;
    this.iconRootContainer = iconRootContainer;
    this.infoLabel = infoLabel;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeShakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent.
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_challenge_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeShakeBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Order matters for error reporting: icon is checked before iconRoot and iconRootContainer,
      // so if all three are missing the message names icon.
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
      LinearLayout iconRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconRootContainer == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      MaterialTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // Casting after the label lookup means a missing earlier view is reported before a wrong
      // root type would surface as ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The resource id is progress while the field is progressBar, so a missing view is reported
      // as id/progress.
      id = R.id.progress;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ChallengeShakeBinding((ConstraintLayout) rootView, icon, iconRoot,
          iconRootContainer, infoLabel, contentLayout, progressBar);
    }
    // Reached only through a break, with id still holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
