/*
 * Serves two entry points over the same pair of fields. As a resolver task it schedules CameraX
 * initialization on the context's executor; as a row loader it reads stored events up to a limit
 * and attaches their metadata. The meaning of owner and query depends on which method is called,
 * so each method casts them to different types.
 */
package app.camera.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.Executor;

import ce.EventConfig;
import ce.EventData;
import je.EventDatabase;
import je.EventQuery;
import je.LoadedEvent;
import je.MetadataCollector;
import je.StoredEvent;
import y3.CallbackResolver;
import zd.Priority;

/**
 * Either loads stored events with their metadata, or starts the CameraX
 * initialization, depending on which entry point is used.
 */
public final class EventLoaderTask
        implements CallbackResolver.ResolverTask, EventDatabase.RowLoader {
    public final Object owner;
    public final Object query;

    public EventLoaderTask(Object owner, Object query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object attachCompleter(CallbackResolver.Completer completer) {
        CameraXContext cameraXContext = (CameraXContext) owner;
        Context context = (Context) query;

        final Executor executor = cameraXContext.executor;
        // The start time is taken before scheduling and passed to InitTask along with the
        // completer.
        final long startTimeMillis = SystemClock.elapsedRealtime();

        executor.execute(new InitTask(cameraXContext, context, executor, completer, startTimeMillis));

        return "CameraX initInternal";
    }

    @Override
    public Object apply(Object db_) {
        EventDatabase eventDatabase = (EventDatabase) owner;
        EventConfig config = (EventConfig) query;
        SQLiteDatabase db = (SQLiteDatabase) db_;
        EventQuery eventQuery = eventDatabase.eventQuery;
        // Events that match the given config
        ArrayList<StoredEvent> events = eventDatabase.loadEvents(db, config, eventQuery.getLimit());
        // Other priorities fill any room left under the limit, in Priority.values() order,
        // skipping the config's own priority already loaded; e.g. limit 10 with 7 loaded asks the
        // next priority for 3, and the loop breaks once 10 are reached.
        for (Priority prio : Priority.values()) {
            if (prio != config.getPriority()) {
                int remainingEvents = eventQuery.getLimit() - events.size();
                if (remainingEvents > 0) {
                    events.addAll(eventDatabase.loadEvents(db, config.withPriority(prio), remainingEvents));
                } else {
                    break;
                }
            }
        }

        HashMap<Long, Set<EventDatabase.EventMetadata>> metadata = new HashMap<>();
        StringBuilder whereClause = new StringBuilder();
        // Builds an id list such as event_id IN (4,9,12); with no events it becomes event_id IN
        // ().
        whereClause.append("event_id").append(" IN (");
        for (int i = 0; i < events.size(); i++) {
            whereClause.append(events.get(i).getId());
            if (i < events.size() - 1) {
                whereClause.append(',');
            }
        }
        whereClause.append(')');

        // The cursor over the metadata rows is handed to MetadataCollector together with the map
        // read below.
        EventDatabase.useCursor(db.query("event_metadata", new String[]{
                "event_id",
                "name",
                "value",
        }, whereClause.toString(), null, null, null, null), new MetadataCollector(metadata));

        // Append metadata to the events
        ListIterator<StoredEvent> iterator = events.listIterator();
        StoredEvent old;
        while (iterator.hasNext()) {
            old = iterator.next();
            // Events with no metadata entry stay exactly as loaded.
            if (!metadata.containsKey(old.getId())) {
                continue;
            }

            // Rebuild the event data with the metadata appended.
            EventData.EventDataBuilder dataBuilder = old.getData().toBuilder();
            for (EventDatabase.EventMetadata item : metadata.get(old.getId())) {
                dataBuilder.addMetadata(item.name, item.value);
            }

            // The event is rebuilt rather than changed in place, and iterator.set puts the new
            // LoadedEvent at the same position, so the order is kept.
            iterator.set(new LoadedEvent(old.getId(), old.getConfig(), dataBuilder.build()));
        }

        return events;
    }
}
