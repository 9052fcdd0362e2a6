/*
 * Binds the layout_challenge_pattern layout to typed references to its views, including a
 * PatternLockView. inflate creates the tree and passes its root to bind. bind resolves each child
 * by id in a fixed order and throws at the first one that is missing. getRoot and contentLayout
 * return the same ConstraintLayout root.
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

import com.andrognito.patternlockview.PatternLockView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Created only by bind, so every public field refers to a view that was present when binding ran.
 */
public final class ChallengePatternBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final MaterialTextView infoLabel;

  /**
   * Holds the root itself, not a child, and is identical to the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PatternLockView patternView;

  @NonNull
  public final MaterialButton showButton;

  private ChallengePatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull MaterialButton createButton,
      @NonNull MaterialTextView infoLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull PatternLockView patternView, @NonNull MaterialButton showButton) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.createButton = createButton;
    this.infoLabel = infoLabel;
    this.contentLayout = contentLayout;
    this.patternView = patternView;
    this.showButton = showButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengePatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects.
    // Attachment, if asked for, is done by hand afterwards. That requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_challenge_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengePatternBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves the missing view's id in id.
      // With actionsContainer and patternView both absent, only actionsContainer is reported.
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

      // A wrong root type fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.patternView;
      PatternLockView patternView = ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.show;
      MaterialButton showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      return new ChallengePatternBinding((ConstraintLayout) rootView, actionsContainer,
          createButton, infoLabel, contentLayout, patternView, showButton);
    }
    // Only reached when a lookup returned null. The exception message holds the full resource name
    // of that first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
