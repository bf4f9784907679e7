/*
 * Builds a fixed graph of providers for one ad load and serves results from it through three
 * overridden methods. The constructor takes a parent component and eleven modules. It creates
 * every provider in dependency order and keeps most of them in public final fields, many of them
 * wrapped by zzexv.zza and read later through zzb(). zza() hands back the response source's
 * current value. zzb() assembles a new zzbrg<zzcbj> from those providers and the parent's members,
 * rebuilding the signal-source list and the listener set inline. zzc() creates an AdsComponent
 * bound to this component and two further modules.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.internal.ads.zzaep;
import com.google.android.gms.internal.ads.zzafn;
import com.google.android.gms.internal.ads.zzafp;
import com.google.android.gms.internal.ads.zzakp;
import com.google.android.gms.internal.ads.zzazo;
import com.google.android.gms.internal.ads.zzbal;
import com.google.android.gms.internal.ads.zzbaq;
import com.google.android.gms.internal.ads.zzbbl;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbli;
import com.google.android.gms.internal.ads.zzblj;
import com.google.android.gms.internal.ads.zzblk;
import com.google.android.gms.internal.ads.zzblm;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzblo;
import com.google.android.gms.internal.ads.zzblq;
import com.google.android.gms.internal.ads.zzblr;
import com.google.android.gms.internal.ads.zzbls;
import com.google.android.gms.internal.ads.zzblu;
import com.google.android.gms.internal.ads.zzblv;
import com.google.android.gms.internal.ads.zzblx;
import com.google.android.gms.internal.ads.zzbqf;
import com.google.android.gms.internal.ads.zzbqg;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzbrg;
import com.google.android.gms.internal.ads.zzbrh;
import com.google.android.gms.internal.ads.zzbri;
import com.google.android.gms.internal.ads.zzbrj;
import com.google.android.gms.internal.ads.zzbrk;
import com.google.android.gms.internal.ads.zzbrl;
import com.google.android.gms.internal.ads.zzbrm;
import com.google.android.gms.internal.ads.zzbrn;
import com.google.android.gms.internal.ads.zzbro;
import com.google.android.gms.internal.ads.zzbrp;
import com.google.android.gms.internal.ads.zzbso;
import com.google.android.gms.internal.ads.zzbsp;
import com.google.android.gms.internal.ads.zzbsq;
import com.google.android.gms.internal.ads.zzbsr;
import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbtc;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbtk;
import com.google.android.gms.internal.ads.zzbtl;
import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.ads.zzbtn;
import com.google.android.gms.internal.ads.zzbto;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzbtz;
import com.google.android.gms.internal.ads.zzbuo;
import com.google.android.gms.internal.ads.zzbvi;
import com.google.android.gms.internal.ads.zzbvo;
import com.google.android.gms.internal.ads.zzbvp;
import com.google.android.gms.internal.ads.zzbwm;
import com.google.android.gms.internal.ads.zzbwn;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzbyh;
import com.google.android.gms.internal.ads.zzbyo;
import com.google.android.gms.internal.ads.zzbyp;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyw;
import com.google.android.gms.internal.ads.zzbyx;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.ads.zzbyz;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzbzb;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.ads.zzbze;
import com.google.android.gms.internal.ads.zzbzf;
import com.google.android.gms.internal.ads.zzbzg;
import com.google.android.gms.internal.ads.zzbzh;
import com.google.android.gms.internal.ads.zzbzj;
import com.google.android.gms.internal.ads.zzbzl;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzbzp;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzbzs;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzcbj;
import com.google.android.gms.internal.ads.zzcbk;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzccg;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzccj;
import com.google.android.gms.internal.ads.zzccl;
import com.google.android.gms.internal.ads.zzccm;
import com.google.android.gms.internal.ads.zzckk;
import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzckx;
import com.google.android.gms.internal.ads.zzclc;
import com.google.android.gms.internal.ads.zzclg;
import com.google.android.gms.internal.ads.zzclh;
import com.google.android.gms.internal.ads.zzcli;
import com.google.android.gms.internal.ads.zzclj;
import com.google.android.gms.internal.ads.zzclk;
import com.google.android.gms.internal.ads.zzcll;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzclo;
import com.google.android.gms.internal.ads.zzclq;
import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzclw;
import com.google.android.gms.internal.ads.zzclx;
import com.google.android.gms.internal.ads.zzcmi;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzcmn;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcmp;
import com.google.android.gms.internal.ads.zzcmq;
import com.google.android.gms.internal.ads.zzcmr;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcmu;
import com.google.android.gms.internal.ads.zzcmv;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzcnc;
import com.google.android.gms.internal.ads.zzcnd;
import com.google.android.gms.internal.ads.zzcnm;
import com.google.android.gms.internal.ads.zzcnn;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnq;
import com.google.android.gms.internal.ads.zzcnr;
import com.google.android.gms.internal.ads.zzcns;
import com.google.android.gms.internal.ads.zzcnt;
import com.google.android.gms.internal.ads.zzcnu;
import com.google.android.gms.internal.ads.zzcnv;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcpg;
import com.google.android.gms.internal.ads.zzcpi;
import com.google.android.gms.internal.ads.zzcpj;
import com.google.android.gms.internal.ads.zzcqh;
import com.google.android.gms.internal.ads.zzcql;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzcqn;
import com.google.android.gms.internal.ads.zzcqo;
import com.google.android.gms.internal.ads.zzcqq;
import com.google.android.gms.internal.ads.zzcqs;
import com.google.android.gms.internal.ads.zzcqt;
import com.google.android.gms.internal.ads.zzcqu;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcqx;
import com.google.android.gms.internal.ads.zzcqy;
import com.google.android.gms.internal.ads.zzcrg;
import com.google.android.gms.internal.ads.zzcrk;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrz;
import com.google.android.gms.internal.ads.zzcsl;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctn;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzcub;
import com.google.android.gms.internal.ads.zzcuc;
import com.google.android.gms.internal.ads.zzcue;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcuk;
import com.google.android.gms.internal.ads.zzcvp;
import com.google.android.gms.internal.ads.zzcvr;
import com.google.android.gms.internal.ads.zzcxa;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxt;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzcyu;
import com.google.android.gms.internal.ads.zzcyy;
import com.google.android.gms.internal.ads.zzcza;
import com.google.android.gms.internal.ads.zzczd;
import com.google.android.gms.internal.ads.zzdaf;
import com.google.android.gms.internal.ads.zzdam;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdaz;
import com.google.android.gms.internal.ads.zzdba;
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbj;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzdds;
import com.google.android.gms.internal.ads.zzddv;
import com.google.android.gms.internal.ads.zzddw;
import com.google.android.gms.internal.ads.zzddy;
import com.google.android.gms.internal.ads.zzdea;
import com.google.android.gms.internal.ads.zzded;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdew;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfj;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdfn;
import com.google.android.gms.internal.ads.zzdfv;
import com.google.android.gms.internal.ads.zzdfx;
import com.google.android.gms.internal.ads.zzdfz;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdgd;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdgn;
import com.google.android.gms.internal.ads.zzdgp;
import com.google.android.gms.internal.ads.zzdgr;
import com.google.android.gms.internal.ads.zzdgt;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhi;
import com.google.android.gms.internal.ads.zzdhk;
import com.google.android.gms.internal.ads.zzdhm;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhw;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdia;
import com.google.android.gms.internal.ads.zzdic;
import com.google.android.gms.internal.ads.zzdie;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzdil;
import com.google.android.gms.internal.ads.zzdin;
import com.google.android.gms.internal.ads.zzdiq;
import com.google.android.gms.internal.ads.zzdir;
import com.google.android.gms.internal.ads.zzdis;
import com.google.android.gms.internal.ads.zzdiy;
import com.google.android.gms.internal.ads.zzdiz;
import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzdnz;
import com.google.android.gms.internal.ads.zzdqb;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdrr;
import com.google.android.gms.internal.ads.zzdrs;
import com.google.android.gms.internal.ads.zzdrt;
import com.google.android.gms.internal.ads.zzdru;
import com.google.android.gms.internal.ads.zzdrv;
import com.google.android.gms.internal.ads.zzdrw;
import com.google.android.gms.internal.ads.zzdrx;
import com.google.android.gms.internal.ads.zzdry;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzdtr;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzdut;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzdva;
import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzdvr;
import com.google.android.gms.internal.ads.zzdvt;
import com.google.android.gms.internal.ads.zzecm;
import com.google.android.gms.internal.ads.zzecn;
import com.google.android.gms.internal.ads.zzeco;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefd;
import com.google.android.gms.internal.ads.zzefe;
import com.google.android.gms.internal.ads.zzexq;
import com.google.android.gms.internal.ads.zzexv;
import com.google.android.gms.internal.ads.zzexw;
import com.google.android.gms.internal.ads.zzexx;
import com.google.android.gms.internal.ads.zzeya;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzeyf;
import com.google.android.gms.internal.ads.zzeyh;
import com.google.android.gms.internal.ads.zzuf;
import com.google.android.gms.internal.ads.zzyi;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Dagger-style component that wires the providers used to load interstitial ads.
 */
public final class AdRequestComponent extends zzccg {

    /**
     * The parent that most shared dependencies come from. The constructor reads many single-letter
     * members from it, and getContext() and zzb() read its b field again on every call instead of
     * caching the result.
     */
    public final zzbkh parentComponent;

    /**
     * Kept because zzb() calls zzbtn.zzc and zzbtk.zzc on it directly. zzbtn.zzc alone is called
     * eight times there, once for each config value, so every caller gets its own freshly fetched
     * value.
     */
    public final zzbti contextModule;

    /**
     * Stored unchanged. No provider in the constructor takes it; it is read only in zzb(), where
     * it is passed to zzbrh.zza as the config argument.
     */
    public final zzdqo configHolder;

    /**
     * Used in two forms. It is wrapped by zzexx.zzc into clientProvider for the constructor's
     * providers, and it is passed as-is to zzdih.zza for signal slot 4 in zzb().
     */
    public final zzdnz clientInfo;

    /**
     * Same two-form pattern as clientInfo. It is wrapped into keyHolder for the zzdfh source in
     * the constructor, and passed as-is to zzdfh.zza for signal slot 19 in zzb().
     */
    public final zzdnb keyProvider;

    /**
     * The sole argument of the thirteen policy fields built at the end of the constructor. It also
     * feeds adResponseSource, tokenProvider, the RecursiveRenderer entry, visibilitySource and
     * scriptSource, and in zzb() it contributes a set through zzk().
     */
    public final zzbyw pageContext;

    /**
     * Built from sessionModule and parent.f. It is passed to more providers than any other value,
     * among them requestSettings, appContext, adUnitIds, adRequestBuilder, contentProvider and
     * several signal sources.
     */
    public final zzdrx sessionState;

    public final zzeyh<zzdrt> requestSettings;

    public final zzeyh<String> userAgent;

    public final zzeyh<zzuf> webViewFactory;

    public final zzexw clientProvider;

    public final zzeyh<zzclw> adLoader;

    public final zzeyh<zzcam<zzbtz>> adListeners;

    public final zzeyh<zzcmv> eventRoutes;

    public final zzeyh<zzcmn> signalCollector;

    public final zzeyh<zzdva> cookieStore;

    public final zzeyh<zzcti> webViewRegistry;

    public final zzeyh<zzcam<zzbtz>> errorListeners;

    public final zzeyh<zzcnv> mediatorRegistry;

    public final zzbtn clockProvider;

    public final zzeyh<zzcpg> webSettings;

    public final zzeyh<zzcmi> signalsProvider;

    public final zzeyh<zzcmi> rendererProvider;

    public final zzeyh<Set<zzcam<zzdus>>> listenerSet;

    public final zzeyh<zzcnc> backgroundRunner;

    public final zzeyh<zzctp> adPolicy;

    public final zzeyh<zzcam<zzdus>> signalListeners;

    public final zzeyh<zzcuc> viewabilityTracker;

    public final zzeyh<zzcam<zzdus>> rendererListeners;

    public final zzeyh<zzdur> eventSender;

    public final zzeyh<Context> appContext;

    public final zzeyh<PackageInfo> packageInfoSource;

    public final zzeyh<zzefd<String>> testDeviceIds;

    public final zzeyh<zzbal> configStore;

    public final zzeyh<zzbro> requestInfo;

    public final zzeyh<zzefd<String>> adUnitIds;

    public final zzeyh<zzdbi> cacheManager;

    public final zzexw keyHolder;

    public final zzeyh<String> appVersion;

    public final zzeyh<zzcua> adRequestBuilder;

    public final zzeyh<zzcam<zzbtz>> interstitialListeners;

    public final zzeyh<zzbty> adResponseSource;

    public final zzeyh<zzblm> optOutSetting;

    public final zzeyh<zzcvp> cacheProvider;

    public final zzeyh<zzcyy> tokenProvider;

    public final zzeyh<zzdvq> adEventSender;

    public final zzexw contextHolder;

    public final zzeyh<zzafn> trustedUrlChecker;

    public final zzeyh<zzckk> renderSession;

    public final zzeyh<zzbqf<zzcbj>> rendererRegistry;

    public final zzeyh<zzcam<zzbyq>> viewListeners;

    public final zzeyh<zzbyo> signalCache;

    public final zzctc requestCoordinator;

    public final zzcrg mediationCoordinator;

    public final zzeyh<zzcam<zzbwn>> responseListeners;

    public final zzeyh<zzbso> contentProvider;

    public final zzeyh<zzcam<zzbwn>> inspectorListeners;

    public final zzeyh<zzcam<zzbwn>> cookieListeners;

    public final zzeyh<zzcam<zzbwn>> tapListeners;

    public final zzcnp debugRoutes;

    public final zzbyy debugPolicy;

    public final zzbrk appStateLinker;

    public final zzcnn signalRoutes;

    public final zzbzg viewPolicy;

    public final zzeyh<zzcaf> dialogProvider;

    public final zzcch dialogHolder;

    public final zzbrl bridgeLinker;

    public final zzeyh<zzcam<zzbuo>> eventListeners;

    public final zzcnt touchRoutes;

    public final zzbzf touchPolicy;

    public final zzbzl tabPolicy;

    public final zzbrj tabLinker;

    public final zzeyh<zzcam<zzyi>> messageListeners;

    public final zzcns dialogRoutes;

    public final zzbzc scrollPolicy;

    public final zzbzp layoutPolicy;

    public final zzeyh<zzcam<zzbvi>> clickListeners;

    public final zzeyh<zzcam<zzbvi>> hoverListeners;

    public final zzeyh<zzcam<zzbvi>> focusListeners;

    public final zzcnq focusRoutes;

    public final zzbzh keyPolicy;

    public final zzbyz pagePolicy;

    public final zzeyh<zzcam<zzbvi>> visibilityListeners;

    public final zzeyh<zzbyg> visibilitySource;

    public final zzbza sizePolicy;

    public final zzbzs zoomPolicy;

    public final zzbze printPolicy;

    public final zzeyh<zzbvo> scriptSource;

    public final zzbzo historyPolicy;

    public final zzbzb storagePolicy;

    /**
     * Of the twelve parameters, six are stored as given (parent, contextModule, configHolder,
     * clientInfo, keyProvider, pageContext). The other six modules are only passed into providers
     * and are not kept after the constructor returns.
     */
    public AdRequestComponent(
            zzbkh parent,
            zzbri requestInfoModule,
            zzdrr requestSettingsModule,
            zzbsq contentModule,
            zzcnm mediatorModule,
            zzbyw pageContext,
            zzbti contextModule,
            zzdrv sessionModule,
            zzdaz customRendererModule,
            zzdqo configHolder,
            zzdnz clientInfo,
            zzdnb keyProvider) {
      this.parentComponent = parent;
      this.contextModule = contextModule;
      this.configHolder = configHolder;
      this.clientInfo = clientInfo;
      this.keyProvider = keyProvider;
      this.pageContext = pageContext;
      // Statement order matters throughout. Each field is read by simple name after its
      // assignment, and Java rejects reading a blank final field by simple name before it is
      // definitely assigned. Moving a provider above the fields it takes will therefore not
      // compile.
      this.sessionState =
          new zzdrx(sessionModule, parent.f);
      // Kept as a local, not a field, though four providers share this one instance:
      // requestSettings, eventRoutes, webViewRegistry and configStore. It is built from the same
      // two arguments as appSettingsSource below, but through a different class, zzdry rather than
      // zzdrw.
      zzdry sessionSettings =
          new zzdry(
              sessionModule,
              parent.R);
      // Combines sessionState with the local sessionSettings. zzb() later reads the value once and
      // passes it to zzdev as part of the first signal source.
      this.requestSettings =
          zzexv.zza(
              new zzdru(
                  sessionState,
                  sessionSettings));
      // A local shared by two consumers: webViewFactory here and zzbtd inside adRequestBuilder.
      // zzb() does not use it and reads getContext().getPackageName() instead.
      zzcqu packageNameSource =
          new zzcqu(
              sessionState);
      // Built from zzcqx.zza() with no inputs. It is shared by webViewFactory, cookieStore, zzbtd
      // and the zzdhp source, and zzb() reads it twice: once for zzbtc and once for signal slot
      // 20.
      this.userAgent = zzexv.zza(zzcqx.zza());
      // Five inputs, two of them from the parent. The result feeds adLoader, the zzcmk inside
      // listenerSet and renderSession, so all three are built on the same factory provider.
      this.webViewFactory =
          zzexv.zza(
              new zzclg(
                  parent.f,
                  packageNameSource,
                  parent.g,
                  zzccj.zza(),
                  userAgent));
      // The provider form of clientInfo used by adLoader and by the zzdih source. zzb() uses the
      // raw clientInfo instead.
      this.clientProvider = zzexx.zzc(clientInfo);
      // The base of six listener fields: adListeners, viewListeners, responseListeners,
      // eventListeners, messageListeners and hoverListeners. Each pairs adLoader with zzdtn.zza(),
      // differing only in the wrapping class.
      this.adLoader =
          zzexv.zza(
              new zzclx(webViewFactory, clientProvider));
      // The raw (zzeyh) cast drops the generic type of zzdtn.zza() so that it matches the
      // constructor parameter. The same cast recurs wherever zzdtn.zza() goes into a listener
      // wrapper. This field becomes one of the six zza entries of adResponseSource.
      this.adListeners =
          zzexv.zza(
              new zzcli(
                  adLoader,
                  (zzeyh) zzdtn.zza()));
      // eventRoutes and signalCollector both take parent.t, and signalCollector also takes
      // eventRoutes, so this line must stay above it. backgroundRunner also builds on eventRoutes.
      this.eventRoutes =
          zzexv.zza(
              new zzcmw(
                  parent.t,
                  sessionSettings));
      this.signalCollector =
          zzexv.zza(
              new zzcmo(
                  eventRoutes,
                  parent.t));
      // cookieStore depends only on userAgent. It feeds webViewRegistry and adPolicy.
      this.cookieStore = zzexv.zza(new zzcqy(userAgent));
      this.webViewRegistry =
          zzexv.zza(
              new zzctj(
                  cookieStore,
                  parent.k,
                  sessionSettings));
      // One of three siblings built the same way from signalCollector, zzdtn.zza() and
      // webViewRegistry: errorListeners (zzcmq), cookieListeners (zzcmp) and focusListeners
      // (zzcmr). Only errorListeners goes into adResponseSource; cookieListeners goes into zzb()'s
      // listener set.
      this.errorListeners =
          zzexv.zza(
              new zzcmq(
                  signalCollector,
                  (zzeyh) zzdtn.zza(),
                  webViewRegistry));
      // Built from parent.S and parent.G. It is paired with mediatorModule in eight classes
      // (zzcnu, zzcno, zzcnp, zzcnn, zzcnt, zzcns, zzcnq, zzcnr). zzb() reads it once and turns
      // the value into a listener set with zzcnm.zze.
      this.mediatorRegistry =
          zzexv.zza(
              new zzcnw(
                  parent.S,
                  parent.G));
      // Not wrapped by zzexv.zza; it is a plain zzbtn over contextModule. It is passed to
      // webSettings, configStore, several signal sources, adEventSender's companions and the
      // FirstPartyRenderer entry.
      this.clockProvider =
          new zzbtn(
              contextModule);
      this.webSettings =
          zzexv.zza(
              new zzcpj(
                  parent.E,
                  clockProvider));
      // Both have no inputs. They are stored only so that listenerSet's two-entry map below can
      // key them under zzdul.SIGNALS and zzdul.RENDERER.
      this.signalsProvider = zzexv.zza(zzclo.zza());
      this.rendererProvider = zzexv.zza(zzclq.zza());
      // zzeya.zzc(2) is sized for exactly the two keyed entries that follow, and zzcmk pairs that
      // map with webViewFactory. listenerSet becomes one of the two zzb entries in eventSender's
      // source set.
      this.listenerSet =
          zzexv.zza(
              new zzclr(
                  (zzeyh) zzdtn.zza(),
                  new zzcmk(
                      webViewFactory,
                      zzeya.zzc(2)
                          .zza(zzdul.SIGNALS, signalsProvider)
                          .zza(zzdul.RENDERER, rendererProvider)
                          .zzb())));
      // zzeyf.zza(1, 0) followed by one zza call and no zzb call builds a one-element set. In
      // every zzeyf builder in this file, the two numbers equal the counts of zza and zzb calls
      // that follow, so an added entry also changes its count.
      this.backgroundRunner =
          zzexv.zza(
              new zzcnd(
                  eventRoutes,
                  zzeyf.zza(1, 0)
                      .zza(zzcmu.zza())
                      .zzc(),
                  parent.n));
      // Uses the same one-element set pattern, here with zzctn.zza(), and pairs it with
      // cookieStore. signalListeners then combines backgroundRunner with this policy.
      this.adPolicy =
          zzexv.zza(
              new zzctq(
                  zzeyf.zza(1, 0)
                      .zza(zzctn.zza())
                      .zzc(),
                  cookieStore));
      this.signalListeners =
          zzexv.zza(
              new zzcms(
                  backgroundRunner,
                  (zzeyh) zzdtn.zza(),
                  adPolicy));
      // Has no inputs, but three consumers share it: rendererListeners (through zzcug), the zzcuk
      // inside adRequestBuilder and mediationCoordinator.
      this.viewabilityTracker = zzexv.zza(zzcue.zza());
      this.rendererListeners =
          zzexv.zza(
              new zzctt(
                  new zzcug(
                      viewabilityTracker),
                  (zzeyh) zzdtn.zza()));
      // zzeyf.zza(2, 2) is matched by two zzb entries (listenerSet and the zzcnu set) and two zza
      // entries (signalListeners and rendererListeners), so four sources feed one zzduu. The
      // result is taken by testDeviceIds, zzbtd, three renderer entries, and zzb() three separate
      // times.
      this.eventSender =
          zzexv.zza(
              new zzdut(
                  zzdtn.zza(),
                  parent.j,
                  new zzduu(
                      zzeyf.zza(2, 2)
                          .zzb(listenerSet)
                          .zza(signalListeners)
                          .zzb(new zzcnu(mediatorModule, mediatorRegistry, (zzeyh) zzdtn.zza()))
                          .zza(rendererListeners)
                          .zzc())));
      // Not the same source as getContext(). zzb() uses appContext for the cookie setting, both
      // ApplicationInfo reads, contextSignal and the cache source, and uses the parent's context
      // through getContext() everywhere else, so the two calls are not swapped freely.
      this.appContext =
          zzexv.zza(
              new zzbtj(contextModule, sessionState));
      // A local shared by packageInfoSource, zzbtd and the zzdhi source. zzb() does not use it; it
      // reads appContext.zzb().getApplicationInfo() directly, twice.
      zzcqo applicationInfoSource =
          new zzcqo(
              appContext);
      this.packageInfoSource =
          zzexv.zza(
              new zzcqt(
                  appContext,
                  applicationInfoSource));
      // Depends on eventSender, so it must follow that field. zzb() passes it to zzbtc through
      // zzexv.zzc instead of reading its value.
      this.testDeviceIds =
          zzexv.zza(
              new zzcqm(
                  eventSender,
                  appContext));
      // Built from the same sessionModule and parent.R as sessionSettings, but as a zzdrw. It is
      // passed twice into adRequestBuilder (to zzcuk and to zzcub) and also to zzbtd,
      // optOutSetting and contentProvider.
      zzdrw appSettingsSource =
          new zzdrw(
              sessionModule,
              parent.R);
      // configStore, requestInfo and requestInfoBinding form a chain and must stay in this order.
      // requestInfo feeds zzdew, adEventSender, four requestInfoModule pairings and zzb()'s
      // listener set.
      this.configStore =
          zzexv.zza(
              new zzbrn(
                  parent.n,
                  sessionSettings,
                  clockProvider));
      this.requestInfo =
          zzexv.zza(
              new zzbrp(
                  parent.n,
                  configStore));
      zzbtl requestInfoBinding =
          new zzbtl(
              contextModule,
              requestInfo);
      // This one set instance is shared by the zzdhe and zzded sources inside adRequestBuilder. In
      // zzb() the matching sources receive zzecp values instead.
      zzeyf executorProviders =
          zzeyf.zza(1, 0)
              .zza(zzccl.zza())
              .zzc();
      this.adUnitIds =
          zzexv.zza(
              new zzcql(
                  parent.H,
                  sessionState,
                  zzdtn.zza()));
      // Built from parent.p. It is shared by the zzdhw source and the zzdaf inside the
      // RtbRendererInterstitial entry, and zzb() reads it for signal slot 17.
      this.cacheManager =
          zzexv.zza(
              new zzdbj(
                  parent.p));
      this.keyHolder = zzexx.zzc(keyProvider);
      this.appVersion = zzexv.zza(zzcqs.zza());
      // The request pipeline nests three levels: zzcub wraps zzcuk, which wraps zzbtd, whose last
      // argument zzdir joins zzdtn.zza() with a set of 29 sources. zzeyf.zza(29, 0) matches the 29
      // zza calls that follow. zzb() rebuilds the same 29 sources inline, in the same order and
      // from the same inputs, so a source added here belongs at the same position there as well.
      this.adRequestBuilder =
          zzexv.zza(
              new zzcub(
                  new zzcuk(
                      sessionState,
                      new zzbtd(
                          eventSender,
                          parent.g,
                          applicationInfoSource,
                          packageNameSource,
                          zzcqq.zza(),
                          packageInfoSource,
                          testDeviceIds,
                          appSettingsSource,
                          userAgent,
                          new zzdir<>(
                              (zzeyh) zzdtn.zza(),
                              zzeyf.zza(29, 0)
                                  .zza(
                                      new zzdew(
                                          requestInfoBinding,
                                          parent.s,
                                          requestInfo,
                                          requestSettings,
                                          clockProvider))
                                  .zza(
                                      new zzdea(
                                          parent.U,
                                          clockProvider,
                                          sessionState,
                                          parent.R))
                                  .zza(
                                      new zzdds(
                                          parent.n,
                                          clockProvider))
                                  .zza(
                                      new zzdhe(
                                          parent.T,
                                          sessionState,
                                          executorProviders))
                                  .zza(
                                      new zzdel(
                                          parent.T,
                                          parent.p,
                                          parent.x,
                                          parent.V))
                                  .zza(
                                      new zzdfz(
                                          appContext,
                                          zzdtn.zza()))
                                  .zza(
                                      new zzded(
                                          executorProviders))
                                  .zza(
                                      new zzdhm(
                                          zzdtn.zza(),
                                          new zzbtk(
                                              contextModule)))
                                  .zza(
                                      new zzdfv(
                                          sessionState,
                                          zzdtn.zza()))
                                  .zza(
                                      new zzdhi(
                                          applicationInfoSource,
                                          packageInfoSource))
                                  .zza(
                                      new zzdih(
                                          clientProvider))
                                  .zza(
                                      new zzdep(
                                          zzdtn.zza(),
                                          clockProvider,
                                          parent.g))
                                  .zza(
                                      new zzdfa(
                                          zzdtn.zza(),
                                          sessionState))
                                  .zza(
                                      new zzddw(
                                          adUnitIds,
                                          (zzeyh) zzdtn.zza()))
                                  .zza(
                                      new zzdie(
                                          zzdtn.zza(),
                                          sessionState,
                                          parent.g))
                                  .zza(parent.U)
                                  .zza(
                                      new zzdiz(
                                          zzdtn.zza(),
                                          sessionState))
                                  .zza(parent.W)
                                  .zza(
                                      new zzdgp(
                                          zzdtn.zza()))
                                  .zza(
                                      new zzdia(
                                          parent.y,
                                          zzdtn.zza(),
                                          sessionState))
                                  .zza(
                                      new zzdgd(
                                          zzdtn.zza()))
                                  .zza(
                                      new zzdgt(
                                          zzdtn.zza(),
                                          parent.X))
                                  .zza(
                                      new zzdet(
                                          (zzeyh) zzdtn.zza(),
                                          parent.R))
                                  .zza(
                                      new zzdhw(
                                          zzdtn.zza(),
                                          parent.j,
                                          zzccl.zza(),
                                          parent.r,
                                          appContext,
                                          clockProvider,
                                          cacheManager))
                                  .zza(
                                      new zzdil(
                                          zzdtn.zza(),
                                          sessionState))
                                  .zza(
                                      new zzdfh(
                                          keyHolder))
                                  .zza(
                                      new zzdhp(
                                          userAgent, appVersion))
                                  .zza(
                                      new zzdfn(
                                          zzdtn.zza(),
                                          parent.z,
                                          clockProvider,
                                          zzccl.zza()))
                                  .zza(
                                      new zzdgl(
                                          parent.T,
                                          parent.E))
                                  .zzc())),
                      viewabilityTracker,
                      new zzctz(
                          new zzctv(
                              sessionState),
                          parent.m),
                      appSettingsSource),
                  appSettingsSource));
      // Two listener fields wrap adRequestBuilder, this one (zzctr) and visibilityListeners
      // (zzcts). This one becomes the last zza entry of adResponseSource.
      this.interstitialListeners =
          zzexv.zza(
              new zzctr(
                  adRequestBuilder, (zzeyh) zzdtn.zza()));
      // zzeyf.zza(6, 2) is matched by six zza entries (parent.Q, the zzdrs binding, adListeners,
      // errorListeners, the zzcpi over webSettings, interstitialListeners) and two zzb entries
      // (zzcno and zzbzd). zza() returns this provider's value, and zzb() reads it for
      // rendererTask.
      this.adResponseSource =
          zzexv.zza(
              new zzbyx(
                  pageContext,
                  zzeyf.zza(6, 2)
                      .zza(parent.Q)
                      .zza(
                          new zzdrs(
                              requestSettingsModule,
                              requestSettings))
                      .zza(adListeners)
                      .zza(errorListeners)
                      .zzb(
                          new zzcno(
                              mediatorModule,
                              mediatorRegistry,
                              (zzeyh) zzdtn.zza()))
                      .zzb(
                          new zzbzd(
                              pageContext))
                      .zza(
                          new zzcpi(
                              webSettings,
                              (zzeyh) zzdtn.zza()))
                      .zza(interstitialListeners)
                      .zzc()));
      // zzb() casts this provider's value to zzblk when it stores it under
      // contentUrlOptedOutSetting. That cast is checked at run time, so the value has to be a
      // zzblk.
      this.optOutSetting =
          zzexv.zza(
              new zzbln(
                  appSettingsSource));
      // zzb() reads this provider twice, once for rendererTask and once as the last argument of
      // zzbrh.zza.
      this.cacheProvider = zzexv.zza(zzcvr.zza());
      // Joins pageContext and parent.n with a zzcza over four parent members and with
      // cacheProvider. It must follow cacheProvider, and adEventSender in turn takes it.
      this.tokenProvider =
          zzexv.zza(
              new zzbzr(
                  pageContext,
                  parent.n,
                  new zzcza(
                      parent.Y,
                      parent.o,
                      parent.L,
                      parent.k),
                  cacheProvider));
      this.adEventSender =
          zzexv.zza(
              new zzdvr(
                  tokenProvider,
                  parent.g,
                  requestInfoBinding,
                  parent.s,
                  appContext,
                  new zzbtm(
                      contextModule),
                  parent.n,
                  parent.H));
      // Made from this component itself, before the constructor finishes. It has to precede
      // rendererRegistry, because five of the six renderer entries take it.
      this.contextHolder = zzexx.zza(this);
      this.trustedUrlChecker =
          zzexv.zza(zzafp.zza());
      // The only provider that reaches ServiceRegistry.INSTANCE. It also takes parent.i0 through
      // zzbsy and webViewFactory, and the FirstPartyRenderer entry is its only consumer here.
      this.renderSession =
          zzexv.zza(
              new zzckm(
                  ServiceRegistry.INSTANCE,
                  appContext,
                  parent.H,
                  trustedUrlChecker,
                  parent.g,
                  parent.I,
                  webViewFactory,
                  new zzbsy(
                      parent.i0)));
      // zzeya.zzc(6) is sized for the six string-keyed entries that follow, and the finished map
      // is wrapped in zzbqh. eventSender goes to three entries, customRendererModule goes to the
      // CustomRenderer and RecursiveRenderer entries, and zzb() reads the whole registry once for
      // rendererTask.
      this.rendererRegistry =
          zzexv.zza(
              new zzbqh<>(
                  zzeya.zzc(6)
                      .zza(
                          "RtbRendererInterstitial",
                          new zzccm(
                              eventSender,
                              parent.T,
                              new zzcxx(
                                  appContext,
                                  contextHolder),
                                new zzdaf(
                                        cacheManager)))
                      .zza(
                          "ThirdPartyRenderer",
                          new zzdam<>(
                              eventSender,
                              parent.T,
                              parent.Z,
                              new zzcxt(
                                  appContext,
                                  parent.g,
                                  contextHolder,
                                  (zzeyh) zzdtn.zza())))
                      .zza(
                          "FirstPartyRenderer",
                          new zzcxp(
                              appContext,
                              parent.g,
                              clockProvider,
                              parent.l,
                              contextHolder,
                              renderSession,
                              zzakp.zza()))
                      .zza(
                          "CustomRenderer",
                          new zzday<>(
                              eventSender,
                              parent.T,
                              new zzdba(
                                  customRendererModule),
                              new zzdbh(
                                  appContext, contextHolder)))
                      .zza(
                          "CustomTabsRenderer",
                          new zzcxa(
                              appContext,
                              parent.l,
                              contextHolder,
                              parent.X))
                      .zza(
                          "RecursiveRenderer",
                          new zzcyu(
                              parent.G,
                              new zzbto(
                                  contextModule),
                              new zzdbb(
                                  customRendererModule),
                              new zzbzn(
                                  pageContext)))
                      .zzb()));
      // viewListeners is the only member of signalCache's one-element set. zzb() reads signalCache
      // as cachedSignals.
      this.viewListeners =
          zzexv.zza(
              new zzclk(adLoader, (zzeyh) zzdtn.zza()));
      this.signalCache =
          zzexv.zza(
              new zzbyp(
                  zzeyf.zza(1, 0)
                      .zza(viewListeners)
                      .zzc()));
      // Kept as a plain object rather than a provider. mediationCoordinator's zzcqh takes it
      // directly, while zzb() passes it through zzexv.zzc before handing it to zzcsl.
      // ThreadPoolConfig.INSTANCE is read here and nowhere else.
      this.requestCoordinator =
          new zzctc(
              parent.f,
              parent.l,
              ThreadPoolConfig.INSTANCE,
              parent.a0,
              parent.b0,
              parent.c0);
      // Also a plain object. zzb() places it, unwrapped, as the only entry keyed "Network" and
      // passes that entry to zzcrz.
      this.mediationCoordinator =
          new zzcrg(
              clockProvider,
              new zzcqh(
                  zzdtr.zza(),
                  zzdtn.zza(),
                  new zzcqv(
                      appContext),
                  requestCoordinator),
              zzdtn.zza(),
              parent.j,
              viewabilityTracker);
      // The fields from here to tapListeners, except contentProvider, are four of the eight
      // entries in zzb()'s listener set: responseListeners, inspectorListeners, cookieListeners
      // and tapListeners.
      this.responseListeners =
          zzexv.zza(
              new zzclm(adLoader, (zzeyh) zzdtn.zza()));
      this.contentProvider =
          zzexv.zza(
              new zzbsp(
                  sessionState,
                  clockProvider,
                  parent.g,
                  appSettingsSource,
                  parent.x));
      // The only use of contentModule, paired with contentProvider, so contentProvider must be
      // assigned first.
      this.inspectorListeners =
          zzexv.zza(
              new zzbsr(contentModule, contentProvider));
      this.cookieListeners =
          zzexv.zza(
              new zzcmp(
                  signalCollector,
                  (zzeyh) zzdtn.zza(),
                  webViewRegistry));
      this.tapListeners =
          zzexv.zza(
              new zzcqn(
                  new zzcrw(
                      sessionState,
                      parent.y),
                  (zzeyh) zzdtn.zza()));
      // The routes, policy and linker fields from here on are built with new and are not wrapped
      // by zzexv.zza. They are created once in the constructor and stored.
      this.debugRoutes =
          new zzcnp(mediatorModule, mediatorRegistry, (zzeyh) zzdtn.zza());
      // One of thirteen policy fields whose only argument is pageContext, from debugPolicy to
      // storagePolicy. They differ only in the class constructed.
      this.debugPolicy =
          new zzbyy(pageContext);
      // requestInfoModule paired with requestInfo appears four times: appStateLinker,
      // bridgeLinker, tabLinker and clickListeners. Only clickListeners is wrapped by zzexv.zza.
      this.appStateLinker =
          new zzbrk(
              requestInfoModule, requestInfo);
      this.signalRoutes =
          new zzcnn(mediatorModule, mediatorRegistry, (zzeyh) zzdtn.zza());
      this.viewPolicy =
          new zzbzg(pageContext);
      this.dialogProvider = zzexv.zza(zzcah.zza());
      // dialogHolder takes the wrapped dialogProvider, not its value, so the line above must come
      // first.
      this.dialogHolder = new zzcch(dialogProvider);
      this.bridgeLinker =
          new zzbrl(
              requestInfoModule, requestInfo);
      this.eventListeners = zzexv.zza(new zzclj(adLoader, (zzeyh) zzdtn.zza()));
      this.touchRoutes =
          new zzcnt(mediatorModule, mediatorRegistry, (zzeyh) zzdtn.zza());
      this.touchPolicy =
          new zzbzf(pageContext);
      this.tabPolicy =
          new zzbzl(pageContext);
      this.tabLinker =
          new zzbrj(
              requestInfoModule, requestInfo);
      this.messageListeners = zzexv.zza(new zzclh(adLoader, (zzeyh) zzdtn.zza()));
      this.dialogRoutes =
          new zzcns(mediatorModule, mediatorRegistry, (zzeyh) zzdtn.zza());
      this.scrollPolicy =
          new zzbzc(pageContext);
      this.layoutPolicy =
          new zzbzp(pageContext);
      this.clickListeners =
          zzexv.zza(
              new zzbrm(
                  requestInfoModule, requestInfo));
      this.hoverListeners = zzexv.zza(new zzcll(adLoader, (zzeyh) zzdtn.zza()));
      this.focusListeners =
          zzexv.zza(
              new zzcmr(
                  signalCollector,
                  (zzeyh) zzdtn.zza(),
                  webViewRegistry));
      this.focusRoutes =
          new zzcnq(mediatorModule, mediatorRegistry, (zzeyh) zzdtn.zza());
      this.keyPolicy =
          new zzbzh(pageContext);
      this.pagePolicy =
          new zzbyz(pageContext);
      this.visibilityListeners =
          zzexv.zza(
              new zzcts(adRequestBuilder, (zzeyh) zzdtn.zza()));
      // zzeyf.zza(0, 2) means no zza entries and two zzb entries, the zzcnr set and the zzbzm over
      // pageContext.
      this.visibilitySource =
          zzexv.zza(
              new zzbyh(
                  zzeyf.zza(0, 2)
                      .zzb(
                          new zzcnr(
                              mediatorModule,
                              mediatorRegistry,
                              (zzeyh) zzdtn.zza()))
                      .zzb(
                          new zzbzm(
                              pageContext))
                      .zzc()));
      this.sizePolicy =
          new zzbza(pageContext);
      this.zoomPolicy =
          new zzbzs(pageContext);
      this.printPolicy =
          new zzbze(pageContext);
      // zzeyf.zza(0, 1) means a single zzb entry, the zzbzj over pageContext.
      this.scriptSource =
          zzexv.zza(
              new zzbvp(
                  zzeyf.zza(0, 1)
                      .zzb(
                          new zzbzj(pageContext))
                      .zzc()));
      this.historyPolicy =
          new zzbzo(pageContext);
      this.storagePolicy =
          new zzbzb(pageContext);
    }

    /**
     * Reads the Context two fields down the parent (b, then b) and passes it through zzeyc.zzb
     * before returning it. zzb() calls this many times, and each call reads the fields again.
     */
    public final Context getContext() {
      Context context = parentComponent.b.b;
      zzeyc.zzb(context);
      return context;
    }

    @Override
    public final zzbty zza() {
      // Reads the response provider on every call and keeps no copy of its own.
      return adResponseSource.zzb();
    }

    /**
     * Objects created with new here are fresh on every call, including zzcrk, zzczd, zzcsl, zzbtc,
     * the 29 signal sources and zzbwm. Only the providers they read are shared with the
     * constructor. The steps go loader and settings, then the render task, the signal loader, the
     * request builder, and finally the listener set for zzcrz.
     */
    @Override
    public final zzbrg<zzcbj> zzb() {
      Context context = getContext();
      zzbkh parent = parentComponent;
      zzbbl versionInfo = parent.b.a;
      zzeyc.zzb(versionInfo);
      // zzbtn.zzc is called again for componentConfig, signalConfig, consentConfig, timeSignal,
      // publisherConfig, cacheConfig and clientConfig. These are eight separate calls that are not
      // shared.
      zzdqu loaderConfig = zzbtn.zzc(contextModule);
      // One static executor reference, zzbbr.zza, is handed to every inline signal source, to
      // rendererTask, signalTask, signalLoader, the listener wrappers and zzbrh.zza. Each repeated
      // zzeyc.zzb(backgroundExecutor) below applies to that same value.
      zzefe backgroundExecutor = zzbbr.zza;
      zzeyc.zzb(backgroundExecutor);
      zzcrk requestLoader = new zzcrk(context, versionInfo, loaderConfig, backgroundExecutor);
      zzdqu componentConfig = zzbtn.zzc(contextModule);
      zzdur eventSink = eventSender.zzb();

      // Settings applied to the ad component by name
      zzecn npaSetting = zzecn.zza("setAppMeasurementNPA", zzblu.zza(zzbkh.a(parent)));
      // zzecn.zzb(7) matches the seven named zza calls that follow, from setCookie to setTestMode.
      zzecm settingsBuilder = zzecn.zzb(7);
      Context cookieContext = appContext.zzb();
      settingsBuilder.zza("setCookie", new zzblv(cookieContext));
      zzdqb browserSettings = parent.X.zzb();
      settingsBuilder.zza("setRenderInBrowser", new zzbls(browserSettings));
      settingsBuilder.zza("contentUrlOptedOutSetting", (zzblk) optOutSetting.zzb());
      // parent.R.zzb().zzl() is read here and again at requestAppSettings below, so each use gets
      // its own read.
      zzg appSettings = parent.R.zzb().zzl();
      settingsBuilder.zza("contentVerticalOptedOutSetting", new zzblo(appSettings));
      Context consentContext = getContext();
      settingsBuilder.zza("setAppMeasurementConsentConfig", new zzblr(consentContext));
      // parent.E.zzb() is read once for the inspector gesture and again for test mode.
      settingsBuilder.zza("setInspectorGesture", zzblq.zza(parent.E.zzb()));
      settingsBuilder.zza("setTestMode", zzblx.zza(parent.E.zzb()));
      zzbli settings = zzblj.zza(npaSetting, settingsBuilder.zzb());

      // The second of three reads of eventSender in this method: eventSink, then rendererEvents,
      // then requestEvents.
      zzdur rendererEvents = eventSender.zzb();
      zzcyy tokens = tokenProvider.zzb();
      zzbty adResponse = adResponseSource.zzb();
      zzdvq adEvents = adEventSender.zzb();
      zzdvt parentEvents = parent.K.zzb();
      zzbqg renderers = rendererRegistry.zzb();
      zzeyc.zzb(backgroundExecutor);
      ScheduledExecutorService scheduler = parent.j.zzb();
      zzcvp cache = cacheProvider.zzb();
      // Nine inputs, six of which come from providers read just above, plus the shared executor,
      // the parent's scheduler and a cache read.
      zzczd rendererTask = new zzczd<>(rendererEvents, tokens, adResponse, adEvents, parentEvents, renderers,
              backgroundExecutor, scheduler, cache);
      zzbyo cachedSignals = signalCache.zzb();
      zzdqo config = configHolder;
      zzeyc.zzb(backgroundExecutor);
      zzbib parentModule = parent.b;
      Context moduleContext = parentModule.b;
      zzeyc.zzb(moduleContext);
      // Uses parentModule.b, the same field that getContext() reads, rather than appContext.
      zzcru contextSource = new zzcru(moduleContext);
      // zzexv.zzc is used here and for lazyTestDeviceIds, whereas the constructor wraps with
      // zzexv.zza. zzcsl receives the wrapper, not requestCoordinator itself.
      zzexq lazyCoordinator = zzexv.zzc(requestCoordinator);
      zzcsl signalLoader = new zzcsl(backgroundExecutor, contextSource, lazyCoordinator);

      // zzbtc receives values in the same ten positions where the constructor's zzbtd receives
      // providers: events, a parent value, application info, package name, a list, package info,
      // test device ids, app settings, user agent and the signal task.
      zzdur requestEvents = eventSender.zzb();
      zzbbl requestVersionInfo = parentModule.a;
      zzeyc.zzb(requestVersionInfo);
      ApplicationInfo applicationInfo = appContext.zzb().getApplicationInfo();
      zzeyc.zzb(applicationInfo);
      // The package name comes from getContext(), the parent's context, while applicationInfo
      // above comes from appContext.
      String packageName = getContext().getPackageName();
      zzeyc.zzb(packageName);
      List<String> clientFlags = zzaep.zzc();
      PackageInfo packageInfo = packageInfoSource.zzb();
      zzexq lazyTestDeviceIds = zzexv.zzc(testDeviceIds);
      zzg requestAppSettings = parent.R.zzb().zzl();
      String userAgentValue = userAgent.zzb();
      zzeyc.zzb(backgroundExecutor);
      // requestInfo is read twice in a row: once for the zzl() label and once for the whole value.
      // Both go into zzdev.
      String requestLabel = requestInfo.zzb().zzl();
      zzeyc.zzb(requestLabel);
      String parentSetting = parent.s.zzb();
      zzbro requestInfoValue = requestInfo.zzb();
      zzdrt settingsValue = requestSettings.zzb();
      zzdqu signalConfig = zzbtn.zzc(contextModule);
      // Counterpart of the constructor's zzdew. It takes the same inputs in the same order, as
      // values instead of providers.
      zzdev requestSignal = new zzdev(requestLabel, parentSetting, requestInfoValue, settingsValue, signalConfig);
      zzdfj<zzdis> sharedSignal = parent.U.zzb();
      zzdqu consentConfig = zzbtn.zzc(contextModule);
      Context consentSignalContext = getContext();
      zzbaq appState = parent.R.zzb();
      // Counterpart of zzdea. parent.U's value is read here, and read again for signal slot 9.
      zzddy consentSignal = new zzddy(sharedSignal, consentConfig, consentSignalContext, appState);
      zzddq timeSignal = zzdds.zza(parent.n.zzb(), zzbtn.zzc(contextModule));
      zzefe formatExecutor = parent.T.zzb();
      Context formatContext = getContext();
      // A one-element zzecp holding "interstitial". signals[0] builds a second, separate one from
      // the same literal.
      zzecp formats = zzecp.zzh("interstitial");
      zzdhc formatSignal = new zzdhc(formatExecutor, formatContext, formats);
      zzefe deviceExecutor = parent.T.zzb();
      zzckx deviceState = parent.p.zzb();
      zzcpa adapterState = parent.x.zzb();
      zzdei installState = parent.V.zzb();
      // Counterpart of zzdel. It takes the values of parent.T, parent.p, parent.x and parent.V.
      zzdeg deviceSignal = new zzdeg(deviceExecutor, deviceState, adapterState, installState);
      Context providerContext = appContext.zzb();
      zzeyc.zzb(backgroundExecutor);
      zzdfx contextSignal = new zzdfx(providerContext, backgroundExecutor);

      // The 23 array slots plus the six named sources make 29, the same count as zzeyf.zza(29, 0)
      // in the constructor. Slots 0 to 22 are each assigned once below, and an unassigned slot
      // would stay null.
      zzdin[] signals = new zzdin[23];
      signals[0] = zzded.zza(zzecp.zzh("interstitial"));
      zzeyc.zzb(backgroundExecutor);
      Bundle bundle = zzbtk.zzc(contextModule);
      signals[1] = new zzdhk(backgroundExecutor, bundle);
      Context storageContext = getContext();
      zzeyc.zzb(backgroundExecutor);
      signals[2] = zzdfv.zza(storageContext, backgroundExecutor);
      ApplicationInfo signalApplicationInfo = appContext.zzb().getApplicationInfo();
      zzeyc.zzb(signalApplicationInfo);
      // packageInfoSource is read again here, separately from packageInfo above.
      signals[3] = zzdhi.zza(signalApplicationInfo, packageInfoSource.zzb());
      // Takes the raw clientInfo, where the constructor's zzdih takes clientProvider.
      signals[4] = zzdih.zza(clientInfo);
      zzeyc.zzb(backgroundExecutor);
      zzdqu publisherConfig = zzbtn.zzc(contextModule);
      zzbbl publisherVersionInfo = parentModule.a;
      zzeyc.zzb(publisherVersionInfo);
      signals[5] = new zzden(backgroundExecutor, publisherConfig, publisherVersionInfo);
      zzeyc.zzb(backgroundExecutor);
      Context networkContext = getContext();
      signals[6] = new zzdey(backgroundExecutor, networkContext);
      zzefd<String> adUnitIdsValue = adUnitIds.zzb();
      zzeyc.zzb(backgroundExecutor);
      signals[7] = new zzddv(adUnitIdsValue, backgroundExecutor);
      zzeyc.zzb(backgroundExecutor);
      Context displayContext = getContext();
      zzbbl displayVersionInfo = parentModule.a;
      zzeyc.zzb(displayVersionInfo);
      signals[8] = new zzdic(backgroundExecutor, displayContext, displayVersionInfo);
      // Slots 9 and 11 take parent.U's and parent.W's values directly, matching the constructor,
      // which adds parent.U and parent.W to its set without wrapping.
      signals[9] = parent.U.zzb();
      zzeyc.zzb(backgroundExecutor);
      Context batteryContext = getContext();
      signals[10] = new zzdiy(backgroundExecutor, batteryContext);
      signals[11] = parent.W.zzb();
      zzeyc.zzb(backgroundExecutor);
      signals[12] = new zzdgn(backgroundExecutor);
      zzazo locationSource = parent.y.zzb();
      zzeyc.zzb(backgroundExecutor);
      Context locationContext = getContext();
      signals[13] = new zzdhy(locationSource, backgroundExecutor, locationContext);
      zzeyc.zzb(backgroundExecutor);
      signals[14] = new zzdgb(backgroundExecutor);
      zzeyc.zzb(backgroundExecutor);
      zzdqb rendererSettings = parent.X.zzb();
      signals[15] = new zzdgr(backgroundExecutor, rendererSettings);
      zzeyc.zzb(backgroundExecutor);
      signals[16] = zzdet.zza(backgroundExecutor, parent.R.zzb());
      zzeyc.zzb(backgroundExecutor);
      ScheduledExecutorService cacheScheduler = parent.j.zzb();
      zzdbn cacheSource = parent.r.zzb();
      Context cacheContext = appContext.zzb();
      zzdqu cacheConfig = zzbtn.zzc(contextModule);
      zzdbi cacheManagerValue = cacheManager.zzb();
      // The "interstitial" literal appears here and in three other places in this method: formats,
      // signals[0] and signals[21].
      signals[17] = new zzdhu(backgroundExecutor, cacheScheduler, "interstitial", cacheSource, cacheContext,
              cacheConfig, cacheManagerValue);
      zzeyc.zzb(backgroundExecutor);
      signals[18] = zzdil.zza(backgroundExecutor, getContext());
      // Takes the raw keyProvider, where the constructor's zzdfh takes keyHolder.
      signals[19] = zzdfh.zza(keyProvider);
      signals[20] = zzdhp.zza(userAgent.zzb(), appVersion.zzb());
      zzeyc.zzb(backgroundExecutor);
      zzclc clientSource = parent.z.zzb();
      zzdqu clientConfig = zzbtn.zzc(contextModule);
      signals[21] = new zzdfl(backgroundExecutor, clientSource, clientConfig, "interstitial");
      signals[22] = zzdgl.zza(parent.T.zzb(), parent.E.zzb());
      // The six named sources come first and the 23 array slots after them, which reproduces the
      // constructor's order from zzdew through zzdgl.
      zzecp signalSources = zzecp.zzi(requestSignal, consentSignal, timeSignal, formatSignal, deviceSignal,
              contextSignal, signals);
      // Counterpart of the constructor's zzdir. Here the executor goes in the first position,
      // where zzdir takes zzdtn.zza().
      zzdiq signalTask = new zzdiq<>(backgroundExecutor, signalSources);
      zzbtc requestBuilder = new zzbtc(requestEvents, requestVersionInfo, applicationInfo, packageName, clientFlags,
              packageInfo, lazyTestDeviceIds, requestAppSettings, userAgentValue, signalTask);

      zzeyc.zzb(backgroundExecutor);
      // A single entry keyed "Network" over the unwrapped mediationCoordinator. zzcrz combines it
      // with the executor and responseListenerSet.
      zzecn networkEntry = zzecn.zza("Network", mediationCoordinator);
      zzeyc.zzb(backgroundExecutor);
      // zzecp.zzm(8) matches the eight add calls that follow: six zze calls with one listener
      // each, and two zzf calls that add whole sets (mediatorListeners and pageContext.zzk()).
      zzeco listenersBuilder = zzecp.zzm(8);
      listenersBuilder.zze(zzbri.zza(requestInfo.zzb()));
      listenersBuilder.zze(responseListeners.zzb());
      listenersBuilder.zze(inspectorListeners.zzb());
      listenersBuilder.zze(cookieListeners.zzb());
      zzcnv mediators = mediatorRegistry.zzb();
      zzeyc.zzb(backgroundExecutor);
      // Built from mediatorRegistry's current value and the executor through zzcnm.zze, then
      // passed through zzeyc.zzb before being added.
      Set<zzcam<zzbwn>> mediatorListeners = zzcnm.zze(mediators, backgroundExecutor);
      zzeyc.zzb(mediatorListeners);
      listenersBuilder.zzf(mediatorListeners);
      listenersBuilder.zzf(pageContext.zzk());
      zzcpg webSettingsValue = webSettings.zzb();
      zzeyc.zzb(backgroundExecutor);
      // The only listener made here with new: webSettings' value is paired with the executor in a
      // zzcam. The other entries come from providers or static helpers.
      listenersBuilder.zze(new zzcam<>(webSettingsValue, backgroundExecutor));
      listenersBuilder.zze(tapListeners.zzb());
      zzecp listeners = listenersBuilder.zzg();
      zzbwm responseListenerSet = new zzbwm(listeners);
      // Twelve arguments. cacheProvider is read a second time for the last one, separately from
      // the read used for rendererTask.
      return zzbrh.zza(requestLoader, componentConfig, eventSink, settings, rendererTask, cachedSignals, config,
              signalLoader, requestBuilder, backgroundExecutor,
              new zzcrz(networkEntry, backgroundExecutor, responseListenerSet), cacheProvider.zzb());
    }

    /**
     * Each call creates a separate AdsComponent that receives this component and the two modules;
     * nothing is cached.
     */
    @Override
    public final zzcbk zzc(
        zzbqs adModule, zzcbn rendererModule) {
      return new AdsComponent(
          this, adModule, rendererModule);
    }
}
