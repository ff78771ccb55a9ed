/*
 * Builds the application's object graph and hands each activity, service and support fragment its
 * fields through dagger.android. initialize creates the app-wide providers in dependency order:
 * application, context, toast, cookie store, logging interceptor, HTTP client, Retrofit, two API
 * sources, database, Gson, object cache and repository. Each of these except the application is
 * wrapped in DoubleCheck, so it yields one shared instance. inject(App) hands the application
 * dispatching injectors keyed by class. When an Android object is injected, its exact class
 * selects a provider, whose new builder is seeded and built into a per-object subcomponent that
 * sets the fields and caches its own presenters.
 */
package com.cyterel.efoto.efoto;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.cyterel.efoto.base.ActivityToastInjector;
import com.cyterel.efoto.base.BaseActivity;
import com.cyterel.efoto.base.BaseDialogFragment;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.DialogToastInjector;
import com.cyterel.efoto.base.FragmentToastInjector;
import com.cyterel.efoto.base.ServiceInjector;
import com.cyterel.efoto.data.AppDatabaseFactory;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.DataRepositoryFactory;
import com.cyterel.efoto.data.LoggingInterceptorFactory;
import com.cyterel.efoto.data.OkHttpClientFactory;
import com.cyterel.efoto.data.RetrofitFactory;
import com.cyterel.efoto.data.api.ApiClient;
import com.cyterel.efoto.data.api.delegate.DelegatingApiService;
import com.cyterel.efoto.data.api.delegate.DelegatingApiServiceFactory;
import com.cyterel.efoto.data.api.stub.StubApiService;
import com.cyterel.efoto.data.api.stub.StubApiServiceFactory;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.data.cache.ObjectCacheFactory;
import com.cyterel.efoto.data.database.AppDatabase;
import com.cyterel.efoto.dialog.childgallery.ChildGalleryInjector;
import com.cyterel.efoto.dialog.childgallery.ChildGalleryPresenterImpl_Factory;
import com.cyterel.efoto.dialog.childgallery.NewAddChildGalleryDialogFragment;
import com.cyterel.efoto.dialog.common.AlertDialogFragment;
import com.cyterel.efoto.dialog.common.WebviewClickDialogFragment;
import com.cyterel.efoto.dialog.picture.PictureDialogFragment;
import com.cyterel.efoto.dialog.region.RegionSelectorDialogFragment;
import com.cyterel.efoto.dialog.region.RegionSelectorInjector;
import com.cyterel.efoto.dialog.region.RegionSelectorPresenterFactory;
import com.cyterel.efoto.dialog.selector.MultiSelectorDialogFragment;
import com.cyterel.efoto.dialog.selector.SingleSelectorDialogFragment;
import com.cyterel.efoto.dialog.share.ShareDialogFragment;
import com.cyterel.efoto.dialog.share.ShareInjector;
import com.cyterel.efoto.dialog.upload.UploadDialogFragment;
import com.cyterel.efoto.dialog.upload.UploadDialogInjector;
import com.cyterel.efoto.dialog.uploadtype.UploadTypeDialogFragment;
import com.cyterel.efoto.dialog.uploadtype.UploadTypeInjector;
import com.cyterel.efoto.dialog.uploadtype.UploadTypePresenterFactory;
import com.cyterel.efoto.efoto.childgallerymanage.ChildGalleryManageActivity;
import com.cyterel.efoto.efoto.childgallerymanage.ChildGalleryManageFragment;
import com.cyterel.efoto.efoto.childgallerymanage.ChildGalleryManageInjector;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryActivity;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryContract;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryFragment;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryFragmentModule;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryPresenterInjector;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryPresenter_Factory;
import com.cyterel.efoto.efoto.download.DownloadApkService;
import com.cyterel.efoto.efoto.error.ErrorReportActivity;
import com.cyterel.efoto.efoto.error.ErrorReportFragment;
import com.cyterel.efoto.efoto.launcher.LauncherActivity;
import com.cyterel.efoto.efoto.launcher.LauncherFragment;
import com.cyterel.efoto.efoto.launcher.LauncherFragmentModule;
import com.cyterel.efoto.efoto.launcher.LauncherFragment_MembersInjector;
import com.cyterel.efoto.efoto.launcher.LauncherPresenter_Factory;
import com.cyterel.efoto.efoto.login.LoginActivity;
import com.cyterel.efoto.efoto.login.LoginFragment;
import com.cyterel.efoto.efoto.login.LoginFragmentModule;
import com.cyterel.efoto.efoto.login.LoginFragmentPresenterInjector;
import com.cyterel.efoto.efoto.login.LoginPresenterFactory;
import com.cyterel.efoto.efoto.main.HomeFragmentModule;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.main.MainActivityToastInjector;
import com.cyterel.efoto.efoto.main.MyFragmentModule;
import com.cyterel.efoto.efoto.main.UploadFragmentModule;
import com.cyterel.efoto.efoto.main.home.HomeContract;
import com.cyterel.efoto.efoto.main.home.HomeFragment;
import com.cyterel.efoto.efoto.main.home.HomeFragmentPresenterInjector;
import com.cyterel.efoto.efoto.main.home.HomePresenterFactory;
import com.cyterel.efoto.efoto.main.home.HomePresenterImpl;
import com.cyterel.efoto.efoto.main.my.MyContract;
import com.cyterel.efoto.efoto.main.my.MyFragment;
import com.cyterel.efoto.efoto.main.my.MyFragmentInjector;
import com.cyterel.efoto.efoto.main.my.MyPresenter;
import com.cyterel.efoto.efoto.main.my.MyPresenter_Factory;
import com.cyterel.efoto.efoto.main.upload.UploadFragment;
import com.cyterel.efoto.efoto.main.upload.UploadFragmentInjector;
import com.cyterel.efoto.efoto.preview.FragmentManagerProvider;
import com.cyterel.efoto.efoto.preview.PreviewActivity;
import com.cyterel.efoto.efoto.preview.PreviewActivityInjector;
import com.cyterel.efoto.efoto.preview.PreviewFragment;
import com.cyterel.efoto.efoto.preview.PreviewFragmentInjector;
import com.cyterel.efoto.efoto.preview.PreviewFragmentModule;
import com.cyterel.efoto.efoto.preview.PreviewPagerAdapter;
import com.cyterel.efoto.efoto.preview.PreviewPresenter;
import com.cyterel.efoto.efoto.update.VersionUpdateActivity;
import com.cyterel.efoto.efoto.update.VersionUpdateFragment;
import com.cyterel.efoto.efoto.update.VersionUpdateInjector;
import com.cyterel.efoto.efoto.update.VersionUpdateModule;
import com.cyterel.efoto.efoto.update.VersionUpdatePresenter_Factory;
import com.cyterel.efoto.efoto.upload.GalleryFragment;
import com.cyterel.efoto.efoto.upload.GalleryFragmentBindings;
import com.cyterel.efoto.efoto.upload.GalleryFragmentInjector;
import com.cyterel.efoto.efoto.upload.LiveManageFragmentBindings;
import com.cyterel.efoto.efoto.upload.PictureFragment;
import com.cyterel.efoto.efoto.upload.UploadActivity;
import com.cyterel.efoto.efoto.upload.UploadContract;
import com.cyterel.efoto.efoto.upload.UploadPresenter;
import com.cyterel.efoto.efoto.upload.UploadPresenterFactory;
import com.cyterel.efoto.efoto.upload.UploadService;
import com.cyterel.efoto.efoto.upload.live.LiveManageContract;
import com.cyterel.efoto.efoto.upload.live.LiveManageFragment;
import com.cyterel.efoto.efoto.upload.live.LiveManageInjector;
import com.cyterel.efoto.efoto.upload.live.LiveManagePresenterImpl;
import com.cyterel.efoto.efoto.upload.live.LiveManagePresenterImpl_Factory;
import com.cyterel.efoto.efoto.uploadconfig.UploadConfigActivity;
import com.cyterel.efoto.efoto.uploadconfig.UploadConfigFragment;
import com.cyterel.efoto.efoto.uploadconfig.UploadConfigFragmentMembersInjector;
import com.cyterel.efoto.efoto.uploadconfig.UploadConfigFragmentModule;
import com.cyterel.efoto.efoto.uploadconfig.UploadConfigPresenterImpl_Factory;
import com.cyterel.efoto.efoto.userInfo.PhotoGrapherFragmentModule;
import com.cyterel.efoto.efoto.userInfo.PhotoGrapherNextFragmentModule;
import com.cyterel.efoto.efoto.userInfo.UserInfoActivity;
import com.cyterel.efoto.efoto.userInfo.UserInfoFragment;
import com.cyterel.efoto.efoto.userInfo.UserInfoFragmentMembersInjector;
import com.cyterel.efoto.efoto.userInfo.UserInfoFragmentModule;
import com.cyterel.efoto.efoto.userInfo.UserInfoPresenter_Factory;
import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherContract;
import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherFragment;
import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherPresenter;
import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherPresenterFactory;
import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherPresenterInjector;
import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextContract;
import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextFragment;
import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextPresenter;
import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextPresenterFactory;
import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextPresenterInjector;
import com.cyterel.efoto.network.CookieStore;
import com.cyterel.efoto.network.LoggingInterceptor;
import com.cyterel.efoto.webview.WebViewActivity;
import com.cyterel.efoto.webview.WebViewFragment;
import com.cyterel.efoto.webview.WebViewFragmentInjector;
import com.cyterel.efoto.webview.WebViewFragmentModule;
import com.cyterel.efoto.webview.WebViewPresenter_Factory;
import com.cyterel.efoto.wxapi.WXPayEntryActivity;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dependency graph of the application: builds the injectors for every activity,
 * fragment, dialog and service and fills their fields. Injector maps are passed
 * on as raw maps; their entry types are checked by the receiving injectors.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Every get returns the Application given to the builder. The context provider below is built on
   * it.
   */
  private Provider<Application> applicationProvider;

  /**
   * The Application seen as a Context. The toast, HTTP client, database and object cache factories
   * all take this provider.
   */
  private Provider<Context> contextProvider;

  /**
   * One Toast for the whole life of the component. DoubleCheck keeps the first instance, so every
   * activity, fragment, dialog and service receives the same object, MainActivity on both of its
   * toast calls included.
   */
  private Provider<Toast> toastProvider;

  /**
   * Single cookie store, passed only to the HTTP client factory.
   */
  private Provider<CookieStore> cookieStoreProvider;

  /**
   * Single logging interceptor, passed only to the HTTP client factory.
   */
  private Provider<LoggingInterceptor> loggingInterceptorProvider;

  /**
   * One HTTP client built from the context, cookie store and interceptor providers. In this file
   * only the Retrofit factory reads it.
   */
  private Provider<OkHttpClient> httpClientProvider;

  /**
   * One Retrofit instance, read by both API sources below.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * The first ApiClient source the repository receives, created from the shared Retrofit.
   */
  private Provider<DelegatingApiService> remoteDataSourceProvider;

  /**
   * The second ApiClient source the repository receives, created from the same Retrofit.
   */
  private Provider<StubApiService> stubApiServiceProvider;

  /**
   * One database per component, made from the application context.
   */
  private Provider<AppDatabase> databaseProvider;

  /**
   * One Gson, given to the repository and also injected directly into several screens and dialogs.
   */
  private Provider<Gson> gsonProvider;

  /**
   * One object cache, read by the repository, both upload presenters and several fragments and
   * dialogs.
   */
  private Provider<ObjectCache> objectCacheProvider;

  /**
   * The single repository that every presenter factory, both services and several dialogs read.
   */
  private Provider<DataRepository> repositoryProvider;

  /**
   * Every builder provider from here on returns a new, unseeded builder on each get. Each
   * activity, service or dialog injection therefore builds a subcomponent of its own. The dispatch
   * maps store these providers, not builders.
   */
  private Provider<UploadActivityModule.UploadActivitySubcomponent.Builder> uploadActivityInjectorFactory;

  /**
   * Launcher screen builder provider. Its subcomponent holds one LauncherFragment builder and one
   * presenter cache.
   */
  private Provider<LauncherActivityModule.LauncherActivitySubcomponent.Builder> launcherActivityInjectorFactory;

  /**
   * Main screen builder provider. Its subcomponent holds three fragment builders and three
   * presenter caches.
   */
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityInjectorFactory;

  /**
   * Login screen builder provider.
   */
  private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjectorFactory;

  /**
   * User-info screen builder provider. Its subcomponent holds three fragment builders.
   */
  private Provider<UserInfoActivityModule.UserInfoActivitySubcomponent.Builder> userInfoActivityInjectorFactory;

  /**
   * Upload-config screen builder provider.
   */
  private Provider<UploadConfigActivityModule.UploadConfigActivitySubcomponent.Builder>
      uploadConfigActivityInjectorFactory;

  /**
   * Version-update screen builder provider.
   */
  private Provider<VersionUpdateActivityModule.VersionUpdateActivitySubcomponent.Builder>
      versionUpdateActivityInjectorFactory;

  /**
   * Gallery-creation screen builder provider.
   */
  private Provider<CreateGalleryActivityModule.CreateGallerySubcomponent.Builder>
      createGalleryActivityInjectorFactory;

  /**
   * Web view screen builder provider.
   */
  private Provider<WebViewActivityModule.WebViewActivitySubcomponent.Builder> webViewActivityInjectorFactory;

  /**
   * Preview screen builder provider. Its subcomponent is the only activity subcomponent here that
   * keeps the seeded activity.
   */
  private Provider<PreviewActivityModule.PreviewActivitySubcomponent.Builder> previewActivityInjectorFactory;

  /**
   * Service builder providers. Each injected service gets a new subcomponent that sets only the
   * repository and the toast.
   */
  private Provider<UploadServiceModule.UploadServiceSubcomponent.Builder> uploadServiceInjectorFactory;

  /**
   * Second service builder provider, with the same two fields as the upload service.
   */
  private Provider<DownloadApkServiceModule.DownloadApkServiceSubcomponent.Builder>
      downloadApkServiceInjectorFactory;

  /**
   * Dialog builder providers follow. All ten dialog entries appear at the start of every child map
   * in this file, so a dialog resolves from any host.
   */
  private Provider<RegionSelectorDialogFragmentModule.RegionSelectorDialogFragmentSubcomponent.Builder>
      regionSelectorInjectorFactory;

  /**
   * Alert dialog builder provider. Its subcomponent adds only the toast and child map.
   */
  private Provider<AlertDialogFragmentModule.AlertDialogFragmentSubcomponent.Builder> alertDialogInjectorFactory;

  /**
   * Child-gallery dialog builder provider. Each dialog gets its own cached presenter.
   */
  private Provider<NewAddChildGalleryDialogFragmentModule.NewAddChildGalleryDialogFragmentSubcomponent.Builder>
      newAddChildGalleryInjectorFactory;

  /**
   * Upload-type dialog builder provider. Each dialog gets its own cached presenter.
   */
  private Provider<UploadTypeDialogFragmentModule.UploadTypeDialogFragmentSubcomponent.Builder> uploadTypeInjectorFactory;

  /**
   * Picture dialog builder provider, with no presenter.
   */
  private Provider<PictureDialogFragmentModule.PictureDialogFragmentSubcomponent.Builder> pictureInjectorFactory;

  /**
   * Web-click dialog builder provider, with no presenter.
   */
  private Provider<WebviewClickDialogModule.WebviewClickDialogSubcomponent.Builder>
      webviewClickInjectorFactory;

  /**
   * The screens that nothing in this version opens, registered so that each works when started.
   * Their injectors are built by SeededBuilder and the helpers at the end of this file.
   */
  private final Provider<SeededBuilder<ErrorReportActivity>> errorReportActivityInjectorFactory =
      () -> new SeededBuilder<>(new ErrorReportSubcomponentImpl());

  /**
   * Each get builds a new ChildGalleryManageSubcomponentImpl. The fragment provider and maps it
   * holds therefore belong to one activity injection.
   */
  private final Provider<SeededBuilder<ChildGalleryManageActivity>> childGalleryManageActivityInjectorFactory =
      () -> new SeededBuilder<>(new ChildGalleryManageSubcomponentImpl());

  /**
   * The pay entry screen gets only the ten shared dialogs and the toast. sharedDialogs(10) runs
   * inside the lambda, so a new map is built on each injection.
   */
  private final Provider<SeededBuilder<WXPayEntryActivity>> wxPayEntryActivityInjectorFactory =
      () -> new SeededBuilder<>(activity -> injectBaseActivity(activity, sharedDialogs(10).build()));

  /**
   * Field initializers like this run before the constructor calls initialize. The lambdas read
   * repositoryProvider and gsonProvider only when a dialog is injected, and by then both are
   * assigned.
   */
  private final Provider<SeededBuilder<UploadDialogFragment>> uploadDialogInjectorFactory =
      () -> new SeededBuilder<>(fragment -> {
        // Base fields first: the ten-dialog child map and the shared toast.
        injectBaseDialog(fragment);
        // Then the dialog's own two values, from the app-wide repository and Gson singletons.
        UploadDialogInjector.inject(fragment, repositoryProvider.get(), gsonProvider.get());
      });

  /**
   * The selector dialogs need nothing beyond the base dialog fields. The method reference turns
   * injectBaseDialog into the AndroidInjector itself.
   */
  private final Provider<SeededBuilder<SingleSelectorDialogFragment>> singleSelectorInjectorFactory =
      () -> new SeededBuilder<>(this::injectBaseDialog);

  /**
   * Same injector as the single selector: base dialog fields only.
   */
  private final Provider<SeededBuilder<MultiSelectorDialogFragment>> multiSelectorInjectorFactory =
      () -> new SeededBuilder<>(this::injectBaseDialog);

  /**
   * The share sheet is no Dagger fragment: it gets only its presenter and adapter.
   */
  private final Provider<SeededBuilder<ShareDialogFragment>> shareDialogInjectorFactory =
      () -> new SeededBuilder<>(fragment -> ShareInjector.inject(fragment, repositoryProvider.get()));

  /**
   * Until this runs, the application holds none of the dispatching injectors built below.
   * Activities, services and fragments can only be dispatched after it.
   */
  @Override
  public void inject(App app) {
    injectApplicationMembers(app);
  }

  /**
   * Only AppComponentBuilder.build calls this, after it has checked that an Application was
   * supplied.
   */
  private AppComponentImpl(AppComponentBuilder builder) {

    // Every provider field is assigned here. The field-initializer lambdas above already exist at
    // this point, but they read these fields only when invoked.
    initialize(builder);
  }

  /**
   * Expected order: builder(), then application(app), then build(), then inject(app). Skipping
   * application makes build throw IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters in this method. Each factory create call captures the provider objects passed to
   * it, so any provider passed on before its own assignment would be captured as null. The
   * unchecked suppression covers the raw casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {

    // The builder providers come first. They only instantiate inner classes and capture no other
    // field, so their place in this method does not affect the singleton chain.
    this.uploadActivityInjectorFactory =
        new Provider<UploadActivityModule.UploadActivitySubcomponent.Builder>() {
          @Override
          public UploadActivityModule.UploadActivitySubcomponent.Builder get() {
            return new UploadSubcomponentBuilder();
          }
        };

    // A new launcher builder on every get, so each LauncherActivity gets a fresh presenter cache.
    this.launcherActivityInjectorFactory =
        new Provider<LauncherActivityModule.LauncherActivitySubcomponent.Builder>() {
          @Override
          public LauncherActivityModule.LauncherActivitySubcomponent.Builder get() {
            return new LauncherSubcomponentBuilder();
          }
        };

    // A new main builder on every get. Each MainActivity injection builds its three presenters
    // afresh.
    this.mainActivityInjectorFactory =
        new Provider<MainActivityModule.MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivityModule.MainActivitySubcomponent.Builder get() {
            return new MainSubcomponentBuilder();
          }
        };

    // A new login builder on every get.
    this.loginActivityInjectorFactory =
        new Provider<LoginActivityModule.LoginActivitySubcomponent.Builder>() {
          @Override
          public LoginActivityModule.LoginActivitySubcomponent.Builder get() {
            return new LoginSubcomponentBuilder();
          }
        };

    // A new user-info builder on every get.
    this.userInfoActivityInjectorFactory =
        new Provider<UserInfoActivityModule.UserInfoActivitySubcomponent.Builder>() {
          @Override
          public UserInfoActivityModule.UserInfoActivitySubcomponent.Builder get() {
            return new UserInfoSubcomponentBuilder();
          }
        };

    // A new upload-config builder on every get.
    this.uploadConfigActivityInjectorFactory =
        new Provider<UploadConfigActivityModule.UploadConfigActivitySubcomponent.Builder>() {
          @Override
          public UploadConfigActivityModule.UploadConfigActivitySubcomponent.Builder get() {
            return new UploadConfigSubcomponentBuilder();
          }
        };

    // A new version-update builder on every get.
    this.versionUpdateActivityInjectorFactory =
        new Provider<VersionUpdateActivityModule.VersionUpdateActivitySubcomponent.Builder>() {
          @Override
          public VersionUpdateActivityModule.VersionUpdateActivitySubcomponent.Builder get() {
            return new VersionUpdateSubcomponentBuilder();
          }
        };

    // A new gallery-creation builder on every get.
    this.createGalleryActivityInjectorFactory =
        new Provider<CreateGalleryActivityModule.CreateGallerySubcomponent.Builder>() {
          @Override
          public CreateGalleryActivityModule.CreateGallerySubcomponent.Builder get() {
            return new CreateGallerySubcomponentBuilder();
          }
        };

    // A new web view builder on every get.
    this.webViewActivityInjectorFactory =
        new Provider<WebViewActivityModule.WebViewActivitySubcomponent.Builder>() {
          @Override
          public WebViewActivityModule.WebViewActivitySubcomponent.Builder get() {
            return new WebViewActivitySubcomponentBuilder();
          }
        };

    // A new preview builder on every get. The subcomponent built from it stores the seeded
    // activity.
    this.previewActivityInjectorFactory =
        new Provider<PreviewActivityModule.PreviewActivitySubcomponent.Builder>() {
          @Override
          public PreviewActivityModule.PreviewActivitySubcomponent.Builder get() {
            return new PreviewActivitySubcomponentBuilder();
          }
        };

    // A new upload-service builder for each service injection.
    this.uploadServiceInjectorFactory =
        new Provider<UploadServiceModule.UploadServiceSubcomponent.Builder>() {
          @Override
          public UploadServiceModule.UploadServiceSubcomponent.Builder get() {
            return new UploadServiceSubcomponentBuilder();
          }
        };

    // A new download service builder for each service injection.
    this.downloadApkServiceInjectorFactory =
        new Provider<DownloadApkServiceModule.DownloadApkServiceSubcomponent.Builder>() {
          @Override
          public DownloadApkServiceModule.DownloadApkServiceSubcomponent.Builder get() {
            return new DownloadApkServiceSubcomponentBuilder();
          }
        };

    // A new region-selector builder per dialog, so each dialog instance gets a presenter cache of
    // its own.
    this.regionSelectorInjectorFactory =
        new Provider<RegionSelectorDialogFragmentModule.RegionSelectorDialogFragmentSubcomponent.Builder>() {
          @Override
          public RegionSelectorDialogFragmentModule.RegionSelectorDialogFragmentSubcomponent.Builder get() {
            return new RegionSelectorSubcomponentBuilder();
          }
        };

    // A new alert dialog builder per dialog. The alert subcomponent holds no state.
    this.alertDialogInjectorFactory =
        new Provider<AlertDialogFragmentModule.AlertDialogFragmentSubcomponent.Builder>() {
          @Override
          public AlertDialogFragmentModule.AlertDialogFragmentSubcomponent.Builder get() {
            return new AlertDialogSubcomponentBuilder();
          }
        };

    // A new child-gallery dialog builder per dialog, so each dialog gets its own cached presenter.
    this.newAddChildGalleryInjectorFactory =
        new Provider<NewAddChildGalleryDialogFragmentModule.NewAddChildGalleryDialogFragmentSubcomponent.Builder>() {
          @Override
          public NewAddChildGalleryDialogFragmentModule.NewAddChildGalleryDialogFragmentSubcomponent.Builder get() {
            return new NewAddChildGallerySubcomponentBuilder();
          }
        };

    // A new upload-type builder per dialog, so each dialog gets its own cached presenter.
    this.uploadTypeInjectorFactory =
        new Provider<UploadTypeDialogFragmentModule.UploadTypeDialogFragmentSubcomponent.Builder>() {
          @Override
          public UploadTypeDialogFragmentModule.UploadTypeDialogFragmentSubcomponent.Builder get() {
            return new UploadTypeSubcomponentBuilder();
          }
        };

    // A new picture dialog builder per dialog.
    this.pictureInjectorFactory =
        new Provider<PictureDialogFragmentModule.PictureDialogFragmentSubcomponent.Builder>() {
          @Override
          public PictureDialogFragmentModule.PictureDialogFragmentSubcomponent.Builder get() {
            return new PictureSubcomponentBuilder();
          }
        };

    // A new web-click dialog builder per dialog.
    this.webviewClickInjectorFactory =
        new Provider<WebviewClickDialogModule.WebviewClickDialogSubcomponent.Builder>() {
          @Override
          public WebviewClickDialogModule.WebviewClickDialogSubcomponent.Builder get() {
            return new WebviewClickSubcomponentBuilder();
          }
        };

    // build() has already rejected a null Application, so this factory always holds one.
    this.applicationProvider = InstanceFactory.create(builder.application);

    // The raw cast only bridges the generic types. Application extends Context, so the values are
    // already Contexts, and DoubleCheck caches that same Application object.
    this.contextProvider = DoubleCheck.provider((Provider) applicationProvider);

    // The toast factory receives the application context provider, never an activity.
    this.toastProvider = DoubleCheck.provider(ToastFactory.create(contextProvider));

    // The cast gives the constructor reference a target type, which the generic
    // DoubleCheck.provider cannot infer on its own. DoubleCheck then keeps the first CookieStore
    // created.
    this.cookieStoreProvider = DoubleCheck.provider((Provider<CookieStore>) CookieStore::new);

    // The logging interceptor feeds the HTTP client below and must be assigned before it.
    this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create());

    // Needs contextProvider, cookieStoreProvider and loggingInterceptorProvider, all assigned above.
    this.httpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                contextProvider, cookieStoreProvider, loggingInterceptorProvider));

    // Retrofit receives the HTTP client provider assigned just above. Both API sources then read
    // this one Retrofit.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(httpClientProvider));

    // The remote data source and the stub both take the same retrofitProvider, so it must be
    // assigned first.
    this.remoteDataSourceProvider =
        DoubleCheck.provider(DelegatingApiServiceFactory.create(retrofitProvider));

    // The stub source is built on the same Retrofit as the remote source, not on a separate
    // client.
    this.stubApiServiceProvider = DoubleCheck.provider(StubApiServiceFactory.create(retrofitProvider));

    // The database, Gson and object cache depend only on the context or on nothing. Their relative
    // order is free as long as all three stay before the repository line.
    this.databaseProvider = DoubleCheck.provider(AppDatabaseFactory.create(contextProvider));

    // Gson needs no inputs.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create());

    // The object cache is made from the context, like the database.
    this.objectCacheProvider = DoubleCheck.provider(ObjectCacheFactory.create(contextProvider));

    // DataRepositoryFactory.create takes the two ApiClient sources by position: remote first, then
    // the stub. Both go through the same raw double cast to Provider<ApiClient>, so swapping them
    // would still compile; keep this order. The cast goes through the raw type because generic
    // types are invariant: a Provider of another type parameter cannot be cast to
    // Provider<ApiClient> directly, and the element type is not checked at runtime. This line
    // needs five providers, so it must come last. Every presenter factory in the subcomponents
    // reads repositoryProvider, which is assigned before any subcomponent can exist.
    this.repositoryProvider =
        DoubleCheck.provider(
            DataRepositoryFactory.create(
                (Provider<ApiClient>) (Provider) remoteDataSourceProvider,
                (Provider<ApiClient>) (Provider) stubApiServiceProvider,
                databaseProvider,
                gsonProvider,
                objectCacheProvider));
  }

  /**
   * Fills the application's injector slots in a fixed sequence. Each call takes a map from class
   * to builder provider. The thirteen activities and the two services are registered here. Three
   * slots receive empty maps, so no class is registered for them. The last call registers the ten
   * dialog fragments. These same ten entries are repeated in every activity, fragment and dialog
   * map in this file, so a new dialog has to be added to each of those maps.
   */
  private App injectApplicationMembers(App instance) {
    // One map holds both builder kinds: the subcomponent builders and the SeededBuilder providers,
    // joined through the raw Map cast. An activity whose exact class is absent from it makes
    // dispatching throw IllegalArgumentException.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            (Map)
                MapBuilder.newMapBuilder(13)
                    .put(UploadActivity.class, uploadActivityInjectorFactory)
                    .put(LauncherActivity.class, launcherActivityInjectorFactory)
                    .put(MainActivity.class, mainActivityInjectorFactory)
                    .put(LoginActivity.class, loginActivityInjectorFactory)
                    .put(UserInfoActivity.class, userInfoActivityInjectorFactory)
                    .put(UploadConfigActivity.class, uploadConfigActivityInjectorFactory)
                    .put(VersionUpdateActivity.class, versionUpdateActivityInjectorFactory)
                    .put(CreateGalleryActivity.class, createGalleryActivityInjectorFactory)
                    .put(WebViewActivity.class, webViewActivityInjectorFactory)
                    .put(PreviewActivity.class, previewActivityInjectorFactory)
                    .put(ErrorReportActivity.class, errorReportActivityInjectorFactory)
                    .put(ChildGalleryManageActivity.class, childGalleryManageActivityInjectorFactory)
                    .put(WXPayEntryActivity.class, wxPayEntryActivityInjectorFactory)
                    .build()));
    // Empty map: dispatching any broadcast receiver through the application throws, since no class
    // is registered.
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
    // Empty map for framework, non-support fragments. Only support fragments are registered, in
    // the map set last.
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
    // Two service entries, size hint 2. Each service injection builds a new service subcomponent.
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            (Map)
                MapBuilder.newMapBuilder(2)
                    .put(UploadService.class, uploadServiceInjectorFactory)
                    .put(DownloadApkService.class, downloadApkServiceInjectorFactory)
                    .build()));
    // Empty map for content providers.
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
    // Records that member injection has run. It comes after the four dispatching injectors above
    // are set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The ten dialog fragments, with size hint 10. This exact list opens every other map in the
    // file.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            (Map)
                MapBuilder.newMapBuilder(10)
                    .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                    .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                    .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                    .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                    .put(PictureDialogFragment.class, pictureInjectorFactory)
                    .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                    .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                    .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                    .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                    .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                    .build()));
    // Returned only so the call can be chained. inject(App) ignores the value.
    return instance;
  }

  /**
   * Collects the one required input. application(...) returns the builder itself, so the calls
   * chain.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Null until application(...) is called. build reads it.
     */
    private Application application;

    @Override
    public AppComponentBuilder application(Application application) {
      // checkNotNull throws NullPointerException at once, so a null app fails here rather than in
      // build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Reached only when application(...) was never called.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // The new component reads application from this builder while it is constructed.
      return new AppComponentImpl(this);
    }
  }

  /**
   * The activity dispatcher seeds this builder with the UploadActivity. The activity is only
   * checked for null; the subcomponent does not keep it.
   */
  private final class UploadSubcomponentBuilder
      extends UploadActivityModule.UploadActivitySubcomponent.Builder {
    private UploadActivity activity;

    @Override
    public void seedInstance(UploadActivity activity) {
      // A null activity is rejected here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public UploadActivityModule.UploadActivitySubcomponent build() {
      // Guards against build without seedInstance.
      if (activity == null) {
        throw new IllegalStateException(UploadActivity.class.getCanonicalName() + " must be set");
      }
      // Each build returns a new subcomponent, so its two presenter caches start empty.
      return new UploadSubcomponentImpl(this);
    }
  }

  /**
   * Per-UploadActivity graph. One cached upload presenter and one cached live-manage presenter are
   * shared by every GalleryFragment and LiveManageFragment injected through this activity's maps.
   * It also holds builders for the three fragments.
   */
  private final class UploadSubcomponentImpl implements UploadActivityModule.UploadActivitySubcomponent {
    /**
     * Gallery fragment builder provider. Each get returns a new builder.
     */
    private Provider<GalleryFragmentBindings.GalleryFragmentSubcomponent.Builder>
        galleryFragmentFactory;

    /**
     * Live-manage fragment builder provider. Each get returns a new builder.
     */
    private Provider<LiveManageFragmentBindings.LiveManageFragmentSubcomponent.Builder>
        liveManageFragmentFactory;

    /**
     * PictureFragment receives the same map as its activity and the toast; it has no presenter.
     */
    private final Provider<SeededBuilder<PictureFragment>> pictureFragmentFactory =
        () -> new SeededBuilder<>(fragment -> injectBaseFragment(fragment, sharedDialogs(13)
            .put(GalleryFragment.class, galleryFragmentFactory)
            .put(LiveManageFragment.class, liveManageFragmentFactory)
            .put(PictureFragment.class, this.pictureFragmentFactory).build()));

    /**
     * UploadPresenter here is the imported com.cyterel.efoto.efoto.upload.UploadPresenter.
     * MainSubcomponentImpl uses the UploadPresenter from efoto.main.upload and has to spell out
     * its full name to avoid the clash.
     */
    private Provider<UploadPresenter> uploadPresenterProvider;

    /**
     * Cached view of uploadPresenterProvider. The first GalleryFragment that asks creates the
     * presenter, and later ones reuse it while this subcomponent lives.
     */
    private Provider<UploadContract.Presenter> uploadPresenterFactory;

    /**
     * Plain factory: every get would build a new presenter. Fragments only receive the cached
     * field below.
     */
    private Provider<LiveManagePresenterImpl> livePresenterProvider;

    /**
     * Cached live-manage presenter handed to every LiveManageFragment of this activity.
     */
    private Provider<LiveManageContract.LiveManagePresenter> livePresenterFactory;

    /**
     * The builder is passed only to initialize. Its seeded activity is not read.
     */
    private UploadSubcomponentImpl(final UploadSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * uploadPresenterProvider needs repositoryProvider and objectCacheProvider from the outer
     * component; both are set before any subcomponent can be built. Each wrapped field must be
     * assigned after the plain provider it wraps.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UploadSubcomponentBuilder builder) {

      // The builder providers here read nothing else in this method, so their place in initialize
      // is free.
      this.galleryFragmentFactory =
          new Provider<GalleryFragmentBindings.GalleryFragmentSubcomponent.Builder>() {
            @Override
            public GalleryFragmentBindings.GalleryFragmentSubcomponent.Builder get() {
              return new GalleryFragmentSubcomponentBuilder();
            }
          };

      this.liveManageFragmentFactory =
          new Provider<LiveManageFragmentBindings.LiveManageFragmentSubcomponent.Builder>() {
            @Override
            public LiveManageFragmentBindings.LiveManageFragmentSubcomponent.Builder get() {
              return new LiveManageFragmentSubcomponentBuilder();
            }
          };

      // Plain factory over the app-wide repository and object cache.
      this.uploadPresenterProvider =
          UploadPresenterFactory.create(repositoryProvider, objectCacheProvider);

      // The raw cast lets a Provider<UploadPresenter> be stored as the contract-typed field.
      // DoubleCheck caches the first presenter created.
      this.uploadPresenterFactory = DoubleCheck.provider((Provider) uploadPresenterProvider);

      // Plain factory for the live-manage presenter. It reads only the repository.
      this.livePresenterProvider = LiveManagePresenterImpl_Factory.create(repositoryProvider);

      // Same raw-cast pattern for the live-manage presenter: LiveManagePresenterImpl is exposed as
      // LiveManageContract.LiveManagePresenter.
      this.livePresenterFactory = DoubleCheck.provider((Provider) livePresenterProvider);
    }

    @Override
    public void inject(UploadActivity activity) {
      // Every injection of an UploadActivity goes through this one method.
      injectActivityMembers(activity);
    }

    /**
     * The activity map holds the ten shared dialogs plus this activity's three fragments. Both
     * fragment maps below repeat it entry for entry, so all three must change together. The size
     * hint 13 matches the put calls.
     */
    private UploadActivity injectActivityMembers(UploadActivity instance) {
      // Support fragments hosted by this activity are looked up here by exact class. A class
      // absent from this map makes its injection throw IllegalArgumentException.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(13)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(GalleryFragment.class, galleryFragmentFactory)
                      .put(LiveManageFragment.class, liveManageFragmentFactory)
                      .put(PictureFragment.class, pictureFragmentFactory)
                      .build()));
      // No framework fragments are registered, so none can be injected through this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      // The shared app Toast, set after both dispatching injectors.
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }

    /**
     * Inner class of the activity subcomponent, so the fragment subcomponent it builds reads this
     * activity's presenter caches.
     */
    private final class GalleryFragmentSubcomponentBuilder
        extends GalleryFragmentBindings.GalleryFragmentSubcomponent.Builder {
      private GalleryFragment fragment;

      @Override
      public void seedInstance(GalleryFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public GalleryFragmentBindings.GalleryFragmentSubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              GalleryFragment.class.getCanonicalName() + " must be set");
        }
        // A new fragment subcomponent per GalleryFragment. It still shares the enclosing presenter
        // cache.
        return new GalleryFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Holds no state. Every value it injects comes from the enclosing activity subcomponent or
     * from the app component.
     */
    private final class GalleryFragmentSubcomponentImpl
        implements GalleryFragmentBindings.GalleryFragmentSubcomponent {
      private GalleryFragmentSubcomponentImpl(GalleryFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(GalleryFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map first, then the toast, then the presenter, cache and Gson.
       */
      private GalleryFragment injectFragmentMembers(GalleryFragment instance) {
        // Child map for fragments nested in a GalleryFragment. It equals the activity map, so
        // dialogs and sibling fragments also resolve from inside it.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(GalleryFragment.class, galleryFragmentFactory)
                        .put(LiveManageFragment.class, liveManageFragmentFactory)
                        .put(PictureFragment.class, pictureFragmentFactory)
                        .build()));
        // The shared toast, then the fragment's own fields.
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached presenter: every GalleryFragment injected through this activity gets the same
        // instance.
        GalleryFragmentInjector.setPresenter(instance, uploadPresenterFactory.get());
        // App-wide object cache.
        GalleryFragmentInjector.setCache(
            instance, AppComponentImpl.this.objectCacheProvider.get());
        // App-wide Gson.
        GalleryFragmentInjector.setGson(
            instance, AppComponentImpl.this.gsonProvider.get());
        return instance;
      }
    }

    /**
     * Builder for LiveManageFragment subcomponents. It rejects a null or missing fragment the same
     * way as the gallery builder.
     */
    private final class LiveManageFragmentSubcomponentBuilder
        extends LiveManageFragmentBindings.LiveManageFragmentSubcomponent.Builder {
      private LiveManageFragment fragment;

      @Override
      public void seedInstance(LiveManageFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public LiveManageFragmentBindings.LiveManageFragmentSubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              LiveManageFragment.class.getCanonicalName() + " must be set");
        }
        return new LiveManageFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. It reads the live-manage presenter cache of the enclosing activity subcomponent.
     */
    private final class LiveManageFragmentSubcomponentImpl
        implements LiveManageFragmentBindings.LiveManageFragmentSubcomponent {
      private LiveManageFragmentSubcomponentImpl(
          LiveManageFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LiveManageFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private LiveManageFragment injectFragmentMembers(LiveManageFragment instance) {
        // The same thirteen entries as the activity map and the GalleryFragment map.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(GalleryFragment.class, galleryFragmentFactory)
                        .put(LiveManageFragment.class, liveManageFragmentFactory)
                        .put(PictureFragment.class, pictureFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached live presenter, shared by all LiveManageFragments of this activity.
        LiveManageInjector.injectPresenter(instance, livePresenterFactory.get());
        return instance;
      }
    }
  }

  /**
   * Seeded with the LauncherActivity. build checks the seed and returns a new subcomponent.
   */
  private final class LauncherSubcomponentBuilder
      extends LauncherActivityModule.LauncherActivitySubcomponent.Builder {
    private LauncherActivity activity;

    @Override
    public void seedInstance(LauncherActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public LauncherActivityModule.LauncherActivitySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(
            LauncherActivity.class.getCanonicalName() + " must be set");
      }
      return new LauncherSubcomponentImpl(this);
    }
  }

  /**
   * Per-LauncherActivity graph: one LauncherFragment builder and one cached presenter.
   */
  private final class LauncherSubcomponentImpl implements LauncherActivityModule.LauncherActivitySubcomponent {
    /**
     * LauncherFragment builder provider. Each get returns a new builder.
     */
    private Provider<LauncherFragmentModule.Subcomponent.Builder> launcherFragmentFactory;

    /**
     * Raw Provider: its get returns Object, so nothing here checks the presenter's type at compile
     * time.
     */
    private Provider presenterProvider;

    /**
     * Cached wrapper over presenterProvider: one presenter per launcher activity injection.
     */
    private Provider presenterFactory;

    private LauncherSubcomponentImpl(final LauncherSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LauncherSubcomponentBuilder builder) {

      this.launcherFragmentFactory =
          new Provider<LauncherFragmentModule.Subcomponent.Builder>() {
            @Override
            public LauncherFragmentModule.Subcomponent.Builder get() {
              return new LauncherFragmentSubcomponentBuilder();
            }
          };

      // Presenter factory over the app-wide repository.
      this.presenterProvider = LauncherPresenter_Factory.create(repositoryProvider);

      // DoubleCheck over the raw provider. All LauncherFragments injected through this activity
      // share the presenter.
      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(LauncherActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Ten shared dialogs plus LauncherFragment; the size hint 11 matches. The fragment map below
     * repeats this list exactly.
     */
    private LauncherActivity injectActivityMembers(LauncherActivity instance) {
      // Among this file's maps, LauncherFragment appears only here and in the fragment map below.
      // It resolves only when hosted by this activity or nested in a LauncherFragment.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(11)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(LauncherFragment.class, launcherFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }

    /**
     * Inner builder, so the subcomponent it creates reaches this activity subcomponent's
     * presenterFactory.
     */
    private final class LauncherFragmentSubcomponentBuilder
        extends LauncherFragmentModule.Subcomponent.Builder {
      private LauncherFragment fragment;

      @Override
      public void seedInstance(LauncherFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public LauncherFragmentModule.Subcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              LauncherFragment.class.getCanonicalName() + " must be set");
        }
        return new LauncherFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. It reads only the enclosing presenter cache and the app-wide toast.
     */
    private final class LauncherFragmentSubcomponentImpl
        implements LauncherFragmentModule.Subcomponent {
      private LauncherFragmentSubcomponentImpl(LauncherFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LauncherFragment fragment) {
        injectFragmentMembers(fragment);
      }

      private LauncherFragment injectFragmentMembers(LauncherFragment instance) {
        // Child map for fragments nested in a LauncherFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(11)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(LauncherFragment.class, launcherFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached launcher presenter, the same instance for every LauncherFragment of this
        // activity.
        LauncherFragment_MembersInjector.injectPresenter(instance, presenterFactory.get());
        return instance;
      }
    }
  }

  /**
   * Seeded with MainActivity. The subcomponent built from it does not keep the activity.
   */
  private final class MainSubcomponentBuilder
      extends MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity activity;

    @Override
    public void seedInstance(MainActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public MainActivityModule.MainActivitySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponentImpl(this);
    }
  }

  /**
   * Per-MainActivity graph: three fragment builders and three cached presenters, one per fragment
   * type.
   */
  private final class MainSubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
    /**
     * Builder providers for the three main-screen fragments. Each get returns a new builder.
     */
    private Provider<HomeFragmentModule.HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder> homeFragmentFactory;

    private Provider<UploadFragmentModule.UploadFragmentSubcomponent.UploadFragmentSubcomponentBuilder>
        uploadFragmentFactory;

    private Provider<MyFragmentModule.MyFragmentSubcomponent.MyFragmentSubcomponentBuilder> myFragmentFactory;

    /**
     * Plain home presenter factory. Only the cached field below reaches HomeFragment.
     */
    private Provider<HomePresenterImpl> homePresenterProvider;

    /**
     * Home presenter, cached once per MainActivity injection.
     */
    private Provider<HomeContract.HomePresenter> homePresenterFactory;

    /**
     * Plain factory for the main-screen upload presenter. Only the cached field reaches
     * UploadFragment.
     */
    private Provider<com.cyterel.efoto.efoto.main.upload.UploadPresenter> uploadPresenterProvider;

    /**
     * Cached main-screen upload presenter, typed by the main upload package's own contract.
     */
    private Provider<com.cyterel.efoto.efoto.main.upload.UploadContract.Presenter>
        uploadPresenterFactory;

    /**
     * Plain factory for MyFragment's presenter.
     */
    private Provider<MyPresenter> myPresenterProvider;

    /**
     * Cached MyFragment presenter.
     */
    private Provider<MyContract.Presenter> myPresenterFactory;

    private MainSubcomponentImpl(final MainSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainSubcomponentBuilder builder) {

      // The fragment builder providers read nothing else here, so their place in initialize is
      // free.
      this.homeFragmentFactory =
          new Provider<HomeFragmentModule.HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder>() {
            @Override
            public HomeFragmentModule.HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder get() {
              return new HomeFragmentSubcomponentBuilder();
            }
          };

      this.uploadFragmentFactory =
          new Provider<UploadFragmentModule.UploadFragmentSubcomponent.UploadFragmentSubcomponentBuilder>() {
            @Override
            public UploadFragmentModule.UploadFragmentSubcomponent.UploadFragmentSubcomponentBuilder get() {
              return new UploadFragmentSubcomponentBuilder();
            }
          };

      this.myFragmentFactory =
          new Provider<MyFragmentModule.MyFragmentSubcomponent.MyFragmentSubcomponentBuilder>() {
            @Override
            public MyFragmentModule.MyFragmentSubcomponent.MyFragmentSubcomponentBuilder get() {
              return new MyFragmentSubcomponentBuilder();
            }
          };

      // All three presenter factories read only the repository.
      this.homePresenterProvider = HomePresenterFactory.create(repositoryProvider);

      // Raw cast from Provider<HomePresenterImpl> to the contract-typed field. DoubleCheck caches
      // the first presenter.
      this.homePresenterFactory = DoubleCheck.provider((Provider) homePresenterProvider);

      // The qualified name selects the main-screen upload presenter factory.
      this.uploadPresenterProvider =
          com.cyterel.efoto.efoto.main.upload.UploadPresenter_Factory.create(repositoryProvider);

      // The same raw-cast pattern as the home presenter.
      this.uploadPresenterFactory = DoubleCheck.provider((Provider) uploadPresenterProvider);

      // MyPresenter factory, again over the repository alone.
      this.myPresenterProvider = MyPresenter_Factory.create(repositoryProvider);

      // The same raw-cast pattern for MyPresenter.
      this.myPresenterFactory = DoubleCheck.provider((Provider) myPresenterProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Inner builder for HomeFragment. It rejects a null or unseeded fragment.
     */
    private final class HomeFragmentSubcomponentBuilder
        extends HomeFragmentModule.HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder {
      private HomeFragment fragment;

      @Override
      public void seedInstance(HomeFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public HomeFragmentModule.HomeFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              HomeFragment.class.getCanonicalName() + " must be set");
        }
        return new HomeFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Inner builder for UploadFragment, with the same checks.
     */
    private final class UploadFragmentSubcomponentBuilder
        extends UploadFragmentModule.UploadFragmentSubcomponent.UploadFragmentSubcomponentBuilder {
      private UploadFragment fragment;

      @Override
      public void seedInstance(UploadFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public UploadFragmentModule.UploadFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              UploadFragment.class.getCanonicalName() + " must be set");
        }
        return new UploadFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Inner builder for MyFragment, with the same checks.
     */
    private final class MyFragmentSubcomponentBuilder
        extends MyFragmentModule.MyFragmentSubcomponent.MyFragmentSubcomponentBuilder {
      private MyFragment fragment;

      @Override
      public void seedInstance(MyFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyFragmentModule.MyFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              MyFragment.class.getCanonicalName() + " must be set");
        }
        return new MyFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. Its map repeats the MainActivity map: ten dialogs plus the three main fragments,
     * size hint 13.
     */
    private final class HomeFragmentSubcomponentImpl
        implements HomeFragmentModule.HomeFragmentSubcomponent {
      private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(HomeFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private HomeFragment injectFragmentMembers(HomeFragment instance) {
        // Child map for fragments nested in a HomeFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(HomeFragment.class, homeFragmentFactory)
                        .put(UploadFragment.class, uploadFragmentFactory)
                        .put(MyFragment.class, myFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Home presenter cached in the enclosing MainActivity subcomponent.
        HomeFragmentPresenterInjector.injectPresenter(instance, homePresenterFactory.get());
        return instance;
      }
    }

    /**
     * Stateless. Same thirteen-entry map as MainActivity and its sibling fragments.
     */
    private final class UploadFragmentSubcomponentImpl
        implements UploadFragmentModule.UploadFragmentSubcomponent {
      private UploadFragmentSubcomponentImpl(UploadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(UploadFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, the toast, the presenter and then the cache.
       */
      private UploadFragment injectFragmentMembers(UploadFragment instance) {
        // Child map for fragments nested in an UploadFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(HomeFragment.class, homeFragmentFactory)
                        .put(UploadFragment.class, uploadFragmentFactory)
                        .put(MyFragment.class, myFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached main-screen upload presenter, shared by every UploadFragment of this activity.
        UploadFragmentInjector.injectPresenter(instance, uploadPresenterFactory.get());
        // App-wide object cache.
        UploadFragmentInjector.injectCache(
            instance, AppComponentImpl.this.objectCacheProvider.get());
        return instance;
      }
    }

    /**
     * Stateless. Same thirteen-entry map as MainActivity and its sibling fragments.
     */
    private final class MyFragmentSubcomponentImpl
        implements MyFragmentModule.MyFragmentSubcomponent {
      private MyFragmentSubcomponentImpl(MyFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MyFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private MyFragment injectFragmentMembers(MyFragment instance) {
        // Child map for fragments nested in a MyFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(HomeFragment.class, homeFragmentFactory)
                        .put(UploadFragment.class, uploadFragmentFactory)
                        .put(MyFragment.class, myFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached MyFragment presenter.
        MyFragmentInjector.injectPresenter(instance, myPresenterFactory.get());
        return instance;
      }
    }

    /**
     * The activity map lists the ten shared dialogs plus HomeFragment, UploadFragment and
     * MyFragment. The three fragment maps above repeat it, so any change must be made in all four
     * places.
     */
    private MainActivity injectActivityMembers(MainActivity instance) {
      // MainActivity's lookup map. The home, upload and my fragments resolve through it by exact
      // class.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(13)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(HomeFragment.class, homeFragmentFactory)
                      .put(UploadFragment.class, uploadFragmentFactory)
                      .put(MyFragment.class, myFragmentFactory)
                      .build()));
      // No framework fragments are registered for MainActivity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      // MainActivity receives a toast twice: once through ActivityToastInjector and once through
      // MainActivityToastInjector. Each call performs its own toastProvider.get().
      MainActivityToastInjector.injectToast(instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the LoginActivity. The subcomponent does not keep it.
   */
  private final class LoginSubcomponentBuilder
      extends LoginActivityModule.LoginActivitySubcomponent.Builder {
    private LoginActivity activity;

    @Override
    public void seedInstance(LoginActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public LoginActivityModule.LoginActivitySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginSubcomponentImpl(this);
    }
  }

  /**
   * Per-LoginActivity graph: a LoginFragment builder and a cached login presenter.
   */
  private final class LoginSubcomponentImpl implements LoginActivityModule.LoginActivitySubcomponent {
    /**
     * LoginFragment builder provider.
     */
    private Provider<LoginFragmentModule.LoginFragmentSubcomponent.Builder> loginFragmentFactory;

    /**
     * Raw plain factory. get returns Object.
     */
    private Provider presenterProvider;

    /**
     * Raw cached login presenter: one per login activity injection.
     */
    private Provider presenterFactory;

    private LoginSubcomponentImpl(final LoginSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginSubcomponentBuilder builder) {

      this.loginFragmentFactory =
          new Provider<LoginFragmentModule.LoginFragmentSubcomponent.Builder>() {
            @Override
            public LoginFragmentModule.LoginFragmentSubcomponent.Builder get() {
              return new LoginFragmentSubcomponentBuilder();
            }
          };

      // The login presenter factory reads only the repository.
      this.presenterProvider = LoginPresenterFactory.create(repositoryProvider);

      // DoubleCheck over the raw provider.
      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Ten shared dialogs plus LoginFragment, size hint 11. The fragment map below repeats this
     * list.
     */
    private LoginActivity injectActivityMembers(LoginActivity instance) {
      // LoginActivity's lookup map. LoginFragment resolves here by exact class.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(11)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(LoginFragment.class, loginFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }

    /**
     * Inner builder for LoginFragment, so its subcomponent reads this activity's presenter cache.
     */
    private final class LoginFragmentSubcomponentBuilder
        extends LoginFragmentModule.LoginFragmentSubcomponent.Builder {
      private LoginFragment fragment;

      @Override
      public void seedInstance(LoginFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public LoginFragmentModule.LoginFragmentSubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. It reads only the enclosing presenter cache and the app-wide toast.
     */
    private final class LoginFragmentSubcomponentImpl
        implements LoginFragmentModule.LoginFragmentSubcomponent {
      private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LoginFragment fragment) {
        injectFragmentMembers(fragment);
      }

      private LoginFragment injectFragmentMembers(LoginFragment instance) {
        // Child map for fragments nested in a LoginFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(11)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(LoginFragment.class, loginFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached login presenter, the same for every LoginFragment of this activity.
        LoginFragmentPresenterInjector.injectPresenter(instance, presenterFactory.get());
        return instance;
      }
    }
  }

  /**
   * Seeded with the UserInfoActivity. The subcomponent does not keep it.
   */
  private final class UserInfoSubcomponentBuilder
      extends UserInfoActivityModule.UserInfoActivitySubcomponent.Builder {
    private UserInfoActivity activity;

    @Override
    public void seedInstance(UserInfoActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public UserInfoActivityModule.UserInfoActivitySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(
            UserInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new UserInfoSubcomponentImpl(this);
    }
  }

  /**
   * Per-UserInfoActivity graph: three fragment builders and three cached presenters, one per
   * fragment type.
   */
  private final class UserInfoSubcomponentImpl implements UserInfoActivityModule.UserInfoActivitySubcomponent {
    /**
     * Builder provider for UserInfoFragment.
     */
    private Provider<UserInfoFragmentModule.UserInfoFragmentSubcomponent.UserInfoFragmentSubcomponentBuilder>
        userInfoFragmentFactory;

    /**
     * Builder provider for PhotoGrapherNextFragment.
     */
    private Provider<PhotoGrapherNextFragmentModule.PhotoGrapherNextFragmentSubcomponent.PhotoGrapherNextFragmentSubcomponentBuilder>
        photographerNextFragmentFactory;

    /**
     * Builder provider for PhotoGrapherFragment.
     */
    private Provider<PhotoGrapherFragmentModule.PhotoGrapherFragmentSubcomponent.PhotoGrapherFragmentSubcomponentBuilder>
        photographerFragmentFactory;

    /**
     * Raw plain factory for the user-info presenter.
     */
    private Provider userInfoPresenterProvider;

    /**
     * Raw cached user-info presenter. Its get returns Object.
     */
    private Provider userInfoPresenterFactory;

    /**
     * Typed plain factory. Fragments see only the cached field below.
     */
    private Provider<PhotoGrapherNextPresenter> photographerNextPresenterProvider;

    /**
     * Cached presenter for PhotoGrapherNextFragment.
     */
    private Provider<PhotoGrapherNextContract.Presenter> photographerNextPresenterFactory;

    /**
     * Typed plain factory for the photographer presenter.
     */
    private Provider<PhotoGrapherPresenter> photographerPresenterProvider;

    /**
     * Cached presenter for PhotoGrapherFragment.
     */
    private Provider<PhotoGrapherContract.Presenter> photographerPresenterFactory;

    private UserInfoSubcomponentImpl(final UserInfoSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserInfoSubcomponentBuilder builder) {

      // The fragment builder providers read nothing else here, so their place in initialize is
      // free.
      this.userInfoFragmentFactory =
          new Provider<UserInfoFragmentModule.UserInfoFragmentSubcomponent.UserInfoFragmentSubcomponentBuilder>() {
            @Override
            public UserInfoFragmentModule.UserInfoFragmentSubcomponent.UserInfoFragmentSubcomponentBuilder get() {
              return new UserInfoFragmentSubcomponentBuilder();
            }
          };

      this.photographerNextFragmentFactory =
          new Provider<
              PhotoGrapherNextFragmentModule.PhotoGrapherNextFragmentSubcomponent.PhotoGrapherNextFragmentSubcomponentBuilder>() {
            @Override
            public PhotoGrapherNextFragmentModule.PhotoGrapherNextFragmentSubcomponent.PhotoGrapherNextFragmentSubcomponentBuilder
                get() {
              return new PhotoGrapherNextFragmentSubcomponentBuilder();
            }
          };

      this.photographerFragmentFactory =
          new Provider<PhotoGrapherFragmentModule.PhotoGrapherFragmentSubcomponent.PhotoGrapherFragmentSubcomponentBuilder>() {
            @Override
            public PhotoGrapherFragmentModule.PhotoGrapherFragmentSubcomponent.PhotoGrapherFragmentSubcomponentBuilder get() {
              return new PhotoGrapherFragmentSubcomponentBuilder();
            }
          };

      // All three presenter factories read only the repository.
      this.userInfoPresenterProvider = UserInfoPresenter_Factory.create(repositoryProvider);

      // No cast is needed here because both fields are raw.
      this.userInfoPresenterFactory = DoubleCheck.provider(userInfoPresenterProvider);

      this.photographerNextPresenterProvider =
          PhotoGrapherNextPresenterFactory.create(repositoryProvider);

      // Raw cast to the contract-typed field. DoubleCheck caches the first presenter.
      this.photographerNextPresenterFactory =
          DoubleCheck.provider((Provider) photographerNextPresenterProvider);

      this.photographerPresenterProvider =
          PhotoGrapherPresenterFactory.create(repositoryProvider);

      // The same raw-cast pattern for the photographer presenter.
      this.photographerPresenterFactory = DoubleCheck.provider((Provider) photographerPresenterProvider);
    }

    @Override
    public void inject(UserInfoActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Inner builder for UserInfoFragment. It rejects a null or unseeded fragment.
     */
    private final class UserInfoFragmentSubcomponentBuilder
        extends UserInfoFragmentModule.UserInfoFragmentSubcomponent.UserInfoFragmentSubcomponentBuilder {
      private UserInfoFragment fragment;

      @Override
      public void seedInstance(UserInfoFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public UserInfoFragmentModule.UserInfoFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              UserInfoFragment.class.getCanonicalName() + " must be set");
        }
        return new UserInfoFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. Its map repeats the UserInfoActivity map: ten dialogs plus the three user-info
     * fragments, size hint 13.
     */
    private final class UserInfoFragmentSubcomponentImpl
        implements UserInfoFragmentModule.UserInfoFragmentSubcomponent {
      private UserInfoFragmentSubcomponentImpl(UserInfoFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(UserInfoFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private UserInfoFragment injectFragmentMembers(UserInfoFragment instance) {
        // Child map for fragments nested in a UserInfoFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(UserInfoFragment.class, userInfoFragmentFactory)
                        .put(PhotoGrapherNextFragment.class, photographerNextFragmentFactory)
                        .put(PhotoGrapherFragment.class, photographerFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // get on the raw cached field returns Object, the same instance for every UserInfoFragment
        // of this activity.
        UserInfoFragmentMembersInjector.injectPresenter(
            instance, userInfoPresenterFactory.get());
        return instance;
      }
    }

    /**
     * Inner builder for PhotoGrapherNextFragment.
     */
    private final class PhotoGrapherNextFragmentSubcomponentBuilder
        extends PhotoGrapherNextFragmentModule.PhotoGrapherNextFragmentSubcomponent.PhotoGrapherNextFragmentSubcomponentBuilder {
      private PhotoGrapherNextFragment fragment;

      @Override
      public void seedInstance(PhotoGrapherNextFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public PhotoGrapherNextFragmentModule.PhotoGrapherNextFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              PhotoGrapherNextFragment.class.getCanonicalName() + " must be set");
        }
        return new PhotoGrapherNextFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. It shares the same thirteen-entry map with the activity and its sibling fragments.
     */
    private final class PhotoGrapherNextFragmentSubcomponentImpl
        implements PhotoGrapherNextFragmentModule.PhotoGrapherNextFragmentSubcomponent {
      private PhotoGrapherNextFragmentSubcomponentImpl(
          PhotoGrapherNextFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(PhotoGrapherNextFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private PhotoGrapherNextFragment injectFragmentMembers(PhotoGrapherNextFragment instance) {
        // Child map for fragments nested in a PhotoGrapherNextFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(UserInfoFragment.class, userInfoFragmentFactory)
                        .put(PhotoGrapherNextFragment.class, photographerNextFragmentFactory)
                        .put(PhotoGrapherFragment.class, photographerFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached PhotoGrapherNext presenter, shared by every fragment of that type in this
        // activity.
        PhotoGrapherNextPresenterInjector.injectPresenter(
            instance, photographerNextPresenterFactory.get());
        return instance;
      }
    }

    /**
     * Inner builder for PhotoGrapherFragment.
     */
    private final class PhotoGrapherFragmentSubcomponentBuilder
        extends PhotoGrapherFragmentModule.PhotoGrapherFragmentSubcomponent.PhotoGrapherFragmentSubcomponentBuilder {
      private PhotoGrapherFragment fragment;

      @Override
      public void seedInstance(PhotoGrapherFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public PhotoGrapherFragmentModule.PhotoGrapherFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              PhotoGrapherFragment.class.getCanonicalName() + " must be set");
        }
        return new PhotoGrapherFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. It shares the same thirteen-entry map with the activity and its sibling fragments.
     */
    private final class PhotoGrapherFragmentSubcomponentImpl
        implements PhotoGrapherFragmentModule.PhotoGrapherFragmentSubcomponent {
      private PhotoGrapherFragmentSubcomponentImpl(
          PhotoGrapherFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(PhotoGrapherFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private PhotoGrapherFragment injectFragmentMembers(PhotoGrapherFragment instance) {
        // Child map for fragments nested in a PhotoGrapherFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(13)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(UserInfoFragment.class, userInfoFragmentFactory)
                        .put(PhotoGrapherNextFragment.class, photographerNextFragmentFactory)
                        .put(PhotoGrapherFragment.class, photographerFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached photographer presenter for this activity.
        PhotoGrapherPresenterInjector.injectPresenter(
            instance, photographerPresenterFactory.get());
        return instance;
      }
    }

    /**
     * The activity map must list the same thirteen entries as the three fragment maps above. A
     * fragment added to one map has to be added to all four.
     */
    private UserInfoActivity injectActivityMembers(UserInfoActivity instance) {
      // UserInfoActivity's lookup map. Its three fragments resolve here by exact class.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(13)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(UserInfoFragment.class, userInfoFragmentFactory)
                      .put(PhotoGrapherNextFragment.class, photographerNextFragmentFactory)
                      .put(PhotoGrapherFragment.class, photographerFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the UploadConfigActivity. The subcomponent does not keep it.
   */
  private final class UploadConfigSubcomponentBuilder
      extends UploadConfigActivityModule.UploadConfigActivitySubcomponent.Builder {
    private UploadConfigActivity activity;

    @Override
    public void seedInstance(UploadConfigActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public UploadConfigActivityModule.UploadConfigActivitySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(
            UploadConfigActivity.class.getCanonicalName() + " must be set");
      }
      return new UploadConfigSubcomponentImpl(this);
    }
  }

  /**
   * Per-UploadConfigActivity graph: one fragment builder and one cached presenter.
   */
  private final class UploadConfigSubcomponentImpl
      implements UploadConfigActivityModule.UploadConfigActivitySubcomponent {
    /**
     * UploadConfigFragment builder provider.
     */
    private Provider<UploadConfigFragmentModule.UploadConfigFragmentSubcomponent.UploadConfigFragmentSubcomponentBuilder>
        uploadConfigFragmentFactory;

    /**
     * Raw plain factory. get returns Object.
     */
    private Provider presenterProvider;

    /**
     * Raw cached presenter: one per upload-config activity injection.
     */
    private Provider presenterFactory;

    private UploadConfigSubcomponentImpl(final UploadConfigSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UploadConfigSubcomponentBuilder builder) {

      this.uploadConfigFragmentFactory =
          new Provider<UploadConfigFragmentModule.UploadConfigFragmentSubcomponent.UploadConfigFragmentSubcomponentBuilder>() {
            @Override
            public UploadConfigFragmentModule.UploadConfigFragmentSubcomponent.UploadConfigFragmentSubcomponentBuilder get() {
              return new UploadConfigFragmentSubcomponentBuilder();
            }
          };

      // The presenter factory reads only the repository.
      this.presenterProvider = UploadConfigPresenterImpl_Factory.create(repositoryProvider);

      // DoubleCheck over the raw provider.
      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(UploadConfigActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Inner builder, so the fragment subcomponent reads this activity's presenter cache.
     */
    private final class UploadConfigFragmentSubcomponentBuilder
        extends UploadConfigFragmentModule.UploadConfigFragmentSubcomponent.UploadConfigFragmentSubcomponentBuilder {
      private UploadConfigFragment fragment;

      @Override
      public void seedInstance(UploadConfigFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public UploadConfigFragmentModule.UploadConfigFragmentSubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              UploadConfigFragment.class.getCanonicalName() + " must be set");
        }
        return new UploadConfigFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. Its eleven-entry map repeats the activity's map below.
     */
    private final class UploadConfigFragmentSubcomponentImpl
        implements UploadConfigFragmentModule.UploadConfigFragmentSubcomponent {
      private UploadConfigFragmentSubcomponentImpl(
          UploadConfigFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(UploadConfigFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private UploadConfigFragment injectFragmentMembers(UploadConfigFragment instance) {
        // Child map for fragments nested in an UploadConfigFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(11)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(UploadConfigFragment.class, uploadConfigFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached upload-config presenter for this activity.
        UploadConfigFragmentMembersInjector.injectPresenter(instance, presenterFactory.get());
        return instance;
      }
    }

    /**
     * Ten shared dialogs plus UploadConfigFragment, size hint 11.
     */
    private UploadConfigActivity injectActivityMembers(UploadConfigActivity instance) {
      // UploadConfigActivity's lookup map.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(11)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(UploadConfigFragment.class, uploadConfigFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the VersionUpdateActivity. The subcomponent does not keep it.
   */
  private final class VersionUpdateSubcomponentBuilder
      extends VersionUpdateActivityModule.VersionUpdateActivitySubcomponent.Builder {
    private VersionUpdateActivity activity;

    @Override
    public void seedInstance(VersionUpdateActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public VersionUpdateActivityModule.VersionUpdateActivitySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(
            VersionUpdateActivity.class.getCanonicalName() + " must be set");
      }
      return new VersionUpdateSubcomponentImpl(this);
    }
  }

  /**
   * Per-VersionUpdateActivity graph: one fragment builder and one cached presenter.
   */
  private final class VersionUpdateSubcomponentImpl
      implements VersionUpdateActivityModule.VersionUpdateActivitySubcomponent {
    /**
     * VersionUpdateFragment builder provider.
     */
    private Provider<VersionUpdateModule.VersionUpdateFragmentSubcomponent.Builder> versionUpdateFragmentFactory;

    /**
     * Raw plain factory. get returns Object.
     */
    private Provider presenterProvider;

    /**
     * Raw cached presenter: one per version-update activity injection.
     */
    private Provider presenterFactory;

    private VersionUpdateSubcomponentImpl(final VersionUpdateSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VersionUpdateSubcomponentBuilder builder) {

      this.versionUpdateFragmentFactory =
          new Provider<VersionUpdateModule.VersionUpdateFragmentSubcomponent.Builder>() {
            @Override
            public VersionUpdateModule.VersionUpdateFragmentSubcomponent.Builder get() {
              return new VersionUpdateFragmentSubcomponentBuilder();
            }
          };

      // The presenter factory reads only the repository.
      this.presenterProvider = VersionUpdatePresenter_Factory.create(repositoryProvider);

      // DoubleCheck over the raw provider.
      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(VersionUpdateActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Inner builder, so the fragment subcomponent reads this activity's presenter cache.
     */
    private final class VersionUpdateFragmentSubcomponentBuilder
        extends VersionUpdateModule.VersionUpdateFragmentSubcomponent.Builder {
      private VersionUpdateFragment fragment;

      @Override
      public void seedInstance(VersionUpdateFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public VersionUpdateModule.VersionUpdateFragmentSubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              VersionUpdateFragment.class.getCanonicalName() + " must be set");
        }
        return new VersionUpdateFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. Its eleven-entry map repeats the activity's map below.
     */
    private final class VersionUpdateFragmentSubcomponentImpl
        implements VersionUpdateModule.VersionUpdateFragmentSubcomponent {
      private VersionUpdateFragmentSubcomponentImpl(
          VersionUpdateFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(VersionUpdateFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private VersionUpdateFragment injectFragmentMembers(VersionUpdateFragment instance) {
        // Child map for fragments nested in a VersionUpdateFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(11)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(VersionUpdateFragment.class, versionUpdateFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached version-update presenter for this activity.
        VersionUpdateInjector.injectPresenter(instance, presenterFactory.get());
        return instance;
      }
    }

    /**
     * Ten shared dialogs plus VersionUpdateFragment, size hint 11.
     */
    private VersionUpdateActivity injectActivityMembers(VersionUpdateActivity instance) {
      // VersionUpdateActivity's lookup map.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(11)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(VersionUpdateFragment.class, versionUpdateFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the CreateGalleryActivity. The subcomponent does not keep it.
   */
  private final class CreateGallerySubcomponentBuilder
      extends CreateGalleryActivityModule.CreateGallerySubcomponent.Builder {
    private CreateGalleryActivity activity;

    @Override
    public void seedInstance(CreateGalleryActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public CreateGalleryActivityModule.CreateGallerySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(
            CreateGalleryActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateGallerySubcomponentImpl(this);
    }
  }

  /**
   * Graph for one CreateGalleryActivity and its CreateGalleryFragment. presenterProvider is raw,
   * while presenterFactory is typed as Provider<CreateGalleryContract.CreateGalleryPresenter>. The assignment
   * between them compiles only under the unchecked suppression on initialize.
   */
  private final class CreateGallerySubcomponentImpl
      implements CreateGalleryActivityModule.CreateGallerySubcomponent {
    /**
     * CreateGalleryFragment builder provider.
     */
    private Provider<CreateGalleryFragmentModule.CreateGallerySubcomponent.CreateGallerySubcomponentBuilder>
        createGalleryFragmentFactory;

    private Provider presenterProvider;

    private Provider<CreateGalleryContract.CreateGalleryPresenter> presenterFactory;

    private CreateGallerySubcomponentImpl(
        final CreateGallerySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CreateGallerySubcomponentBuilder builder) {

      this.createGalleryFragmentFactory =
          new Provider<CreateGalleryFragmentModule.CreateGallerySubcomponent.CreateGallerySubcomponentBuilder>() {
            @Override
            public CreateGalleryFragmentModule.CreateGallerySubcomponent.CreateGallerySubcomponentBuilder get() {
              return new CreateGalleryFragmentSubcomponentBuilder();
            }
          };

      // The presenter factory reads only the repository.
      this.presenterProvider = CreateGalleryPresenter_Factory.create(repositoryProvider);

      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(CreateGalleryActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Inner builder, so the fragment subcomponent reads this activity's presenter cache.
     */
    private final class CreateGalleryFragmentSubcomponentBuilder
        extends CreateGalleryFragmentModule.CreateGallerySubcomponent.CreateGallerySubcomponentBuilder {
      private CreateGalleryFragment fragment;

      @Override
      public void seedInstance(CreateGalleryFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public CreateGalleryFragmentModule.CreateGallerySubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              CreateGalleryFragment.class.getCanonicalName() + " must be set");
        }
        return new CreateGalleryFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. Its eleven-entry map repeats the activity's map below.
     */
    private final class CreateGalleryFragmentSubcomponentImpl
        implements CreateGalleryFragmentModule.CreateGallerySubcomponent {
      private CreateGalleryFragmentSubcomponentImpl(
          CreateGalleryFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(CreateGalleryFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then the presenter.
       */
      private CreateGalleryFragment injectFragmentMembers(CreateGalleryFragment instance) {
        // Child map for fragments nested in a CreateGalleryFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(11)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(CreateGalleryFragment.class, createGalleryFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached gallery-creation presenter, the same for every CreateGalleryFragment of this
        // activity.
        CreateGalleryPresenterInjector.injectPresenter(
            instance, presenterFactory.get());
        return instance;
      }
    }

    /**
     * Ten shared dialogs plus CreateGalleryFragment, size hint 11.
     */
    private CreateGalleryActivity injectActivityMembers(CreateGalleryActivity instance) {
      // CreateGalleryActivity's lookup map.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(11)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(CreateGalleryFragment.class, createGalleryFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the WebViewActivity. The subcomponent does not keep it.
   */
  private final class WebViewActivitySubcomponentBuilder
      extends WebViewActivityModule.WebViewActivitySubcomponent.Builder {
    private WebViewActivity activity;

    @Override
    public void seedInstance(WebViewActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public WebViewActivityModule.WebViewActivitySubcomponent build() {
      // Reached when build is called before seedInstance.
      if (activity == null) {
        throw new IllegalStateException(
            WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewActivitySubcomponentImpl(this);
    }
  }

  /**
   * Graph for one WebViewActivity and its WebViewFragment. The fragment builder type here is
   * WebViewFragmentModule.WebViewFragmentSubcomponent.Builder, and its build() returns the
   * WebViewFragmentSubcomponent that the fragment subcomponent below implements.
   */
  private final class WebViewActivitySubcomponentImpl
      implements WebViewActivityModule.WebViewActivitySubcomponent {
    /**
     * WebViewFragment builder provider.
     */
    private Provider<WebViewFragmentModule.WebViewFragmentSubcomponent.Builder> webViewFragmentFactory;

    /**
     * Raw plain factory. get returns Object.
     */
    private Provider presenterProvider;

    /**
     * Raw cached web view presenter: one per activity injection.
     */
    private Provider presenterFactory;

    private WebViewActivitySubcomponentImpl(final WebViewActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebViewActivitySubcomponentBuilder builder) {

      this.webViewFragmentFactory =
          new Provider<WebViewFragmentModule.WebViewFragmentSubcomponent.Builder>() {
            @Override
            public WebViewFragmentModule.WebViewFragmentSubcomponent.Builder get() {
              return new WebViewFragmentSubcomponentBuilder();
            }
          };

      // The presenter factory reads only the repository.
      this.presenterProvider = WebViewPresenter_Factory.create(repositoryProvider);

      // DoubleCheck over the raw provider.
      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectActivityMembers(activity);
    }

    private final class WebViewFragmentSubcomponentBuilder
        extends WebViewFragmentModule.WebViewFragmentSubcomponent.Builder {
      private WebViewFragment fragment;

      @Override
      public void seedInstance(WebViewFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public WebViewFragmentModule.WebViewFragmentSubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              WebViewFragment.class.getCanonicalName() + " must be set");
        }
        return new WebViewFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. It implements WebViewFragmentModule.WebViewFragmentSubcomponent, the type
     * returned by the builder above.
     */
    private final class WebViewFragmentSubcomponentImpl
        implements WebViewFragmentModule.WebViewFragmentSubcomponent {
      private WebViewFragmentSubcomponentImpl(WebViewFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(WebViewFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, the toast, the presenter and then Gson.
       */
      private WebViewFragment injectFragmentMembers(WebViewFragment instance) {
        // Child map for fragments nested in a WebViewFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(11)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(WebViewFragment.class, webViewFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // Cached web view presenter for this activity.
        WebViewFragmentInjector.setPresenter(instance, presenterFactory.get());
        // App-wide Gson.
        WebViewFragmentInjector.setGson(
            instance, AppComponentImpl.this.gsonProvider.get());
        return instance;
      }
    }

    /**
     * Ten shared dialogs plus WebViewFragment, size hint 11. The fragment map above repeats this
     * list.
     */
    private WebViewActivity injectActivityMembers(WebViewActivity instance) {
      // WebViewActivity's lookup map.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(11)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(WebViewFragment.class, webViewFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the PreviewActivity. Unlike the other activity builders, its seed is read by the
   * subcomponent.
   */
  private final class PreviewActivitySubcomponentBuilder
      extends PreviewActivityModule.PreviewActivitySubcomponent.Builder {
    private PreviewActivity activity;

    @Override
    public void seedInstance(PreviewActivity activity) {
      // Rejects a null activity at once.
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public PreviewActivityModule.PreviewActivitySubcomponent build() {
      // Reached when build is called before seedInstance, so the subcomponent's activity field is
      // never null.
      if (activity == null) {
        throw new IllegalStateException(
            PreviewActivity.class.getCanonicalName() + " must be set");
      }
      return new PreviewActivitySubcomponentImpl(this);
    }
  }

  /**
   * Per-PreviewActivity graph. It keeps the seeded activity for the pager adapter and creates a
   * new presenter for each PreviewFragment instead of caching one.
   */
  private final class PreviewActivitySubcomponentImpl
      implements PreviewActivityModule.PreviewActivitySubcomponent {
    /**
     * The activity seeded into the builder. The adapter built in injectActivityMembers reads its
     * fragment manager.
     */
    private PreviewActivity activity;

    /**
     * PreviewFragment builder provider.
     */
    private Provider<PreviewFragmentModule.PreviewFragmentSubcomponent.Builder>
        previewFragmentFactory;

    private PreviewActivitySubcomponentImpl(final PreviewActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PreviewActivitySubcomponentBuilder builder) {

      // The fragment builder provider first; it reads nothing else in this method.
      this.previewFragmentFactory =
          new Provider<PreviewFragmentModule.PreviewFragmentSubcomponent.Builder>() {
            @Override
            public PreviewFragmentModule.PreviewFragmentSubcomponent.Builder get() {
              return new PreviewFragmentSubcomponentBuilder();
            }
          };

      // Copies the seeded activity. build has already rejected null.
      this.activity = builder.activity;
    }

    @Override
    public void inject(PreviewActivity activity) {
      injectActivityMembers(activity);
    }

    /**
     * Inner builder, so the fragment subcomponent can call previewPresenter on this activity
     * subcomponent.
     */
    private final class PreviewFragmentSubcomponentBuilder
        extends PreviewFragmentModule.PreviewFragmentSubcomponent.Builder {
      private PreviewFragment fragment;

      @Override
      public void seedInstance(PreviewFragment fragment) {
        // Rejects a null fragment at once.
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public PreviewFragmentModule.PreviewFragmentSubcomponent build() {
        // Reached when build is called before seedInstance.
        if (fragment == null) {
          throw new IllegalStateException(
              PreviewFragment.class.getCanonicalName() + " must be set");
        }
        return new PreviewFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Stateless. Its eleven-entry map repeats the activity's map below.
     */
    private final class PreviewFragmentSubcomponentImpl
        implements PreviewFragmentModule.PreviewFragmentSubcomponent {
      private PreviewFragmentSubcomponentImpl(PreviewFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(PreviewFragment fragment) {
        injectFragmentMembers(fragment);
      }

      /**
       * Sets the child map, then the toast, then a new presenter.
       */
      private PreviewFragment injectFragmentMembers(PreviewFragment instance) {
        // Child map for fragments nested in a PreviewFragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map)
                    MapBuilder.newMapBuilder(11)
                        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                        .put(PictureDialogFragment.class, pictureInjectorFactory)
                        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                        .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                        .put(PreviewFragment.class, previewFragmentFactory)
                        .build()));
        FragmentToastInjector.injectToast(
            instance, AppComponentImpl.this.toastProvider.get());
        // previewPresenter builds a new presenter on each call, so every PreviewFragment gets its
        // own instance, unlike the cached presenters elsewhere.
        PreviewFragmentInjector.setPresenter(instance, previewPresenter());
        return instance;
      }
    }

    /**
     * Ten shared dialogs plus PreviewFragment, size hint 11. The activity also receives Gson and a
     * pager adapter.
     */
    private PreviewActivity injectActivityMembers(PreviewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(11)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .put(PreviewFragment.class, previewFragmentFactory)
                      .build()));
      // No framework fragments are registered for this activity.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      // The shared app Toast.
      ActivityToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      // App-wide Gson.
      PreviewActivityInjector.setGson(
          instance, AppComponentImpl.this.gsonProvider.get());
      // The adapter takes the fragment manager of the seeded activity field, not of the instance
      // parameter. The dagger.android dispatcher seeds and injects the same object, so both are
      // equal on that path. A null manager throws NullPointerException with the message below.
      PreviewActivityInjector.setAdapter(
          instance,
          new PreviewPagerAdapter(
              Preconditions.checkNotNull(
                  FragmentManagerProvider.fragmentManagerFor(activity),
                  "Cannot return null from a non-@Nullable @Provides method")));
      return instance;
    }

    /**
     * Not cached: each call builds a PreviewPresenter on the shared repository.
     */
    private PreviewPresenter previewPresenter() {
      return new PreviewPresenter(AppComponentImpl.this.repositoryProvider.get());
    }
  }

  /**
   * Seeded with the UploadService. The subcomponent does not keep it.
   */
  private final class UploadServiceSubcomponentBuilder
      extends UploadServiceModule.UploadServiceSubcomponent.Builder {
    private UploadService service;

    @Override
    public void seedInstance(UploadService service) {
      // Rejects a null service at once.
      this.service = Preconditions.checkNotNull(service);
    }

    @Override
    public UploadServiceModule.UploadServiceSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (service == null) {
        throw new IllegalStateException(UploadService.class.getCanonicalName() + " must be set");
      }
      return new UploadServiceSubcomponentImpl(this);
    }
  }

  /**
   * Stateless. Services get no fragment maps, only the repository and the toast.
   */
  private final class UploadServiceSubcomponentImpl implements UploadServiceModule.UploadServiceSubcomponent {
    private UploadServiceSubcomponentImpl(UploadServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(UploadService service) {
      injectServiceMembers(service);
    }

    /**
     * Sets the repository first, then the toast.
     */
    private UploadService injectServiceMembers(UploadService instance) {
      // The app-wide repository singleton.
      ServiceInjector.injectDataManager(
          instance, AppComponentImpl.this.repositoryProvider.get());
      // The same shared Toast the screens receive.
      ServiceInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the DownloadApkService. The subcomponent does not keep it.
   */
  private final class DownloadApkServiceSubcomponentBuilder
      extends DownloadApkServiceModule.DownloadApkServiceSubcomponent.Builder {
    private DownloadApkService service;

    @Override
    public void seedInstance(DownloadApkService service) {
      // Rejects a null service at once.
      this.service = Preconditions.checkNotNull(service);
    }

    @Override
    public DownloadApkServiceModule.DownloadApkServiceSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (service == null) {
        throw new IllegalStateException(
            DownloadApkService.class.getCanonicalName() + " must be set");
      }
      return new DownloadApkServiceSubcomponentImpl(this);
    }
  }

  /**
   * Stateless, and injects the same two fields as the upload service subcomponent.
   */
  private final class DownloadApkServiceSubcomponentImpl
      implements DownloadApkServiceModule.DownloadApkServiceSubcomponent {
    private DownloadApkServiceSubcomponentImpl(DownloadApkServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(DownloadApkService service) {
      injectServiceMembers(service);
    }

    /**
     * Sets the repository first, then the toast.
     */
    private DownloadApkService injectServiceMembers(DownloadApkService instance) {
      ServiceInjector.injectDataManager(
          instance, AppComponentImpl.this.repositoryProvider.get());
      ServiceInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the region selector dialog. The subcomponent does not keep it.
   */
  private final class RegionSelectorSubcomponentBuilder
      extends RegionSelectorDialogFragmentModule.RegionSelectorDialogFragmentSubcomponent.Builder {
    private RegionSelectorDialogFragment fragment;

    @Override
    public void seedInstance(RegionSelectorDialogFragment fragment) {
      // Rejects a null dialog at once.
      this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public RegionSelectorDialogFragmentModule.RegionSelectorDialogFragmentSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (fragment == null) {
        throw new IllegalStateException(
            RegionSelectorDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new RegionSelectorSubcomponentImpl(this);
    }
  }

  /**
   * One graph per region selector dialog, holding only a cached presenter.
   */
  private final class RegionSelectorSubcomponentImpl
      implements RegionSelectorDialogFragmentModule.RegionSelectorDialogFragmentSubcomponent {
    /**
     * This dialog subcomponent keeps only the cached provider, with no plain one beside it. A new
     * subcomponent is built per dialog, so the cache lasts one dialog.
     */
    private Provider presenterProvider;

    private RegionSelectorSubcomponentImpl(RegionSelectorSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(RegionSelectorSubcomponentBuilder builder) {

      // The presenter factory reads only the repository.
      this.presenterProvider =
          DoubleCheck.provider(RegionSelectorPresenterFactory.create(repositoryProvider));
    }

    @Override
    public void inject(RegionSelectorDialogFragment fragment) {
      injectFragmentMembers(fragment);
    }

    /**
     * Dialog maps list only the ten dialog classes and no activity fragments. The size hint 10
     * matches the put calls.
     */
    private RegionSelectorDialogFragment injectFragmentMembers(
        RegionSelectorDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .build()));
      // Dialogs take the toast through their own injector class, not the fragment one.
      DialogToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      // get on the raw field returns Object, the same instance for every call in this dialog's
      // subcomponent.
      RegionSelectorInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the alert dialog. The subcomponent does not keep it.
   */
  private final class AlertDialogSubcomponentBuilder
      extends AlertDialogFragmentModule.AlertDialogFragmentSubcomponent.Builder {
    private AlertDialogFragment fragment;

    @Override
    public void seedInstance(AlertDialogFragment fragment) {
      // Rejects a null dialog at once.
      this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public AlertDialogFragmentModule.AlertDialogFragmentSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (fragment == null) {
        throw new IllegalStateException(
            AlertDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new AlertDialogSubcomponentImpl(this);
    }
  }

  /**
   * Stateless: alert dialogs receive only the child map and the toast.
   */
  private final class AlertDialogSubcomponentImpl
      implements AlertDialogFragmentModule.AlertDialogFragmentSubcomponent {
    private AlertDialogSubcomponentImpl(AlertDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(AlertDialogFragment fragment) {
      injectFragmentMembers(fragment);
    }

    /**
     * Sets the child map, then the toast.
     */
    private AlertDialogFragment injectFragmentMembers(AlertDialogFragment instance) {
      // The ten shared dialogs, so a dialog opened from inside an alert dialog still resolves.
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .build()));
      DialogToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the child-gallery dialog. The subcomponent does not keep it.
   */
  private final class NewAddChildGallerySubcomponentBuilder
      extends NewAddChildGalleryDialogFragmentModule.NewAddChildGalleryDialogFragmentSubcomponent.Builder {
    private NewAddChildGalleryDialogFragment fragment;

    @Override
    public void seedInstance(NewAddChildGalleryDialogFragment fragment) {
      // Rejects a null dialog at once.
      this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public NewAddChildGalleryDialogFragmentModule.NewAddChildGalleryDialogFragmentSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (fragment == null) {
        throw new IllegalStateException(
            NewAddChildGalleryDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new NewAddChildGallerySubcomponentImpl(this);
    }
  }

  /**
   * One graph per child-gallery dialog, with a cached presenter.
   */
  private final class NewAddChildGallerySubcomponentImpl
      implements NewAddChildGalleryDialogFragmentModule.NewAddChildGalleryDialogFragmentSubcomponent {
    /**
     * Raw cached presenter. Its get returns Object.
     */
    private Provider presenterFactory;

    /**
     * Raw plain factory that the cached field wraps.
     */
    private Provider presenterProvider;

    private NewAddChildGallerySubcomponentImpl(
        NewAddChildGallerySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(NewAddChildGallerySubcomponentBuilder builder) {

      // The presenter factory reads only the repository.
      this.presenterProvider = ChildGalleryPresenterImpl_Factory.create(repositoryProvider);

      // DoubleCheck over the raw provider: one presenter per dialog.
      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(NewAddChildGalleryDialogFragment fragment) {
      injectFragmentMembers(fragment);
    }

    /**
     * Sets the child map, the toast, the presenter and then Gson.
     */
    private NewAddChildGalleryDialogFragment injectFragmentMembers(
        NewAddChildGalleryDialogFragment instance) {
      // The ten shared dialogs as children.
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .build()));
      DialogToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      // This dialog's cached presenter.
      ChildGalleryInjector.injectPresenter(instance, presenterFactory.get());
      // App-wide Gson.
      ChildGalleryInjector.injectGson(
          instance, AppComponentImpl.this.gsonProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the upload-type dialog. The subcomponent does not keep it.
   */
  private final class UploadTypeSubcomponentBuilder
      extends UploadTypeDialogFragmentModule.UploadTypeDialogFragmentSubcomponent.Builder {
    private UploadTypeDialogFragment fragment;

    @Override
    public void seedInstance(UploadTypeDialogFragment fragment) {
      // Rejects a null dialog at once.
      this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public UploadTypeDialogFragmentModule.UploadTypeDialogFragmentSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (fragment == null) {
        throw new IllegalStateException(
            UploadTypeDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new UploadTypeSubcomponentImpl(this);
    }
  }

  /**
   * One graph per upload-type dialog, with a cached presenter.
   */
  private final class UploadTypeSubcomponentImpl
      implements UploadTypeDialogFragmentModule.UploadTypeDialogFragmentSubcomponent {
    /**
     * Raw plain factory over the repository and object cache.
     */
    private Provider presenterProvider;

    /**
     * Raw cached presenter: one per dialog.
     */
    private Provider presenterFactory;

    private UploadTypeSubcomponentImpl(UploadTypeSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(UploadTypeSubcomponentBuilder builder) {

      // The outer-qualified names reach the app component's providers. This presenter needs the
      // object cache as well as the repository.
      this.presenterProvider =
          UploadTypePresenterFactory.create(
              AppComponentImpl.this.repositoryProvider,
              AppComponentImpl.this.objectCacheProvider);

      // DoubleCheck over the raw provider.
      this.presenterFactory = DoubleCheck.provider(presenterProvider);
    }

    @Override
    public void inject(UploadTypeDialogFragment fragment) {
      injectFragmentMembers(fragment);
    }

    /**
     * Sets the child map and toast, then the presenter, Gson and cache.
     */
    private UploadTypeDialogFragment injectFragmentMembers(UploadTypeDialogFragment instance) {
      // The ten shared dialogs as children.
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .build()));
      DialogToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      // This dialog's cached presenter.
      UploadTypeInjector.setPresenter(instance, presenterFactory.get());
      // App-wide Gson.
      UploadTypeInjector.setGson(
          instance, AppComponentImpl.this.gsonProvider.get());
      // App-wide object cache.
      UploadTypeInjector.setCacheStore(
          instance, AppComponentImpl.this.objectCacheProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the picture dialog. The subcomponent does not keep it.
   */
  private final class PictureSubcomponentBuilder
      extends PictureDialogFragmentModule.PictureDialogFragmentSubcomponent.Builder {
    private PictureDialogFragment fragment;

    @Override
    public void seedInstance(PictureDialogFragment fragment) {
      // Rejects a null dialog at once.
      this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public PictureDialogFragmentModule.PictureDialogFragmentSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (fragment == null) {
        throw new IllegalStateException(
            PictureDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new PictureSubcomponentImpl(this);
    }
  }

  /**
   * Stateless: picture dialogs receive only the child map and the toast.
   */
  private final class PictureSubcomponentImpl
      implements PictureDialogFragmentModule.PictureDialogFragmentSubcomponent {
    private PictureSubcomponentImpl(PictureSubcomponentBuilder builder) {}

    @Override
    public void inject(PictureDialogFragment fragment) {
      injectFragmentMembers(fragment);
    }

    private PictureDialogFragment injectFragmentMembers(PictureDialogFragment instance) {
      // The ten shared dialogs as children.
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .build()));
      DialogToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with the web-click dialog. The subcomponent does not keep it.
   */
  private final class WebviewClickSubcomponentBuilder
      extends WebviewClickDialogModule.WebviewClickDialogSubcomponent.Builder {
    private WebviewClickDialogFragment fragment;

    @Override
    public void seedInstance(WebviewClickDialogFragment fragment) {
      // Rejects a null dialog at once.
      this.fragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public WebviewClickDialogModule.WebviewClickDialogSubcomponent build() {
      // Reached when build is called before seedInstance.
      if (fragment == null) {
        throw new IllegalStateException(
            WebviewClickDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new WebviewClickSubcomponentImpl(this);
    }
  }

  /**
   * Stateless: web-click dialogs receive only the child map and the toast.
   */
  private final class WebviewClickSubcomponentImpl
      implements WebviewClickDialogModule.WebviewClickDialogSubcomponent {
    private WebviewClickSubcomponentImpl(WebviewClickSubcomponentBuilder builder) {}

    @Override
    public void inject(WebviewClickDialogFragment fragment) {
      injectFragmentMembers(fragment);
    }

    private WebviewClickDialogFragment injectFragmentMembers(WebviewClickDialogFragment instance) {
      // The ten shared dialogs as children.
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
                      .put(AlertDialogFragment.class, alertDialogInjectorFactory)
                      .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
                      .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
                      .put(PictureDialogFragment.class, pictureInjectorFactory)
                      .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
                      .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
                      .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
                      .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
                      .put(ShareDialogFragment.class, shareDialogInjectorFactory)
                      .build()));
      DialogToastInjector.injectToast(
          instance, AppComponentImpl.this.toastProvider.get());
      return instance;
    }
  }

  /**
   * Builder of the injectors registered above: seeded with the instance being injected, build()
   * only checks that it is present and returns the injector it was made with.
   */
  private static final class SeededBuilder<T> extends AndroidInjector.Builder<T> {
    /**
     * Fixed at construction. Every build of this builder returns this same object.
     */
    private final AndroidInjector<T> injector;

    /**
     * Set by seedInstance. Only build's null check reads it; the dispatcher passes the instance
     * again to inject.
     */
    private T instance;

    /**
     * Private. Only the provider lambdas in this file create these, one per get.
     */
    private SeededBuilder(AndroidInjector<T> injector) {
      this.injector = injector;
    }

    @Override
    public void seedInstance(T instance) {
      // A null instance throws NullPointerException here.
      this.instance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<T> build() {
      // Reached when build is called without a seed.
      if (instance == null) {
        throw new IllegalStateException("seedInstance must be called before build");
      }
      // A provider get creates a new SeededBuilder each time, so a seed never carries over from
      // one injection to the next.
      return injector;
    }
  }

  /**
   * Graph for one ErrorReportActivity and its ErrorReportFragment, which has no presenter. Both
   * get the ten shared dialogs plus the fragment.
   */
  private final class ErrorReportSubcomponentImpl implements AndroidInjector<ErrorReportActivity> {
    /**
     * Belongs to this activity graph. Both the activity map and each fragment map hold this same
     * provider.
     */
    private final Provider<SeededBuilder<ErrorReportFragment>> errorReportFragmentFactory =
        () -> new SeededBuilder<>(fragment -> injectBaseFragment(fragment, map()));

    /**
     * Builds a new map on each call, so the activity and each fragment get separate maps with
     * equal entries.
     */
    private Map map() {
      // Size hint 11: ten dialogs plus the one fragment.
      return sharedDialogs(11).put(ErrorReportFragment.class, errorReportFragmentFactory).build();
    }

    @Override
    public void inject(ErrorReportActivity activity) {
      // The activity is passed to the shared helper as a BaseActivity.
      injectBaseActivity(activity, map());
    }
  }

  /**
   * Graph for one ChildGalleryManageActivity and its ChildGalleryManageFragment, which gets a new
   * presenter. Both get the ten shared dialogs plus the fragment.
   */
  private final class ChildGalleryManageSubcomponentImpl
      implements AndroidInjector<ChildGalleryManageActivity> {
    /**
     * Belongs to this activity graph. Both maps built by map() hold this same provider.
     */
    private final Provider<SeededBuilder<ChildGalleryManageFragment>> childGalleryManageFragmentFactory =
        () -> new SeededBuilder<>(fragment -> {
          // Base fragment fields first: the child map and the toast.
          injectBaseFragment(fragment, map());
          // The app-wide repository is passed to ChildGalleryManageInjector.injectPresenter, and
          // no cached presenter provider is involved.
          ChildGalleryManageInjector.injectPresenter(fragment, repositoryProvider.get());
        });

    /**
     * A new map per call, like the error report graph.
     */
    private Map map() {
      // Size hint 11: ten dialogs plus the fragment.
      return sharedDialogs(11)
          .put(ChildGalleryManageFragment.class, childGalleryManageFragmentFactory).build();
    }

    @Override
    public void inject(ChildGalleryManageActivity activity) {
      // Injects the activity with the same eleven entries its fragment receives.
      injectBaseActivity(activity, map());
    }
  }

  /**
   * The ten shared dialogs, to which a map of the screens registered last adds its own entries.
   */
  private MapBuilder<Class<?>, Provider<?>> sharedDialogs(int size) {
    // Returns the builder unbuilt so callers can add entries before build. The size argument is
    // only a capacity hint: 13 for ten dialogs plus three fragments, and a wrong count still keeps
    // every entry.
    return MapBuilder.<Class<?>, Provider<?>>newMapBuilder(size)
        .put(RegionSelectorDialogFragment.class, regionSelectorInjectorFactory)
        .put(AlertDialogFragment.class, alertDialogInjectorFactory)
        .put(NewAddChildGalleryDialogFragment.class, newAddChildGalleryInjectorFactory)
        .put(UploadTypeDialogFragment.class, uploadTypeInjectorFactory)
        .put(PictureDialogFragment.class, pictureInjectorFactory)
        .put(WebviewClickDialogFragment.class, webviewClickInjectorFactory)
        .put(UploadDialogFragment.class, uploadDialogInjectorFactory)
        .put(SingleSelectorDialogFragment.class, singleSelectorInjectorFactory)
        .put(MultiSelectorDialogFragment.class, multiSelectorInjectorFactory)
        .put(ShareDialogFragment.class, shareDialogInjectorFactory);
  }

  /**
   * What every activity injection above does: its fragment map, an empty framework-fragment map
   * and the toast.
   */
  private void injectBaseActivity(BaseActivity instance, Map map) {
    // The map is raw, so this compiles for any caller's entries.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(map));
    // Framework fragments always get an empty map here.
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
    // The shared Toast, set after both dispatching injectors.
    ActivityToastInjector.injectToast(instance, toastProvider.get());
  }

  /**
   * The fragment counterpart of injectBaseActivity: a child map for nested fragments, then the
   * shared toast. Callers add any presenter afterwards.
   */
  private void injectBaseFragment(BaseFragment instance, Map map) {
    // The caller's map becomes the injector for fragments nested inside this one.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(map));
    // The same cached Toast as every other injection.
    FragmentToastInjector.injectToast(instance, toastProvider.get());
  }

  /**
   * Dialogs get only the ten shared dialogs as children, built anew on each call. The raw Map cast
   * lets the builder's typed map pass where the dispatcher expects other type arguments.
   */
  private void injectBaseDialog(BaseDialogFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) sharedDialogs(10).build()));
    // The dialog toast injector, not the fragment one.
    DialogToastInjector.injectToast(instance, toastProvider.get());
  }
}
