// Stand-in for Google Play services' logger service: keeps the events it is sent and answers status 0.
package com.google.android.gms.clearcut;

import java.util.ArrayList;
import java.util.List;

import cyvolor.ClearcutLoggerCallbacks;
import cyvolor.ClearcutLoggerServiceStub;

public class ClearcutLoggerServiceImpl extends ClearcutLoggerServiceStub {
    public final List<LogEventParcelable> events = new ArrayList<>();

    @Override
    public void logEvent(ClearcutLoggerCallbacks callbacks, LogEventParcelable logEvent) {
        events.add(logEvent);
        callbacks.onLogEventResult(0);
    }
}
