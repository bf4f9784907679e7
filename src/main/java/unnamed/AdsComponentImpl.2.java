/*
 * Builds a graph of provider objects in its constructor and hands values out through the
 * overridden zz-methods. The constructor creates each provider from modules, the parent component
 * and providers made earlier in the same constructor, so the order of statements follows the
 * dependencies. Several set builders gather single and set contributions from the parent and from
 * local providers, and each finished set becomes the input of one more provider. zzh pulls current
 * values from providers and module getters to assemble one result; zzd, zzi and zzj each return
 * one provider's value, and the other six overrides throw.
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
import com.google.android.gms.internal.ads.zzbmy;
import com.google.android.gms.internal.ads.zzbnf;
import com.google.android.gms.internal.ads.zzbnp;
import com.google.android.gms.internal.ads.zzbnq;
import com.google.android.gms.internal.ads.zzbnu;
import com.google.android.gms.internal.ads.zzbnw;
import com.google.android.gms.internal.ads.zzbnx;
import com.google.android.gms.internal.ads.zzbnz;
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
import com.google.android.gms.internal.ads.zzccd;
import com.google.android.gms.internal.ads.zzcce;
import com.google.android.gms.internal.ads.zzcco;
import com.google.android.gms.internal.ads.zzccp;
import com.google.android.gms.internal.ads.zzccq;
import com.google.android.gms.internal.ads.zzccr;
import com.google.android.gms.internal.ads.zzccs;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzccu;
import com.google.android.gms.internal.ads.zzckj;
import com.google.android.gms.internal.ads.zzckl;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcmm;
import com.google.android.gms.internal.ads.zzcmz;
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
import com.google.android.gms.internal.ads.zzdrx;
import com.google.android.gms.internal.ads.zzdtl;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzdvb;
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

public final class AdsComponentImpl extends zzbnp {
    /**
     * The parent and the three modules are kept because zzh reads them again on every call. Every
     * other field is a provider assigned once in the constructor. Of those, this class's methods
     * read only adEventsProvider, adLoadEventsProvider, eventReporterProvider, mediaProvider,
     * sdkInitProvider and clientProvider; the rest exist to feed later providers inside the
     * constructor.
     */
    public final AppOpenAdComponent parentComponent;
    public final zzbqs appModule;
    public final zzcbn activityModule;
    public final zzbnq sessionModule;
    /**
     * Declared without a type argument, unlike the other provider fields, so it is passed around
     * as a raw type.
     */
    public final zzeyh contextProvider;
    public final zzeyh<zzcam<zzbup>> eventListenersProvider;
    public final zzeyh<zzapi> adRequestProvider;
    public final zzeyh<JSONObject> jsonProvider;
    public final zzeyh<zzrd> signalsProvider;
    public final zzeyh<zzbmj> adLoaderProvider;
    public final zzeyh<zzbmi> adLoaderBuilderProvider;
    public final zzeyh<zzbmn> adRequestBuilderProvider;
    public final zzeyh<Set<zzcam<zzbup>>> listenersSetProvider;
    public final zzeyh<zzbut> adLoadEventsProvider;
    public final zzeyh<zzbxt> mediaProvider;
    public final zzeyh<zzcam<zzbtw>> navigationProvider;
    public final zzeyh<zzdrd> playerProvider;
    public final zzeyh<zzbmc> adRequestFactoryProvider;
    public final zzeyh<zzcml> bannerProvider;
    public final zzeyh<zzctg> viewProvider;
    public final zzeyh<zzcam<zzbuo>> interstitialProvider;
    public final zzeyh<zzcam<zzbuo>> rewardedProvider;
    public final zzeyh<zzcam<zzbwe>> nativeProvider;
    public final zzeyh<zzbwc> nativeAdsProvider;
    public final zzeyh<Set<zzcam<zzbuo>>> interstitialsSetProvider;
    public final zzeyh<zzbum> adEventsProvider;
    public final zzeyh<zzbsw> bannerAdViewProvider;
    public final zzeyh<zzcct> webViewProvider;
    public final zzeyh<zzbvb> adViewProvider;
    public final zzeyh<zzcam<zzyi>> overlayProvider;
    public final zzeyh<zzcam<zzyi>> deepOverlayProvider;
    public final zzeyh<zzbtu> activityControllerProvider;
    public final zzeyh<zzcat> cookieProvider;
    public final zzeyh<zzcar> outOfBandProvider;
    public final zzeyh<zzcam<zzbvi>> gestureProvider;
    public final zzeyh<zzccp> contextMenuProvider;
    public final zzeyh<zzbvg> eventReporterProvider;
    public final zzeyh<zzbqx> jsBridgeProvider;
    public final zzeyh<zzcam<zzp>> overlayControllerProvider;
    public final zzeyh<zzbvz> videoProvider;
    public final zzeyh<zzcbg> settingsProvider;
    public final zzeyh<zzcam<zzbye>> pageLoadProvider;
    public final zzeyh<zzbyc> pageInfoProvider;
    public final zzeyh<zzcam<zzbuk>> pageFinishedProvider;
    public final zzeyh<zzcam<zzbua>> renderProvider;
    public final zzeyh<zzbuh> pagePolicyProvider;
    public final zzeyh<Set<zzcam<zzrh>>> renderersSetProvider;
    public final zzeyh<zzcao> sharedPrefsProvider;
    public final zzeyh<zzaym> storageProvider;
    public final zzeyh<zzb> adsInternalProvider;
    public final zzeyh<zzbxx> bundleProvider;
    public final zzeyh<zzckj> sdkInitProvider;
    public final zzeyh<zzccr> loaderProvider;
    public final zzeyh<zzcak> cacheProvider;
    public final zzeyh<zzccd> clientProvider;

    /**
     * Each statement may read providers that earlier statements assigned, so statements cannot be
     * reordered freely. Java rejects reading a final field before its assignment, and a local must
     * be declared before it is used. A new provider goes after everything it takes and before
     * everything that takes it.
     */
    public AdsComponentImpl(AppOpenAdComponent parent, zzbqs appModule, zzcbn activityModule, zzbnq sessionModule) {
        this.parentComponent = parent;
        // One instance is shared by eventListenersProvider, gestureProvider and jsBridgeListener,
        // so all three are built from the same module object.
        zzbrz listenerModule = new zzbrz();
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.sessionModule = sessionModule;
        zzbrx adsInternalModule = new zzbrx();
        zzbtr storageModule = new zzbtr();
        // One factory built from appModule is passed into more than a dozen providers below, from
        // contextProvider through storageProvider. Any change to appModule therefore reaches all
        // of them through this single object.
        zzbqt appInfoFactory = new zzbqt(appModule);
        // The parent's component supplies many lettered inputs (d0, e0, g, l, J, K, L and others)
        // that are passed through positionally; their meaning is not visible here.
        zzbkh component = parent.component;
        // Must be assigned before eventListenersProvider and gestureProvider, which both take it
        // together with listenerModule.
        this.contextProvider = zzexv.zza(new zzbta(parent.contextProvider, appInfoFactory, component.d0));
        this.eventListenersProvider = zzexv.zza(new zzbsm(listenerModule, this.contextProvider));
        this.adRequestProvider = zzexv.zza(new zzbms(component.e0));
        this.jsonProvider = zzexv.zza(new zzbmy(appInfoFactory));
        // Depends on jsonProvider, so it comes after it. In turn, it must precede adLoaderProvider
        // and adLoaderBuilderProvider, which both take it.
        this.signalsProvider = zzexv.zza(new zzbmr(appInfoFactory, component.g, this.jsonProvider, zzbnw.zza()));
        zzdrx requestModule = parent.requestModule;
        this.adLoaderProvider = zzexv.zza(new zzbmk(requestModule, this.signalsProvider));
        // The raw cast lets the returned object be passed as a provider argument without a generic
        // type check; the same cast recurs wherever zzdtn.zza() is passed below.
        this.adLoaderBuilderProvider = zzexv.zza(new zzbmp(this.signalsProvider, this.adRequestProvider, (zzeyh) zzdtl.zza()));
        // This provider is consumed four times: by listenersSetProvider, interstitialsSetProvider,
        // renderersSetProvider and sdkInitProvider. Renaming or replacing it touches all four.
        this.adRequestBuilderProvider = zzexv.zza(new zzbmo(this.adRequestProvider, this.adLoaderProvider, component.l, this.adLoaderBuilderProvider, component.n));
        this.listenersSetProvider = zzexv.zza(new zzbmt(this.adRequestBuilderProvider, (zzeyh) zzdtn.zza(), this.jsonProvider));

        // set builders take the count of single providers (zza) and of set providers (zzb)
        zzeye loadEventsSetBuilder = zzeyf.zza(1, 3);
        // The counts given to zzeyf.zza match the calls that follow. Here zza(1,3) is met by three
        // zzb calls and one zza call. Every later builder keeps that pairing, for example zza(6,3)
        // with six zza and three zzb calls. Adding or removing a contribution means changing the
        // matching count too.
        loadEventsSetBuilder.zzb(parent.mediaProvider);
        loadEventsSetBuilder.zzb(parent.flagsHolder);
        loadEventsSetBuilder.zza(this.eventListenersProvider);
        loadEventsSetBuilder.zzb(this.listenersSetProvider);
        // zzc turns the builder into the set object, and that set is the only argument of the
        // load-events provider on the next line.
        zzeyf loadEventsSet = loadEventsSetBuilder.zzc();
        this.adLoadEventsProvider = zzexv.zza(new zzbuu(loadEventsSet));
        // Shared by navigationProvider, rewardedProvider, nativeProvider, deepOverlayProvider,
        // overlayControllerProvider and pageFinishedProvider, and read directly by zzh.
        this.mediaProvider = zzexv.zza(zzbxv.zza());
        this.navigationProvider = zzexv.zza(new zzbsb(this.mediaProvider, component.l));
        // Both factories below wrap the same appModule as appInfoFactory, so three differently
        // typed factories all draw on one module.
        zzbqw adRequestInfoFactory = new zzbqw(appModule);
        zzbqv playerConfigFactory = new zzbqv(appModule);
        this.playerProvider = zzexv.zza(new zzdre(component.J, component.K, appInfoFactory, playerConfigFactory));
        zzcca adConfigFactory = new zzcca(activityModule);
        // Takes eleven positional arguments, several of them parent or component providers. It is
        // later wrapped by five separate listeners (zzbrs, zzbru, zzbrr, zzbrv, zzbrt), and each
        // of those goes into a different set: ad view, ad events, activity controller, event
        // reporter and page policy.
        this.adRequestFactoryProvider = zzexv.zza(new zzbmd(requestModule, (zzeyh) zzdtn.zza(), component.j, adRequestInfoFactory, appInfoFactory, parent.analyticsProvider, this.playerProvider, adConfigFactory, component.H, parent.reportProvider, component.f0));
        zzbrs adRequestFactoryListener = new zzbrs(this.adRequestFactoryProvider, (zzeyh) zzdtn.zza());
        // bannerProvider and viewProvider are always passed together with zzdtn.zza() as a
        // three-argument group. The group appears for interstitialProvider, overlayProvider,
        // pageLoadProvider and renderProvider, so both must exist before any of those.
        this.bannerProvider = zzexv.zza(new zzcmm(requestModule, component.Y, component.L, adRequestInfoFactory, appInfoFactory, component.J));
        this.viewProvider = zzexv.zza(new zzcth(requestModule, component.Y, adRequestInfoFactory, appInfoFactory, component.J, component.k, parent.versionProvider));
        this.interstitialProvider = zzexv.zza(new zzbsl(this.bannerProvider, (zzeyh) zzdtn.zza(), this.viewProvider));
        this.rewardedProvider = zzexv.zza(new zzbse(this.mediaProvider, component.l));
        this.nativeProvider = zzexv.zza(new zzbsi(this.mediaProvider, component.l));

        // One set contribution from the parent plus the single nativeProvider, which matches
        // zza(1,1).
        zzeye nativeSetBuilder = zzeyf.zza(1, 1);
        nativeSetBuilder.zzb(parent.authHandler);
        nativeSetBuilder.zza(this.nativeProvider);
        zzeyf nativeSet = nativeSetBuilder.zzc();
        this.nativeAdsProvider = zzexv.zza(new zzbwd(nativeSet, appInfoFactory));
        // A local, not a field. It exists only to be added to the ad events set below as one of
        // its six single contributions.
        zzbqz nativeAdsListener = new zzbqz(this.nativeAdsProvider, (zzeyh) zzdtn.zza());
        zzbru adRequestFactoryEventsListener = new zzbru(this.adRequestFactoryProvider, (zzeyh) zzdtn.zza());
        this.interstitialsSetProvider = zzexv.zza(new zzbmq(this.adRequestBuilderProvider, (zzeyh) zzdtn.zza(), this.jsonProvider));

        // Gathers nine inputs: parent data, session, ping and url sources, two providers from this
        // class, two listeners, and interstitialsSetProvider as the third set contribution.
        zzeye adEventsSetBuilder = zzeyf.zza(6, 3);
        adEventsSetBuilder.zza(parent.dataHandler);
        adEventsSetBuilder.zza(parent.sessionProvider);
        adEventsSetBuilder.zzb(parent.pingHandler);
        adEventsSetBuilder.zzb(parent.urlHandler);
        adEventsSetBuilder.zza(this.interstitialProvider);
        adEventsSetBuilder.zza(this.rewardedProvider);
        adEventsSetBuilder.zza(nativeAdsListener);
        adEventsSetBuilder.zza(adRequestFactoryEventsListener);
        adEventsSetBuilder.zzb(this.interstitialsSetProvider);
        zzeyf adEventsSet = adEventsSetBuilder.zzc();
        // Returned by zzd. It must be assigned before bannerAdViewProvider on the next line, which
        // takes it as its first argument.
        this.adEventsProvider = zzexv.zza(new zzbun(adEventsSet));
        this.bannerAdViewProvider = zzexv.zza(new zzbsx(this.adEventsProvider, appInfoFactory, component.j, (zzeyh) zzdtn.zza()));
        // bannerAdViewProvider is wrapped by three listeners (zzcbv here, zzcbq and zzcbo later).
        // Each is added as a set contribution through zzb, not as a single.
        zzcbv bannerAdViewListener = new zzcbv(activityModule, this.bannerAdViewProvider);
        zzcbw webViewConfig = new zzcbw(activityModule, requestModule, parent.appContextHolder);
        zzcbp webViewSettings = new zzcbp(activityModule);
        // Built from a config and a settings object that both wrap activityModule, plus
        // requestModule, which is also passed directly as the second argument.
        this.webViewProvider = zzexv.zza(new zzccu(webViewConfig, requestModule, component.y, webViewSettings, zzbnu.zza()));
        zzcbx webViewListener = new zzcbx(activityModule, this.webViewProvider, (zzeyh) zzdtn.zza());

        // Three of its seven inputs come from the parent. The other four are local:
        // navigationProvider and three listeners.
        zzeye adViewSetBuilder = zzeyf.zza(4, 3);
        adViewSetBuilder.zza(parent.adViewListenerProvider);
        adViewSetBuilder.zzb(parent.adViewListenersSetProvider);
        adViewSetBuilder.zzb(parent.adViewExtraListenersSetProvider);
        adViewSetBuilder.zza(this.navigationProvider);
        adViewSetBuilder.zza(adRequestFactoryListener);
        adViewSetBuilder.zzb(bannerAdViewListener);
        adViewSetBuilder.zza(webViewListener);
        zzeyf adViewSet = adViewSetBuilder.zzc();
        // Consumed later by jsBridgeProvider and by sdkInitProvider, so both must stay after this
        // line.
        this.adViewProvider = zzexv.zza(new zzbvc(adViewSet));
        this.overlayProvider = zzexv.zza(new zzbsk(this.bannerProvider, (zzeyh) zzdtn.zza(), this.viewProvider));
        this.deepOverlayProvider = zzexv.zza(new zzbsa(this.mediaProvider, component.l));
        zzbrr adRequestFactoryOverlayListener = new zzbrr(this.adRequestFactoryProvider, (zzeyh) zzdtn.zza());

        // Seven inputs matching zza(5,2): five singles (two from the parent, two overlay
        // providers, one listener) and two parent set contributions.
        zzeye activityControllerSetBuilder = zzeyf.zza(5, 2);
        activityControllerSetBuilder.zza(parent.sessionHandler);
        activityControllerSetBuilder.zza(parent.videoProvider);
        activityControllerSetBuilder.zzb(parent.logHandler);
        activityControllerSetBuilder.zzb(parent.scriptHandler);
        activityControllerSetBuilder.zza(this.overlayProvider);
        activityControllerSetBuilder.zza(this.deepOverlayProvider);
        activityControllerSetBuilder.zza(adRequestFactoryOverlayListener);
        zzeyf activityControllerSet = activityControllerSetBuilder.zzc();
        this.activityControllerProvider = zzexv.zza(new zzbtv(activityControllerSet));
        // Reaches the component through parent.component instead of the local component; both name
        // the same object read at the start of the constructor.
        this.cookieProvider = zzexv.zza(new zzcau(appInfoFactory, parent.component.K));
        zzbrq cookieListener = new zzbrq(this.cookieProvider, (zzeyh) zzdtn.zza());

        // Pairs one parent set contribution with the cookie listener as the single entry, matching
        // zza(1,1).
        zzeye outOfBandSetBuilder = zzeyf.zza(1, 1);
        outOfBandSetBuilder.zzb(parent.storageHandler);
        outOfBandSetBuilder.zza(cookieListener);
        zzeyf outOfBandSet = outOfBandSetBuilder.zzc();
        this.outOfBandProvider = zzexv.zza(new zzcas(outOfBandSet));
        // Takes exactly the same two arguments as eventListenersProvider but through a different
        // factory class, so the two providers are distinct objects.
        this.gestureProvider = zzexv.zza(new zzbsn(listenerModule, this.contextProvider));
        zzbrv adRequestFactoryReportListener = new zzbrv(this.adRequestFactoryProvider, (zzeyh) zzdtn.zza());
        zzccb contextMenuConfig = new zzccb(activityModule);
        // contextMenuProvider feeds two listeners, zzcbs into the event reporter set and zzcbt
        // into the video set. It must therefore be built before both sets.
        this.contextMenuProvider = zzexv.zza(new zzccq(requestModule, contextMenuConfig, appInfoFactory, parent.component.g, zzbnu.zza()));
        zzcbs contextMenuListener = new zzcbs(activityModule, this.contextMenuProvider);
        // Combines activityModule, the parent context provider, component.g, appInfoFactory and
        // the parent app context holder. All of them already exist at this point, so this local
        // can be placed anywhere after appInfoFactory.
        zzcbr activityListener = new zzcbr(activityModule, parent.contextProvider, parent.component.g, appInfoFactory, parent.appContextHolder);

        // The largest set: twelve inputs matching zza(9,3). Five singles and three set
        // contributions come from the parent, and four singles come from this class.
        zzeye eventReporterSetBuilder = zzeyf.zza(9, 3);
        eventReporterSetBuilder.zza(parent.component.g0);
        eventReporterSetBuilder.zza(parent.appEventListenerProvider);
        eventReporterSetBuilder.zza(parent.clickEventListenerProvider);
        eventReporterSetBuilder.zza(parent.impressionListenerProvider);
        eventReporterSetBuilder.zzb(parent.eventListenersSetProvider);
        eventReporterSetBuilder.zzb(parent.clickListenersSetProvider);
        eventReporterSetBuilder.zzb(parent.impressionListenersSetProvider);
        eventReporterSetBuilder.zza(parent.adMetadataListenerProvider);
        eventReporterSetBuilder.zza(this.gestureProvider);
        eventReporterSetBuilder.zza(adRequestFactoryReportListener);
        eventReporterSetBuilder.zza(contextMenuListener);
        eventReporterSetBuilder.zza(activityListener);
        zzeyf eventReporterSet = eventReporterSetBuilder.zzc();
        // Read by zzh through zzb() on every call, so it must stay a field.
        this.eventReporterProvider = zzexv.zza(new zzbvh(eventReporterSet));
        // Wraps adViewProvider and is itself wrapped by jsBridgeListener using the shared
        // listenerModule. That listener is one of the three singles of the video set.
        this.jsBridgeProvider = zzexv.zza(new zzbqy(this.adViewProvider));
        zzbsh jsBridgeListener = new zzbsh(listenerModule, this.jsBridgeProvider);
        this.overlayControllerProvider = zzexv.zza(new zzbsg(this.mediaProvider, parent.component.l));
        zzcbt contextMenuVideoListener = new zzcbt(activityModule, this.contextMenuProvider);

        // One parent set contribution (zzb) and three local singles (zza), matching zza(3,1).
        zzeye videoSetBuilder = zzeyf.zza(3, 1);
        videoSetBuilder.zzb(parent.audioHandler);
        videoSetBuilder.zza(jsBridgeListener);
        videoSetBuilder.zza(this.overlayControllerProvider);
        videoSetBuilder.zza(contextMenuVideoListener);
        zzeyf videoSet = videoSetBuilder.zzc();
        // Feeds both sdkInitProvider and clientProvider, which are built near the end of the
        // constructor.
        this.videoProvider = zzexv.zza(new zzbwa(videoSet));

        // zza(0,1): no singles and just one set contribution, taken from the parent.
        zzeye settingsSetBuilder = zzeyf.zza(0, 1);
        settingsSetBuilder.zzb(parent.gestureHandler);
        zzeyf settingsSet = settingsSetBuilder.zzc();
        this.settingsProvider = zzexv.zza(new zzcbh(settingsSet));
        this.pageLoadProvider = zzexv.zza(new zzbsj(this.bannerProvider, (zzeyh) zzdtn.zza(), this.viewProvider));
        zzcbq bannerAdViewPageListener = new zzcbq(activityModule, this.bannerAdViewProvider);

        // The only set here whose single (pageLoadProvider) is added before its set contribution.
        // Call order between zza and zzb varies across builders; only the counts have to match.
        zzeye pageInfoSetBuilder = zzeyf.zza(1, 1);
        pageInfoSetBuilder.zza(this.pageLoadProvider);
        pageInfoSetBuilder.zzb(bannerAdViewPageListener);
        zzeyf pageInfoSet = pageInfoSetBuilder.zzc();
        this.pageInfoProvider = zzexv.zza(new zzbyd(pageInfoSet));
        this.pageFinishedProvider = zzexv.zza(new zzbsd(this.mediaProvider, parent.component.l));
        zzbrt adRequestFactoryPageListener = new zzbrt(this.adRequestFactoryProvider, (zzeyh) zzdtn.zza());
        zzcbo bannerAdViewPolicyListener = new zzcbo(activityModule, this.bannerAdViewProvider);

        // Two singles from this class and two set contributions: one from the parent layout
        // handler and one from bannerAdViewPolicyListener.
        zzeye pagePolicySetBuilder = zzeyf.zza(2, 2);
        pagePolicySetBuilder.zzb(parent.layoutHandler);
        pagePolicySetBuilder.zza(this.pageFinishedProvider);
        pagePolicySetBuilder.zza(adRequestFactoryPageListener);
        pagePolicySetBuilder.zzb(bannerAdViewPolicyListener);
        zzeyf pagePolicySet = pagePolicySetBuilder.zzc();
        // Kept as a local rather than wrapped in zzexv.zza. It goes straight into
        // pagePolicyProvider together with renderSet.
        zzbui pagePolicyListeners = new zzbui(pagePolicySet);
        this.renderProvider = zzexv.zza(new zzbsc(this.bannerProvider, (zzeyh) zzdtn.zza(), this.viewProvider));

        // zza(1,0): renderProvider as the only single and no set contributions.
        zzeye renderSetBuilder = zzeyf.zza(1, 0);
        renderSetBuilder.zza(this.renderProvider);
        zzeyf renderSet = renderSetBuilder.zzc();
        this.pagePolicyProvider = zzexv.zza(new zzbuj(pagePolicyListeners, renderSet, (zzeyh) zzdtn.zza()));
        // Built like listenersSetProvider and interstitialsSetProvider, from the same three
        // arguments but with a different factory. It feeds the sharedPrefs set next.
        this.renderersSetProvider = zzexv.zza(new zzbmu(this.adRequestBuilderProvider, (zzeyh) zzdtn.zza(), this.jsonProvider));

        // Two set contributions, one from the parent and renderersSetProvider, and no singles.
        zzeye sharedPrefsSetBuilder = zzeyf.zza(0, 2);
        sharedPrefsSetBuilder.zzb(parent.surfaceHandler);
        sharedPrefsSetBuilder.zzb(this.renderersSetProvider);
        zzeyf sharedPrefsSet = sharedPrefsSetBuilder.zzc();
        this.sharedPrefsProvider = zzexv.zza(new zzcap(parent.contextProvider, sharedPrefsSet, appInfoFactory));
        // storageProvider must precede adsInternalProvider, which takes it, and sdkInitProvider,
        // which takes both.
        this.storageProvider = zzexv.zza(new zzbts(storageModule, parent.contextProvider, parent.component.g, appInfoFactory, parent.component.h0));
        this.adsInternalProvider = zzexv.zza(new zzbry(adsInternalModule, parent.contextProvider, this.storageProvider));
        zzcbz bundleListener = new zzcbz(activityModule, parent.component.l);

        // One parent set contribution and bundleListener as the single entry, matching zza(1,1).
        zzeye bundleSetBuilder = zzeyf.zza(1, 1);
        bundleSetBuilder.zzb(parent.bannerHandler);
        bundleSetBuilder.zza(bundleListener);
        zzeyf bundleSet = bundleSetBuilder.zzc();
        this.bundleProvider = zzexv.zza(new zzbxy(bundleSet));
        // Takes sixteen positional arguments drawn from this class, the parent and the component.
        // That is why it comes after every provider it names, including
        // activityControllerProvider, adViewProvider, videoProvider, sharedPrefsProvider,
        // adsInternalProvider, storageProvider and bundleProvider.
        this.sdkInitProvider = zzexv.zza(new zzckl(this.activityControllerProvider, this.adViewProvider, parent.bannerRendererProvider, this.videoProvider, parent.consentProvider, component.l, this.sharedPrefsProvider, this.adRequestBuilderProvider, this.adsInternalProvider, this.storageProvider, component.H, this.bundleProvider, component.J, component.K, component.L, component.k));
        // Chains from adLoadEventsProvider through zzcby into the cache set, so the load-events
        // provider built near the start also feeds cacheProvider here.
        this.loaderProvider = zzexv.zza(new zzccs(this.adLoadEventsProvider));
        zzcby loaderListener = new zzcby(this.loaderProvider);

        // zza(0,1) with loaderListener as its only set contribution.
        zzeye cacheSetBuilder = zzeyf.zza(0, 1);
        cacheSetBuilder.zzb(loaderListener);
        zzeyf cacheSet = cacheSetBuilder.zzc();
        this.cacheProvider = zzexv.zza(new zzcal(cacheSet));
        // Assigned last because it needs both videoProvider and cacheProvider; zzj returns its
        // value.
        this.clientProvider = zzexv.zza(new zzcce(this.videoProvider, this.cacheProvider));
    }

    @Override
    public final zzbum zzd() {
        return this.adEventsProvider.zzb();
    }

    @Override
    public final zzbnx zzh() {
        zzbqs appModule = this.appModule;
        // appModule.zza() and appModule.zzb() are each called twice in this method, at the start
        // and again later. Each call's result is passed on separately, and each goes through
        // zzeyc.zzb.
        zzdqo appInfoHolder = appModule.zza();
        zzeyc.zzb(appInfoHolder);
        zzdqc adInfoHolder = appModule.zzb();
        zzeyc.zzb(adInfoHolder);
        // Both values come from providers built in the constructor, so this method depends on the
        // constructor having assigned them.
        zzbut loadEventsHolder = this.adLoadEventsProvider.zzb();
        zzbvg evtReporterHolder = this.eventReporterProvider.zzb();
        AppOpenAdComponent parent = this.parentComponent;
        // The tracking module is used twice: zzn() gives the value for adHolder, and the module
        // itself is handed to zzbzi.zza when the signals are built.
        zzdnq swStateHolder = parent.trackingModule.zzn();
        zzdqc requestInfoHolder = appModule.zzb();
        zzeyc.zzb(requestInfoHolder);
        String requestTag = appModule.zzd();
        zzcvp tasksHolder = parent.tasksProvider.zzb();
        // Combines the second zzdqc value, the string from appModule.zzd() and the parent's tasks
        // value; these three are used only here.
        zzbtp adRequestInfoHolder = new zzbtp(requestInfoHolder, requestTag, tasksHolder);
        zzbxt mediaHolder = this.mediaProvider.zzb();
        // The argument 2 matches the two entries added next: one from zzbzi.zza and one zzcam that
        // pairs the renderer value with the executor.
        zzeco signalsBuilder = zzecp.zzm(2);
        signalsBuilder.zzf(zzbzi.zza(parent.trackingModule));
        zzcpg rendererHolder = parent.rendererProvider.zzb();
        // The static field zzbbr.zza is passed through zzeyc.zzb before being paired with the
        // renderer value.
        zzefe executor = zzbbr.zza;
        zzeyc.zzb(executor);
        signalsBuilder.zze(new zzcam<>(rendererHolder, executor));
        zzbvk adSignalsHolder = zzbvl.zzc(signalsBuilder.zzg());
        // Eight positional arguments. adInfoHolder and requestInfoHolder share the type zzdqc, so
        // swapping them would still compile; keep this order.
        zzbqc adHolder = new zzbqc(appInfoHolder, adInfoHolder, loadEventsHolder, evtReporterHolder, swStateHolder, adRequestInfoHolder, mediaHolder, adSignalsHolder);
        Context context = parent.contextProvider.zzb();
        zzcbn activityModule = this.activityModule;
        zzbga activityInfoHolder = activityModule.zzb();
        // An int taken from sessionModule on each call, passed as the fourth argument to the final
        // factory.
        int sessionIdHolder = this.sessionModule.zza();
        zzcmz appEventsHolder = parent.component.L.zzb();
        zzdqo appInfoHolder2 = appModule.zza();
        zzeyc.zzb(appInfoHolder2);
        zzdvb appConfigHolder = parent.component.k.zzb();
        // Uses component.L and component.k, which the constructor also gives to bannerProvider,
        // viewProvider and sdkInitProvider, together with a fresh appModule.zza() value.
        zzbnf eventsHolder = new zzbnf(appEventsHolder, appInfoHolder2, appConfigHolder);
        zzcco stateHolder = activityModule.zza();
        zzeyc.zzb(stateHolder);
        // Six arguments in fixed order: adHolder, context, the activity value, the session int,
        // eventsHolder and the state value from activityModule.zza().
        return zzbnz.zza(adHolder, context, activityInfoHolder, sessionIdHolder, eventsHolder, stateHolder);
    }

    @Override
    public final zzckj zzi() {
        return this.sdkInitProvider.zzb();
    }

    @Override
    public final zzccd zzj() {
        return this.clientProvider.zzb();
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
}
