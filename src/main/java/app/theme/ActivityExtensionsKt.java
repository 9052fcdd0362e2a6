/*
 * Two helpers for an AppCompatActivity. addFragment adds a fragment to a container view in one
 * transaction and commits it at once. withActionBar makes a toolbar the support action bar and
 * then hands that action bar to a callback.
 */
package app.theme;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityExtensionsKt {

    public static final void addFragment(AppCompatActivity $this$transact, Fragment fragment, int containerViewId) {
        FragmentManager manager = $this$transact.getSupportFragmentManager();
        FragmentTransaction it = manager.beginTransaction();
        it.add(containerViewId, fragment);
        it.commit();
    }

    public static final void withActionBar(AppCompatActivity $this$withActionBar, Toolbar toolbar, Function1<? super ActionBar, Unit> action) {
        $this$withActionBar.setSupportActionBar(toolbar);
        ActionBar actionBar = $this$withActionBar.getSupportActionBar();
        // The callback is skipped, rather than called with null, when no support action bar is
        // available after the toolbar is set.
        if (actionBar != null) {
            action.invoke(actionBar);
        }
    }

}
