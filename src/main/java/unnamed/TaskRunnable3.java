/*
 * Runnable that does one of three jobs chosen by taskType. Type 0 stores the result of zzr.zzS for
 * a Context on a zzr and wakes threads waiting on the monitor it locks. Type 1 writes a byte array
 * to an OutputStream as a length prefix followed by the bytes. Any other type reports a message to
 * a player's listener if one is set.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.zzavv;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzbcs;
import com.google.android.gms.internal.ads.zzbea;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

public final class TaskRunnable3 implements Runnable {
    public final int taskType;
    public final Object payload;
    public final Object target;

    public TaskRunnable3(zzr owner, Context context) {
        this.taskType = 0;
        this.payload = owner;
        this.target = context;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        switch (i) {
            case 0:
                // The store and notifyAll share one monitor, so a waiting thread sees the new
                // value when it wakes.
                synchronized (((zzr) this.payload).d) {
                    ((zzr) this.payload).e = zzr.zzS((Context) this.target);
                    ((zzr) this.payload).d.notifyAll();
                }
                return;
            case 1:
                OutputStream outputStream = (OutputStream) this.target;
                byte[] data = (byte[]) this.payload;
                Parcelable.Creator<zzavv> creator = zzavv.CREATOR;
                DataOutputStream dataOutputStream = null;
                try {
                    dataOutputStream = new DataOutputStream(outputStream);
                    // writeInt emits a 4-byte big-endian length, so a 10-byte array goes out as 14
                    // bytes: 00 00 00 0A and then the data.
                    dataOutputStream.writeInt(data.length);
                    dataOutputStream.write(data);
                } catch (IOException e) {
                    zzbbf.zzg("Error transporting the ad response", e);
                    zzs.zzg().zzg(e, "LargeParcelTeleporter.pipeData.1");
                } finally {
                    // Closing the wrapper also closes the underlying stream; the raw stream is
                    // closed directly only when the wrapper was never created.
                    if (dataOutputStream == null) {
                        IOUtils.closeQuietly(outputStream);
                    } else {
                        IOUtils.closeQuietly(dataOutputStream);
                    }
                }
                return;
            default:
                zzbea player = (zzbea) this.target;
                String message = (String) this.payload;
                zzbcs listener = player.d;
                // Without a listener the message is dropped silently.
                if (listener != null) {
                    listener.zzf("ExoPlayerAdapter error", message);
                    return;
                }
                return;
        }
    }

    public TaskRunnable3(Object obj, Serializable serializable, int i) {
        this.taskType = i;
        this.target = obj;
        this.payload = serializable;
    }
}
