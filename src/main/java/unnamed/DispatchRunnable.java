/*
 * Packs one of several small jobs into a Runnable, chosen by an int kind. run() casts the two
 * untyped operands according to that kind. Kind 0 passes a value from a zzcpa to a zzaml remote
 * call. Kind 1 streams an InputStream into a ParcelFileDescriptor and closes both ends. Every
 * other kind does nothing.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.zzaml;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzkk;
import com.google.android.gms.internal.ads.zzrb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the switch branch in run() and so fixes the types that first and second must have.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * The kind must match the operand types: 0 expects a zzcpa then a zzaml, and 1 expects an
     * InputStream then a ParcelFileDescriptor. Otherwise run() throws ClassCastException.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object obj = this.first;
                Object obj2 = this.second;
                // A RemoteException from the binder call is logged through zzbbf.zzg with an empty
                // message instead of leaving run().
                try {
                    ((zzaml) obj2).zzb(((zzcpa) obj).zzd());
                    return;
                } catch (RemoteException e) {
                    zzbbf.zzg("", e);
                    return;
                }
            }
            case 1: {
                InputStream inputStream = (InputStream) this.first;
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.second;
                try {
                    // AutoCloseOutputStream closes the descriptor when the stream is closed, so
                    // closing outputStream also releases the descriptor.
                    OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                    try {
                        IOUtils.copyStream(inputStream, outputStream);
                    } catch (Throwable th) {
                        // If the copy fails, the output is closed first. Any close failure is
                        // passed with the original throwable to zzeqt.zza, and the original is
                        // rethrown.
                        try {
                            outputStream.close();
                        } catch (Throwable th2) {
                            zzeqt.zza(th, th2);
                        }
                        throw th;
                    }
                    outputStream.close();
                } catch (Throwable th) {
                    // The input is closed here on the failure path and below on the success path,
                    // so it is closed once either way. A null input skips closing.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th2) {
                            zzeqt.zza(th, th2);
                        }
                    }
                    // I/O failures are dropped; anything else propagates.
                    try {
                        throw th;
                    } catch (IOException e) {
                        return;
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // close failures are ignored
                    }
                }
                return;
            }
            default:
                // Kind 2, set by the second constructor, and any unknown kind end here without
                // work.
                return;
        }
    }

    /**
     * Fixes kind at 2 and stores zzkk in first and zzrb in second, the reverse of the argument
     * order.
     */
    public DispatchRunnable(zzrb zzrb, zzkk zzkk) {
        this.kind = 2;
        this.second = zzrb;
        this.first = zzkk;
    }
}
