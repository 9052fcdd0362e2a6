package com.mk.awake.widgets.timers;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.firebase.FirebaseRepository;

import jg.m_2;

import widget.WidgetServiceBase;

public final class TimersWidgetService extends TimersWidgetServiceBase {

    /**
     * Looks up the FirebaseRepository through the getFactory method of the ViewsFactoryProvider
     * entry point.
     */
    private final FirebaseRepository getRepository(Context context) {
        return ef.b_2.a(context, WidgetServiceBase.ViewsFactoryProvider.class).getFactory();
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        m_2.f(intent, "intent");
        Context factoryContext = this.getApplicationContext();
        m_2.e(factoryContext, "applicationContext");
        Context repositoryContext = this.getApplicationContext();
        m_2.e(repositoryContext, "applicationContext");
        FirebaseRepository repository = this.getRepository(repositoryContext);
        return new TimersFactory(factoryContext, repository);
    }
}
