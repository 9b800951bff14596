/*
 * Acts as one small adapter for several unrelated callback and function interfaces, and the kind
 * chosen at construction steers only apply(Object). The failure and statistics callbacks do
 * nothing beyond the parameter check. The parser, extractor and parser-factory methods each hand
 * straight on to another component. For cursor queries, kind 2 gathers the first-column blob of
 * each remaining row into one byte array, and any other kind reads a single long from column 0.
 */
package app.tasks2;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import versions.VersionComponent;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.ArrayList;

import events.EventStore;

import parsing.ContainerParser;
import parsing.ParserFactory;

import formats.DefaultContainerParser;

import queries.CursorFunction;

import errors.FailureListener;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import reports.ReportParser;

import kotlin.jvm.internal.Intrinsics;

public final class CursorMapper implements StatisticsCallback, FailureListener, EventStore.Step, ParserFactory, VersionComponent.Extractor, ReportParser.ElementParser, CursorFunction {
    /**
     * Selects the apply(Object) branch and has no effect on the other interface methods; callers
     * use kind 0, for instance, purely as a statistics callback.
     */
    public final int kind;

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return ReportParser.readElement(jsonReader);
    }

    @Override
    public final String extract(Context context) {
        return FirebaseCommonRegistrar.a(context);
    }

    @Override
    public final ContainerParser[] createParsers() {
        return new ContainerParser[]{new DefaultContainerParser()};
    }

    @Override
    public final void apply(Statistics statistics) {
        // The statistics go nowhere.
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 2 advances the cursor through all remaining rows, while other kinds read column 0
        // of whichever row the cursor is already on, without moving it.
        switch (this.kind) {
            case 2:
                // Joins the blob column of every row into one array
                ArrayList arrayList = new ArrayList();
                Cursor cursor = (Cursor) obj;
                int i = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i += blob.length;
                }
                // Two passes size the result exactly: rows with blobs of 3 and 5 bytes give an
                // 8-byte array, with the second blob copied at offset 3. A cursor with no rows
                // yields an empty array.
                byte[] bArr = new byte[i];
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i3);
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                    i2 += bArr2.length;
                }
                return bArr;
            default:
                return Long.valueOf(((Cursor) obj).getLong(0));
        }
    }
}
