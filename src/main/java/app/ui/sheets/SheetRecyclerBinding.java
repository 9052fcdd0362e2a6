/*
 * Inflates and binds the sheet_recycler layout: a SheetsRecyclerView plus an included child that
 * is bound as a nested SheetContentPairBinding. bind finds recyclerView, then the view with id
 * contentBinding, and hands that view to SheetContentPairBinding.bind. A failure inside the nested
 * layout therefore reports firstContent or secondContent rather than contentBinding.
 */
package app.ui.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

import com.maxkeppeler.sheets.core.views.SheetsRecyclerView;

public final class SheetRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetsRecyclerView recyclerView;

  @NonNull
  public final SheetContentPairBinding contentBinding;

  private SheetRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetsRecyclerView recyclerView, @NonNull SheetContentPairBinding contentBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater still lets a non-null parent supply layout params, and
    // attaching is done by hand. Passing true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.sheet_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.recyclerView;
      SheetsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contentBinding;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The nested bind casts its argument, so the included view itself must be a ConstraintLayout
      // or ClassCastException is thrown.
      SheetContentPairBinding binding_contentBinding = SheetContentPairBinding.bind(contentBinding);

      return new SheetRecyclerBinding((ConstraintLayout) rootView, recyclerView,
          binding_contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
