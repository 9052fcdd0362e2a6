/*
 * Binds an activity to SleepModeService and exposes the service once connected. bindService asks
 * the system to bind using this ViewModel's connection. When the system calls back, the service is
 * stored, marked bound and resumed, and an event is fired to observers; unbindService releases the
 * connection. stopSleepMode sends a stop command through the service companion and does not need a
 * binding.
 */
package com.mk.awake.sleep_mode;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.ViewModel;

import app.theme.LiveDataHolder;

import com.mk.awake.sleep_mode.service.SleepModeAction;
import com.mk.awake.sleep_mode.service.SleepModeService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the binding to SleepModeService. The bound and binding flags keep unbind from running when
 * nothing is bound or pending.
 */
public final class SleepModeViewModel extends ViewModel {
    public SleepModeService service;
    private boolean bound;
    private boolean binding;
    /**
     * Fired through call on each successful connection. The Void type means observers receive only
     * the signal, with no payload.
     */
    private LiveDataHolder<Void> events = new LiveDataHolder<>();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(
                ComponentName name,
                IBinder serviceBinder
        ) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(serviceBinder, "serviceBinder");
            // The cast expects a binder of type SleepModeService.LocalBinder. Any other binder
            // would throw ClassCastException.
            SleepModeService.LocalBinder localBinder = (SleepModeService.LocalBinder) serviceBinder;
            SleepModeViewModel.this.setService(localBinder.getService());
            SleepModeViewModel.this.setBound(true);
            // resume runs after service and bound are set, so observers of the event below see a
            // usable service.
            SleepModeViewModel.this.getService().resume();
            SleepModeViewModel.this.getEvents().call();
        }

        @Override
        public void onServiceDisconnected(
                ComponentName name
        ) {
            // Only checks the name. bound and service keep their values after the service goes
            // away.
            Intrinsics.checkNotNullParameter(name, "name");
        }
    };

    public final void bindService(
            Activity activity
    ) {
        Intrinsics.checkNotNullParameter(activity, "act");
        if (!bound) {
            Intent intent = new Intent(activity, SleepModeService.class);
            // Stores whether the system accepted the bind. A true result lets unbindService
            // release a bind that has not connected yet.
            binding = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void stopSleepMode() {
        SleepModeService.Companion.sendCommand(SleepModeAction.STOP_SLEEP_MODE, null);
    }

    /**
     * service is assigned only in onServiceConnected. Before that, the uninitialized-property exception is
     * thrown with the field name.
     */
    public final SleepModeService getService() {
        SleepModeService current = service;
        if (current != null)
            return current;
        else {
            // This call throws, so the null return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException(
                    "service"
            );
            return null;
        }
    }

    public final boolean isBound() {
        return bound;
    }

    public final LiveDataHolder<Void> getEvents() {
        return events;
    }

    public final void setService(SleepModeService serviceNew) {
        // Rejects null, so once set, the service field cannot go back to null through this setter.
        Intrinsics.checkNotNullParameter(
                serviceNew,
                "<set-?>"
        );
        service = serviceNew;
    }

    public final void setBound(boolean boundNew) {
        bound = boundNew;
    }

    public final void unbindService(
            Activity activity
    ) {
        Intrinsics.checkNotNullParameter(activity, "act");
        // Pass the same activity used for bindService, because unbinding a connection not
        // registered with that context throws. Clearing the flags makes a repeat call do nothing.
        if (bound || binding) {
            activity.unbindService(connection);
            bound = false;
            binding = false;
        }
    }
}
