/*
 * Binds the layout_challenge_password layout to typed references to its views. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id and either returns
 * a complete binding or throws. The root is a ConstraintLayout, reached both through getRoot and
 * through contentLayout. A binding exists only when every listed view was found, so callers can
 * use the public fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * One final field per required view; the private constructor means instances come only from bind,
 * after every lookup has succeeded.
 */
public final class ChallengePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final MaterialTextView infoLabel;

  /**
   * The same object as rootView, cast in bind, so changes made through this field also show up
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton showButton;

  private ChallengePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull MaterialButton createButton,
      @NonNull MaterialTextView infoLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordView,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton showButton) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.createButton = createButton;
    this.infoLabel = infoLabel;
    this.contentLayout = contentLayout;
    this.passwordLayout = passwordLayout;
    this.passwordView = passwordView;
    this.saveButton = saveButton;
    this.showButton = showButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so layout attributes that need a parent
    // container are not turned into layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the new root, and bind needs the root. The parent is still passed so it can supply
    // layout params. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_challenge_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengePasswordBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null ends the block. If both create and save
      // are absent, the exception names only create.
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      MaterialTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the three earlier lookups pass.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordView;
      TextInputEditText passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.show;
      MaterialButton showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      return new ChallengePasswordBinding((ConstraintLayout) rootView, actionsContainer,
          createButton, infoLabel, contentLayout, passwordLayout, passwordView, saveButton,
          showButton);
    }
    // Reached only through a break. getResourceName turns the stored id into a full resource name,
    // such as one ending in id/passwordView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
