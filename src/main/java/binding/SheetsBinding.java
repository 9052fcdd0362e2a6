/*
 * Binds the views of the sheet layout to typed final fields. inflate builds the tree from
 * IxlaNorLayoutIds.sheetLayout, adds it to the parent if asked, and hands the root to bind. bind
 * looks up seven required children by id and builds the binding only when every one of them
 * exists. The root must be a ConstraintLayout, because bind casts it to that type and getRoot
 * returns it as that type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.maxkeppeler.sheets.core.views.SheetNumericalInput;
import com.maxkeppeler.sheets.core.views.SheetsContent;
import com.maxkeppeler.sheets.core.views.SheetsDivider;
import com.maxkeppeler.sheets.core.views.SheetsValue;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ixlanor.IxlaNorLayoutIds;

import com.mk.awake.R;

public final class SheetsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SheetsContent content;

  public final SheetsDivider divider;

  public final SheetsValue value;

  public final SheetsContent content1;

  public final SheetNumericalInput input;

  public final SheetsContent content2;

  public final SheetsContent content3;

  private SheetsBinding(ConstraintLayout rootView, SheetsContent content,
      SheetsDivider divider, SheetsValue value,
      SheetsContent content1, SheetNumericalInput input,
      SheetsContent content2, SheetsContent content3) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.value = value;
    this.content1 = content1;
    this.input = input;
    this.content2 = content2;
    this.content3 = content3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout params are not resolved
   * against any container.
   */
  public static SheetsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SheetsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false, and attaching is done by addView below. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(IxlaNorLayoutIds.sheetLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SheetsBinding bind(View rootView) {
    // id is reassigned before each lookup, so when a check fails it still holds the id being
    // searched. For example, if content and divider resolve but value does not, id is R.id.value
    // and the exception names that resource.
    int id = R.id.content;
    SheetsContent content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.divider;
      SheetsDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = R.id.value;
        SheetsValue value = ViewBindings.findChildViewById(rootView, id);
        if (value != null) {
          id = R.id.content1;
          SheetsContent content1 = ViewBindings.findChildViewById(rootView, id);
          if (content1 != null) {
            id = R.id.input;
            SheetNumericalInput input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
              id = R.id.content2;
              SheetsContent content2 = ViewBindings.findChildViewById(rootView, id);
              if (content2 != null) {
                id = R.id.content3;
                SheetsContent content3 = ViewBindings.findChildViewById(rootView, id);
                if (content3 != null) {
                  // This cast throws ClassCastException if the root is any other view type.
                  return new SheetsBinding((ConstraintLayout) rootView, content, divider, value,
                      content1, input, content2, content3);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the failing id into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
