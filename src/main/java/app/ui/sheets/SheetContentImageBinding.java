/*
 * Binds the sheet_content_image layout: inflate creates the view tree and bind looks up its
 * required children, returning an object that holds typed references to them. bind checks the
 * children in a fixed order and throws NullPointerException naming the first id it cannot find, so
 * a layout edit that drops or renames an id fails on the first bind.
 */
package app.ui.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

import com.maxkeppeler.sheets.core.views.SheetsContent;

public final class SheetContentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetsContent sheetContent;

  @NonNull
  public final ImageView imageView;

  private SheetContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetsContent sheetContent, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.sheetContent = sheetContent;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and
    // attaching is then done by hand. Passing true with a null parent throws when addView is
    // called.
    View root = inflater.inflate(R.layout.sheet_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetContentImageBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The sheetContent field is looked up under the imageContent id, so renaming either side in
      // the layout breaks this lookup.
      id = R.id.imageContent;
      SheetsContent sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SheetContentImageBinding((ConstraintLayout) rootView, sheetContent, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
