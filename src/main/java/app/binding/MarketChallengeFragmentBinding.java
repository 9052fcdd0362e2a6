/*
 * Binds the market challenge fragment layout: a CoordinatorLayout root with one required
 * RecyclerView. inflate creates the tree and passes the root to bind. With only one child to
 * check, bind uses a single null test instead of a labeled block, then casts the root and builds
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

public final class MarketChallengeFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView challengesRecyclerView;

  private MarketChallengeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView challengesRecyclerView) {
    this.rootView = rootView;
    this.challengesRecyclerView = challengesRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketChallengeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, happens as a separate step.
    View root = inflater.inflate(R.layout.fragment_market_challenge, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketChallengeFragmentBinding bind(@NonNull View rootView) {
    // A missing RecyclerView is reported before the root is cast, so a bad layout shows the
    // missing ID rather than a ClassCastException.
    RecyclerView challengesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.challengesRecyclerView);
    if (challengesRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.challengesRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a CoordinatorLayout fails here with ClassCastException after the child
    // check has passed.
    return new MarketChallengeFragmentBinding((CoordinatorLayout) rootView, challengesRecyclerView);
  }
}
