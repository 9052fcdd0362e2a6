/*
 * Binds the layout_challenge_tiles layout to a label and nine tile views named by row and column.
 * inflate creates the tree and forwards its root to bind. bind resolves the label, then the tiles
 * from the bottom row up, and throws naming the first id it cannot find. The tiles are typed as
 * plain View, so only View methods are available on them without a cast. getRoot and contentLayout
 * share the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Produced only by bind; holding one means the label and all nine tiles were present.
 */
public final class ChallengeTilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView infoLabel;

  /**
   * The root ConstraintLayout itself, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View tileBottomLeft;

  @NonNull
  public final View tileBottomMid;

  @NonNull
  public final View tileBottomRight;

  @NonNull
  public final View tileMidLeft;

  @NonNull
  public final View tileMidMid;

  @NonNull
  public final View tileMidRight;

  @NonNull
  public final View tileTopLeft;

  @NonNull
  public final View tileTopMid;

  @NonNull
  public final View tileTopRight;

  private ChallengeTilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView infoLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull View tileBottomLeft, @NonNull View tileBottomMid, @NonNull View tileBottomRight,
      @NonNull View tileMidLeft, @NonNull View tileMidMid, @NonNull View tileMidRight,
      @NonNull View tileTopLeft, @NonNull View tileTopMid, @NonNull View tileTopRight) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.contentLayout = contentLayout;
    this.tileBottomLeft = tileBottomLeft;
    this.tileBottomMid = tileBottomMid;
    this.tileBottomRight = tileBottomRight;
    this.tileMidLeft = tileMidLeft;
    this.tileMidMid = tileMidMid;
    this.tileMidRight = tileMidRight;
    this.tileTopLeft = tileTopLeft;
    this.tileTopMid = tileTopMid;
    this.tileTopRight = tileTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeTilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; any parent-dependent layout attributes are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so bind receives the layout root, not the parent.
    // The optional attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_challenge_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeTilesBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // The label is checked first, so a layout missing both the label and any tile reports the
      // label.
      id = R.id.infoLabel;
      MaterialTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // Cast here, after the label lookup; a non-ConstraintLayout root throws ClassCastException
      // at this point.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Tiles are resolved bottom row, then middle, then top, each left to right. If tileTopLeft
      // and tileBottomRight are both missing, the message names tileBottomRight because it is
      // checked earlier.
      id = R.id.tileBottomLeft;
      View tileBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tileBottomLeft == null) {
        break missingId;
      }

      id = R.id.tileBottomMid;
      View tileBottomMid = ViewBindings.findChildViewById(rootView, id);
      if (tileBottomMid == null) {
        break missingId;
      }

      id = R.id.tileBottomRight;
      View tileBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tileBottomRight == null) {
        break missingId;
      }

      id = R.id.tileMidLeft;
      View tileMidLeft = ViewBindings.findChildViewById(rootView, id);
      if (tileMidLeft == null) {
        break missingId;
      }

      id = R.id.tileMidMid;
      View tileMidMid = ViewBindings.findChildViewById(rootView, id);
      if (tileMidMid == null) {
        break missingId;
      }

      id = R.id.tileMidRight;
      View tileMidRight = ViewBindings.findChildViewById(rootView, id);
      if (tileMidRight == null) {
        break missingId;
      }

      id = R.id.tileTopLeft;
      View tileTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tileTopLeft == null) {
        break missingId;
      }

      id = R.id.tileTopMid;
      View tileTopMid = ViewBindings.findChildViewById(rootView, id);
      if (tileTopMid == null) {
        break missingId;
      }

      id = R.id.tileTopRight;
      View tileTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tileTopRight == null) {
        break missingId;
      }

      return new ChallengeTilesBinding((ConstraintLayout) rootView, infoLabel, contentLayout,
          tileBottomLeft, tileBottomMid, tileBottomRight, tileMidLeft, tileMidMid, tileMidRight,
          tileTopLeft, tileTopMid, tileTopRight);
    }
    // Only reached when a lookup came back null. The exception carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
