/*
 * Holds typed references to the views of the fragment_alarm_splash layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout, optionally adds it
 * to a parent, and hands the root to bind. bind resolves each of the twenty-one required children
 * by resource id and only then calls the private constructor, so an instance exists only when
 * every lookup succeeded and the root is a CoordinatorLayout. An absent child aborts binding with
 * a NullPointerException naming the first missing id in lookup order. The references are fixed at
 * bind time, so views added or replaced later are not picked up.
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
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.AlarmChallengeView;
import com.mk.awake.views.AlarmUnlockView;
import com.mk.awake.views.HorizontalProgressBar;
import com.mk.base.views.CircleIconView;

public final class AlarmSplashBinding2 implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, which narrows the return
   * type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final MaterialTextView amPmLabel;

  @NonNull
  public final CircleIconView btnClose;

  @NonNull
  public final AlarmChallengeView challengeView;

  @NonNull
  public final LinearLayout challengesContainer;

  @NonNull
  public final HorizontalProgressBar challengesProgressBar;

  /**
   * Looked up by id like the other children, unlike coordinatorLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final LinearLayout groupAutomaticClose;

  @NonNull
  public final LinearLayout groupAutomaticSnooze;

  @NonNull
  public final LinearLayout groupTimers;

  @NonNull
  public final ImageView iconAutomaticClose;

  @NonNull
  public final ImageView iconAutomaticSnooze;

  @NonNull
  public final MaterialTextView name;

  /**
   * The same object as root, obtained by casting the view passed to bind rather than by id lookup;
   * it is how the public fields expose the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A ConstraintLayout Group: it lays out nothing itself and applies visibility to the views it
   * references, so hiding it affects views elsewhere in the tree.
   */
  @NonNull
  public final Group soundSourceCredits;

  @NonNull
  public final ImageView soundSourceIcon;

  @NonNull
  public final MaterialTextView soundSourceInfo;

  @NonNull
  public final MaterialTextView soundSourceName;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final AlarmUnlockView unlockView;

  @NonNull
  public final MaterialTextView valueAutomaticClose;

  @NonNull
  public final MaterialTextView valueAutomaticSnooze;

  /**
   * Private, so only bind creates instances, and only after checking every argument for null; that
   * check is what makes the NonNull annotations hold.
   */
  private AlarmSplashBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView amPmLabel, @NonNull CircleIconView btnClose,
      @NonNull AlarmChallengeView challengeView, @NonNull LinearLayout challengesContainer,
      @NonNull HorizontalProgressBar challengesProgressBar,
      @NonNull ConstraintLayout constraintRoot, @NonNull MaterialTextView date,
      @NonNull LinearLayout groupAutomaticClose, @NonNull LinearLayout groupAutomaticSnooze,
      @NonNull LinearLayout groupTimers, @NonNull ImageView iconAutomaticClose,
      @NonNull ImageView iconAutomaticSnooze, @NonNull MaterialTextView name,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Group soundSourceCredits,
      @NonNull ImageView soundSourceIcon, @NonNull MaterialTextView soundSourceInfo,
      @NonNull MaterialTextView soundSourceName, @NonNull MaterialTextView time,
      @NonNull AlarmUnlockView unlockView, @NonNull MaterialTextView valueAutomaticClose,
      @NonNull MaterialTextView valueAutomaticSnooze) {
    this.root = rootView;
    this.amPmLabel = amPmLabel;
    this.btnClose = btnClose;
    this.challengeView = challengeView;
    this.challengesContainer = challengesContainer;
    this.challengesProgressBar = challengesProgressBar;
    this.constraintRoot = constraintRoot;
    this.date = date;
    this.groupAutomaticClose = groupAutomaticClose;
    this.groupAutomaticSnooze = groupAutomaticSnooze;
    this.groupTimers = groupTimers;
    this.iconAutomaticClose = iconAutomaticClose;
    this.iconAutomaticSnooze = iconAutomaticSnooze;
    this.name = name;
    this.coordinatorLayout = coordinatorLayout;
    this.soundSourceCredits = soundSourceCredits;
    this.soundSourceIcon = soundSourceIcon;
    this.soundSourceInfo = soundSourceInfo;
    this.soundSourceName = soundSourceName;
    this.time = time;
    this.unlockView = unlockView;
    this.valueAutomaticClose = valueAutomaticClose;
    this.valueAutomaticSnooze = valueAutomaticSnooze;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout params, then
   * adds the root itself when asked. With attachToParent true the parent must be non-null, or
   * addView throws a NullPointerException. Passing true to the inflater directly would return the
   * parent rather than the layout's root, which would make the binding's root wrong.
   */
  @NonNull
  public static AlarmSplashBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alarm_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stores the current id in id before each lookup. The
   * first null result breaks out of the labelled block with id still holding that view's id, and
   * the code after the block turns it into a resource name for the exception message. For example,
   * if date is absent, the lookups for amPmLabel through constraintRoot succeed, id holds
   * R.id.date, the message names that id, and later views are never searched.
   */
  @NonNull
  public static AlarmSplashBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amPmLabel;
      MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, id);
      if (amPmLabel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CircleIconView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.challengeView;
      AlarmChallengeView challengeView = ViewBindings.findChildViewById(rootView, id);
      if (challengeView == null) {
        break missingId;
      }

      id = R.id.challengesContainer;
      LinearLayout challengesContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengesContainer == null) {
        break missingId;
      }

      id = R.id.challengesProgressBar;
      HorizontalProgressBar challengesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (challengesProgressBar == null) {
        break missingId;
      }

      id = R.id.constraintRoot;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.groupAutomaticClose;
      LinearLayout groupAutomaticClose = ViewBindings.findChildViewById(rootView, id);
      if (groupAutomaticClose == null) {
        break missingId;
      }

      id = R.id.groupAutomaticSnooze;
      LinearLayout groupAutomaticSnooze = ViewBindings.findChildViewById(rootView, id);
      if (groupAutomaticSnooze == null) {
        break missingId;
      }

      id = R.id.groupTimers;
      LinearLayout groupTimers = ViewBindings.findChildViewById(rootView, id);
      if (groupTimers == null) {
        break missingId;
      }

      id = R.id.iconAutomaticClose;
      ImageView iconAutomaticClose = ViewBindings.findChildViewById(rootView, id);
      if (iconAutomaticClose == null) {
        break missingId;
      }

      id = R.id.iconAutomaticSnooze;
      ImageView iconAutomaticSnooze = ViewBindings.findChildViewById(rootView, id);
      if (iconAutomaticSnooze == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. A root of another type throws ClassCastException
      // here, but only after the thirteen preceding lookups succeed, so a missing earlier child is
      // reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.soundSourceCredits;
      Group soundSourceCredits = ViewBindings.findChildViewById(rootView, id);
      if (soundSourceCredits == null) {
        break missingId;
      }

      id = R.id.soundSourceIcon;
      ImageView soundSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundSourceIcon == null) {
        break missingId;
      }

      id = R.id.soundSourceInfo;
      MaterialTextView soundSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (soundSourceInfo == null) {
        break missingId;
      }

      id = R.id.soundSourceName;
      MaterialTextView soundSourceName = ViewBindings.findChildViewById(rootView, id);
      if (soundSourceName == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unlockView;
      AlarmUnlockView unlockView = ViewBindings.findChildViewById(rootView, id);
      if (unlockView == null) {
        break missingId;
      }

      id = R.id.valueAutomaticClose;
      MaterialTextView valueAutomaticClose = ViewBindings.findChildViewById(rootView, id);
      if (valueAutomaticClose == null) {
        break missingId;
      }

      id = R.id.valueAutomaticSnooze;
      MaterialTextView valueAutomaticSnooze = ViewBindings.findChildViewById(rootView, id);
      if (valueAutomaticSnooze == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and the same object is also passed as
      // coordinatorLayout.
      return new AlarmSplashBinding2((CoordinatorLayout) rootView, amPmLabel, btnClose,
          challengeView, challengesContainer, challengesProgressBar, constraintRoot, date,
          groupAutomaticClose, groupAutomaticSnooze, groupTimers, iconAutomaticClose,
          iconAutomaticSnooze, name, coordinatorLayout, soundSourceCredits, soundSourceIcon,
          soundSourceInfo, soundSourceName, time, unlockView, valueAutomaticClose,
          valueAutomaticSnooze);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form, so the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
