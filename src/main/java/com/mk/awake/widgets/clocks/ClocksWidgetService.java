/*
 * Serves the clocks widget grid. Each adapter request gets a ClocksFactory built from the
 * application context and a FirebaseRepository looked up through the ViewsFactoryProvider entry
 * point.
 */
package com.mk.awake.widgets.clocks;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import dagger.hilt.EntryPoints;
import kotlin.jvm.internal.Intrinsics;
import app.firebase.FirebaseRepository;
import widget.WidgetServiceBase;

public final class ClocksWidgetService extends BaseClocksWidgetService {
    
    private final FirebaseRepository resolveRepository(Context ctx) {
        // The entry point is looked up from the application context on every onGetViewFactory
        // call, not read from this service's injected fields.
        WidgetServiceBase.ViewsFactoryProvider provider = EntryPoints.get(ctx, WidgetServiceBase.ViewsFactoryProvider.class);
        return provider.getFactory();
    }
    
    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        FirebaseRepository repository = this.resolveRepository(this.getApplicationContext());
        return new ClocksFactory(context, repository);
    }
}
