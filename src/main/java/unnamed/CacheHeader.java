/*
 * Cache entry metadata: key, etag, server date, last-modified time, ttl, soft ttl and response
 * headers. It is built directly, from a zzl entry, or by readHeader parsing a binary record from a
 * ByteInputStream. size is the only mutable field.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.ads.zzay;
import com.google.android.gms.internal.ads.zzl;
import com.google.android.gms.internal.ads.zzu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@VisibleForTesting
public final class CacheHeader {
    public long size;
    public final String key;
    public final String etag;
    public final long serverDate;
    public final long lastModified;
    public final long ttl;
    public final long softTtl;
    public final List<zzu> responseHeaders;

    public CacheHeader(String str, String str2, long j, long j2, long j3, long j4, List<zzu> list) {
        this.key = str;
        // An empty etag is stored as null, so an empty etag and a missing one both read as null.
        this.etag = "".equals(str2) ? null : str2;
        this.serverDate = j;
        this.lastModified = j2;
        this.ttl = j3;
        this.softTtl = j4;
        this.responseHeaders = list;
    }

    public CacheHeader(String str, zzl zzl) {
        this(str, zzl.zzb, zzl.zzc, zzl.zzd, zzl.zze, zzl.zzf, headersOf(zzl));
    }

    private static List<zzu> headersOf(zzl zzl) {
        // The entry's header list is used when present; only when it is null is a list built from
        // the zzg map, with one zzu per name/value pair.
        List<zzu> list = zzl.zzh;
        if (list != null) {
            return list;
        }
        Map<String, String> map = zzl.zzg;
        List<zzu> arrayList = new ArrayList<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            arrayList.add(new zzu(entry.getKey(), entry.getValue()));
        }
        return arrayList;
    }

    public static CacheHeader readHeader(ByteInputStream byteInputStream) throws IOException {
        // Little-endian 32-bit magic number
        int magic = zzay.h(byteInputStream) | (zzay.h(byteInputStream) << 8) | (zzay.h(byteInputStream) << 16) | (zzay.h(byteInputStream) << 24);
        // A record whose first four bytes do not form this constant is rejected with an
        // IOException.
        if (magic != 538247942) {
            throw new IOException();
        }
        String key = zzay.f(byteInputStream);
        String etag = zzay.f(byteInputStream);
        long serverDate = zzay.d(byteInputStream);
        long lastModified = zzay.d(byteInputStream);
        long ttl = zzay.d(byteInputStream);
        long softTtl = zzay.d(byteInputStream);
        // The count uses the same little-endian layout; for example, bytes 02 00 00 00 give 2.
        int count = zzay.h(byteInputStream) | (zzay.h(byteInputStream) << 8) | (zzay.h(byteInputStream) << 16) | (zzay.h(byteInputStream) << 24);
        // A negative count, which occurs when the top bit of the high byte is set, is rejected
        // before the loop.
        if (count < 0) {
            throw new IOException(TextUtil.concat(31, "readHeaderList size=", count));
        }
        // Zero headers share the immutable empty list; the loop never runs in that case, so
        // nothing is added to it.
        List<zzu> headers = count == 0 ? Collections.emptyList() : new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Names and values are interned, so repeated header strings across entries share one
            // instance.
            String name = zzay.f(byteInputStream).intern();
            String value = zzay.f(byteInputStream).intern();
            headers.add(new zzu(name, value));
        }
        return new CacheHeader(key, etag, serverDate, lastModified, ttl, softTtl, headers);
    }
}
