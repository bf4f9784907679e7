/*
 * Ignores the first argument and forwards the map, under the name "sendMessageToNativeJs", to zzf
 * on the delegate's b field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzcfy;

import java.util.Map;

public final class NativeJsMessageHandler implements zzakk {
    public final zzcfy delegate;
    public NativeJsMessageHandler(zzcfy instance){
        this.delegate = instance;
    }
    @Override
    public final void zza(Object obj, Map map){
        this.delegate.b.zzf("sendMessageToNativeJs", map);
    }

}
