package app.bedtime;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.timetable.AlarmPreset;
import app.timetable.ReminderScheduler;
import app.timetable.adapter.TimeAdapter;

import com.maxkeppeler.sheets.core.layoutmanagers.CustomLinearLayoutManager;
import com.mk.awake.data.models.BedTime;

import app.binding.BedTimeSheetBinding;

import com.maxkeppeler.sheets.core.Sheet;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BedTimeSheet extends Sheet {

    /**
     * Returned by getDialogTag as this sheet's tag.
     */
    private final String sheetTag = "BedTimeSheet";

    private BedTimeSheetBinding binding;

    private List<BedTime> bedTimes = new ArrayList<>();

    private TimeAdapter adapter;

    private AlarmPreset listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set the title before super.onViewCreated runs, then build the list.
        Intrinsics.checkNotNullParameter(view, "view");
        title(com.mk.awake.R.string.bed_time);
        super.onViewCreated(view, savedInstanceState);
        displayButtonsView(false);

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        ReminderScheduler sheetType = ReminderScheduler.BEDTIME;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        adapter = new TimeAdapter(lifecycleScope, sheetType, context);
        // The listener is only handed over here, so setListener must be called before the view is
        // created.
        adapter.setTimeListener(listener);
        // Submits the list stored earlier, so items set through configure show up once the view
        // exists.
        adapter.submitBedTimes(CollectionsKt.toMutableList(bedTimes));

        // binding is assigned in onCreateLayoutView, which runs before onViewCreated reads it.
        RecyclerView timeItems = binding.timeItems;
        timeItems.setAdapter(adapter);
        // The last two constructor arguments are the defaults: vertical, not reversed
        timeItems.setLayoutManager(new CustomLinearLayoutManager(requireContext(), true, RecyclerView.VERTICAL, false));
    }

    public final void setListener(AlarmPreset listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setBedTimes(List<BedTime> bedTimeItems) {
        Intrinsics.checkNotNullParameter(bedTimeItems, "bedTimeItems");
        this.bedTimes = bedTimeItems;
        // adapter is null until onViewCreated runs. Until then the list is only stored, and
        // onViewCreated submits it.
        if (adapter != null) {
            adapter.submitBedTimes(CollectionsKt.toMutableList(bedTimeItems));
        }
    }

    @Override
    public String getDialogTag() {
        return this.sheetTag;
    }

    /**
     * Runs the caller's setup between setting the window context and showing, so setters such as
     * setListener and setBedTimes apply before the sheet is shown.
     */
    public final BedTimeSheet configure(Context ctx, Function1<? super BedTimeSheet, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        setWindowContext(ctx);
        func.invoke(this);
        show();
        return this;
    }

    @Override
    public View onCreateLayoutView() {
        // Inflated without a parent, and binding is kept for onViewCreated to use.
        BedTimeSheetBinding inflate = BedTimeSheetBinding.inflate(LayoutInflater.from(requireActivity()), null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "it");
        binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f\u2026lso { binding = it }.root");
        return root;
    }

}
