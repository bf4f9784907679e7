/*
 * Builds the object graph that serves one ad from Google Mobile Ads internal types. Its
 * constructor takes providers from a parent component and that parent's rootComponent, passes each
 * new factory through zzexv.zza, and stores the result in a final field. Later factories receive
 * earlier providers, so the constructor's order is its dependency order. Many inputs are
 * collections put together with zzeyf builders from parent-supplied listener sets plus providers
 * made here. The overridden methods read these fields at call time: most return one provider's
 * zzb() value, zzh and zzn assemble composite objects from many of them, and zze, zzf and zzg
 * throw.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzafn;
import com.google.android.gms.internal.ads.zzaoz;
import com.google.android.gms.internal.ads.zzapi;
import com.google.android.gms.internal.ads.zzaym;
import com.google.android.gms.internal.ads.zzazo;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbkl;
import com.google.android.gms.internal.ads.zzbkm;
import com.google.android.gms.internal.ads.zzbkn;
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
import com.google.android.gms.internal.ads.zzbmv;
import com.google.android.gms.internal.ads.zzbmy;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzbqt;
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
import com.google.android.gms.internal.ads.zzbrx;
import com.google.android.gms.internal.ads.zzbry;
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
import com.google.android.gms.internal.ads.zzbsw;
import com.google.android.gms.internal.ads.zzbsx;
import com.google.android.gms.internal.ads.zzbta;
import com.google.android.gms.internal.ads.zzbtn;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbtr;
import com.google.android.gms.internal.ads.zzbts;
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
import com.google.android.gms.internal.ads.zzbvk;
import com.google.android.gms.internal.ads.zzbvl;
import com.google.android.gms.internal.ads.zzbvo;
import com.google.android.gms.internal.ads.zzbvz;
import com.google.android.gms.internal.ads.zzbwa;
import com.google.android.gms.internal.ads.zzbwc;
import com.google.android.gms.internal.ads.zzbwd;
import com.google.android.gms.internal.ads.zzbwe;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.internal.ads.zzbxv;
import com.google.android.gms.internal.ads.zzbxx;
import com.google.android.gms.internal.ads.zzbxy;
import com.google.android.gms.internal.ads.zzbyc;
import com.google.android.gms.internal.ads.zzbyd;
import com.google.android.gms.internal.ads.zzbye;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzbzi;
import com.google.android.gms.internal.ads.zzcad;
import com.google.android.gms.internal.ads.zzcae;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzcao;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcau;
import com.google.android.gms.internal.ads.zzcay;
import com.google.android.gms.internal.ads.zzcaz;
import com.google.android.gms.internal.ads.zzcbg;
import com.google.android.gms.internal.ads.zzcbh;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzcbo;
import com.google.android.gms.internal.ads.zzcbp;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzcbs;
import com.google.android.gms.internal.ads.zzcbt;
import com.google.android.gms.internal.ads.zzcbu;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcbw;
import com.google.android.gms.internal.ads.zzcbx;
import com.google.android.gms.internal.ads.zzcby;
import com.google.android.gms.internal.ads.zzcbz;
import com.google.android.gms.internal.ads.zzcca;
import com.google.android.gms.internal.ads.zzccb;
import com.google.android.gms.internal.ads.zzccd;
import com.google.android.gms.internal.ads.zzcce;
import com.google.android.gms.internal.ads.zzcco;
import com.google.android.gms.internal.ads.zzccp;
import com.google.android.gms.internal.ads.zzccq;
import com.google.android.gms.internal.ads.zzccr;
import com.google.android.gms.internal.ads.zzccs;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzccu;
import com.google.android.gms.internal.ads.zzcjk;
import com.google.android.gms.internal.ads.zzcjl;
import com.google.android.gms.internal.ads.zzcjn;
import com.google.android.gms.internal.ads.zzcjo;
import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzcjq;
import com.google.android.gms.internal.ads.zzcjw;
import com.google.android.gms.internal.ads.zzckj;
import com.google.android.gms.internal.ads.zzckl;
import com.google.android.gms.internal.ads.zzckq;
import com.google.android.gms.internal.ads.zzckr;
import com.google.android.gms.internal.ads.zzcks;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcmm;
import com.google.android.gms.internal.ads.zzcmz;
import com.google.android.gms.internal.ads.zzcpg;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcvp;
import com.google.android.gms.internal.ads.zzczl;
import com.google.android.gms.internal.ads.zzczm;
import com.google.android.gms.internal.ads.zzdag;
import com.google.android.gms.internal.ads.zzdah;
import com.google.android.gms.internal.ads.zzdan;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdre;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdrx;
import com.google.android.gms.internal.ads.zzdtl;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzdvb;
import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzdvt;
import com.google.android.gms.internal.ads.zzeco;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefe;
import com.google.android.gms.internal.ads.zzexv;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzeye;
import com.google.android.gms.internal.ads.zzeyf;
import com.google.android.gms.internal.ads.zzeyh;
import com.google.android.gms.internal.ads.zzfg;
import com.google.android.gms.internal.ads.zzrd;
import com.google.android.gms.internal.ads.zzrh;
import com.google.android.gms.internal.ads.zzyi;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Ad component that wires its providers on top of those of the parent component.
 */
public final class AdComponent extends zzcjo {
    /**
     * Supplies most outside inputs. The constructor reads its fields and its rootComponent, and
     * zzh and zzn read it again on every call, so the object given here must stay usable for the
     * component's whole life.
     */
    public final AdParentComponent parentComponent;
    /**
     * Reached two ways: the constructor wraps it once as configHelper and gives that to many
     * factories, while zzh reads it directly through zza, zzb and zzd on every call.
     */
    public final zzbqs config;
    /**
     * Given to every host-based binder in the constructor (loggerHelper, cacheWriterHelper,
     * pingBinder, adsBinder and others). zzh uses it through the zzcbn type to get the bridge, the
     * sdk config and a source set.
     */
    public final zzcjp host;

    /**
     * Declared raw, so no element type is checked. It is built from the application context,
     * configHelper and the root's d0, then given to eventProvider and, through contextRef, to
     * pageProvider.
     */
    public final zzeyh contextProvider;
    public final zzeyh<zzcam<zzbup>> eventProvider;
    public final zzeyh<zzapi> requestProvider;
    public final zzeyh<JSONObject> jsonProvider;
    public final zzeyh<zzrd> adConfigProvider;
    public final zzeyh<zzbmj> loaderProvider;
    public final zzeyh<zzbmi> fetcherProvider;
    public final zzeyh<zzbmn> signalProvider;
    public final zzeyh<Set<zzcam<zzbup>>> eventSetProvider;
    public final zzeyh<zzbut> headerProvider;
    /**
     * Built with no inputs. It is then paired with the root's executor l in six providers:
     * cacheProvider, secondaryLoaderProvider, overlayProvider, secondaryPingProvider,
     * clickProvider and queueProvider.
     */
    public final zzeyh<zzbxt> mainExecutorProvider;
    public final zzeyh<zzcam<zzbtw>> cacheProvider;
    public final zzeyh<zzdrd> sessionProvider;
    /**
     * Has the widest fan-out of the local factories: eventHelper, policyHelper, pingHelperX,
     * requestHelper and clickHelper each pair it with a fresh zzdtn.zza() result.
     */
    public final zzeyh<zzbmc> serviceProvider;
    public final zzeyh<zzcml> storageProvider;
    public final zzeyh<zzctg> loggerProvider;
    public final zzeyh<zzcam<zzbuo>> adLoaderProvider;
    public final zzeyh<zzcam<zzbuo>> secondaryLoaderProvider;
    public final zzeyh<zzcam<zzbwe>> overlayProvider;
    public final zzeyh<zzbwc> viewProvider;
    public final zzeyh<Set<zzcam<zzbuo>>> loaderSetProvider;
    public final zzeyh<zzbum> listenerProvider;
    public final zzeyh<zzbsw> tokenProvider;
    public final zzeyh<zzcct> webViewProvider;
    public final zzeyh<zzbvb> renderProvider;
    public final zzeyh<zzcam<zzyi>> pingProvider;
    public final zzeyh<zzcam<zzyi>> secondaryPingProvider;
    public final zzeyh<zzbtu> trackerProvider;
    public final zzeyh<zzcat> policyProvider;
    /**
     * Built from policyProvider through fetchHelper plus the parent's shared-state listener set.
     */
    public final zzeyh<zzcar> sharedStateProvider;
    public final zzeyh<zzcam<zzbvi>> pageProvider;
    public final zzeyh<zzccp> cacheWriterProvider;
    public final zzeyh<zzbvg> viewStateProvider;
    public final zzeyh<zzbqx> parserProvider;
    public final zzeyh<zzcam<zzp>> clickProvider;
    /**
     * Value type is a set of zzcam<zzp>, so the parser builder adds it with zzb, the call used
     * here for set-valued contributions.
     */
    public final zzeyh<Set<zzcam<zzp>>> clickSetProvider;
    public final zzeyh<zzbvz> eventSinkProvider;
    public final zzeyh<zzcbg> attributeProvider;
    public final zzeyh<zzcam<zzbye>> receiverProvider;
    public final zzeyh<zzbyc> dispatcherProvider;
    public final zzeyh<zzcam<zzbuk>> queueProvider;
    public final zzeyh<zzcam<zzbua>> resolverProvider;
    public final zzeyh<zzbuh> pipelineProvider;
    public final zzeyh<zzccr> throttleProvider;
    public final zzeyh<zzcak> cookieProvider;
    public final zzeyh<zzccd> timerProvider;
    /**
     * Built from renderProvider and configHelper. It reaches scheduleProvider only through
     * stateBinder.
     */
    public final zzeyh<zzcjk> stateProvider;
    public final zzeyh<zzcay> scheduleProvider;
    public final zzeyh<Set<zzcam<zzrh>>> interceptorSetProvider;
    public final zzeyh<zzcao> interceptorProvider;
    public final zzeyh<zzaym> metadataProvider;
    public final zzeyh<zzb> adsManagerProvider;
    public final zzeyh<zzbxx> bindingProvider;
    public final zzeyh<zzckj> versionProvider;
    public final zzeyh<zzczl> extrasProvider;

    /**
     * Every step passes providers assigned earlier into a new factory. Final fields cannot be read
     * before they are assigned, so moving a step above the step that assigns one of its inputs
     * fails to compile. The parent is read here once, except for the fields zzh and zzn read
     * later.
     */
    public AdComponent(AdParentComponent parentComponent, zzbqs config, zzcjp host) {
        this.parentComponent = parentComponent;
        // One instance is shared by eventProvider, pageProvider and parserHelper, so all three
        // receive the same object rather than separate copies.
        zzbrz renderHelper = new zzbrz();
        zzckr queueHelper = new zzckr();
        this.config = config;
        this.host = host;
        zzbrx timerHelper = new zzbrx();
        zzbtr stateHelper = new zzbtr();
        // Wraps config once. This same instance goes to over a dozen factories, from
        // contextProvider and jsonProvider to interceptorProvider and metadataProvider.
        // configHelperC further down is only another reference to it.
        zzbqt configHelper = new zzbqt(config);

        zzeyh<Context> contextSource = parentComponent.applicationContextProvider;
        zzbkh componentModule = parentComponent.rootComponent;
        // componentModule is parentComponent.rootComponent. Later reads through
        // parentComponent.rootComponent, componentModuleB and componentModuleC reach the same
        // object, so for example executorProvider, asyncExecutor, mainExecutorRunner and
        // clickExecutor all hold the same l field.
        zzbkm executorModule = componentModule.d0;
        contextProvider = zzexv.zza(new zzbta(contextSource, configHelper, executorModule));
        // Must come after contextProvider, which it takes as its second argument.
        eventProvider = zzexv.zza(new zzbsm(renderHelper, contextProvider));

        zzeyh<zzaoz> mediaProvider = componentModule.e0;
        requestProvider = zzexv.zza(new zzbms(mediaProvider));

        // Depends only on configHelper. It is an input of adConfigProvider and the third argument
        // of all four set-valued providers: eventSetProvider, loaderSetProvider, clickSetProvider
        // and interceptorSetProvider.
        jsonProvider = zzexv.zza(new zzbmy(configHelper));

        zzbim fetchSource = componentModule.g;
        // Combines configHelper, the root's g, jsonProvider and the parent's adConfigSource. Both
        // loaderProvider and fetcherProvider take it, so it has to be built before them.
        adConfigProvider = zzexv.zza(new zzbmr(
            configHelper,
            fetchSource,
            jsonProvider,
            parentComponent.adConfigSource
        ));

        zzdrx sharedFactory = parentComponent.adFactory;
        // sharedFactory is the parent's adFactory field. The same field is read again under the
        // names loaderFactory, clockFactory, fetchFactory, viewFactory and cacheFactory, and the
        // differing local names do not make them different objects.
        loaderProvider = zzexv.zza(new zzbmk(sharedFactory, adConfigProvider));

        // The raw (zzeyh) cast here, and on every zzdtn.zza() argument below, switches off generic
        // checking for that argument, so the compiler cannot confirm the element type matches what
        // the factory expects.
        zzdtl nullProvider = zzdtl.zza();
        fetcherProvider = zzexv.zza(new zzbmp(
            adConfigProvider,
            requestProvider,
            (zzeyh) nullProvider
        ));

        zzeyh<Executor> executorProvider = componentModule.l;
        zzeyh<Clock> clockProvider = componentModule.n;
        zzeyh contextRef = contextProvider;

        // Takes request, loader, the root executor l, fetcher and the root clock n. The four
        // set-valued providers all take it as their first argument, so it must precede them.
        signalProvider = zzexv.zza(new zzbmo(
            requestProvider,
            loaderProvider,
            executorProvider,
            fetcherProvider,
            clockProvider
        ));

        // zzdtn.zza() is called again at each use instead of being stored once. Each factory that
        // needs one gets its own call result.
        zzdtn emptySetProvider = zzdtn.zza();
        eventSetProvider = zzexv.zza(new zzbmt(
            signalProvider,
            (zzeyh) emptySetProvider,
            jsonProvider
        ));

        // Wraps host. It reaches queueBinder through attributeHelper and is also given directly to
        // cacheWriterProvider.
        zzccb loggerHelper = new zzccb(host);
        zzckq attributeHelper = new zzckq(loggerHelper);
        zzcks queueBinder = new zzcks(queueHelper, attributeHelper);

        // zzb receives providers whose value is a set (eventSetProvider is one) and zza receives
        // single providers such as eventProvider. The pair given to zzeyf.zza matches the calls
        // that follow, here 2 zza and 3 zzb. Every builder in this constructor keeps that match,
        // so adding or removing a contributor means updating the pair.
        zzeye loaderBuilder = zzeyf.zza(2, 3);
        loaderBuilder.zzb(parentComponent.headerListenerSet);
        loaderBuilder.zzb(parentComponent.extraHeaderListenerSet);
        loaderBuilder.zza(eventProvider);
        loaderBuilder.zzb(eventSetProvider);
        loaderBuilder.zza(queueBinder);

        zzeyf loaderCollection = loaderBuilder.zzc();

        // headerProvider is later read through headerSource and headerRef by throttleProvider, and
        // returned by zza and used in zzh.
        headerProvider = zzexv.zza(new zzbuu(loaderCollection));

        mainExecutorProvider = zzexv.zza(zzbxv.zza());
        zzeyh<Executor> asyncExecutor = componentModule.l;
        cacheProvider = zzexv.zza(new zzbsb(
            mainExecutorProvider,
            asyncExecutor
        ));

        // Both wrap the raw config, not configHelper. pingHelper goes to serviceProvider,
        // storageProvider and loggerProvider, and trackerHelper only to sessionProvider.
        zzbqw pingHelper = new zzbqw(config);
        zzbqv trackerHelper = new zzbqv(config);
        zzeyh<zzcuy> throttleSource = componentModule.J;

        // The root's K read here is the same field read later as adsSource for policyProvider and
        // as policySource for versionProvider.
        sessionProvider = zzexv.zza(new zzdre(
            throttleSource,
            componentModule.K,
            configHelper,
            trackerHelper
        ));

        zzcca cacheWriterHelper = new zzcca(host);

        zzdrx loaderFactory = parentComponent.adFactory;
        zzdtn emptyMapProvider = zzdtn.zza();
        zzeyh<ScheduledExecutorService> scheduler = componentModule.j;
        // Aliases for providers already built. Some are passed to serviceProvider right away and
        // others, such as headerSource and cacheSource, are kept for factories much further down.
        zzeyh<zzbut> headerSource = headerProvider;
        zzeyh<zzdvq> deviceProvider = parentComponent.deviceProvider;
        zzeyh<zzfg> sdkProvider = componentModule.H;
        zzeyh<zzcam<zzbtw>> cacheSource = cacheProvider;
        zzeyh<zzafn> gmsProvider = parentComponent.gmsProvider;
        zzbkl bridgeModule = componentModule.f0;

        // Eleven inputs whose order has to follow zzbmd's constructor. Several of them are raw or
        // share a type, so two swapped arguments may still compile.
        serviceProvider = zzexv.zza(new zzbmd(
            loaderFactory,
            (zzeyh) emptyMapProvider,
            scheduler,
            pingHelper,
            configHelper,
            deviceProvider,
            sessionProvider,
            cacheWriterHelper,
            sdkProvider,
            gmsProvider,
            bridgeModule
        ));

        zzdtn emptyEventProvider = zzdtn.zza();
        // Pairs serviceProvider with a fresh zzdtn.zza() result and is added as a single
        // contribution to adBuilder.
        zzbrs eventHelper = new zzbrs(serviceProvider, (zzeyh) emptyEventProvider);

        zzdrx clockFactory = parentComponent.adFactory;
        zzeyh<zzdrg> settingsProvider = componentModule.Y;
        zzeyh<zzcmz> pathSource = componentModule.L;
        zzeyh<zzcuy> throttleOwner = componentModule.J;

        // storageProvider and loggerProvider are used together by four providers
        // (adLoaderProvider, pingProvider, receiverProvider, resolverProvider), each built as
        // storage, a fresh zzdtn.zza() result, then logger.
        storageProvider = zzexv.zza(new zzcmm(
            clockFactory,
            settingsProvider,
            pathSource,
            pingHelper,
            configHelper,
            throttleOwner
        ));

        zzdrx fetchFactory = parentComponent.adFactory;
        zzeyh<zzdrg> settingsRef = componentModule.Y;
        zzeyh<zzcuy> throttleRef = componentModule.J;
        zzeyh<zzdvb> hostProvider = componentModule.k;
        zzeyh<String> identifierProvider = parentComponent.identifierProvider;

        // Besides the shared adFactory, root Y and J and the two helpers, this takes the root's k
        // and the parent's identifierProvider. The same k is later given to versionProvider as
        // hostSource.
        loggerProvider = zzexv.zza(new zzcth(
            fetchFactory,
            settingsRef,
            pingHelper,
            configHelper,
            throttleRef,
            hostProvider,
            identifierProvider
        ));

        zzdtn emptyReceiverProvider = zzdtn.zza();
        adLoaderProvider = zzexv.zza(new zzbsl(
            storageProvider,
            (zzeyh) emptyReceiverProvider,
            loggerProvider
        ));

        zzeyh<Executor> loaderExecutor = componentModule.l;
        secondaryLoaderProvider = zzexv.zza(new zzbse(
            mainExecutorProvider,
            loaderExecutor
        ));

        zzeyh<Executor> viewExecutor = componentModule.l;
        overlayProvider = zzexv.zza(new zzbsi(
            mainExecutorProvider,
            viewExecutor
        ));

        // One set from the parent (zzb) and overlayProvider (zza), matching the pair (1, 1).
        zzeye viewBuilder = zzeyf.zza(1, 1);
        zzeyh<zzbxt> mainExecutorSource = mainExecutorProvider;
        viewBuilder.zzb(parentComponent.viewListenerSet);
        viewBuilder.zza(overlayProvider);

        zzeyf viewCollection = viewBuilder.zzc();
        // viewProvider reaches the listener list only through trackerProviderHelper.
        viewProvider = zzexv.zza(new zzbwd(viewCollection, configHelper));

        zzdtn emptyStateProvider = zzdtn.zza();
        zzbqz trackerProviderHelper = new zzbqz(viewProvider, (zzeyh) emptyStateProvider);

        zzdtn emptyTrackerProvider = zzdtn.zza();
        zzbru policyHelper = new zzbru(serviceProvider, (zzeyh) emptyTrackerProvider);

        zzdtn emptyLoaderProvider = zzdtn.zza();
        zzeyh<zzbmc> serviceSource = serviceProvider;
        loaderSetProvider = zzexv.zza(new zzbmq(
            signalProvider,
            (zzeyh) emptyLoaderProvider,
            jsonProvider
        ));

        zzeyh<JSONObject> jsonSource = jsonProvider;
        // Six single contributions (two parent listeners, adLoaderProvider,
        // secondaryLoaderProvider, trackerProviderHelper, policyHelper) and three sets (two parent
        // sets, loaderSetProvider), matching (6, 3).
        zzeye listBuilder = zzeyf.zza(6, 3);
        listBuilder.zza(parentComponent.adListener);
        listBuilder.zza(parentComponent.extraAdListener);
        listBuilder.zzb(parentComponent.adListenerSet);
        listBuilder.zzb(parentComponent.extraAdListenerSet);
        listBuilder.zza(adLoaderProvider);
        listBuilder.zza(secondaryLoaderProvider);
        listBuilder.zza(trackerProviderHelper);
        listBuilder.zza(policyHelper);
        listBuilder.zzb(loaderSetProvider);

        zzeyf listCollection = listBuilder.zzc();
        listenerProvider = zzexv.zza(new zzbun(listCollection));

        zzeyh<ScheduledExecutorService> timerScheduler = componentModule.j;
        zzdtn emptyStateProviderB = zzdtn.zza();
        // Needs listenerProvider, so it comes after the list above. Its value is later wrapped by
        // pingBinder, dispatchBinder and clickBinderB, and read directly in zzh.
        tokenProvider = zzexv.zza(new zzbsx(
            listenerProvider,
            configHelper,
            timerScheduler,
            (zzeyh) emptyStateProviderB
        ));

        // pingBinder is added to adBuilder with zzb, so it counts toward the set contributions
        // there. trackerBinder takes the same adFactory and the parent's loaderHelper.
        zzcbv pingBinder = new zzcbv(host, tokenProvider);
        zzcbw trackerBinder = new zzcbw(
            host,
            sharedFactory,
            parentComponent.loaderHelper
        );

        zzcbp loaderBinder = new zzcbp(host);
        zzdrx viewFactory = parentComponent.adFactory;
        zzeyh<zzazo> clientSource = componentModule.y;
        zzcjw requesterProvider = parentComponent.requester;

        // Built from trackerBinder, adFactory, the root's y, loaderBinder and the parent's
        // requester. adsBinder here and zzh through zzcbn.zzh both consume it.
        webViewProvider = zzexv.zza(new zzccu(
            trackerBinder,
            viewFactory,
            clientSource,
            loaderBinder,
            requesterProvider
        ));

        zzdtn emptyAdProvider = zzdtn.zza();
        zzcbx adsBinder = new zzcbx(host, webViewProvider, (zzeyh) emptyAdProvider);

        // Five single contributions (renderListener, extraRenderListener, cacheSource,
        // eventHelper, adsBinder) and three sets (two parent sets, pingBinder), matching (5, 3).
        zzeye adBuilder = zzeyf.zza(5, 3);
        adBuilder.zza(parentComponent.renderListener);
        adBuilder.zzb(parentComponent.renderListenerSet);
        adBuilder.zzb(parentComponent.extraRenderListenerSet);
        adBuilder.zza(parentComponent.extraRenderListener);
        adBuilder.zza(cacheSource);
        adBuilder.zza(eventHelper);
        adBuilder.zzb(pingBinder);
        adBuilder.zza(adsBinder);

        zzeyf adCollection = adBuilder.zzc();
        // renderProvider is an input of parserProvider, stateProvider, versionProvider and
        // extrasProvider, and is returned by zzb and used in zzn.
        renderProvider = zzexv.zza(new zzbvc(adCollection));

        zzdtn emptyBindingProvider = zzdtn.zza();
        pingProvider = zzexv.zza(new zzbsk(
            storageProvider,
            (zzeyh) emptyBindingProvider,
            loggerProvider
        ));

        zzeyh<Executor> mainExecutorRunner = parentComponent.rootComponent.l;
        // Same pairing as the other executor-based providers: mainExecutorProvider plus the root's
        // l.
        secondaryPingProvider = zzexv.zza(new zzbsa(
            mainExecutorSource,
            mainExecutorRunner
        ));

        zzdtn emptyPingProvider = zzdtn.zza();
        zzbrr pingHelperX = new zzbrr(serviceSource, (zzeyh) emptyPingProvider);
        zzeyh<zzctg> loggerSource = loggerProvider;
        // Five singles (two parent listeners, pingProvider, secondaryPingProvider, pingHelperX)
        // and two parent sets, matching (5, 2).
        zzeye trackBuilder = zzeyf.zza(5, 2);
        trackBuilder.zza(parentComponent.trackerListener);
        trackBuilder.zza(parentComponent.extraTrackerListener);
        trackBuilder.zzb(parentComponent.trackerListenerSet);
        trackBuilder.zzb(parentComponent.extraTrackerListenerSet);
        trackBuilder.zza(pingProvider);
        trackBuilder.zza(secondaryPingProvider);
        trackBuilder.zza(pingHelperX);

        zzeyf trackCollection = trackBuilder.zzc();
        trackerProvider = zzexv.zza(new zzbtv(trackCollection));

        zzeyh<zzdvt> adsSource = parentComponent.rootComponent.K;
        // Built from configHelper and the root's K. Its only consumer here is fetchHelper, the
        // single contribution beside the parent's set in policyBuilder.
        policyProvider = zzexv.zza(new zzcau(configHelper, adsSource));

        zzdtn emptyFetchProvider = zzdtn.zza();
        zzbrq fetchHelper = new zzbrq(policyProvider, (zzeyh) emptyFetchProvider);
        zzeye policyBuilder = zzeyf.zza(1, 1);
        policyBuilder.zzb(parentComponent.sharedStateListenerSet);
        policyBuilder.zza(fetchHelper);

        zzeyf policyCollection = policyBuilder.zzc();
        sharedStateProvider = zzexv.zza(new zzcas(policyCollection));

        // Reuses the same renderHelper and contextProvider pair that eventProvider was built from.
        pageProvider = zzexv.zza(new zzbsn(renderHelper, contextRef));

        zzdtn emptyRequestProvider = zzdtn.zza();
        zzeyh<zzbmc> serviceRef = serviceProvider;
        zzbrv requestHelper = new zzbrv(serviceRef, (zzeyh) emptyRequestProvider);
        zzdrx cacheFactory = parentComponent.adFactory;
        zzeyh<zzcam<zzbvi>> pageSource = pageProvider;
        zzbim clockSource = parentComponent.rootComponent.g;
        zzcjw requesterSource = parentComponent.requester;
        zzeyh<zzbum> listenerSource = listenerProvider;

        // Takes loggerHelper, the same host wrapper used by queueBinder. cacheBinder and
        // clickBinder both wrap the resulting provider.
        cacheWriterProvider = zzexv.zza(new zzccq(
            cacheFactory,
            loggerHelper,
            configHelper,
            clockSource,
            requesterSource
        ));

        zzcbs cacheBinder = new zzcbs(host, cacheWriterProvider);
        zzeyh<Context> appContextProvider = parentComponent.applicationContextProvider;
        zzbim timeSource = parentComponent.rootComponent.g;
        zzbtn loaderHelper = parentComponent.loaderHelper;
        zzeyh<zzcml> storageSource = storageProvider;
        zzeyh<zzccp> cacheWriterRef = cacheWriterProvider;
        zzeyh<zzbtu> trackerSource = trackerProvider;
        zzeyh<zzbmn> signalSource = signalProvider;
        zzeyh<zzbvb> renderSource = renderProvider;
        zzeyh<zzbsw> tokenSource = tokenProvider;

        // Combines host, the application context, the root's g, configHelper and the parent's
        // loaderHelper, then joins cacheBuilder as its last single contribution.
        zzcbr versionBinder = new zzcbr(
            host,
            appContextProvider,
            timeSource,
            configHelper,
            loaderHelper
        );

        // Nine singles (the root's g0, the parent's four single listeners, pageSource,
        // requestHelper, cacheBinder, versionBinder) and three parent sets, matching (9, 3).
        zzeye cacheBuilder = zzeyf.zza(9, 3);
        cacheBuilder.zza(parentComponent.rootComponent.g0);
        cacheBuilder.zza(parentComponent.viewStateListener);
        cacheBuilder.zza(parentComponent.secondViewStateListener);
        cacheBuilder.zza(parentComponent.thirdViewStateListener);
        cacheBuilder.zzb(parentComponent.viewStateListenerSet);
        cacheBuilder.zzb(parentComponent.secondViewStateListenerSet);
        cacheBuilder.zzb(parentComponent.thirdViewStateListenerSet);
        cacheBuilder.zza(parentComponent.fourthViewStateListener);
        cacheBuilder.zza(pageSource);
        cacheBuilder.zza(requestHelper);
        cacheBuilder.zza(cacheBinder);
        cacheBuilder.zza(versionBinder);

        zzeyf cacheCollection = cacheBuilder.zzc();
        // viewStateProvider is read by extrasProvider, by zzh for requestData and by zzn.
        viewStateProvider = zzexv.zza(new zzbvh(cacheCollection));

        // parserProvider needs renderProvider, and parserHelper needs parserProvider, so the
        // render chain has to be complete first.
        parserProvider = zzexv.zza(new zzbqy(renderSource));
        zzbsh parserHelper = new zzbsh(renderHelper, parserProvider);

        zzeyh<Executor> clickExecutor = parentComponent.rootComponent.l;
        clickProvider = zzexv.zza(new zzbsg(mainExecutorSource, clickExecutor));

        zzdtn emptyParserProvider = zzdtn.zza();
        zzeyh<zzbmn> signalRef = signalSource;
        clickSetProvider = zzexv.zza(new zzbmv(
            signalRef,
            (zzeyh) emptyParserProvider,
            jsonSource
        ));

        zzcbt clickBinder = new zzcbt(host, cacheWriterRef);
        // Three singles (parserHelper, clickProvider, clickBinder) and two sets (the parent's set
        // and clickSetProvider), matching (3, 2). The resulting eventSinkProvider feeds
        // timerProvider, versionProvider and extrasProvider.
        zzeye parserBuilder = zzeyf.zza(3, 2);
        parserBuilder.zzb(parentComponent.eventSinkListenerSet);
        parserBuilder.zza(parserHelper);
        parserBuilder.zza(clickProvider);
        parserBuilder.zzb(clickSetProvider);
        parserBuilder.zza(clickBinder);

        zzeyf parserCollection = parserBuilder.zzc();
        eventSinkProvider = zzexv.zza(new zzbwa(parserCollection));

        // Holds only the parent's attribute set, so the pair is (0, 1).
        zzeye attrBuilder = zzeyf.zza(0, 1);
        attrBuilder.zzb(parentComponent.attributeListenerSet);
        zzeyf attrCollection = attrBuilder.zzc();
        attributeProvider = zzexv.zza(new zzcbh(attrCollection));

        zzdtn emptyClickProvider = zzdtn.zza();
        zzeyh<zzcml> storageRef = storageSource;
        zzeyh<zzctg> loggerRef = loggerSource;
        receiverProvider = zzexv.zza(new zzbsj(
            storageRef,
            (zzeyh) emptyClickProvider,
            loggerRef
        ));

        zzeyh<zzbsw> tokenRef = tokenSource;
        zzcbq dispatchBinder = new zzcbq(host, tokenRef);
        // receiverProvider goes in with zza and dispatchBinder with zzb, matching (1, 1).
        zzeye dispatchBuilder = zzeyf.zza(1, 1);
        dispatchBuilder.zza(receiverProvider);
        dispatchBuilder.zzb(dispatchBinder);

        zzeyf dispatchCollection = dispatchBuilder.zzc();
        dispatcherProvider = zzexv.zza(new zzbyd(dispatchCollection));

        zzeyh<Executor> queueExecutor = parentComponent.rootComponent.l;
        queueProvider = zzexv.zza(new zzbsd(mainExecutorSource, queueExecutor));

        zzdtn emptyDispatchProvider = zzdtn.zza();
        zzeyh<zzbyc> dispatcherRef = dispatcherProvider;
        zzbrt clickHelper = new zzbrt(serviceRef, (zzeyh) emptyDispatchProvider);
        zzcbo clickBinderB = new zzcbo(host, tokenRef);

        // Two singles (queueProvider, clickHelper) and two sets (the parent's set, clickBinderB).
        // This collection gets no field of its own and reaches pipelineProvider only through
        // pipeHelper.
        zzeye clickBuilder = zzeyf.zza(2, 2);
        clickBuilder.zzb(parentComponent.pipelineListenerSet);
        clickBuilder.zza(queueProvider);
        clickBuilder.zza(clickHelper);
        clickBuilder.zzb(clickBinderB);

        zzeyf clickCollection = clickBuilder.zzc();
        zzbui pipeHelper = new zzbui(clickCollection);

        zzdtn emptyQueueProvider = zzdtn.zza();
        resolverProvider = zzexv.zza(new zzbsc(
            storageRef,
            (zzeyh) emptyQueueProvider,
            loggerRef
        ));

        zzeye pipeBuilder = zzeyf.zza(1, 0);
        pipeBuilder.zza(resolverProvider);

        zzeyf pipeCollection = pipeBuilder.zzc();
        zzdtn emptyPipelineProvider = zzdtn.zza();
        // Combines the click collection (through pipeHelper), the collection holding
        // resolverProvider and a fresh zzdtn.zza() result.
        pipelineProvider = zzexv.zza(new zzbuj(
            pipeHelper,
            pipeCollection,
            (zzeyh) emptyPipelineProvider
        ));

        zzeyh<zzbut> headerRef = headerSource;
        // Takes headerProvider. throttleBinder wraps it as the only set contribution of
        // cookieBuilder, giving the pair (0, 1).
        throttleProvider = zzexv.zza(new zzccs(headerRef));
        zzcby throttleBinder = new zzcby(throttleProvider);

        zzeye cookieBuilder = zzeyf.zza(0, 1);
        cookieBuilder.zzb(throttleBinder);

        zzeyf cookieCollection = cookieBuilder.zzc();
        cookieProvider = zzexv.zza(new zzcal(cookieCollection));

        // Needs both eventSinkProvider and cookieProvider, so it has to follow both.
        timerProvider = zzexv.zza(new zzcce(eventSinkProvider, cookieProvider));
        zzbqt configHelperC = configHelper;
        stateProvider = zzexv.zza(new zzcjl(renderSource, configHelperC));

        zzcbu stateBinder = new zzcbu(host, stateProvider);
        zzeye interceptBuilder = zzeyf.zza(1, 0);
        interceptBuilder.zza(stateBinder);

        zzeyf interceptCollection = interceptBuilder.zzc();
        // stateBinder pairs host with stateProvider and is the only entry of its collection,
        // giving the pair (1, 0).
        scheduleProvider = zzexv.zza(new zzcaz(interceptCollection));

        zzdtn emptyInterceptorProvider = zzdtn.zza();
        zzeyh<zzcay> scheduleRef = scheduleProvider;

        interceptorSetProvider = zzexv.zza(new zzbmu(
            signalRef,
            (zzeyh) emptyInterceptorProvider,
            jsonSource
        ));

        zzeye interceptorsBuilder = zzeyf.zza(0, 2);
        interceptorsBuilder.zzb(parentComponent.interceptorListenerSet);
        interceptorsBuilder.zzb(interceptorSetProvider);

        zzeyf interceptorsCollection = interceptorsBuilder.zzc();
        zzeyh<Context> adContext = parentComponent.applicationContextProvider;
        // Combines the application context, a collection of the parent's interceptor set plus
        // interceptorSetProvider (pair (0, 2)), and configHelper.
        interceptorProvider = zzexv.zza(new zzcap(
            adContext,
            interceptorsCollection,
            configHelperC
        ));

        zzeyh<Context> webContext = parentComponent.applicationContextProvider;
        zzbkh componentModuleC = parentComponent.rootComponent;
        zzbim timerSource = componentModuleC.g;
        zzbkn dataModule = componentModuleC.h0;

        // stateHelper is the zzbtr made at the start and used only here. adsManagerProvider needs
        // this provider, so it comes after.
        metadataProvider = zzexv.zza(new zzbts(
            stateHelper,
            webContext,
            timerSource,
            configHelperC,
            dataModule
        ));

        zzeyh<Context> viewContext = parentComponent.applicationContextProvider;
        adsManagerProvider = zzexv.zza(new zzbry(
            timerHelper,
            viewContext,
            metadataProvider
        ));

        zzeyh<Executor> bindingExecutor = parentComponent.rootComponent.l;
        // Pairs host with the root's executor l and is the single contribution beside the parent's
        // binding set.
        zzcbz bindingBinder = new zzcbz(host, bindingExecutor);
        zzeye bindingBuilder = zzeyf.zza(1, 1);
        bindingBuilder.zzb(parentComponent.bindingListenerSet);
        bindingBuilder.zza(bindingBinder);

        zzeyf bindingCollection = bindingBuilder.zzc();
        bindingProvider = zzexv.zza(new zzbxy(bindingCollection));

        zzeyh<zzbvo> bindingSource = parentComponent.bindingDataProvider;
        zzeyh<zzbyg> versionSource = parentComponent.versionDataProvider;
        zzbkh componentModuleB = parentComponent.rootComponent;
        zzeyh<Executor> executorSource = componentModuleB.l;
        zzeyh<zzfg> sdkSource = componentModuleB.H;
        zzeyh<zzcuy> throttleSet = componentModuleB.J;
        zzeyh<zzdvt> policySource = componentModuleB.K;
        zzeyh<zzcmz> clickSource = componentModuleB.L;
        zzeyh<zzdvb> hostSource = componentModuleB.k;

        // Sixteen provider inputs. Their order must follow zzckl's constructor, and because
        // several share a type, two swapped arguments may compile. signalRef is the same
        // signalProvider built near the top.
        versionProvider = zzexv.zza(new zzckl(
            trackerProvider,
            renderProvider,
            bindingSource,
            eventSinkProvider,
            versionSource,
            executorSource,
            interceptorProvider,
            signalRef,
            adsManagerProvider,
            metadataProvider,
            sdkSource,
            bindingProvider,
            throttleSet,
            policySource,
            clickSource,
            hostSource
        ));

        zzeyh<zzbyg> versionRef = parentComponent.versionDataProvider;

        // The same ten sources, in the same order, that zzn passes to zzdag. Keep the two lists in
        // step when either changes.
        extrasProvider = zzexv.zza(new zzczm(
            trackerSource,
            listenerSource,
            renderSource,
            viewStateProvider,
            pipelineProvider,
            versionRef,
            attributeProvider,
            eventSinkProvider,
            scheduleRef,
            dispatcherRef
        ));
    }

    @Override
    public final zzbut zza() {
        // Returns the value held by the provider built from the header collection, and does no
        // work of its own.
        return headerProvider.zzb();
    }

    @Override
    public final zzbvb zzb() {
        return renderProvider.zzb();
    }

    @Override
    public final zzbtu zzc() {
        return trackerProvider.zzb();
    }

    @Override
    public final zzbum zzd() {
        return listenerProvider.zzb();
    }

    @Override
    public final zzcjn zzh() {
        // Values read from config pass through zzeyc.zzb right after they are read. Its return
        // value is ignored, and the original local is what gets used.
        zzdqo sessionId = config.zza();
        zzeyc.zzb(sessionId);

        zzdqc deviceInfo = config.zzb();
        zzeyc.zzb(deviceInfo);

        zzbut headers = headerProvider.zzb();
        zzbvg viewState = viewStateProvider.zzb();
        AdParentComponent parentComponent = this.parentComponent;
        // Read from the parent's adTokenSource on each call. The same source is handed to
        // zzbzi.zza below when the event bus is built.
        zzdnq adTokens = parentComponent.adTokenSource.zzn();

        // config.zzb() is called three times in this method. Each result goes to a different
        // place: deviceInfo to requestData, deviceInfoCopy to requestParams, and deviceInfoAgain
        // as the ninth argument of zzcjq.zza.
        zzdqc deviceInfoCopy = config.zzb();
        zzeyc.zzb(deviceInfoCopy);

        String sessionTag = config.zzd();
        zzcvp viewPolicy = parentComponent.viewPolicyProvider.zzb();

        zzbtp requestParams = new zzbtp(deviceInfoCopy, sessionTag, viewPolicy);
        zzbxt mainExecutor = mainExecutorProvider.zzb();

        // A builder created with 2 receives one zzf entry (from zzbzi.zza) and one zze entry (a
        // zzcam). zzg produces the zzecp that zzbvl.zzc turns into eventBus.
        zzeco builder = zzecp.zzm(2);
        builder.zzf(zzbzi.zza(parentComponent.adTokenSource));

        zzcpg poolProvider = parentComponent.adPoolProvider.zzb();
        // This executor is the static zzbbr.zza, not one of the root component's executor
        // providers.
        zzefe executor = zzbbr.zza;
        zzeyc.zzb(executor);
        builder.zze(new zzcam<>(poolProvider, executor));

        zzbvk eventBus = zzbvl.zzc(builder.zzg());

        zzbqc requestData = new zzbqc(
            sessionId,
            deviceInfo,
            headers,
            viewState,
            adTokens,
            requestParams,
            mainExecutor,
            eventBus
        );

        Context context = parentComponent.applicationContextProvider.zzb();
        // host is declared as zzcjp and used here through zzcbn, which supplies the bridge (zzb),
        // the sdk config (zza) and, further down, zzf.
        zzcbn hostBinder = host;
        zzbga bridge = hostBinder.zzb();
        zzcco sdkConfig = hostBinder.zza();
        zzeyc.zzb(sdkConfig);

        zzeco builder2 = zzecp.zzm(2);
        // host.zzf takes the token provider's current value. Its set is then combined with
        // zzcbn.zzh applied to the current web view value.
        Set<zzcam<zzcae>> sourceSet = hostBinder.zzf(tokenProvider.zzb());
        zzeyc.zzb(sourceSet);
        builder2.zzf(sourceSet);
        builder2.zze(zzcbn.zzh(webViewProvider.zzb()));
        zzecp sources = builder2.zzg();

        zzcad adWrapper = new zzcad(sources);
        zzbuh pipeline = pipelineProvider.zzb();
        zzbvo bindingData = parentComponent.bindingDataProvider.zzb();
        zzbqx parser = parserProvider.zzb();
        zzdqc deviceInfoAgain = config.zzb();
        zzeyc.zzb(deviceInfoAgain);

        // Ten arguments whose order follows zzcjq.zza. The last one comes from the root's l0 at
        // call time.
        return zzcjq.zza(
            requestData,
            context,
            bridge,
            sdkConfig,
            adWrapper,
            pipeline,
            bindingData,
            parser,
            deviceInfoAgain,
            parentComponent.rootComponent.l0.zzb()
        );
    }

    @Override
    public final zzbvz zzi() {
        // Returns the value held by the provider built from the parser collection.
        return eventSinkProvider.zzb();
    }

    @Override
    public final zzccd zzj() {
        return timerProvider.zzb();
    }

    @Override
    public final zzcay zzk() {
        // Returns the value held by the provider whose collection holds only stateBinder.
        return scheduleProvider.zzb();
    }

    @Override
    public final zzckj zzl() {
        return versionProvider.zzb();
    }

    @Override
    public final zzczl zzm() {
        // Returns what extrasProvider holds, which was built from the same inputs that zzn gathers
        // directly.
        return extrasProvider.zzb();
    }

    @Override
    public final zzdag zzn() {
        // Unlike zzm, this builds a new zzdag on every call from the providers' current values, in
        // the same order as extrasProvider's zzczm inputs.
        return new zzdag(
            trackerProvider.zzb(),
            listenerProvider.zzb(),
            renderProvider.zzb(),
            viewStateProvider.zzb(),
            pipelineProvider.zzb(),
            parentComponent.versionDataProvider.zzb(),
            attributeProvider.zzb(),
            eventSinkProvider.zzb(),
            scheduleProvider.zzb(),
            dispatcherProvider.zzb()
        );
    }

    // Not provided by this component.

    @Override
    public final zzcar zze() {
        // throw null raises a NullPointerException at the call, so nothing may request this value
        // from this component.
        throw null;
    }

    @Override
    public final zzdan zzf() {
        // Raises a NullPointerException, like zze.
        throw null;
    }

    @Override
    public final zzdah zzg() {
        // Raises a NullPointerException, like zze.
        throw null;
    }
}
