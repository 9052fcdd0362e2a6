/*
 * Lists the permission settings that still need the user's action, each as a row with a title and
 * a description, and runs that setting's intent when its row is clicked. loadItems starts from
 * every setting, drops those the checker reports as needing nothing, and submits the rest. It runs
 * once in the constructor, and calling it again checks every setting again and submits a fresh
 * list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InfoItemBinding;

import com.mk.awake.util.PermissionSetting;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import permissions.PermissionChecker;

import kotlin.collections.ArraysKt;

public final class PermissionAdapter extends ListAdapter<PermissionSetting, PermissionAdapter.PermissionViewHolder> {
    /**
     * Used to resolve strings, to run the permission checks and as the argument to each setting's
     * intent.
     */
    private final Context context;

    public PermissionAdapter(Context ctx) {
        super(new PermissionAdapter.PermissionDiffCallback());
        this.context = ctx;
        // Loading here means the list is submitted before the adapter is attached to any view.
        this.loadItems();
    }

    @Override
    public PermissionAdapter.PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InfoItemBinding binding = InfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PermissionAdapter.PermissionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PermissionAdapter.PermissionViewHolder holder, int position) {
        PermissionSetting permission = this.getItem(position);
        InfoItemBinding binding = holder.getBinding();
        // Title and description are resource ids, resolved against the adapter's context rather
        // than the view's.
        binding.title.setText(this.context.getString(permission.getTitle()));
        binding.description.setText(this.context.getString(permission.getDescRes()));
        binding.container.setOnClickListener((it) -> {
            handleClick(permission, this, it);
        });
    }

    private static final void handleClick(PermissionSetting permission, PermissionAdapter adapter, View it) {
        // The intent function receives the adapter's context, not the clicked view's.
        permission.getExecuteIntent().invoke(adapter.context);
    }

    public final void loadItems() {
        // Starts from every enum constant in declaration order; removal keeps that order for the
        // rows that stay.
        List permissions = ArraysKt.toMutableList(PermissionSetting.values());
        // Returns true for permissions that need no action, so they are left out of the list.
        final class PermissionFilter extends Lambda<Boolean> implements Function1<PermissionSetting, Boolean> {
            PermissionFilter() {
                super(1);
            }

            @Override
            public final Boolean invoke(PermissionSetting permission) {
                boolean hidden;
                switch (permission) {
                    case DRAW_OVER_APPS:
                        // Draw-over-apps and do-not-disturb are hidden once granted; battery
                        // optimization and auto-start are hidden when the checker says no request
                        // is needed, which is why those two results are negated.
                        hidden = PermissionChecker.INSTANCE.canDrawOverApps(getContext());
                        break;
                    case DO_NOT_DISTURB:
                        hidden = PermissionChecker.INSTANCE.hasDoNotDisturbAccess(getContext());
                        break;
                    case BATTERY_OPTIMIZATION:
                        hidden = !PermissionChecker.INSTANCE.shouldRequestBatteryOptimization(getContext());
                        break;
                    case AUTO_START:
                        hidden = !PermissionChecker.INSTANCE.shouldRequestAutoStart(getContext());
                        break;
                    default:
                        // A constant without a case here makes loadItems throw, so each new
                        // PermissionSetting value needs a branch.
                        throw new NoWhenBranchMatchedException();
                }

                return hidden;
            }
        }

        Function1 filter = new PermissionFilter();
        // removeIf drops each item for which the filter returns true; with only do-not-disturb
        // granted, three rows remain.
        permissions.removeIf(item -> matchesFilter(filter, item));
        // With every setting handled the list is empty and no rows are shown.
        this.submitList(permissions);
    }

    private static final boolean matchesFilter(Function1 predicate, Object item) {
        // Unboxes the result, so the predicate has to return a non-null Boolean.
        return ((Boolean) predicate.invoke(item)).booleanValue();
    }

    public final Context getContext() {
        return this.context;
    }

    public final class PermissionViewHolder extends RecyclerView.ViewHolder {
        private final InfoItemBinding binding;

        public PermissionViewHolder(InfoItemBinding binding) {
            // The container is both the holder's root view and the row's click target.
            super(binding.container);
            this.binding = binding;
        }

        public final InfoItemBinding getBinding() {
            return this.binding;
        }
    }

    public static final class PermissionDiffCallback extends DiffUtil.ItemCallback<PermissionSetting> {
        @Override
        public boolean areContentsTheSame(PermissionSetting oldItem, PermissionSetting newItem) {
            // Enum constants are single instances, so identity settles both checks and an
            // unchanged setting is never rebound by the diff.
            return oldItem == newItem;
        }

        @Override
        public boolean areItemsTheSame(PermissionSetting oldItem, PermissionSetting newItem) {
            return oldItem == newItem;
        }
    }
}
