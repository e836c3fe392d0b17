/*
 * Implements several callback interfaces in one class: a failure listener and release() that do
 * nothing, invoke() that only checks its argument, a JSON reader that builds a BinaryImage from
 * one object, and apply(), which keeps only certain campaign message types. Both constructors
 * ignore their arguments.
 */
package app.body;

import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;

import app.callback.PlaybackListener;
import kotlin.jvm.internal.Intrinsics;
import crashreport.BinaryImage;
import crashreport.ReportCharsets;
import emptyresults.EmptyResult;
import encoding.DataEncoder;
import listeners.ListenerList;
import logging.Logger;
import mapping.Mapper;
import messages.CampaignMessage;
import persistence.EventStore;
import reportjson.ReportJsonTransform;
import results.Results;

public final class FileInfoParser implements OnFailureListener, EventStore.Function, com.google.android.exoplayer2.drm.f_2.b_2, ReportJsonTransform.ObjectParser, Mapper, ListenerList.Event {

    @Override
    public void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }

    public FileInfoParser(PlaybackListener.EventTime eventTime, Metadata metadata) {
    }

    public FileInfoParser(int i) {
    }

    /**
     * The cast throws ClassCastException if obj is not a PlaybackListener, and getClass() throws
     * on null; nothing else happens.
     */
    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }

    @Override
    public void release() {
    }

    @Override
    public Object readFileInfo(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        // Expects the reader to be positioned at an object; keys not listed below are skipped, so
        // extra fields are tolerated and missing ones are left at the builder's defaults.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "name":
                    String nextString = jsonReader.nextString();
                    // A null name is rejected here with "Null name" rather than passed to the
                    // builder.
                    if (nextString != null) {
                        builder.name = nextString;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid field is Base64 text decoded with flag 2 (Base64.NO_WRAP), and the
                    // bytes are turned into a String with the report's default charset.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), ReportCharsets.DEFAULT_CHARSET);
                    break;
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public Object apply(Object obj) {
        CampaignMessage message = (CampaignMessage) obj;
        // Selection depends on enum declaration order: ordinals 0 to 3 are wrapped with
        // Results.of, and any later constant is logged and mapped to EmptyResult.INSTANCE.
        // Reordering the enum changes which messages pass.
        switch (message.getContent().getMessageType().ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
                return Results.of(message);
            default:
                Logger.debug("Filtering non-displayable message");
                return EmptyResult.INSTANCE;
        }
    }
}
