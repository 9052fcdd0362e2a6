/*
 * Supplies the RemoteViewsFactory behind the timers widget grid. Each request builds a new
 * TimersFactory from the application context and a FirebaseRepository. The repository is fetched
 * through a Hilt entry point on the application component.
 */
package com.mk.awake.widgets.timers;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.firebase.FirebaseRepository;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.jvm.internal.Intrinsics;

import widget.WidgetServiceBase;

public final class TimersWidgetService extends TimersWidgetServiceBase {

    /**
     * Resolved from the application-level component on every call, through the getFactory accessor
     * of ViewsFactoryProvider.
     */
    private final FirebaseRepository getRepository(Context context) {
        return EntryPointAccessors.fromApplication(context, WidgetServiceBase.ViewsFactoryProvider.class).getFactory();
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The application context is used for both arguments, so the factory and the repository
        // never hold this service's own context.
        Context factoryContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(factoryContext, "applicationContext");
        Context repositoryContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(repositoryContext, "applicationContext");
        FirebaseRepository repository = this.getRepository(repositoryContext);
        return new TimersFactory(factoryContext, repository);
    }
}
