/*
 * A Callable that blocks on two futures and then builds and primes an ad pipeline from their
 * results, together with the request, session and JSON config captured at construction. The data
 * future yields a zzceo and the config future a zzcjf. These are wrapped and handed to the
 * factory's zzc, three pipeline stages are fed, and zzh supplies the value returned.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzcdq;
import com.google.android.gms.internal.ads.zzceo;
import com.google.android.gms.internal.ads.zzcep;
import com.google.android.gms.internal.ads.zzcfa;
import com.google.android.gms.internal.ads.zzcjf;
import com.google.android.gms.internal.ads.zzcyf;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzefd;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * Waits for both futures and builds the pipeline from their results.
 */
public final class AdPipelineTask implements Callable {

    public final zzcyf pipelineFactory;
    public final zzefd dataFuture;
    public final zzefd configFuture;
    public final zzdqo requestInfo;
    public final zzdqc sessionInfo;
    public final JSONObject jsonConfig;

    public AdPipelineTask(
            zzcyf pipelineFactory,
            zzefd dataFuture,
            zzefd configFuture,
            zzdqo requestInfo,
            zzdqc sessionInfo,
            JSONObject config) {
        this.pipelineFactory = pipelineFactory;
        this.dataFuture = dataFuture;
        this.configFuture = configFuture;
        this.requestInfo = requestInfo;
        this.sessionInfo = sessionInfo;
        this.jsonConfig = config;
    }

    // Callable methods:

    @Override
    public final Object call() throws InterruptedException, ExecutionException {

        zzcyf pipelineFactory = this.pipelineFactory;
        // get() blocks the calling thread until each future completes. A failed future throws
        // ExecutionException and an interrupt throws InterruptedException, and both propagate out
        // of call.
        zzceo info = (zzceo) dataFuture.get();
        zzcjf cons = (zzcjf) configFuture.get();

        // The third zzbqs argument is always null in this task.
        zzbqs params = new zzbqs(requestInfo, sessionInfo, null);
        zzcfa infoWrapper = new zzcfa(info);
        zzcdq configWrapper = new zzcdq(jsonConfig, cons);

        // The config result is used twice: once wrapped with the JSON config for zzc, and again
        // directly for the zzj stage.
        zzcep pipeline = pipelineFactory.a.zzc(params, infoWrapper, configWrapper);
        // These stage calls all run before zzh is read, so the returned value comes from a
        // pipeline that has already been given these inputs.
        pipeline.zzi().zzb();
        pipeline.zzj().zza(cons);
        pipeline.zzk().zza(info.zzO());

        return pipeline.zzh();
    }
}
