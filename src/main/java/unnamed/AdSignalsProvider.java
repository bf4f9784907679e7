/*
 * Assembles signal sources from a shared zzbkh components object and a zzdkm request config. The
 * constructor builds every factory and provider once and stores them in public final fields, so
 * the methods can rely on them being set. zza builds fresh state objects on each call and gathers
 * eleven sources into a zzdiq that runs on zzbbr.zza. zzb hands the prebuilt factories, each
 * wrapped by zzexv.zzc, to zzdkt.zza together with a few sources it builds itself.
 * createPackageSignal is shared by zza and zzb, and zzc reads the value held in signalResult.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzaep;
import com.google.android.gms.internal.ads.zzaui;
import com.google.android.gms.internal.ads.zzbah;
import com.google.android.gms.internal.ads.zzbaj;
import com.google.android.gms.internal.ads.zzbaq;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzclz;
import com.google.android.gms.internal.ads.zzcmb;
import com.google.android.gms.internal.ads.zzcmd;
import com.google.android.gms.internal.ads.zzcmf;
import com.google.android.gms.internal.ads.zzcmg;
import com.google.android.gms.internal.ads.zzcmi;
import com.google.android.gms.internal.ads.zzdhg;
import com.google.android.gms.internal.ads.zzdin;
import com.google.android.gms.internal.ads.zzdiq;
import com.google.android.gms.internal.ads.zzdjc;
import com.google.android.gms.internal.ads.zzdje;
import com.google.android.gms.internal.ads.zzdjf;
import com.google.android.gms.internal.ads.zzdji;
import com.google.android.gms.internal.ads.zzdjl;
import com.google.android.gms.internal.ads.zzdjn;
import com.google.android.gms.internal.ads.zzdjr;
import com.google.android.gms.internal.ads.zzdjt;
import com.google.android.gms.internal.ads.zzdjv;
import com.google.android.gms.internal.ads.zzdjx;
import com.google.android.gms.internal.ads.zzdkc;
import com.google.android.gms.internal.ads.zzdke;
import com.google.android.gms.internal.ads.zzdkg;
import com.google.android.gms.internal.ads.zzdkj;
import com.google.android.gms.internal.ads.zzdkl;
import com.google.android.gms.internal.ads.zzdkm;
import com.google.android.gms.internal.ads.zzdkn;
import com.google.android.gms.internal.ads.zzdko;
import com.google.android.gms.internal.ads.zzdkp;
import com.google.android.gms.internal.ads.zzdks;
import com.google.android.gms.internal.ads.zzdkt;
import com.google.android.gms.internal.ads.zzdkv;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzdut;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefe;
import com.google.android.gms.internal.ads.zzexq;
import com.google.android.gms.internal.ads.zzexv;
import com.google.android.gms.internal.ads.zzexz;
import com.google.android.gms.internal.ads.zzeya;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzeye;
import com.google.android.gms.internal.ads.zzeyf;
import com.google.android.gms.internal.ads.zzeyh;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.internal.ads.zzzy;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class AdSignalsProvider extends zzdjf {
    public final zzbkh components;
    /**
     * The four zzcmi providers are kept in their own fields and are also placed in the zzdul-keyed
     * map that feeds signalSet.
     */
    public final zzeyh<zzcmi> preProcessSignals;
    public final zzeyh<zzcmi> buildUrlSignals;
    public final zzeyh<zzdur> signalResult;
    public final zzdkm requestConfig;
    public final zzdkx signalsFactoryG;
    public final zzdjx signalsFactoryD;
    public final zzdkl signalsFactoryF;
    public final zzeyh<Set<zzcam<zzdus>>> signalSet;
    public final zzeyh<zzcmi> gmsSignals;
    public final zzdjn signalsFactoryB;
    public final zzdke signalsFactoryE;
    public final zzeyh<zzcmi> httpSignals;
    public final zzdjt signalsFactoryC;
    public final zzdje signalsFactoryA;

    /**
     * Two parameter objects are shared between factories: signalParams feeds signalsFactoryA and
     * signalsFactoryC, and fetchParams feeds signalsFactoryB and signalsFactoryE. gmsParams goes
     * only to the zzcmg built for signalSet.
     */
    public AdSignalsProvider(zzbkh components, zzdkm requestConfig) {
        this.components = components;
        this.requestConfig = requestConfig;
        zzdko signalParams = new zzdko(requestConfig);
        // Factory A gets components.j, the same scheduler provider later given to C and F. The
        // zzdtn.zza() result is cast to a raw zzeyh to match the constructor.
        zzdje signalsFactoryA = new zzdje(SignalParamsModule.INSTANCE, components.f, components.j, (zzeyh) zzdtn.zza(), signalParams);
        this.signalsFactoryA = signalsFactoryA;
        zzdkn fetchParams = new zzdkn(requestConfig);
        zzdjn signalsFactoryB = new zzdjn(FetchParamsModule.INSTANCE, components.f, fetchParams, zzdtn.zza());
        this.signalsFactoryB = signalsFactoryB;
        zzbid ping = components.f;
        zzeyh<zzbaq> configB = components.R;
        zzeyh<ScheduledExecutorService> scheduledExecutorService = components.j;
        zzdjt signalsFactoryC = new zzdjt(SignalParamsModule.INSTANCE, signalParams, ping, configB, scheduledExecutorService, (zzeyh) zzdtn.zza());
        this.signalsFactoryC = signalsFactoryC;
        zzdjx signalsFactoryD = new zzdjx(ServicesSignalModule.INSTANCE, zzdtn.zza(), components.f);
        this.signalsFactoryD = signalsFactoryD;
        zzdke signalsFactoryE = new zzdke(FetchSignalModule.INSTANCE, zzdtn.zza(), fetchParams);
        this.signalsFactoryE = signalsFactoryE;
        zzdkl signalsFactoryF = new zzdkl(ScheduledSignalModule.INSTANCE, components.j, components.f);
        this.signalsFactoryF = signalsFactoryF;
        // signalsFactoryG takes only the zzdtn.zza() result, with no component or config input.
        zzdkx signalsFactoryG = new zzdkx(zzdtn.zza());
        this.signalsFactoryG = signalsFactoryG;
        zzdkp gmsParams = new zzdkp(requestConfig);
        // Each zzcmi provider is wrapped by zzexv.zza first, and the wrapped provider, not the raw
        // one, is both stored and put in the map.
        zzeyh<zzcmi> gmsSignals = zzexv.zza(zzcmb.zza());
        this.gmsSignals = gmsSignals;
        zzeyh<zzcmi> buildUrlSignals = zzexv.zza(zzclz.zza());
        this.buildUrlSignals = buildUrlSignals;
        zzeyh<zzcmi> httpSignals = zzexv.zza(zzcmd.zza());
        this.httpSignals = httpSignals;
        zzeyh<zzcmi> preProcessSignals = zzexv.zza(zzcmf.zza());
        this.preProcessSignals = preProcessSignals;
        // The size 4 given to the builder matches the four keys added next, so adding a zzdul
        // entry means keeping this count in step.
        zzexz newBuilder = zzeya.zzc(4);
        newBuilder.zza(zzdul.GMS_SIGNALS, gmsSignals);
        newBuilder.zza(zzdul.BUILD_URL, buildUrlSignals);
        newBuilder.zza(zzdul.HTTP, httpSignals);
        newBuilder.zza(zzdul.PRE_PROCESS, preProcessSignals);
        zzeya signalMap = newBuilder.zzb();
        zzeyh<Set<zzcam<zzdus>>> signalSet = zzexv.zza(new zzcmg(gmsParams, components.f, (zzeyh) zzdtn.zza(), signalMap));
        this.signalSet = signalSet;
        zzeye setBuilder = zzeyf.zza(0, 1);
        setBuilder.zzb(signalSet);
        zzeyf signalSets = setBuilder.zzc();
        zzduu setProvider = new zzduu(signalSets);
        // signalResult chains the scheduler provider components.j and setProvider into a zzdut,
        // itself wrapped by zzexv.zza. zzc reads from it.
        this.signalResult = zzexv.zza(new zzdut(zzdtn.zza(), components.j, setProvider));
    }

    /**
     * Builds a package-level source from requestConfig's zzb name, zzc PackageInfo and zzf
     * version. A new zzbaj is made on every call, so zza and zzb never share that state object.
     * The trailing argument is always null.
     */
    public final zzdji createPackageSignal() {
        zzbaj packageState = new zzbaj();
        zzefe executor = zzbbr.zza;
        zzeyc.zzb(executor);
        zzdkm requestConfig = this.requestConfig;
        String name = requestConfig.zzb();
        zzeyc.zzb(name);
        PackageInfo packageInfo = requestConfig.zzc();
        int version = requestConfig.zzf();
        return new zzdji(packageState, executor, name, packageInfo, version, null);
    }

    @Override
    public final zzdiq<JSONObject> zza() {
        // Every call builds fresh state objects (zzbah, zzaui, zzbaj, zztu, zzaeb) and calls zzb()
        // on the scheduler provider separately for each source that needs one, so no per-call
        // state carries over.
        zzefe executor = zzbbr.zza;
        zzeyc.zzb(executor);
        zzbah requestState = new zzbah();
        zzeyc.zzb(executor);
        zzdkm requestConfig = this.requestConfig;
        String requestName = requestConfig.zza();
        zzeyc.zzb(requestName);
        zzdkc nameSignal = new zzdkc(requestState, executor, requestName, null);
        zzbkh components = this.components;
        ScheduledExecutorService nameScheduler = components.j.zzb();
        // The name source gets a 0L delay, as do the device and executor tasks below; only
        // contextTask uses a configured limit.
        zzdhg nameTask = new zzdhg<>(nameSignal, 0L, nameScheduler);
        zzaui contextState = new zzaui();
        zzeyh<ScheduledExecutorService> schedulers = components.j;
        ScheduledExecutorService contextScheduler = schedulers.zzb();
        zzbib appComponents = components.b;
        Context context = appComponents.b;
        zzeyc.zzb(context);
        zzdkj contextSignal = new zzdkj(contextState, contextScheduler, context, null);
        ScheduledExecutorService contextTaskScheduler = schedulers.zzb();
        // The limit is read from flag zzaep.zzcl on each call, so a changed flag value applies
        // from the next call. For example, a flag value of 500 gives contextTask 500L while the
        // other three zzdhg tasks keep 0L.
        zzaeh<Long> limitFlag = zzaep.zzcl;
        long limitMillis = zzzy.zze().zzb(limitFlag).longValue();
        zzdhg contextTask = new zzdhg<>(contextSignal, limitMillis, contextTaskScheduler);
        zzbaj deviceState = new zzbaj();
        Context deviceContext = appComponents.b;
        zzeyc.zzb(deviceContext);
        ScheduledExecutorService deviceScheduler = schedulers.zzb();
        zzeyc.zzb(executor);
        int version = requestConfig.zzf();
        zzdjc deviceSignal = new zzdjc(deviceState, deviceContext, deviceScheduler, executor, version, null);
        ScheduledExecutorService deviceTaskScheduler = schedulers.zzb();
        zzdhg deviceTask = new zzdhg<>(deviceSignal, 0L, deviceTaskScheduler);
        zzeyc.zzb(executor);
        zzdkv executorSignal = new zzdkv(executor);
        ScheduledExecutorService executorScheduler = schedulers.zzb();
        zzdhg executorTask = new zzdhg<>(executorSignal, 0L, executorScheduler);
        // staticSignal comes from zzdks.zza() with no arguments, unlike the other sources, which
        // are built from config and context.
        zzdin staticSignal = zzdks.zza();
        Context nameContext = appComponents.b;
        zzeyc.zzb(nameContext);
        String name = requestConfig.zza();
        zzeyc.zzb(name);
        zzeyc.zzb(executor);
        zzdjl contextNameSignal = new zzdjl(null, nameContext, name, executor);
        // All five slots are filled below, at indices 0 to 4. Adding a source means growing this
        // array, or the new index throws ArrayIndexOutOfBoundsException.
        zzdin[] moreSignals = new zzdin[5];
        zztu contextSignalState = new zztu();
        zzeyc.zzb(executor);
        Context signalContext = appComponents.b;
        zzeyc.zzb(signalContext);
        moreSignals[0] = new zzdjv(contextSignalState, executor, signalContext, null);
        zzaeb listState = new zzaeb();
        zzeyc.zzb(executor);
        List<String> values = requestConfig.zzd();
        zzeyc.zzb(values);
        moreSignals[1] = new zzdkg(listState, executor, values, null);
        // Slot 2 reuses createPackageSignal, the same builder zzb calls.
        moreSignals[2] = createPackageSignal();
        zzbaj configState = new zzbaj();
        int configVersion = requestConfig.zzf();
        Context configContext = appComponents.b;
        zzeyc.zzb(configContext);
        zzbaq config = components.R.zzb();
        ScheduledExecutorService configScheduler = schedulers.zzb();
        zzeyc.zzb(executor);
        moreSignals[3] = new zzdjr(configState, configVersion, configContext, config, configScheduler, executor, null);
        // The value from components.n0 is cast to zzdin here, while zzb passes it on as a plain
        // Object. A value of another type fails here with ClassCastException.
        moreSignals[4] = (zzdin) components.n0.zzb();
        // zzecp.zzi takes the six leading sources plus the five-slot array, giving eleven sources
        // in this order.
        zzecp signals = zzecp.zzi(nameTask, contextTask, deviceTask, executorTask, staticSignal, contextNameSignal, moreSignals);
        // The zzbbr.zza executor passed to many of the sources is also the one handed to the
        // zzdiq.
        return new zzdiq<>(executor, signals);
    }

    @Override
    public final zzdur zzc() {
        // Each call asks signalResult for its value; whether repeated calls share one zzdur
        // depends on the zzexv.zza wrapper set in the constructor.
        return this.signalResult.zzb();
    }

    @Override
    public final zzdiq<JSONObject> zzb() {
        zzbah requestState = new zzbah();
        zzbkh components = this.components;
        Object sharedSignal = components.n0.zzb();
        zzdji packageSignal = createPackageSignal();
        zzaeb listState = new zzaeb();
        zzefe executor = zzbbr.zza;
        zzeyc.zzb(executor);
        // The same zzd() list feeds zza's moreSignals[1]; each call gets its own zzdkg and zzaeb.
        List<String> values = requestConfig.zzd();
        zzeyc.zzb(values);
        zzdkg listSignal = new zzdkg(listState, executor, values, null);
        zzexq signalsFactoryA = zzexv.zzc(this.signalsFactoryA);
        zzexq signalsFactoryB = zzexv.zzc(this.signalsFactoryB);
        zzexq signalsFactoryC = zzexv.zzc(this.signalsFactoryC);
        zzexq signalsFactoryD = zzexv.zzc(this.signalsFactoryD);
        zzexq signalsFactoryE = zzexv.zzc(this.signalsFactoryE);
        zzexq signalsFactoryF = zzexv.zzc(this.signalsFactoryF);
        zzexq signalsFactoryG = zzexv.zzc(this.signalsFactoryG);
        zzeyc.zzb(executor);
        return zzdkt.zza(requestState, sharedSignal, packageSignal, listSignal, signalsFactoryA, signalsFactoryB, signalsFactoryC, signalsFactoryD, signalsFactoryE, signalsFactoryF, signalsFactoryG, executor,
                components.j.zzb());
    }
}
