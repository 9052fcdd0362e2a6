/*
 * Builds the NavDirections for the graph's global settings action. actionToSettings wraps a
 * SettingsPage in ActionToSettings, which keeps it in a map under the argument name "page".
 * getArguments turns that map into a Bundle when navigation asks for it. equals and hashCode use
 * the page and the action id, so two directions to the same page compare equal.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mk.awake.R;
import com.mk.awake.util.SettingsPage;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Global actions of nav_graph_main.
 */
public class NavGraphDirections {
  private NavGraphDirections() {
  }

  @NonNull
  public static ActionToSettings actionToSettings(@NonNull SettingsPage page) {
    return new ActionToSettings(page);
  }

  /**
   * Opens the settings fragment at the given page.
   */
  public static class ActionToSettings implements NavDirections {
    /**
     * Raw map keyed by argument name; only "page" is ever put into it.
     */
    private final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToSettings(@NonNull SettingsPage page) {
      // @NonNull is only an annotation, so null is rejected here at run time instead.
      if (page == null) {
        throw new IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
      }
      this.values.put("page", page);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToSettings setPage(@NonNull SettingsPage page) {
      if (page == null) {
        throw new IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
      }
      // Replaces the page and returns this for chaining, e.g. actionToSettings(a).setPage(b)
      // navigates to b.
      this.values.put("page", page);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (values.containsKey("page")) {
        SettingsPage page = (SettingsPage) values.get("page");
        // The branch depends on SettingsPage's class, not on the value. An enum is Serializable,
        // so an enum page reaches the second branch unless it also implements Parcelable.
        if (Parcelable.class.isAssignableFrom(SettingsPage.class) || page == null) {
          __result.putParcelable("page", Parcelable.class.cast(page));
        } else if (Serializable.class.isAssignableFrom(SettingsPage.class)) {
          __result.putSerializable("page", Serializable.class.cast(page));
        } else {
          // Thrown on every getArguments call, not at construction.
          throw new UnsupportedOperationException(SettingsPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Must match the action id declared in the navigation graph.
      return R.id.actionToSettings;
    }

    @NonNull
    public SettingsPage getPage() {
      return (SettingsPage) values.get("page");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToSettings that = (ActionToSettings) object;
      if (values.containsKey("page") != that.values.containsKey("page")) {
        return false;
      }
      if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With page hash h and action id a, the result is 31 * (31 + h) + a, which is 961 + 31h + a.
      result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToSettings(actionId=" + getActionId() + "){"
          + "page=" + getPage()
          + "}";
    }
  }
}
