/*
 * Binds the login fragment layout: a ConstraintLayout root with nine required children, including
 * an icon, text views, buttons, a divider and a nested ConstraintLayout. inflate produces the tree
 * and delegates to bind. bind checks each child in declaration order, stops at the first one not
 * found and throws with its resource name. If all are found, it casts the root and constructs the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.Divider;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final MaterialTextView appSlogan;

  @NonNull
  public final MaterialButton btnGuest;

  @NonNull
  public final MaterialButton btnLoginGoogle;

  @NonNull
  public final Divider divider;

  /**
   * A nested layout found by its own ID, distinct from rootView, so it must exist inside the
   * layout like the other children.
   */
  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final MaterialTextView loginInfo;

  @NonNull
  public final MaterialButton loginQuestionGroup;

  /**
   * Private; bind is the only caller and passes nine looked-up views plus the cast root.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull MaterialTextView appName, @NonNull MaterialTextView appSlogan,
      @NonNull MaterialButton btnGuest, @NonNull MaterialButton btnLoginGoogle,
      @NonNull Divider divider, @NonNull ConstraintLayout loginContainer,
      @NonNull MaterialTextView loginInfo, @NonNull MaterialButton loginQuestionGroup) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSlogan = appSlogan;
    this.btnGuest = btnGuest;
    this.btnLoginGoogle = btnLoginGoogle;
    this.divider = divider;
    this.loginContainer = loginContainer;
    this.loginInfo = loginInfo;
    this.loginQuestionGroup = loginQuestionGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is left to the explicit step below so the returned
    // root is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When this is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Written only on a break, so it is always defined when the throw after the block runs.
    int id;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      // The order here sets which ID is reported. For example, if btnGuest and loginInfo are both
      // missing, btnGuest is checked first and is the only one named.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, R.id.appIcon);
      if (appIcon == null) {
        id = R.id.appIcon;
        break missingId;
      }
      MaterialTextView appName = ViewBindings.findChildViewById(rootView, R.id.appName);
      if (appName == null) {
        id = R.id.appName;
        break missingId;
      }
      MaterialTextView appSlogan = ViewBindings.findChildViewById(rootView, R.id.appSlogan);
      if (appSlogan == null) {
        id = R.id.appSlogan;
        break missingId;
      }
      // Three MaterialButton lookups follow. A view of another class under one of these IDs throws
      // ClassCastException when assigned instead of being reported as missing.
      MaterialButton btnGuest = ViewBindings.findChildViewById(rootView, R.id.btnGuest);
      if (btnGuest == null) {
        id = R.id.btnGuest;
        break missingId;
      }
      MaterialButton btnLoginGoogle = ViewBindings.findChildViewById(rootView, R.id.btnLoginGoogle);
      if (btnLoginGoogle == null) {
        id = R.id.btnLoginGoogle;
        break missingId;
      }
      Divider divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      // Unlike the root, this ConstraintLayout is searched for by ID; the root itself is not
      // matched here.
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, R.id.loginContainer);
      if (loginContainer == null) {
        id = R.id.loginContainer;
        break missingId;
      }
      MaterialTextView loginInfo = ViewBindings.findChildViewById(rootView, R.id.loginInfo);
      if (loginInfo == null) {
        id = R.id.loginInfo;
        break missingId;
      }
      MaterialButton loginQuestionGroup = ViewBindings.findChildViewById(rootView, R.id.loginQuestionGroup);
      if (loginQuestionGroup == null) {
        id = R.id.loginQuestionGroup;
        break missingId;
      }

      // The root cast comes after all nine lookups, so a wrong root type is reported only once
      // every child has been found.
      return new LoginFragmentBinding((ConstraintLayout) rootView, appIcon, appName, appSlogan,
          btnGuest, btnLoginGoogle, divider, loginContainer, loginInfo, loginQuestionGroup);
    }
    // Converts the recorded ID into a package:type/entry string, which is easier to trace in a
    // crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
