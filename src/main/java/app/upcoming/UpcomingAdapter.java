/*
 * Feeds a RecyclerView one flat list that mixes UpcomingEvent rows and UpcomingGroup date headers.
 * As a ListAdapter it diffs each submitted list with DiffCallback, matching rows by event id or
 * group key and then comparing full values for content changes. Each item's class picks a view
 * type, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Event
 * rows show the time in the device's 12- or 24-hour style, struck through when canceled; headers
 * show a localized medium date.
 */
package app.upcoming;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.AndroidUtilsKt;
import app.theme.DateTimeUtils;
import app.theme.ThemeHelperKt;

import app.binding.EventItemBinding;
import binding.GroupHeaderBinding;

import com.mk.awake.R;
import com.mk.awake.util.DeviceKt;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpcomingAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    public static final class DiffCallback extends DiffUtil.ItemCallback<Object> {

        /**
         * True only when both items are the same class, either UpcomingEvent or UpcomingGroup, and
         * the whole values are passed to Intrinsics.areEqual. Mixed or other classes give false.
         */
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            if ((oldItem instanceof UpcomingEvent && newItem instanceof UpcomingEvent && Intrinsics.areEqual(oldItem, newItem)) || (oldItem instanceof UpcomingGroup && newItem instanceof UpcomingGroup && Intrinsics.areEqual(oldItem, newItem))) {
                return true;
            }
            return false;
        }


        /**
         * Two events are the same row when their eventIds match, even if their time or
         * cancellation changed; two groups match when their keys match. An event and a group never
         * match, so a change of class at one position is treated as a removal plus an insertion.
         */
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            if ((oldItem instanceof UpcomingEvent && newItem instanceof UpcomingEvent && Intrinsics.areEqual(((UpcomingEvent) oldItem).getEventId(), ((UpcomingEvent) newItem).getEventId())) || (oldItem instanceof UpcomingGroup && newItem instanceof UpcomingGroup && Intrinsics.areEqual(((UpcomingGroup) oldItem).getGroupKey(), ((UpcomingGroup) newItem).getGroupKey()))) {
                return true;
            }
            return false;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder {

        private final EventItemBinding binding;


        public EventViewHolder(EventItemBinding binding) {
            // Java runs super first, so binding.container is read before the null check below; a
            // null binding fails there with a NullPointerException rather than the Kotlin
            // parameter check.
            super(binding.container);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final EventItemBinding getBinding() {
            return this.binding;
        }
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {

        private final GroupHeaderBinding binding;


        public GroupViewHolder(GroupHeaderBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final GroupHeaderBinding getBinding() {
            return this.binding;
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Used on every event bind for the 12/24-hour setting, the drawable lookup and the theme
     * colour.
     */
    private final Context context;


    public UpcomingAdapter(Context context) {
        super(new DiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final void bindGroupHeader(UpcomingGroup item, GroupViewHolder holder) {
        AndroidUtilsKt.setFullSpan(holder, true);
        // groupTime is parsed by DateTimeUtils and only the date part is shown, in the locale's
        // medium style.
        LocalDateTime date = DateTimeUtils.parseLocalDateTime(item.getGroupTime());
        holder.getBinding().headerText.setText(date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)));
    }

    private final void bindEventItem(EventViewHolder holder, UpcomingEvent item) {

        EventItemBinding binding = holder.getBinding();
        // Read on every bind, so a change of the device clock setting appears as soon as a row is
        // bound again.
        boolean is24 = DeviceKt.is24HourFormat(this.context);
        final String time = item.getEventTime();
        final boolean canceled = item.isCanceled();
        final int drawable = item.getEventType().getDrawableRes();
        LocalDateTime newTime = DateTimeUtils.parseLocalDateTime(time);
        // hh is a zero-padded 12-hour field: a time of 13:05 shows as 01:05 with the am/pm label
        // beside it, and as 13:05 when is24 is true.
        binding.labelTime.setText(newTime.format(DateTimeFormatter.ofPattern(is24 ? "HH:mm" : "hh:mm")));

        // GONE rather than INVISIBLE, so the hidden label takes no layout space in 24-hour mode;
        // its text is still set below.
        final int amPmVisibility = is24 ? View.GONE : View.VISIBLE;
        binding.amPmLabel.setVisibility(amPmVisibility);
        binding.amPmLabel.setText(newTime.format(DateTimeFormatter.ofPattern("a")));

        if (canceled) {
            // Bitwise OR adds strike-through while keeping the TextView's other paint flags.
            binding.labelTime.setPaintFlags(binding.labelTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // A recycled holder may still carry the strike-through of a canceled event.
            binding.labelTime.setPaintFlags(binding.labelTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The icon comes from the event type, is tinted with the theme's colorPrimary, and is made
        // visible explicitly on every bind.
        final Drawable drawableImage = ContextCompat.getDrawable(this.context, drawable);
        binding.icon.setImageDrawable(drawableImage);
        binding.icon.setColorFilter(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorPrimary));
        binding.icon.setVisibility(View.VISIBLE);
    }

    private final Object itemAt(int position) {
        return getItem(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 only for UpcomingEvent; UpcomingGroup and any other class get 1, which
        // onCreateViewHolder turns into a group header holder.
        return ((itemAt(position) instanceof UpcomingEvent) ? 0 : 1);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = itemAt(position);
        // Both holder and item must fit the branch. Example: an item of a third class gets type 1
        // and a GroupViewHolder, then fails the UpcomingGroup test as well and reaches the throw.
        if ((holder instanceof EventViewHolder) && (item instanceof UpcomingEvent)) {
            bindEventItem((EventViewHolder) holder, (UpcomingEvent) item);
        } else if ((holder instanceof GroupViewHolder) && (item instanceof UpcomingGroup)) {
            bindGroupHeader((UpcomingGroup) item, (GroupViewHolder) holder);
        } else {
            throw new IllegalStateException("Missing view holder type");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any viewType other than 0 builds a group header holder.
        if (viewType == 0) {
            // attachToParent is false because RecyclerView adds the view itself; parent is passed
            // for its layout parameters.
            EventItemBinding binding = EventItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The string is the message used if inflate returned null.
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …  false\n                )");
            viewHolder = new EventViewHolder(binding);
        } else {
            GroupHeaderBinding binding2 = GroupHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding2, "inflate(\n               …  false\n                )");
            viewHolder = new GroupViewHolder(binding2);
        }
        return viewHolder;
    }
}
