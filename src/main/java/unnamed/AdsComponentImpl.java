/*
 * Builds, once in its constructor, a graph of provider objects and then hands out results from
 * that graph through the overriding accessors. The constructor pulls shared inputs from the
 * holder's app-level component and from the three module objects passed in. It wraps those inputs
 * in small local factories, merges single and set-valued listener contributions into sets with
 * zzeyf builders, and stores each finished provider in a final field after passing it through
 * zzexv.zza. Later providers take earlier ones as constructor arguments, so the statement order is
 * the dependency order. One cycle is closed through zzcejSource, which the constructor binds
 * before returning and which zzh() reads.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzafn;
import com.google.android.gms.internal.ads.zzaoz;
import com.google.android.gms.internal.ads.zzapi;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbkl;
import com.google.android.gms.internal.ads.zzbkm;
import com.google.android.gms.internal.ads.zzbmc;
import com.google.android.gms.internal.ads.zzbmd;
import com.google.android.gms.internal.ads.zzbmi;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbmo;
import com.google.android.gms.internal.ads.zzbmp;
import com.google.android.gms.internal.ads.zzbmq;
import com.google.android.gms.internal.ads.zzbmr;
import com.google.android.gms.internal.ads.zzbms;
import com.google.android.gms.internal.ads.zzbmt;
import com.google.android.gms.internal.ads.zzbmu;
import com.google.android.gms.internal.ads.zzbmx;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzbqt;
import com.google.android.gms.internal.ads.zzbqu;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.ads.zzbqw;
import com.google.android.gms.internal.ads.zzbqx;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbqz;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbrr;
import com.google.android.gms.internal.ads.zzbrs;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbrv;
import com.google.android.gms.internal.ads.zzbrw;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbsa;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzbsc;
import com.google.android.gms.internal.ads.zzbsd;
import com.google.android.gms.internal.ads.zzbse;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzbsl;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbta;
import com.google.android.gms.internal.ads.zzbtn;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzbtu;
import com.google.android.gms.internal.ads.zzbtv;
import com.google.android.gms.internal.ads.zzbtw;
import com.google.android.gms.internal.ads.zzbua;
import com.google.android.gms.internal.ads.zzbuh;
import com.google.android.gms.internal.ads.zzbui;
import com.google.android.gms.internal.ads.zzbuj;
import com.google.android.gms.internal.ads.zzbuk;
import com.google.android.gms.internal.ads.zzbum;
import com.google.android.gms.internal.ads.zzbun;
import com.google.android.gms.internal.ads.zzbuo;
import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.internal.ads.zzbut;
import com.google.android.gms.internal.ads.zzbuu;
import com.google.android.gms.internal.ads.zzbvb;
import com.google.android.gms.internal.ads.zzbvc;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzbvi;
import com.google.android.gms.internal.ads.zzbvl;
import com.google.android.gms.internal.ads.zzbvo;
import com.google.android.gms.internal.ads.zzbvz;
import com.google.android.gms.internal.ads.zzbwa;
import com.google.android.gms.internal.ads.zzbwc;
import com.google.android.gms.internal.ads.zzbwd;
import com.google.android.gms.internal.ads.zzbwe;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.internal.ads.zzbxv;
import com.google.android.gms.internal.ads.zzbyc;
import com.google.android.gms.internal.ads.zzbyd;
import com.google.android.gms.internal.ads.zzbye;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzbzq;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzcao;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcau;
import com.google.android.gms.internal.ads.zzcbg;
import com.google.android.gms.internal.ads.zzcbh;
import com.google.android.gms.internal.ads.zzcda;
import com.google.android.gms.internal.ads.zzcdi;
import com.google.android.gms.internal.ads.zzcdo;
import com.google.android.gms.internal.ads.zzcdp;
import com.google.android.gms.internal.ads.zzcdq;
import com.google.android.gms.internal.ads.zzcdr;
import com.google.android.gms.internal.ads.zzcds;
import com.google.android.gms.internal.ads.zzcdt;
import com.google.android.gms.internal.ads.zzcdu;
import com.google.android.gms.internal.ads.zzcdv;
import com.google.android.gms.internal.ads.zzcdw;
import com.google.android.gms.internal.ads.zzcdx;
import com.google.android.gms.internal.ads.zzcdy;
import com.google.android.gms.internal.ads.zzcdz;
import com.google.android.gms.internal.ads.zzceb;
import com.google.android.gms.internal.ads.zzcej;
import com.google.android.gms.internal.ads.zzcek;
import com.google.android.gms.internal.ads.zzcel;
import com.google.android.gms.internal.ads.zzcem;
import com.google.android.gms.internal.ads.zzceo;
import com.google.android.gms.internal.ads.zzcep;
import com.google.android.gms.internal.ads.zzces;
import com.google.android.gms.internal.ads.zzcev;
import com.google.android.gms.internal.ads.zzcez;
import com.google.android.gms.internal.ads.zzcfa;
import com.google.android.gms.internal.ads.zzcfc;
import com.google.android.gms.internal.ads.zzcfd;
import com.google.android.gms.internal.ads.zzcfe;
import com.google.android.gms.internal.ads.zzcff;
import com.google.android.gms.internal.ads.zzcfg;
import com.google.android.gms.internal.ads.zzcfo;
import com.google.android.gms.internal.ads.zzcfq;
import com.google.android.gms.internal.ads.zzcfr;
import com.google.android.gms.internal.ads.zzcfz;
import com.google.android.gms.internal.ads.zzcgh;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgk;
import com.google.android.gms.internal.ads.zzcib;
import com.google.android.gms.internal.ads.zzcid;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzcij;
import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzcil;
import com.google.android.gms.internal.ads.zzcim;
import com.google.android.gms.internal.ads.zzcio;
import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzcir;
import com.google.android.gms.internal.ads.zzcis;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzcjf;
import com.google.android.gms.internal.ads.zzcjg;
import com.google.android.gms.internal.ads.zzckk;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcmm;
import com.google.android.gms.internal.ads.zzcmz;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcvp;
import com.google.android.gms.internal.ads.zzdah;
import com.google.android.gms.internal.ads.zzdan;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdre;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdrw;
import com.google.android.gms.internal.ads.zzdrx;
import com.google.android.gms.internal.ads.zzdtl;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzdvb;
import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzdvt;
import com.google.android.gms.internal.ads.zzexq;
import com.google.android.gms.internal.ads.zzexu;
import com.google.android.gms.internal.ads.zzexv;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzeye;
import com.google.android.gms.internal.ads.zzeyf;
import com.google.android.gms.internal.ads.zzeyh;
import com.google.android.gms.internal.ads.zzfg;
import com.google.android.gms.internal.ads.zzrd;
import com.google.android.gms.internal.ads.zzrh;
import com.google.android.gms.internal.ads.zzrj;
import com.google.android.gms.internal.ads.zzyi;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Extends zzcep and overrides its accessors. All state lives in final fields: the holder, two
 * module objects and the providers created in the constructor. None of them is reassigned after
 * construction.
 */
public final class AdsComponentImpl extends zzcep {
    /**
     * Source of the app-wide inputs. The constructor reads providers and modules from
     * holder.appComponent and from the holder's own fields, and zzi() reads holder.cezSource again
     * on every call.
     */
    public final AppComponentHolder holder;
    /**
     * Holds the zzcfa module object itself, not a zzeyh. The constructor also wraps it in zzcff,
     * zzcfg and zzcfe, and zzi() calls zza() on it to get a zzceo.
     */
    public final zzcfa zceoProvider;
    /**
     * Holds the zzcdq module object passed in. The constructor builds six factories from it
     * (zzcds, zzcdt, zzcdr, zzcdy, zzcdv, zzcdu), and zzi() reads a zzcjf from it through zzb().
     */
    public final zzcdq cjfProvider;
    public final zzeyh<zzapi> zzapiProvider;
    public final zzeyh<zzces> zzcesProvider;
    /**
     * Shared JSON input. It feeds zzrdProvider and the three set-valued providers built by zzbmt,
     * zzbmq and zzbmu.
     */
    public final zzeyh<JSONObject> jsonObjectProvider;
    public final zzeyh<zzrd> zzrdProvider;
    public final zzeyh<zzbmj> zzbmjProvider;
    public final zzeyh<zzbmi> zzbmiProvider;
    public final zzeyh<zzbmn> zzbmnProvider;
    /**
     * A set-valued contribution, so it joins bupSet through zzb rather than through zza.
     */
    public final zzeyh<Set<zzcam<zzbup>>> zzbupSetProvider;
    /**
     * Declared without a type argument. It is consumed by zzbsm and zzbsn, each time together with
     * the same brzModule, giving the single contributions for the bup and bvi sets.
     */
    public final zzeyh zzbtaProvider;
    public final zzeyh<zzcam<zzbup>> zzbupProvider;
    public final zzeyh<zzbut> zzbutProvider;
    public final zzeyh<zzbxt> zzbxtProvider;
    public final zzeyh<zzcam<zzbtw>> zzbtwProvider;
    public final zzeyh<zzdrd> zzdrdProvider;
    public final zzeyh<zzbmc> zzbmcProvider;
    public final zzeyh<zzbvb> zzbvbProvider;
    public final zzeyh<zzcml> zzcmlProvider;
    public final zzeyh<zzctg> zzctgProvider;
    public final zzeyh<zzcam<zzyi>> zzyiProvider;
    /**
     * A second zzcam<zzyi> contribution. It is built from zzbxtProvider and the executor instead
     * of from zzcmlProvider and zzctgProvider as zzyiProvider is, and both go into yiSet.
     */
    public final zzeyh<zzcam<zzyi>> bxtYiProvider;
    public final zzeyh<zzbtu> zzbtuProvider;
    public final zzeyh<Set<zzcam<zzbuo>>> zzbuoSetProvider;
    public final zzeyh<zzcam<zzbuo>> zzbuoProvider;
    public final zzeyh<zzcam<zzbuo>> bxtBuoProvider;
    public final zzeyh<zzcam<zzbwe>> zzbweProvider;
    public final zzeyh<zzdcr> zzdcrProvider;
    public final zzeyh<zzbwc> zzbwcProvider;
    public final zzeyh<zzcgj> zzcgjProvider;
    public final zzeyh<zzbum> zzbumProvider;
    public final zzeyh<zzcat> zzcatProvider;
    public final zzeyh<zzcar> zzcarProvider;
    public final zzeyh<zzcam<zzbvi>> zzbviProvider;
    public final zzeyh<zzbvg> zzbvgProvider;
    public final zzeyh<zzbqx> zzbqxProvider;
    public final zzeyh<zzcam<zzp>> overlayListenerProvider;
    public final zzeyh<zzbvz> zzbvzProvider;
    public final zzeyh<zzcbg> zzcbgProvider;
    public final zzeyh<zzcam<zzbye>> zzbyeProvider;
    public final zzeyh<zzbyc> zzbycProvider;
    public final zzeyh<zzcam<zzbuk>> zzbukProvider;
    public final zzeyh<zzcam<zzbua>> zzbuaProvider;
    public final zzeyh<zzbuh> zzbuhProvider;
    public final zzeyh<zzcfq> zzcfqProvider;
    public final zzeyh<Set<zzcam<zzrh>>> zzrhSetProvider;
    public final zzeyh<zzcao> zzcaoProvider;
    public final zzeyh<zzcdo> zzcdoProvider;
    /**
     * Separate from zzrdProvider. It is built by zzcdx from bim and zzcdi.zza() only, without the
     * JSON or bqt inputs, and its only consumer is zzbmxProvider.
     */
    public final zzeyh<zzrd> secondaryZzrdProvider;
    public final zzeyh<zzbmx> zzbmxProvider;
    public final zzeyh<zzcel> zzcelProvider;
    /**
     * Declared as a raw zzexu, so zzh() has to cast what zzb() returns. Five providers (zzcil,
     * zzcij, zzciq, zzcih, zzcio) hold this object rather than the final zzcek-based provider,
     * which is what lets them be built before that provider exists.
     */
    public final zzexu zzcejSource;
    public final zzeyh<zzcil> zzcilProvider;
    public final zzeyh<zzcij> zzcijProvider;
    public final zzeyh<zzciq> zzciqProvider;
    public final zzeyh<zzcih> zzcihProvider;
    public final zzeyh<zzcio> zzcioProvider;
    public final zzeyh<zzcjc> zzcjcProvider;
    /**
     * Different from zzcaoProvider: it is built by zzcdw from the context and bqtFactory alone,
     * with no rh set, and it is read only by zzcibProvider.
     */
    public final zzeyh<zzcao> secondaryZzcaoProvider;
    public final zzeyh<zzcib> zzcibProvider;

    /**
     * Statement order follows the dependencies. Every factory receives the provider object itself,
     * so that object must already exist when it is passed. The zzbqs module is used only through
     * the local factories zzbqt, zzbqw, zzbqv and zzbqu, which are shared by many providers below.
     * The other two modules are also kept in fields.
     */
    public AdsComponentImpl(AppComponentHolder holder,
                            zzbqs zzbqsModuleHolder,
                            zzcfa zzcfaModuleHolder,
                            zzcdq zzcdqModuleHolder) {
        this.holder = holder;
        // One zzbrz instance is created here and shared by zzbsm, zzbsn and zzbsh; it is not
        // stored in a field.
        zzbrz brzModule = new zzbrz();
        this.zceoProvider = zzcfaModuleHolder;
        this.cjfProvider = zzcdqModuleHolder;
        // zzapi depends only on the app component's zzaoz provider, so it can be built first.
        // zzbmp and zzbmo take it later.
        zzeyh<zzaoz> aozProvider = holder.appComponent.e0;
        this.zzapiProvider = zzexv.zza(new zzbms(aozProvider));
        zzbqt bqtFactory = new zzbqt(zzbqsModuleHolder);
        zzcds cdsFactory = new zzcds(zzcdqModuleHolder);
        // zzces combines the zzbqs-based and zzcdq-based factories. It must exist before
        // cdtFactory, which takes it, and cdtFactory in turn feeds the JSON provider, zzcgj and
        // zzcfo.
        this.zzcesProvider = zzexv.zza(new zzcev(bqtFactory, cdsFactory));
        zzcdt cdtFactory = new zzcdt(zzcdqModuleHolder, this.zzcesProvider);
        this.jsonObjectProvider = zzexv.zza(new zzcdr(zzcdqModuleHolder, cdtFactory));
        zzbkh appComponent = holder.appComponent;
        zzbim bim = appComponent.g;
        zzcdi cdiFactory = zzcdi.zza();
        // Takes bqtFactory, the app component's bim, the JSON provider and zzcdi.zza(). zzbmj and
        // zzbmi both read this one instance.
        this.zzrdProvider = zzexv.zza(new zzbmr(bqtFactory, bim, this.jsonObjectProvider, cdiFactory));
        zzdrx drxModule = holder.drxModule;
        this.zzbmjProvider = zzexv.zza(new zzbmk(drxModule, this.zzrdProvider));
        zzdtl dtlFactory = zzdtl.zza();
        this.zzbmiProvider = zzexv.zza(new zzbmp(this.zzrdProvider, this.zzapiProvider, (zzeyh) dtlFactory));
        zzeyh<Executor> executorProvider = appComponent.l;
        zzeyh<Clock> clockProvider = appComponent.n;
        // Combines zzapi, zzbmj, zzbmi, the app executor and the clock. Three set-valued providers
        // below (zzbmt, zzbmq, zzbmu) are derived from it, and zzcdo also takes it directly.
        this.zzbmnProvider = zzexv.zza(new zzbmo(this.zzapiProvider, this.zzbmjProvider, executorProvider,
                this.zzbmiProvider, clockProvider));
        this.zzbupSetProvider = zzexv.zza(new zzbmt(this.zzbmnProvider, (zzeyh) zzdtn.zza(),
                this.jsonObjectProvider));
        zzbkm bkm = appComponent.d0;
        zzeyh<Context> contextProvider = holder.contextProvider;
        this.zzbtaProvider = zzexv.zza(new zzbta(contextProvider, bqtFactory, bkm));
        this.zzbupProvider = zzexv.zza(new zzbsm(brzModule, this.zzbtaProvider));
        // The builder sizes match the calls that follow: one zza for a single zzcam contribution
        // and three zzb for set-valued providers. In every builder in this constructor the first
        // argument equals the number of zza calls and the second the number of zzb calls; for
        // example, zzeyf.zza(7, 3) for buoSet is followed by seven zza and three zzb calls. Adding
        // or removing a contribution therefore means changing the matching count.
        zzeye bupSetBuilder = zzeyf.zza(1, 3);
        bupSetBuilder.zzb(holder.primaryBupSetProvider);
        bupSetBuilder.zzb(holder.secondaryBupSetProvider);
        bupSetBuilder.zzb(this.zzbupSetProvider);
        bupSetBuilder.zza(this.zzbupProvider);
        zzeyf bupSet = bupSetBuilder.zzc();
        // zzbut is built over the merged bup set and is later handed to brwFactory.
        this.zzbutProvider = zzexv.zza(new zzbuu(bupSet));
        this.zzbxtProvider = zzexv.zza(zzbxv.zza());
        // This follows the same pattern as bxtYiProvider, bxtBuoProvider, zzbweProvider,
        // overlayListenerProvider and zzbukProvider. The zzbxt provider plus the app executor
        // yields one zzcam contribution for a listener set.
        this.zzbtwProvider = zzexv.zza(new zzbsb(this.zzbxtProvider, executorProvider));
        zzbqw bqwFactory = new zzbqw(zzbqsModuleHolder);
        zzbqv bqvFactory = new zzbqv(zzbqsModuleHolder);
        zzeyh<zzcuy> cuyProvider = appComponent.J;
        // appComponent.K is passed here directly and again later as dvtProvider, so both uses
        // refer to the same provider.
        this.zzdrdProvider = zzexv.zza(new zzdre(cuyProvider, appComponent.K, bqtFactory, bqvFactory));
        zzcff cffFactory = new zzcff(zzcfaModuleHolder);
        zzdtn bmcDtnFactory = zzdtn.zza();
        zzeyh<ScheduledExecutorService> scheduledExecutorProvider = appComponent.j;
        zzeyh<zzdvq> dvqProvider = holder.dvqProvider;
        zzeyh<zzfg> fgProvider = appComponent.H;
        zzeyh<zzafn> afnProvider = holder.afnProvider;
        zzbkl bkl = appComponent.f0;
        // Takes eleven inputs, including zzdrd, so it must come after that line. The zzbrs, zzbrr,
        // zzbru, zzbrv and zzbrt factories each pair it with zzdtn.zza() to contribute to the btw,
        // yi, buo, bvi and buk sets respectively.
        this.zzbmcProvider = zzexv.zza(new zzbmd(drxModule, (zzeyh) bmcDtnFactory, scheduledExecutorProvider,
                bqwFactory, bqtFactory, dvqProvider, this.zzdrdProvider, cffFactory, fgProvider, afnProvider, bkl));
        zzbrs brsFactory = new zzbrs(this.zzbmcProvider, (zzeyh) zzdtn.zza());
        // Holds three single contributions (the holder's listener, zzbtw and brsFactory) and two
        // set providers from the holder.
        zzeye btwSetBuilder = zzeyf.zza(3, 2);
        btwSetBuilder.zza(holder.btwListenerProvider);
        btwSetBuilder.zzb(holder.primaryBtwSetProvider);
        btwSetBuilder.zzb(holder.secondaryBtwSetProvider);
        btwSetBuilder.zza(this.zzbtwProvider);
        btwSetBuilder.zza(brsFactory);
        zzeyf btwSet = btwSetBuilder.zzc();
        // Aggregate over btwSet. zzbqx wraps it for the overlay set, and zzcjc takes it directly.
        this.zzbvbProvider = zzexv.zza(new zzbvc(btwSet));
        zzeyh<zzdrg> drgProvider = appComponent.Y;
        zzeyh<zzcmz> cmzProvider = appComponent.L;
        // zzcml and zzctg share drxModule, drg, bqw, bqt and cuy; zzctg adds dvb and the holder's
        // string. With zzdtn.zza() between them they form the inputs of zzbsk, zzbsl, zzbsj and
        // zzbsc, the contributions for the yi, buo, bye and bua sets.
        this.zzcmlProvider = zzexv.zza(new zzcmm(drxModule, drgProvider, cmzProvider, bqwFactory, bqtFactory,
                cuyProvider));
        zzeyh<zzdvb> dvbProvider = appComponent.k;
        zzeyh<String> stringProvider = holder.stringProvider;
        this.zzctgProvider = zzexv.zza(new zzcth(drxModule, drgProvider, bqwFactory, bqtFactory, cuyProvider,
                dvbProvider, stringProvider));
        this.zzyiProvider = zzexv.zza(new zzbsk(this.zzcmlProvider, (zzeyh) zzdtn.zza(), this.zzctgProvider));
        this.bxtYiProvider = zzexv.zza(new zzbsa(this.zzbxtProvider, executorProvider));
        zzbrr brrFactory = new zzbrr(this.zzbmcProvider, (zzeyh) zzdtn.zza());
        zzeye yiSetBuilder = zzeyf.zza(5, 2);
        yiSetBuilder.zza(holder.primaryYiListenerProvider);
        yiSetBuilder.zza(holder.secondaryYiListenerProvider);
        yiSetBuilder.zzb(holder.primaryYiSetProvider);
        yiSetBuilder.zzb(holder.secondaryYiSetProvider);
        yiSetBuilder.zza(this.zzyiProvider);
        yiSetBuilder.zza(this.bxtYiProvider);
        yiSetBuilder.zza(brrFactory);
        zzeyf yiSet = yiSetBuilder.zzc();
        // Aggregate over five single and two set-valued yi contributions. zzcdo and zzcjc both
        // read it.
        this.zzbtuProvider = zzexv.zza(new zzbtv(yiSet));
        this.zzbuoSetProvider = zzexv.zza(new zzbmq(this.zzbmnProvider, (zzeyh) zzdtn.zza(),
                this.jsonObjectProvider));
        this.zzbuoProvider = zzexv.zza(new zzbsl(this.zzcmlProvider, (zzeyh) zzdtn.zza(), this.zzctgProvider));
        this.bxtBuoProvider = zzexv.zza(new zzbse(this.zzbxtProvider, executorProvider));
        this.zzbweProvider = zzexv.zza(new zzbsi(this.zzbxtProvider, executorProvider));
        this.zzdcrProvider = zzexv.zza(zzcfc.zza());
        zzcfd cfdFactory = new zzcfd(this.zzdcrProvider, (zzeyh) zzdtn.zza());
        // The bwe aggregate must be finished before buoSet, because bqzFactory wraps zzbwc and is
        // one of buoSet's contributions.
        zzeye bweSetBuilder = zzeyf.zza(2, 1);
        bweSetBuilder.zzb(holder.bweSetProvider);
        bweSetBuilder.zza(this.zzbweProvider);
        bweSetBuilder.zza(cfdFactory);
        zzeyf bweSet = bweSetBuilder.zzc();
        this.zzbwcProvider = zzexv.zza(new zzbwd(bweSet, bqtFactory));
        zzbqz bqzFactory = new zzbqz(this.zzbwcProvider, (zzeyh) zzdtn.zza());
        zzbru bruFactory = new zzbru(this.zzbmcProvider, (zzeyh) zzdtn.zza());
        zzcfg cfgFactory = new zzcfg(zzcfaModuleHolder);
        // Built from cfgFactory and cdtFactory. cdyFactory wraps it to add the last contribution
        // to buoSet.
        this.zzcgjProvider = zzexv.zza(new zzcgk(cfgFactory, cdtFactory));
        zzcdy cdyFactory = new zzcdy(zzcdqModuleHolder, this.zzcgjProvider);
        zzeye buoSetBuilder = zzeyf.zza(7, 3);
        buoSetBuilder.zza(holder.primaryBuoListenerProvider);
        buoSetBuilder.zza(holder.secondaryBuoListenerProvider);
        buoSetBuilder.zzb(holder.primaryBuoSetProvider);
        buoSetBuilder.zzb(holder.secondaryBuoSetProvider);
        buoSetBuilder.zzb(this.zzbuoSetProvider);
        buoSetBuilder.zza(this.zzbuoProvider);
        buoSetBuilder.zza(this.bxtBuoProvider);
        buoSetBuilder.zza(bqzFactory);
        buoSetBuilder.zza(bruFactory);
        buoSetBuilder.zza(cdyFactory);
        zzeyf buoSet = buoSetBuilder.zzc();
        // Aggregate over all ten buo entries, seven single and three set-valued. zzcdo consumes
        // it.
        this.zzbumProvider = zzexv.zza(new zzbun(buoSet));
        zzeyh<zzdvt> dvtProvider = appComponent.K;
        // Besides the holder's set, this is the only source for the car set, through brqFactory.
        this.zzcatProvider = zzexv.zza(new zzcau(bqtFactory, dvtProvider));
        zzbrq brqFactory = new zzbrq(this.zzcatProvider, (zzeyh) zzdtn.zza());
        zzeye carSetBuilder = zzeyf.zza(1, 1);
        carSetBuilder.zzb(holder.carSetProvider);
        carSetBuilder.zza(brqFactory);
        zzeyf carSet = carSetBuilder.zzc();
        this.zzcarProvider = zzexv.zza(new zzcas(carSet));
        // Second use of zzbtaProvider with brzModule, this time through zzbsn for the bvi set.
        this.zzbviProvider = zzexv.zza(new zzbsn(brzModule, this.zzbtaProvider));
        zzbrv brvFactory = new zzbrv(this.zzbmcProvider, (zzeyh) zzdtn.zza());
        // The only builder that takes a contribution straight from the app component (g0). Its
        // seven single entries are g0, four holder listeners, zzbvi and brvFactory.
        zzeye bviSetBuilder = zzeyf.zza(7, 3);
        bviSetBuilder.zza(appComponent.g0);
        bviSetBuilder.zza(holder.primaryBviListenerProvider);
        bviSetBuilder.zza(holder.secondaryBviListenerProvider);
        bviSetBuilder.zza(holder.tertiaryBviListenerProvider);
        bviSetBuilder.zzb(holder.primaryBviSetProvider);
        bviSetBuilder.zzb(holder.secondaryBviSetProvider);
        bviSetBuilder.zzb(holder.tertiaryBviSetProvider);
        bviSetBuilder.zza(holder.quaternaryBviListenerProvider);
        bviSetBuilder.zza(this.zzbviProvider);
        bviSetBuilder.zza(brvFactory);
        zzeyf bviSet = bviSetBuilder.zzc();
        this.zzbvgProvider = zzexv.zza(new zzbvh(bviSet));
        // Wraps zzbvb, so the overlay set built next depends on the btw aggregate through
        // bshFactory.
        this.zzbqxProvider = zzexv.zza(new zzbqy(this.zzbvbProvider));
        zzbsh bshFactory = new zzbsh(brzModule, this.zzbqxProvider);
        this.overlayListenerProvider = zzexv.zza(new zzbsg(this.zzbxtProvider, executorProvider));
        zzeye overlaySetBuilder = zzeyf.zza(2, 1);
        overlaySetBuilder.zzb(holder.overlayListenerSetProvider);
        overlaySetBuilder.zza(bshFactory);
        overlaySetBuilder.zza(this.overlayListenerProvider);
        zzeyf overlaySet = overlaySetBuilder.zzc();
        this.zzbvzProvider = zzexv.zza(new zzbwa(overlaySet));
        // No single contributions and one set provider, so the cbg aggregate comes only from the
        // holder. byeSet and buaSet below are the reverse case, each with one single entry and no
        // set provider.
        zzeye cbgSetBuilder = zzeyf.zza(0, 1);
        cbgSetBuilder.zzb(holder.cbgSetProvider);
        zzeyf cbgSet = cbgSetBuilder.zzc();
        this.zzcbgProvider = zzexv.zza(new zzcbh(cbgSet));
        this.zzbyeProvider = zzexv.zza(new zzbsj(this.zzcmlProvider, (zzeyh) zzdtn.zza(), this.zzctgProvider));
        zzeye byeSetBuilder = zzeyf.zza(1, 0);
        byeSetBuilder.zza(this.zzbyeProvider);
        zzeyf byeSet = byeSetBuilder.zzc();
        this.zzbycProvider = zzexv.zza(new zzbyd(byeSet));
        this.zzbukProvider = zzexv.zza(new zzbsd(this.zzbxtProvider, executorProvider));
        zzbrt brtFactory = new zzbrt(this.zzbmcProvider, (zzeyh) zzdtn.zza());
        zzeye bukSetBuilder = zzeyf.zza(2, 1);
        bukSetBuilder.zzb(holder.bukSetProvider);
        bukSetBuilder.zza(this.zzbukProvider);
        bukSetBuilder.zza(brtFactory);
        zzeyf bukSet = bukSetBuilder.zzc();
        // Kept as a local factory rather than a field. Its only use is as zzbuj's first input,
        // next to buaSet.
        zzbui buiFactory = new zzbui(bukSet);
        this.zzbuaProvider = zzexv.zza(new zzbsc(this.zzcmlProvider, (zzeyh) zzdtn.zza(), this.zzctgProvider));
        zzeye buaSetBuilder = zzeyf.zza(1, 0);
        buaSetBuilder.zza(this.zzbuaProvider);
        zzeyf buaSet = buaSetBuilder.zzc();
        this.zzbuhProvider = zzexv.zza(new zzbuj(buiFactory, buaSet, (zzeyh) zzdtn.zza()));
        zzbqu bquFactory = new zzbqu(zzbqsModuleHolder);
        zzeyh<zzcvp> cvpProvider = holder.cvpProvider;
        // Combines bqt, bqu and the holder's zzcvp, and is used only inside brwFactory.
        zzbtq btqFactory = new zzbtq(bqtFactory, bquFactory, cvpProvider);
        zzeye bvlSetBuilder = zzeyf.zza(1, 1);
        bvlSetBuilder.zzb(holder.bvlSetProvider);
        bvlSetBuilder.zza(holder.bvlListenerProvider);
        zzeyf bvlSet = bvlSetBuilder.zzc();
        zzbvl bvlFactory = new zzbvl(bvlSet);
        zzbzq bzqModule = holder.bzqModule;
        // Gathers the bup aggregate (zzbut), the bvi aggregate (zzbvg), zzbxt, the bvl factory and
        // module inputs. Its only consumer is the zzcek provider bound at the end, so all of these
        // must be built before that binding.
        zzbrw brwFactory = new zzbrw(bqwFactory, bqtFactory, this.zzbutProvider, this.zzbvgProvider, bzqModule,
                btqFactory, this.zzbxtProvider, bvlFactory);
        zzcdv cdvFactory = new zzcdv(zzcdqModuleHolder);
        this.zzcfqProvider = zzexv.zza(new zzcfr(cdvFactory, clockProvider));
        this.zzrhSetProvider = zzexv.zza(new zzbmu(this.zzbmnProvider, (zzeyh) zzdtn.zza(),
                this.jsonObjectProvider));
        zzeye rhSetBuilder = zzeyf.zza(0, 2);
        rhSetBuilder.zzb(holder.rhSetProvider);
        rhSetBuilder.zzb(this.zzrhSetProvider);
        zzeyf rhSet = rhSetBuilder.zzc();
        // Built from the context, the merged rh set (the holder's set plus zzbmu's) and
        // bqtFactory. zzcdo takes it.
        this.zzcaoProvider = zzexv.zza(new zzcap(contextProvider, rhSet, bqtFactory));
        zzcda cdaModule = holder.cdaModule;
        zzbtn btnModule = holder.btnModule;
        // Needs the buo and yi aggregates, zzbmn, zzcfq and zzcao, so it must come after all of
        // them. cduFactory then wraps it for zzcfz and zzcek.
        this.zzcdoProvider = zzexv.zza(new zzcdp(contextProvider, cdaModule, cdsFactory, cdvFactory, cfgFactory,
                fgProvider, this.zzbumProvider, this.zzbtuProvider, bqtFactory, bim, btnModule, this.zzbmnProvider,
                this.zzcfqProvider, clockProvider, this.zzcaoProvider, dvtProvider));
        zzcdu cduFactory = new zzcdu(zzcdqModuleHolder, this.zzcdoProvider);
        this.secondaryZzrdProvider = zzexv.zza(new zzcdx(bim, zzcdi.zza()));
        // Fed by secondaryZzrdProvider, not by zzrdProvider. cfzFactory and zzcibProvider both use
        // it.
        this.zzbmxProvider = zzexv.zza(new zzcdz(this.secondaryZzrdProvider, executorProvider, contextProvider,
                clockProvider));
        zzeyh<zzckk> ckkProvider = holder.ckkProvider;
        zzcfz cfzFactory = new zzcfz(ckkProvider, cdvFactory, this.zzbmxProvider, cduFactory);
        zzcgh cghFactory = new zzcgh(ckkProvider, cdvFactory);
        zzceb cebFactory = new zzceb(cfgFactory);
        this.zzcelProvider = zzexv.zza(new zzcem(cebFactory));
        zzdrw drwModule = holder.drwModule;
        // Shared by zzcio and zzcek. It already holds zzcelProvider, so zzcel has to be created
        // first.
        zzcfo cfoFactory = new zzcfo(drwModule, btnModule, cdtFactory, cfgFactory, cfzFactory, cghFactory,
                executorProvider, (zzeyh) zzdtn.zza(), this.zzcelProvider);
        // Delegate that is bound below, once the providers depending on it exist.
        this.zzcejSource = new zzexu<>();
        // Each of these five providers receives zzcejSource before it is bound, and all five are
        // inputs to the zzcek provider that is bound into it. This is a cycle that the constructor
        // could not express by passing finished objects alone.
        this.zzcilProvider = zzexv.zza(new zzcim(bquFactory, this.zzcejSource, cfgFactory));
        this.zzcijProvider = zzexv.zza(new zzcik(bquFactory, this.zzcejSource, cfgFactory));
        this.zzciqProvider = zzexv.zza(new zzcir(bquFactory, this.zzcejSource, cfgFactory));
        this.zzcihProvider = zzexv.zza(new zzcii(this.zzcejSource, cfgFactory));
        this.zzcioProvider = zzexv.zza(new zzcip(drxModule, cfgFactory, cfoFactory, this.zzcejSource));
        zzcfe cfeFactory = new zzcfe(zzcfaModuleHolder, drxModule, btnModule);
        zzeyh<zzrj> rjProvider = appComponent.m0;
        // Binds the delegate to the wrapped zzcek provider; from then on zzcejSource.zzb() in
        // zzh() reads from it. This is also the last use of brwFactory, cduFactory, cfoFactory,
        // cfeFactory and the app component's m0 provider.
        zzexu.zza(this.zzcejSource,
                zzexv.zza(new zzcek(brwFactory, executorProvider, cfgFactory, cduFactory, cfoFactory, cdtFactory,
                cdaModule, this.zzcilProvider, this.zzcijProvider, this.zzciqProvider, this.zzcihProvider,
                this.zzcioProvider, cfeFactory, fgProvider, bim, drxModule, this.zzcelProvider,
                this.zzdcrProvider, rjProvider)));
        zzeyh<zzbvo> bvoProvider = holder.bvoProvider;
        zzeyh<zzbyg> bygProvider = holder.bygProvider;
        // Combines the yi (zzbtu), btw (zzbvb) and overlay (zzbvz) aggregates with the holder's
        // zzbvo and zzbyg providers. zzj() returns values from it.
        this.zzcjcProvider = zzexv.zza(new zzcjg(this.zzbtuProvider, this.zzbvbProvider, bvoProvider,
                this.zzbvzProvider, bygProvider, bqtFactory, bqvFactory));
        this.secondaryZzcaoProvider = zzexv.zza(new zzcdw(contextProvider, bqtFactory));
        // Built last, from the executor, zzbmx and secondaryZzcaoProvider. zzk() reads it.
        this.zzcibProvider = zzexv.zza(new zzcid(executorProvider, this.zzbmxProvider,
                this.secondaryZzcaoProvider));
    }

    /**
     * Returns through zzcejSource, which the constructor has already bound to the zzcek provider.
     * The cast is needed because the field is a raw zzexu.
     */
    @Override
    public final zzcej zzh() {
        return (zzcej) zzcejSource.zzb();
    }

    /**
     * Builds a new zzcis on each call from three values fetched at call time: one from
     * holder.cezSource, one from the zzcfa module and one from the zzcdq module. Each value goes
     * through zzeyc.zzb before use. zzcioProvider is passed through zzexv.zzc rather than read
     * with zzb(), so no zzcio is obtained in this method.
     */
    @Override
    public final zzcis zzi() {
        zzcez cez = holder.cezSource.zza();
        zzeyc.zzb(cez);
        zzceo ceo = zceoProvider.zza();
        zzeyc.zzb(ceo);
        zzcjf cjf = cjfProvider.zzb();
        zzeyc.zzb(cjf);
        zzexq lazyCio = zzexv.zzc(zzcioProvider);
        return new zzcis(cez, ceo, cjf, lazyCio);
    }

    /**
     * Reads the zzcjc provider stored by the constructor; no provider is created per call, unlike
     * the new zzcis built in zzi().
     */
    @Override
    public final zzcjc zzj() {
        return zzcjcProvider.zzb();
    }

    @Override
    public final zzcib zzk() {
        return zzcibProvider.zzb();
    }

    @Override
    public final zzcar zze() {
        throw null;
    }

    @Override
    public final zzdan zzf() {
        throw null;
    }

    @Override
    public final zzdah zzg() {
        throw null;
    }

    @Override
    public final zzbum zzd() {
        throw null;
    }

    @Override
    public final zzbut zza() {
        throw null;
    }

    @Override
    public final zzbvb zzb() {
        throw null;
    }

    @Override
    public final zzbtu zzc() {
        throw null;
    }
}
