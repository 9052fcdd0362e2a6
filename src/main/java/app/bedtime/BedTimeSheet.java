package app.bedtime;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.p_2;
import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.RecyclerView;

import app.timetable.adapter.TimeAdapter;

import com.maxkeppeler.sheets.core.layoutmanagers.CustomLinearLayoutManager;
import com.mk.awake.data.models.BedTime;

import app.binding.BedTimeSheetBinding;

import fb.m_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timesheet.BedTimeListener;
import timesheet.SheetType;

import xf.q_2;

public final class BedTimeSheet extends m_2 {

    /**
     * Returned by b3 as this sheet's tag.
     */
    private final String sheetTag = "BedTimeSheet";

    private BedTimeSheetBinding binding;

    private List<BedTime> bedTimes = new ArrayList<>();

    private TimeAdapter adapter;

    private BedTimeListener listener;

    @Override
    public void I1(View view, Bundle savedInstanceState) {
        // Set the title before super.I1 runs, then build the list.
        jg.m_2.f(view, "view");
        T3(com.mk.awake.R.string.bed_time);
        super.I1(view, savedInstanceState);
        q3(false);

        p_2 lifecycleScope = w_2.a(this);
        SheetType sheetType = SheetType.BEDTIME;
        Context context = l2();
        jg.m_2.e(context, "requireContext()");

        adapter = new TimeAdapter(lifecycleScope, sheetType, context);
        // The listener is only handed over here, so setListener must be called before the view is
        // created.
        adapter.setTimeListener(listener);
        // Submits the list stored earlier, so items set through configure show up once the view
        // exists.
        adapter.submitBedTimes(q_2.C0(bedTimes));

        // binding is assigned in y3, which must run before I1 reads it.
        RecyclerView timeItems = binding.timeItems;
        timeItems.setAdapter(adapter);
        // mask 12: the last two constructor arguments take their defaults
        timeItems.setLayoutManager(new CustomLinearLayoutManager(l2(), true, 0, false, 12, null));
    }

    public final void setListener(BedTimeListener listener) {
        jg.m_2.f(listener, "listener");
        this.listener = listener;
    }

    public final void setBedTimes(List<BedTime> bedTimeItems) {
        jg.m_2.f(bedTimeItems, "bedTimeItems");
        this.bedTimes = bedTimeItems;
        // adapter is null until I1 runs. Until then the list is only stored, and I1 submits it.
        if (adapter != null) {
            adapter.submitBedTimes(q_2.C0(bedTimeItems));
        }
    }

    @Override
    public String b3() {
        return this.sheetTag;
    }

    /**
     * Runs the caller's setup between f3 and j3, so setters such as setListener and setBedTimes
     * apply before j3.
     */
    public final BedTimeSheet configure(Context ctx, Function1<? super BedTimeSheet, Unit> func) {
        jg.m_2.f(ctx, "ctx");
        jg.m_2.f(func, "func");
        f3(ctx);
        func.invoke(this);
        j3();
        return this;
    }

    @Override
    public View y3() {
        // Inflated without a parent, and binding is kept for I1 to use.
        BedTimeSheetBinding inflate = BedTimeSheetBinding.inflate(LayoutInflater.from(d0()), null, false);
        jg.m_2.e(inflate, "it");
        binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        jg.m_2.e(root, "inflate(LayoutInflater.f\u2026lso { binding = it }.root");
        return root;
    }

}
