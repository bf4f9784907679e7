/*
 * Builds a graph of provider objects from a parent component and two modules, then hands out the
 * finished pieces through the overridden accessor methods. The constructor creates the providers
 * in dependency order: each one receives providers assigned above it. Groups of listener
 * contributors are gathered with a set builder into aggregate providers such as the render, click,
 * ad-state, URL-builder, overlay, visibility and load-event providers. Most accessors return zzb()
 * of one stored provider, while zzf and zzg combine nine aggregates into new objects. zzh
 * assembles a zzbqc request from module getters and providers and passes it to zzccc.zza.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzapi;
import com.google.android.gms.internal.ads.zzaym;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzbkh;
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
import com.google.android.gms.internal.ads.zzcbg;
import com.google.android.gms.internal.ads.zzcbh;
import com.google.android.gms.internal.ads.zzcbj;
import com.google.android.gms.internal.ads.zzcbk;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzcbo;
import com.google.android.gms.internal.ads.zzcbp;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzcbs;
import com.google.android.gms.internal.ads.zzcbt;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcbw;
import com.google.android.gms.internal.ads.zzcbx;
import com.google.android.gms.internal.ads.zzcby;
import com.google.android.gms.internal.ads.zzcbz;
import com.google.android.gms.internal.ads.zzcca;
import com.google.android.gms.internal.ads.zzccb;
import com.google.android.gms.internal.ads.zzccc;
import com.google.android.gms.internal.ads.zzccd;
import com.google.android.gms.internal.ads.zzcce;
import com.google.android.gms.internal.ads.zzccj;
import com.google.android.gms.internal.ads.zzccl;
import com.google.android.gms.internal.ads.zzcco;
import com.google.android.gms.internal.ads.zzccp;
import com.google.android.gms.internal.ads.zzccq;
import com.google.android.gms.internal.ads.zzccr;
import com.google.android.gms.internal.ads.zzccs;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzccu;
import com.google.android.gms.internal.ads.zzckj;
import com.google.android.gms.internal.ads.zzckl;
import com.google.android.gms.internal.ads.zzckq;
import com.google.android.gms.internal.ads.zzckr;
import com.google.android.gms.internal.ads.zzcks;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcmm;
import com.google.android.gms.internal.ads.zzcpg;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcvp;
import com.google.android.gms.internal.ads.zzdah;
import com.google.android.gms.internal.ads.zzdan;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdre;
import com.google.android.gms.internal.ads.zzdtl;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzeco;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefe;
import com.google.android.gms.internal.ads.zzexv;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzeye;
import com.google.android.gms.internal.ads.zzeyf;
import com.google.android.gms.internal.ads.zzeyh;
import com.google.android.gms.internal.ads.zzrd;
import com.google.android.gms.internal.ads.zzrh;
import com.google.android.gms.internal.ads.zzyi;

import java.util.Set;

import org.json.JSONObject;

/**
 * Every field is final and assigned once in the constructor; apart from the parent and the two
 * modules, each stored field holds the result of zzexv.zza.
 */
public final class AdsComponent extends zzcbk {
    /**
     * Still read after construction: zzf and zzg take its viewabilityProvider, and zzh uses its
     * adsEnvironment, sessionStateProvider, pageProvider, contextProvider and sdkComponent.
     */
    public final AdsParentComponent parentComponent;
    /**
     * Kept because zzh calls its getters zza, zzb and zzd again on every call; zzb is called twice
     * there.
     */
    public final zzbqs appModule;
    /**
     * Kept for zzh, which reads the view, URL listeners and options from it on each call.
     */
    public final zzcbn adsModule;
    /**
     * Shared through listenerModule by bannerProvider and viewEventProvider, so both contributors
     * see the same bridge object.
     */
    public final zzeyh contextBridge;
    public final zzeyh<zzcam<zzbup>> bannerProvider;
    public final zzeyh<zzapi> signalProvider;
    public final zzeyh<JSONObject> jsonProvider;
    /**
     * Takes the JSON provider built just before it, so jsonProvider must be assigned first.
     */
    public final zzeyh<zzrd> loaderProvider;
    public final zzeyh<zzbmj> loaderStateProvider;
    public final zzeyh<zzbmi> loaderClientProvider;
    /**
     * Input to four set providers (listener, session, overlay and event sets) and to the native
     * component, all built later in the constructor.
     */
    public final zzeyh<zzbmn> loaderListenerProvider;
    public final zzeyh<Set<zzcam<zzbup>>> listenerSetProvider;
    /**
     * Aggregate of the first listener set; mediaListenerProvider is derived from it further down.
     */
    public final zzeyh<zzbut> listenerProvider;
    /**
     * Shared by six contributors (ad loader, reward, event, click, overlay and impression), each
     * paired with the SDK's field l.
     */
    public final zzeyh<zzbxt> clockProvider;
    public final zzeyh<zzcam<zzbtw>> adLoaderProvider;
    public final zzeyh<zzdrd> displayProvider;
    /**
     * Wrapped by five separate contributors, each added to a different aggregate set: ad state,
     * render, click, URL builder and impression.
     */
    public final zzeyh<zzbmc> requestHandlerProvider;
    /**
     * Paired with trackerProvider in four contributors: interstitial, ping set, visibility
     * listener and load listener.
     */
    public final zzeyh<zzcml> pingProvider;
    public final zzeyh<zzctg> trackerProvider;
    public final zzeyh<zzcam<zzbuo>> interstitialProvider;
    public final zzeyh<zzcam<zzbuo>> rewardProvider;
    public final zzeyh<zzcam<zzbwe>> eventProvider;
    public final zzeyh<zzbwc> eventEmitterProvider;
    public final zzeyh<Set<zzcam<zzbuo>>> sessionSetProvider;
    public final zzeyh<zzbum> renderProvider;
    /**
     * Feeds three adsModule contributors for the ad-state, visibility and impression sets, and is
     * read again by zzh for its URL listeners.
     */
    public final zzeyh<zzbsw> urlProvider;
    public final zzeyh<zzcct> adConfigProvider;
    public final zzeyh<zzbvb> adStateProvider;
    public final zzeyh<zzcam<zzyi>> pingSetProvider;
    public final zzeyh<zzcam<zzyi>> clickListenerProvider;
    public final zzeyh<zzbtu> clickHandlerProvider;
    public final zzeyh<zzcat> headerProvider;
    public final zzeyh<zzcar> viewProvider;
    public final zzeyh<zzcam<zzbvi>> viewEventProvider;
    public final zzeyh<zzccp> contentProvider;
    public final zzeyh<zzbvg> urlBuilderProvider;
    public final zzeyh<zzbqx> pathProvider;
    public final zzeyh<zzcam<zzp>> overlayListenerProvider;
    public final zzeyh<Set<zzcam<zzp>>> overlayListenerSetProvider;
    public final zzeyh<zzbvz> overlayEventProvider;
    public final zzeyh<zzcbg> displayEventProvider;
    public final zzeyh<zzcam<zzbye>> visibilityListenerProvider;
    public final zzeyh<zzbyc> visibilityProvider;
    public final zzeyh<zzcam<zzbuk>> impressionListenerProvider;
    public final zzeyh<zzcam<zzbua>> loadListenerProvider;
    public final zzeyh<zzbuh> loadEventProvider;
    public final zzeyh<zzccr> mediaListenerProvider;
    public final zzeyh<zzcak> mediaEventProvider;
    public final zzeyh<zzccd> mediaProvider;
    public final zzeyh<Set<zzcam<zzrh>>> eventSetProvider;
    public final zzeyh<zzcao> appEventProvider;
    public final zzeyh<zzaym> adMonitorProvider;
    public final zzeyh<zzb> clickActionProvider;
    public final zzeyh<zzbxx> playbackEventProvider;
    public final zzeyh<zzckj> nativeComponentProvider;

    /**
     * Builds every provider in one pass; the order of statements follows the dependencies, because
     * each constructor call takes objects assigned above it.
     */
    public AdsComponent(AdsParentComponent parent, zzbqs appModule, zzcbn adsModule) {
        super();
        this.parentComponent = parent;
        // One module instance per component, shared by the banner, view-event and path
        // contributors.
        zzbrz listenerModule = new zzbrz();
        // Used only for the native listener contributor added to the first listener set.
        zzckr nativeModule = new zzckr();
        this.appModule = appModule;
        this.adsModule = adsModule;
        // Used only by clickActionProvider.
        zzbrx clickModule = new zzbrx();
        // Used only by adMonitorProvider.
        zzbtr monitorModule = new zzbtr();
        // Passed to many constructors directly, without the zzexv.zza wrapping the stored fields
        // get.
        zzbqt appModuleProvider = new zzbqt(appModule);
        // Local alias for the parent's SDK component; monitorSdkComponent and nativeSdkComponent
        // below refer to the same object.
        zzbkh sdkComponent = parent.sdkComponent;
        this.contextBridge = zzexv.zza(new zzbta(parent.contextProvider, appModuleProvider, sdkComponent.d0));
        this.bannerProvider = zzexv.zza(new zzbsm(listenerModule, this.contextBridge));
        this.signalProvider = zzexv.zza(new zzbms(sdkComponent.e0));
        this.jsonProvider = zzexv.zza(new zzbmy(appModuleProvider));
        this.loaderProvider = zzexv.zza(new zzbmr(appModuleProvider, sdkComponent.g, this.jsonProvider, zzccl.zza()));
        this.loaderStateProvider = zzexv.zza(new zzbmk(parent.adConfig, this.loaderProvider));
        this.loaderClientProvider = zzexv.zza(new zzbmp(this.loaderProvider, this.signalProvider, (zzeyh) zzdtl.zza()));
        // Combines the signal, state and client providers built just above with two SDK fields.
        this.loaderListenerProvider = zzexv.zza(new zzbmo(this.signalProvider, this.loaderStateProvider, sdkComponent.l,
                this.loaderClientProvider, sdkComponent.n));
        // First of four set providers built with the same three arguments: this provider,
        // zzdtn.zza() and jsonProvider.
        this.listenerSetProvider = zzexv.zza(new zzbmt(this.loaderListenerProvider, (zzeyh) zzdtn.zza(), this.jsonProvider));
        // Wraps adsModule for the native listener here and for contentProvider later.
        zzccb adsModuleProvider = new zzccb(adsModule);
        zzcks nativeListenerProvider = new zzcks(nativeModule, new zzckq(adsModuleProvider));
        // zza adds a single provider, zzb adds a provider of a whole set
        zzeye setBuilder = zzeyf.zza(2, 3);
        // The two arguments above equal the counts that follow: two zza calls (banner, native) and
        // three zzb calls (the two parent sets and listenerSetProvider). Every builder in this
        // constructor keeps that match, so a new contributor means changing the matching argument.
        setBuilder.zzb(parent.baseListenerSets);
        setBuilder.zzb(parent.extraListenerSets);
        setBuilder.zza(this.bannerProvider);
        setBuilder.zzb(this.listenerSetProvider);
        setBuilder.zza(nativeListenerProvider);
        // zzc() closes the builder before setBuilder is reassigned; the same variable is reused
        // for each later set.
        this.listenerProvider = zzexv.zza(new zzbuu(setBuilder.zzc()));
        this.clockProvider = zzexv.zza(zzbxv.zza());
        // First of the clock-based contributors; reward, event, click-listener, overlay and
        // impression providers use the same pair of arguments.
        this.adLoaderProvider = zzexv.zza(new zzbsb(this.clockProvider, sdkComponent.l));
        zzbqw appInfoProvider = new zzbqw(appModule);
        zzbqv appConfigProvider = new zzbqv(appModule);
        // Built before requestHandlerProvider because it is one of that handler's eleven
        // constructor arguments.
        this.displayProvider = zzexv.zza(new zzdre(sdkComponent.J, sdkComponent.K, appModuleProvider, appConfigProvider));
        zzcca adsRequestProvider = new zzcca(adsModule);
        // Gathers the parent's ad config, task and flag providers, SDK fields and the display
        // provider into one handler shared by five contributors.
        this.requestHandlerProvider = zzexv.zza(new zzbmd(parent.adConfig, (zzeyh) zzdtn.zza(), sdkComponent.j,
                appInfoProvider, appModuleProvider, parent.taskProvider, this.displayProvider, adsRequestProvider,
                sdkComponent.H, parent.flagProvider, sdkComponent.f0));
        // Contributor for the ad-state set at the next builder with five single entries.
        zzbrs requestListenerProvider = new zzbrs(this.requestHandlerProvider, (zzeyh) zzdtn.zza());
        this.pingProvider = zzexv.zza(new zzcmm(parent.adConfig, sdkComponent.Y, sdkComponent.L, appInfoProvider,
                appModuleProvider, sdkComponent.J));
        // Takes the same ad config, SDK field Y, app info and app module as pingProvider, plus SDK
        // field k and the parent's string provider.
        this.trackerProvider = zzexv.zza(new zzcth(parent.adConfig, sdkComponent.Y, appInfoProvider, appModuleProvider,
                sdkComponent.J, sdkComponent.k, parent.stringProvider));
        // First of four contributors combining pingProvider and trackerProvider with zzdtn.zza().
        this.interstitialProvider = zzexv.zza(new zzbsl(this.pingProvider, (zzeyh) zzdtn.zza(), this.trackerProvider));
        this.rewardProvider = zzexv.zza(new zzbse(this.clockProvider, sdkComponent.l));
        this.eventProvider = zzexv.zza(new zzbsi(this.clockProvider, sdkComponent.l));
        // One single (eventProvider) and one set (parent listener sets).
        setBuilder = zzeyf.zza(1, 1);
        setBuilder.zzb(parent.eventEmitterListenerSets);
        setBuilder.zza(this.eventProvider);
        // Also takes appModuleProvider; sessionProvider below depends on it, so it must be
        // assigned first.
        this.eventEmitterProvider = zzexv.zza(new zzbwd(setBuilder.zzc(), appModuleProvider));
        zzbqz sessionProvider = new zzbqz(this.eventEmitterProvider, (zzeyh) zzdtn.zza());
        zzbru requestRenderListenerProvider = new zzbru(this.requestHandlerProvider, (zzeyh) zzdtn.zza());
        this.sessionSetProvider = zzexv.zza(new zzbmq(this.loaderListenerProvider, (zzeyh) zzdtn.zza(), this.jsonProvider));
        // Six singles (two parent listeners, interstitial, reward, session, request render) and
        // three sets (two parent sets and sessionSetProvider).
        setBuilder = zzeyf.zza(6, 3);
        setBuilder.zza(parent.renderListener);
        setBuilder.zza(parent.extraRenderListener);
        setBuilder.zzb(parent.renderListenerSets);
        setBuilder.zzb(parent.extraRenderListenerSets);
        setBuilder.zza(this.interstitialProvider);
        setBuilder.zza(this.rewardProvider);
        setBuilder.zza(sessionProvider);
        setBuilder.zza(requestRenderListenerProvider);
        setBuilder.zzb(this.sessionSetProvider);
        this.renderProvider = zzexv.zza(new zzbun(setBuilder.zzc()));
        // Depends on the render aggregate, so the render set must be complete before the URL
        // provider exists.
        this.urlProvider = zzexv.zza(new zzbsx(this.renderProvider, appModuleProvider, sdkComponent.j, (zzeyh) zzdtn.zza()));
        zzcbv urlListenerSetProvider = new zzcbv(adsModule, this.urlProvider);
        zzcbw eventModuleProvider = new zzcbw(adsModule, parent.adConfig, parent.eventModule);
        zzcbp adsConfigProvider = new zzcbp(adsModule);
        // Combines the events module, ad config, SDK field y and the ads config provider; it feeds
        // the ad-state contributor and zzh.
        this.adConfigProvider = zzexv.zza(new zzccu(eventModuleProvider, parent.adConfig, sdkComponent.y, adsConfigProvider,
                zzccj.zza()));
        zzcbx adConfigListenerProvider = new zzcbx(adsModule, this.adConfigProvider, (zzeyh) zzdtn.zza());
        // Five singles and three sets; urlListenerSetProvider goes in with zzb because it supplies
        // a whole set.
        setBuilder = zzeyf.zza(5, 3);
        setBuilder.zza(parent.adStateListener);
        setBuilder.zzb(parent.adStateListenerSets);
        setBuilder.zzb(parent.extraAdStateListenerSets);
        setBuilder.zza(parent.extraAdStateListener);
        setBuilder.zza(this.adLoaderProvider);
        setBuilder.zza(requestListenerProvider);
        setBuilder.zzb(urlListenerSetProvider);
        setBuilder.zza(adConfigListenerProvider);
        this.adStateProvider = zzexv.zza(new zzbvc(setBuilder.zzc()));
        this.pingSetProvider = zzexv.zza(new zzbsk(this.pingProvider, (zzeyh) zzdtn.zza(), this.trackerProvider));
        this.clickListenerProvider = zzexv.zza(new zzbsa(this.clockProvider, parent.sdkComponent.l));
        zzbrr requestClickListenerProvider = new zzbrr(this.requestHandlerProvider, (zzeyh) zzdtn.zza());
        // Five singles and two sets; the clock-based click listener and ping set join the parent's
        // listeners here.
        setBuilder = zzeyf.zza(5, 2);
        setBuilder.zza(parent.clickHandlerListener);
        setBuilder.zza(parent.extraClickHandlerListener);
        setBuilder.zzb(parent.clickHandlerListenerSets);
        setBuilder.zzb(parent.extraClickHandlerListenerSets);
        setBuilder.zza(this.pingSetProvider);
        setBuilder.zza(this.clickListenerProvider);
        setBuilder.zza(requestClickListenerProvider);
        // Used by zzc, zzf, zzg and the native component.
        this.clickHandlerProvider = zzexv.zza(new zzbtv(setBuilder.zzc()));
        this.headerProvider = zzexv.zza(new zzcau(appModuleProvider, parent.sdkComponent.K));
        zzbrq headerListenerProvider = new zzbrq(this.headerProvider, (zzeyh) zzdtn.zza());
        // One set from the parent and one single header contributor.
        setBuilder = zzeyf.zza(1, 1);
        setBuilder.zzb(parent.viewListenerSets);
        setBuilder.zza(headerListenerProvider);
        this.viewProvider = zzexv.zza(new zzcas(setBuilder.zzc()));
        this.viewEventProvider = zzexv.zza(new zzbsn(listenerModule, this.contextBridge));
        zzbrv requestUrlListenerProvider = new zzbrv(this.requestHandlerProvider, (zzeyh) zzdtn.zza());
        // Content provider shared by the URL-builder contributor and the overlay contributor.
        this.contentProvider = zzexv.zza(new zzccq(parent.adConfig, adsModuleProvider, appModuleProvider,
                parent.sdkComponent.g, zzccj.zza()));
        zzcbs contentListenerProvider = new zzcbs(adsModule, this.contentProvider);
        zzcbr adsContextListenerProvider = new zzcbr(adsModule, parent.contextProvider, parent.sdkComponent.g,
                appModuleProvider, parent.eventModule);
        // The largest set: nine singles, including the SDK's g0 and the parent's four single
        // listeners, and three parent sets.
        setBuilder = zzeyf.zza(9, 3);
        setBuilder.zza(parent.sdkComponent.g0);
        setBuilder.zza(parent.firstUrlBuilderListener);
        setBuilder.zza(parent.secondUrlBuilderListener);
        setBuilder.zza(parent.thirdUrlBuilderListener);
        setBuilder.zzb(parent.firstUrlBuilderListenerSets);
        setBuilder.zzb(parent.secondUrlBuilderListenerSets);
        setBuilder.zzb(parent.thirdUrlBuilderListenerSets);
        setBuilder.zza(parent.fourthUrlBuilderListener);
        setBuilder.zza(this.viewEventProvider);
        setBuilder.zza(requestUrlListenerProvider);
        setBuilder.zza(contentListenerProvider);
        setBuilder.zza(adsContextListenerProvider);
        this.urlBuilderProvider = zzexv.zza(new zzbvh(setBuilder.zzc()));
        // Derived from adStateProvider, so it can only be built after that aggregate; it feeds the
        // path contributor and zzh.
        this.pathProvider = zzexv.zza(new zzbqy(this.adStateProvider));
        zzbsh pathListenerProvider = new zzbsh(listenerModule, this.pathProvider);
        this.overlayListenerProvider = zzexv.zza(new zzbsg(this.clockProvider, parent.sdkComponent.l));
        this.overlayListenerSetProvider = zzexv.zza(new zzbmv(this.loaderListenerProvider, (zzeyh) zzdtn.zza(),
                this.jsonProvider));
        zzcbt contentOverlayListenerProvider = new zzcbt(adsModule, this.contentProvider);
        // Two sets (parent overlay sets, overlayListenerSetProvider) and three singles (path,
        // overlay, content overlay).
        setBuilder = zzeyf.zza(3, 2);
        setBuilder.zzb(parent.overlayListenerSets);
        setBuilder.zza(pathListenerProvider);
        setBuilder.zza(this.overlayListenerProvider);
        setBuilder.zzb(this.overlayListenerSetProvider);
        setBuilder.zza(contentOverlayListenerProvider);
        // Used by zzi, zzf, zzg, mediaProvider and the native component.
        this.overlayEventProvider = zzexv.zza(new zzbwa(setBuilder.zzc()));
        // Only the parent's display-event sets, no single contributors.
        setBuilder = zzeyf.zza(0, 1);
        setBuilder.zzb(parent.displayEventListenerSets);
        this.displayEventProvider = zzexv.zza(new zzcbh(setBuilder.zzc()));
        this.visibilityListenerProvider = zzexv.zza(new zzbsj(this.pingProvider, (zzeyh) zzdtn.zza(), this.trackerProvider));
        zzcbq urlVisibilityListenerProvider = new zzcbq(adsModule, this.urlProvider);
        // One single visibility listener and one set from the URL contributor.
        setBuilder = zzeyf.zza(1, 1);
        setBuilder.zza(this.visibilityListenerProvider);
        setBuilder.zzb(urlVisibilityListenerProvider);
        this.visibilityProvider = zzexv.zza(new zzbyd(setBuilder.zzc()));
        this.impressionListenerProvider = zzexv.zza(new zzbsd(this.clockProvider, parent.sdkComponent.l));
        zzbrt requestImpressionListenerProvider = new zzbrt(this.requestHandlerProvider, (zzeyh) zzdtn.zza());
        zzcbo urlImpressionListenerProvider = new zzcbo(adsModule, this.urlProvider);
        // Two sets (parent load sets, URL impression set) and two singles (clock-based impression,
        // request impression).
        setBuilder = zzeyf.zza(2, 2);
        setBuilder.zzb(parent.loadListenerSets);
        setBuilder.zza(this.impressionListenerProvider);
        setBuilder.zza(requestImpressionListenerProvider);
        setBuilder.zzb(urlImpressionListenerProvider);
        // Kept local and unwrapped because it is only passed to loadEventProvider below.
        zzbui impressionProvider = new zzbui(setBuilder.zzc());
        this.loadListenerProvider = zzexv.zza(new zzbsc(this.pingProvider, (zzeyh) zzdtn.zza(), this.trackerProvider));
        // A builder with one single and no sets, holding only loadListenerProvider.
        setBuilder = zzeyf.zza(1, 0);
        setBuilder.zza(this.loadListenerProvider);
        // Combines the impression aggregate with the load-listener set; it is used by zzf, zzg and
        // zzh.
        this.loadEventProvider = zzexv.zza(new zzbuj(impressionProvider, setBuilder.zzc(), (zzeyh) zzdtn.zza()));
        // Start of a chain that depends on listenerProvider: media listener, then its set, then
        // mediaEventProvider.
        this.mediaListenerProvider = zzexv.zza(new zzccs(this.listenerProvider));
        zzcby mediaListenerSetProvider = new zzcby(this.mediaListenerProvider);
        setBuilder = zzeyf.zza(0, 1);
        setBuilder.zzb(mediaListenerSetProvider);
        this.mediaEventProvider = zzexv.zza(new zzcal(setBuilder.zzc()));
        // Joins the overlay aggregate and the media event provider; zzj returns it.
        this.mediaProvider = zzexv.zza(new zzcce(this.overlayEventProvider, this.mediaEventProvider));
        this.eventSetProvider = zzexv.zza(new zzbmu(this.loaderListenerProvider, (zzeyh) zzdtn.zza(), this.jsonProvider));
        // Two sets and no singles: the parent's app-event sets and eventSetProvider.
        setBuilder = zzeyf.zza(0, 2);
        setBuilder.zzb(parent.appEventListenerSets);
        setBuilder.zzb(this.eventSetProvider);
        // Unlike the other aggregates it also takes the parent context and appModuleProvider
        // alongside the set.
        this.appEventProvider = zzexv.zza(new zzcap(parent.contextProvider, setBuilder.zzc(), appModuleProvider));
        zzbkh monitorSdkComponent = parent.sdkComponent;
        // Feeds both clickActionProvider and the native component, so it is built before both.
        this.adMonitorProvider = zzexv.zza(new zzbts(monitorModule, parent.contextProvider, monitorSdkComponent.g,
                appModuleProvider, monitorSdkComponent.h0));
        this.clickActionProvider = zzexv.zza(new zzbry(clickModule, parent.contextProvider, this.adMonitorProvider));
        zzcbz executorListenerProvider = new zzcbz(adsModule, parent.sdkComponent.l);
        // One parent set plus the executor contributor built from adsModule and SDK field l.
        setBuilder = zzeyf.zza(1, 1);
        setBuilder.zzb(parent.playbackListenerSets);
        setBuilder.zza(executorListenerProvider);
        this.playbackEventProvider = zzexv.zza(new zzbxy(setBuilder.zzc()));
        zzbkh nativeSdkComponent = parent.sdkComponent;
        // Needs almost every aggregate: click, ad state, overlay, app event, loader listener,
        // click action, monitor and playback. This makes it the last provider the constructor
        // assigns.
        this.nativeComponentProvider = zzexv.zza(new zzckl(this.clickHandlerProvider, this.adStateProvider,
                parent.nativeEventProvider, this.overlayEventProvider, parent.viewabilityProvider, nativeSdkComponent.l,
                this.appEventProvider, this.loaderListenerProvider, this.clickActionProvider, this.adMonitorProvider,
                nativeSdkComponent.H, this.playbackEventProvider, nativeSdkComponent.J, nativeSdkComponent.K,
                nativeSdkComponent.L, nativeSdkComponent.k));
    }

    /**
     * Returns the value from the first listener aggregate.
     */
    @Override
    public final zzbut zza() {
        return this.listenerProvider.zzb();
    }

    @Override
    public final zzbtu zzc() {
        return this.clickHandlerProvider.zzb();
    }

    @Override
    public final zzbum zzd() {
        return this.renderProvider.zzb();
    }

    @Override
    public final zzcar zze() {
        return this.viewProvider.zzb();
    }

    /**
     * Builds a new zzdan on each call from nine provider values; eight come from this component
     * and the viewability provider comes from the parent.
     */
    @Override
    public final zzdan zzf() {
        return new zzdan(this.clickHandlerProvider.zzb(), this.renderProvider.zzb(), this.adStateProvider.zzb(),
                this.urlBuilderProvider.zzb(), this.parentComponent.viewabilityProvider.zzb(),
                this.overlayEventProvider.zzb(), this.displayEventProvider.zzb(), this.visibilityProvider.zzb(),
                this.loadEventProvider.zzb());
    }

    /**
     * Takes the same nine values, in the same order as zzf, and builds a zzdah from them.
     */
    @Override
    public final zzdah zzg() {
        return new zzdah(this.clickHandlerProvider.zzb(), this.renderProvider.zzb(), this.adStateProvider.zzb(),
                this.urlBuilderProvider.zzb(), this.parentComponent.viewabilityProvider.zzb(),
                this.overlayEventProvider.zzb(), this.displayEventProvider.zzb(), this.visibilityProvider.zzb(),
                this.loadEventProvider.zzb());
    }

    /**
     * Assembles a zzbqc request, then passes it with the context, ad view, URL listener, options,
     * path and load-event values to zzccc.zza; each call builds new intermediate objects.
     */
    @Override
    public final zzcbj zzh() {
        zzbqs appModule = this.appModule;
        // Each module getter result passes through zzeyc.zzb before use.
        zzdqo requestInfo = appModule.zza();
        zzeyc.zzb(requestInfo);
        zzdqc requestParams = appModule.zzb();
        zzeyc.zzb(requestParams);
        zzbut listener = this.listenerProvider.zzb();
        zzbvg urlBuilder = this.urlBuilderProvider.zzb();
        AdsParentComponent parent = this.parentComponent;
        zzdnq environmentInfo = parent.adsEnvironment.zzn();
        // appModule.zzb() is called a second time here; this result goes to the tracker, while the
        // first went to the request itself.
        zzdqc trackedParams = appModule.zzb();
        zzeyc.zzb(trackedParams);
        String trackedName = appModule.zzd();
        zzcvp sessionState = parent.sessionStateProvider.zzb();
        // Combines the second params, the module's name and the parent's session state.
        zzbtp tracker = new zzbtp(trackedParams, trackedName, sessionState);
        zzbxt clock = this.clockProvider.zzb();
        // Builder for the request's listeners: one collection through zzf, then one single entry
        // through zze.
        zzeco listenerBuilder = zzecp.zzm(2);
        listenerBuilder.zzf(zzbzi.zza(parent.adsEnvironment));
        zzcpg page = parent.pageProvider.zzb();
        // zzbbr.zza is the executor paired with the parent's page object in the single entry
        // below.
        zzefe executor = zzbbr.zza;
        zzeyc.zzb(executor);
        listenerBuilder.zze(new zzcam<>(page, executor));
        // zzbvl.zzc turns the finished collection into the listeners argument of the request.
        zzbvk listeners = zzbvl.zzc(listenerBuilder.zzg());
        // Eight parts in order: info, params, listener aggregate, URL builder, environment,
        // tracker, clock and listeners.
        zzbqc request = new zzbqc(requestInfo, requestParams, listener, urlBuilder, environmentInfo, tracker, clock,
                listeners);
        Context context = parent.contextProvider.zzb();
        zzcbn adsModule = this.adsModule;
        zzbga adView = adsModule.zzb();
        // Second builder of the same shape: a set from adsModule through zzf and one entry from
        // zzcbn.zzh through zze.
        zzeco urlListenerBuilder = zzecp.zzm(2);
        // The module turns the URL provider's value into a set of listeners.
        Set<zzcam<zzcae>> urlListeners = adsModule.zzf(this.urlProvider.zzb());
        zzeyc.zzb(urlListeners);
        urlListenerBuilder.zzf(urlListeners);
        urlListenerBuilder.zze(zzcbn.zzh(this.adConfigProvider.zzb()));
        zzecp urlListenerSet = urlListenerBuilder.zzg();
        // Wraps the finished set for the zzccc.zza call.
        zzcad urlListener = new zzcad(urlListenerSet);
        zzcco adsOptions = adsModule.zza();
        zzeyc.zzb(adsOptions);
        // The last three arguments are the path value, the SDK's l0 value and the load-event
        // aggregate.
        return zzccc.zza(request, context, adView, urlListener, adsOptions, this.pathProvider.zzb(),
                parent.sdkComponent.l0.zzb(), this.loadEventProvider.zzb());
    }

    @Override
    public final zzbvz zzi() {
        return this.overlayEventProvider.zzb();
    }

    @Override
    public final zzccd zzj() {
        return this.mediaProvider.zzb();
    }

    @Override
    public final zzckj zzk() {
        return this.nativeComponentProvider.zzb();
    }

    @Override
    public final zzbvb zzb() {
        throw null;
    }
}
