/*
 * Shows a list of devices as rows, each with a manufacturer and model, a short date span from
 * creation to last use, an alarm count and a radio button, and lets the user pick one. Rows are
 * diffed by device id, so a new list keeps the matching row in place. The chosen device and the
 * binding of its row are the state shared between binding and clicking. Binding re-checks the
 * chosen device's row by id, and a click moves the check and reports the device through the
 * listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DevicesItemBinding;

import com.mk.awake.R;
import com.mk.awake.data.models.Device;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.theme.DateTimeUtils;

/**
 * A single choice is kept by unchecking the last clicked row's radio button. That row is stored as
 * a binding, and the chosen device is kept so the checked state is restored on every bind.
 */
public final class DeviceAdapter extends ListAdapter<Device, DeviceAdapter.DeviceViewHolder> {
    /**
     * Row whose radio button is unchecked on the next click; set both when the chosen device is
     * bound and when a row is clicked.
     */
    private DevicesItemBinding selectedBinding;
    /**
     * Matched by id, not by equals, when rows are bound; null means no row is checked.
     */
    private Device selectedDevice;
    private final Function1<Device, Unit> onDeviceSelected;

    public DeviceAdapter(Function1<? super Device, Unit> listenerSelectedDevice) {
        super(new DeviceAdapter.DeviceDiffCallback());
        // The listener accepts a supertype of Device, so calling it with a Device always fits; the
        // cast only narrows the stored type.
        this.onDeviceSelected = (Function1<Device, Unit>) listenerSelectedDevice;
    }

    @Override
    public DeviceAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DevicesItemBinding binding = DevicesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceAdapter.DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DeviceAdapter.DeviceViewHolder holder, int position) {
        final Device device = this.getItem(position);
        // Comparing ids keeps the check on a device that arrives as a new object in a later
        // submitted list.
        boolean isSelected = this.selectedDevice != null && Intrinsics.areEqual(device.getId(), this.selectedDevice.getId());
        // Set to false as well as true because holders are reused, and a recycled row would
        // otherwise keep an old check.
        holder.getBinding().radioBtn.setChecked(isSelected);
        if (isSelected) {
            this.selectedBinding = holder.getBinding();
        }
        holder.getBinding().name.setText(device.getManufacturer() + " - " + device.getModel());
        // Only the date part of each timestamp is shown, in the locale's short style, joined as
        // "created - last used".
        LocalDate date = DateTimeUtils.parseLocalDateTime(device.getCreated()).toLocalDate();
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
        String fromDate = date.format(dateFormatter);
        date = DateTimeUtils.parseLocalDateTime(device.getLastUsage()).toLocalDate();
        dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
        String toDate = date.format(dateFormatter);
        holder.getBinding().timePeriod.setText(fromDate + " - " + toDate);
        int alarmsAmount = device.getAlarms().size();
        // The count is passed twice: once to pick the plural form and once as the number in it, so
        // 1 and 3 can give different wordings.
        holder.getBinding().alarms.setText(holder.getBinding().getRoot().getContext().getResources().getQuantityString(R.plurals.alarms, alarmsAmount, alarmsAmount));
        // Set on every bind so a reused holder reports the device it now shows, not the one it was
        // created for.
        holder.getBinding().rootLayout.setOnClickListener((view) -> {
            onDeviceClicked(this, holder, device, view);
        });
    }

    /**
     * Unchecks the previously clicked row, checks this one, notifies the listener, and only then
     * remembers this row's binding and device.
     */
    private static final void onDeviceClicked(DeviceAdapter adapter, DeviceAdapter.DeviceViewHolder holder, Device device, View it) {
        CompoundButton previousButton;
        // Unchecking the earlier row before checking this one leaves a single visible radio button
        // checked.
        if (adapter.selectedBinding != null) {
            DevicesItemBinding previousBinding = adapter.selectedBinding;
            if (previousBinding != null) {
                previousButton = previousBinding.radioBtn;
            } else {
                previousButton = null;
            }

            if (previousButton != null) {
                previousButton.setChecked(false);
            }
        }

        holder.getBinding().radioBtn.setChecked(true);
        Function1<Device, Unit> listener = adapter.onDeviceSelected;
        // The listener runs before the fields are updated, so during the callback selectedDevice
        // still holds the earlier choice.
        listener.invoke(device);
        adapter.selectedBinding = holder.getBinding();
        adapter.selectedDevice = device;
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private DevicesItemBinding binding;

        public DeviceViewHolder(DevicesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final DevicesItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * areContentsTheSame compares whole devices with equals, and areItemsTheSame compares only their
     * ids.
     */
    public static final class DeviceDiffCallback extends DiffUtil.ItemCallback<Device> {
        @Override
        public boolean areContentsTheSame(Device oldItem, Device newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Device oldItem, Device newItem) {
            // Same id with different contents makes DiffUtil update the row in place instead of
            // removing it and inserting a new one.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }
}
