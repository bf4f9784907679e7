/*
 * Implements one asynchronous step whose behaviour kind chooses; each kind expects its own type in
 * state and in the argument. Kind 0 parses Safe Browsing responses, records each resource's threat
 * types and a sticky match flag on the reporter, and decides whether to send a report. If it
 * sends, it serializes the report and returns a future built from the request. Kind 1 delegates to
 * a zzcrz. Kind 2 checks for a video view and returns a stored future. Any other kind reads a
 * stream into a string on a zzavx and returns it wrapped.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzbe;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzavx;
import com.google.android.gms.internal.ads.zzayg;
import com.google.android.gms.internal.ads.zzayl;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzcrz;
import com.google.android.gms.internal.ads.zzczb;
import com.google.android.gms.internal.ads.zzebg;
import com.google.android.gms.internal.ads.zzedj;
import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzeev;
import com.google.android.gms.internal.ads.zzefd;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzewu;
import com.google.android.gms.internal.ads.zzewy;
import com.google.android.gms.internal.ads.zzewz;
import com.google.android.gms.internal.ads.zzexc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SafeBrowsingFunction implements zzeec {
    /**
     * 0 needs a zzayg in state, 1 a zzcrz, 2 a zzefd, and any other value a zzavx.
     */
    public final int kind;

    public final java.lang.Object state;

    public SafeBrowsingFunction(int kind, java.lang.Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final zzefd zza(java.lang.Object object) throws zzczb, IOException {
        zzefd result;
        switch (kind) {
            case 0 :
                // Records Safe Browsing matches per resource and sends a report when configured to.
                zzayg reporter = ((zzayg) state);
                // Maps each resource key to a JSON response string; a null map skips parsing, but
                // the report decision below still runs.
                Map responses = ((Map) object);
                // Throws NullPointerException here, before the try, when state is null.
                reporter.getClass();
                try {
                    if (responses != null) {
                        for (java.lang.Object key : responses.keySet()) {
                            java.lang.String response = ((java.lang.String) responses.get(((java.lang.String) key)));
                            // optJSONArray yields null when matches is absent or not an array, so
                            // such responses are skipped without changing any state.
                            JSONArray matches = new JSONObject(response).optJSONArray("matches");
                            if (matches != null) {
                                synchronized (reporter.h) {
                                    int matchCount = matches.length();
                                    zzewy resource;
                                    // Java monitors are reentrant, so taking h again inside the
                                    // outer block on h does not block.
                                    synchronized (reporter.h) {
                                        resource = reporter.b.get(((java.lang.String) key));
                                    }
                                    if (resource == null) {
                                        java.lang.String keyText = java.lang.String.valueOf(key);
                                        // Both branches produce the same message; a key with no
                                        // resource in b is only logged, and its matches are
                                        // dropped.
                                        zzayl.zza(keyText.length() != 0 ? "Cannot find the corresponding resource object for ".concat(keyText) : new java.lang.String("Cannot find the corresponding resource object for "));
                                    } else {
                                        boolean empty = false;
                                        for (int i = 0; i < matchCount; ++i) {
                                            // A match without threat_type makes getString throw
                                            // JSONException, which aborts the whole call into the
                                            // catch below.
                                            resource.zze(matches.getJSONObject(i).getString("threat_type"));
                                        }
                                        boolean previous = reporter.f;
                                        if (matchCount > 0) {
                                            empty = true;
                                        }
                                        // The flag only ever turns on: with f false and 2 matches
                                        // it becomes true, and a later response with 0 matches
                                        // leaves it true.
                                        reporter.f = empty | previous;
                                    }
                                }
                             }
                        }
                     }
                    if (reporter.f) {
                        synchronized (reporter.h) {
                            // Records the match event on a under h whenever the flag is set,
                            // whether or not a report is sent below.
                            reporter.a.zza(zzewu.OCTAGON_AD_SB_MATCH);
                        }
                    }
                    boolean hasMatch = reporter.f;
                    // && binds before ||, so a report goes out when (f and g.zzg), or (k and
                    // g.zzf), or (not f and g.zzd); with f false and g.zzd true it is sent even
                    // without matches.
                    if (hasMatch && reporter.g.zzg || (reporter.k && reporter.g.zzf) || (!hasMatch && reporter.g.zzd)) {
                        synchronized (reporter.h) {
                            // Every stored resource is built and added to a, so the report covers
                            // all resources, not just those with matches.
                            Iterator resources = reporter.b.values().iterator();
                            while (resources.hasNext()) {
                                zzesm resourceBuilder = ((zzesm) ((zzewy) resources.next()));
                                reporter.a.zzg(((zzewz) resourceBuilder.zzah()));
                            }
                            reporter.a.zzm(reporter.c);
                            reporter.a.zzn(reporter.d);
                            if (zzayl.zzb()) {
                                java.lang.String url = reporter.a.zzb();
                                java.lang.String clickUrl = reporter.a.zzh();
                                // 53 is the total length of the three fixed literals (25 + 13 +
                                // 15); String.valueOf turns a null url into "null", so the length
                                // stays valid.
                                java.lang.String header = new java.lang.StringBuilder(java.lang.String.valueOf(url).length() + 53 + java.lang.String.valueOf(clickUrl).length()).append("Sending SB report\n  url: ").append(url).append("\n  clickUrl: ").append(clickUrl).append("\n  resources: \n").toString();
                                java.lang.StringBuilder report = new java.lang.StringBuilder(header);
                                for (zzewz entry : reporter.a.zzf()) {
                                    report.append("    [");
                                    report.append(entry.zzc());
                                    report.append("] ");
                                    report.append(entry.zza());
                                }
                                zzayl.zza(report.toString());
                            }
                            // The payload is the serialized bytes of the completed a, taken only
                            // after the resources and c and d have been added.
                            byte[] payload = ((zzexc) reporter.a.zzah()).zzao();
                            zzbe client = new zzbe(reporter.e);
                            zzefd breakdown = client.zzb(1, reporter.g.zzb, null, payload);
                            if (zzayl.zzb()) {
                                // The completion listener exists only for logging, so it is
                                // attached only when zzayl.zzb() is true.
                                breakdown.zze(ReportCompleteListener.INSTANCE, zzbbr.zza);
                            }
                            result = zzeev.zzi(breakdown, ReportTransformer.INSTANCE, zzbbr.zzf);
                        }
                    } else {
                        // No report is sent, and the returned future comes from zzeev.zza(null).
                        result = zzeev.zza(null);
                    }
                    return result;
                } catch (JSONException e) {
                    if (zzagh.zzb.zze().booleanValue()) {
                        zzbbf.zze("Failed to get SafeBrowsing metadata", e);
                    }
                    return zzeev.zzb(new java.lang.Exception("Safebrowsing report transmission failed."));
                }
            // Case 0 always returns inside its try or catch, so control never falls through to
            // here.
            case 1 :
                result = ((zzcrz) state).zza(((zzavx) object));
                break;
            case 2 :
                // A null input, or one whose zzh() is null, raises zzczb with code 1; otherwise
                // the input is only checked and the stored future is returned.
                if (((zzbga) object) == null || (((zzbga) object)).zzh() == null) {
                    throw new zzczb(1, "Retrieve video view in instream ad response failed.");
                }
                result = ((zzefd) state);
                break;
            default:
                ((zzavx) state).zzj = new java.lang.String(zzedj.zza(((InputStream) object)), zzebg.zzc);
                result = zzeev.zza(((zzavx) state));
        }
        return result;
    }
}
