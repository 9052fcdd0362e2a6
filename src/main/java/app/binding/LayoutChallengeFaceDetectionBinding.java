/*
 * Gives typed access to the face-detection challenge layout. It has the same kinds of action row,
 * retry button, icon and info label fields as the bright-environment challenge binding, plus a
 * CameraX PreviewView. Both inflate overloads create the views and end in bind. bind looks up each
 * child in order and fails on the first absent ID; otherwise it builds a holder whose fields never
 * change.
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

public final class LayoutChallengeFaceDetectionBinding implements ViewBinding {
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
   * Refers to the root view itself, so it is the same object as getRoot.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  /**
   * This is a CameraX PreviewView. This class only holds the reference; it does not start or stop
   * any camera preview.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so only bind constructs instances, after every lookup has returned a non-null view.
   */
  private LayoutChallengeFaceDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull MaterialButton btnTryAgain,
      @NonNull ImageView icon, @NonNull LinearLayout iconRoot,
      @NonNull ConstraintLayout iconRootContainer, @NonNull MaterialTextView infoLabel,
      @NonNull ConstraintLayout containerRoot, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.btnTryAgain = btnTryAgain;
    this.icon = icon;
    this.iconRoot = iconRoot;
    this.iconRootContainer = iconRootContainer;
    this.infoLabel = infoLabel;
    this.containerRoot = containerRoot;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeFaceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The caller must place the returned root in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeFaceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked. This requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.layout_challenge_face_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeFaceDetectionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw after this block, and id keeps the ID that failed.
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

      // The root is cast instead of looked up, because findChildViewById searches only the
      // descendants of rootView. A root of another type fails here with ClassCastException.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new LayoutChallengeFaceDetectionBinding((ConstraintLayout) rootView, actionsContainer,
          btnTryAgain, icon, iconRoot, iconRootContainer, infoLabel, containerRoot, viewFinder);
    }
    // Example: if viewFinder is absent, id equals R.id.viewFinder. getResourceName turns it into a
    // full name ending in ":id/viewFinder" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
