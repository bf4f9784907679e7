/*
 * Bundles several unrelated one-method interfaces in one stateless class, so each static instance
 * can serve whichever interface a caller asks for. One method parses a Crashlytics custom
 * attribute from JSON, and the others return a zzkz value, start a named thread or call zzk on a
 * packet. The methods share no state and can be called in any order.
 */
package unnamed;

import android.util.JsonReader;

import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.ads.zzdnh;
import com.google.android.gms.internal.ads.zzdyc;
import com.google.android.gms.internal.ads.zzest;
import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdw;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.util.List;

public final class ReportAttributeCodec implements CrashlyticsReportJsonTransform.a, FlagSupplier, zzbax, zzest, zzdnh {
    public static final ReportAttributeCodec CUSTOM_ATTRIBUTE_CODEC = new ReportAttributeCodec();
    public static final ReportAttributeCodec SECONDARY_CODEC = new ReportAttributeCodec();
    public static final ReportAttributeCodec TERTIARY_CODEC = new ReportAttributeCodec();

    public ReportAttributeCodec() {
    }

    // Parses a custom attribute object with "key" and "value" entries.
    @Override
    public Object a(JsonReader reader) throws IOException {
        DataEncoder encoder = CrashlyticsReportJsonTransform.a;
        CrashlyticsReport.CustomAttribute.Builder builder = CrashlyticsReport.CustomAttribute.builder();
        // The reader must sit at the start of an object; endObject then consumes its closing brace
        // so the caller's reader stays in step.
        reader.beginObject();
        while (reader.hasNext()) {
            // Only the names key and value are kept, and any other entry is skipped. For example,
            // {"key":"a","value":"b","x":1} gives key a and value b, and x is ignored.
            switch (reader.nextName()) {
                case "key":
                    builder.setKey(reader.nextString());
                    break;
                case "value":
                    builder.setValue(reader.nextString());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A key or value missing from the JSON reaches build() unset, so how an incomplete
        // attribute is handled rests with the builder.
        return builder.build();
    }

    @Override
    public Object zza_3() {
        List list = zzdw.a;
        // The zzkz.zzC() result is cast to int and boxed as the returned Object.
        return (int) zzkz.zzC();
    }

    @Override
    public void zza(String name) {
        // Each call starts a separate new thread, even when the same name is passed twice.
        new NamedWorkerThread(name).start();
    }

    /**
     * The int argument is ignored; this builds the same stateless object as the no-argument
     * constructor.
     */
    public ReportAttributeCodec(int i) {
    }

    /**
     * The packet is cast to zzdyc, so an object of any other type throws ClassCastException.
     */
    @Override
    public void zza_4(Object packet) {
        ((zzdyc) packet).zzk();
    }
}
