/*
 * Wires shared objects into activities, fragments, view holders, view models and the application.
 * AppComponentBuilder collects three modules, and build() refuses to go on until all are set. The
 * constructor then runs initialize, which chains the per-type factories into providers that later
 * inject calls only read from. AppUrls, Preferences and DaimokuService are memoized per component,
 * while Picasso and the image cache come straight from ImageModule on every injection. Each public
 * inject method forwards to a private helper that sets fields through the matching injector class.
 */
package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.ApplicationInjector;
import com.selmevo.daimokupro.DaimokuApplication;
import com.selmevo.daimokupro.Preferences;
import com.selmevo.daimokupro.binding.BaseViewHolder;
import com.selmevo.daimokupro.binding.ServiceInjector;
import com.selmevo.daimokupro.model.DaimokuApi;
import com.selmevo.daimokupro.model.DaimokuService;
import com.selmevo.daimokupro.ui.activity.base.BaseActivity;
import com.selmevo.daimokupro.ui.activity.base.BaseActivityInjector;
import com.selmevo.daimokupro.ui.activity.base.BaseImageCropActivity;
import com.selmevo.daimokupro.ui.activity.base.ImageCropActivityInjector;
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment;
import com.selmevo.daimokupro.ui.fragment.base.BaseFragmentInjector;
import com.selmevo.daimokupro.monetization.ContextHolder;
import com.selmevo.daimokupro.ui.base.BaseViewModel;
import com.selmevo.daimokupro.viewmodel.TimelineDetailPresenter;
import com.selmevo.daimokupro.viewmodel.base.BaseViewModelInjector;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    private javax.inject.Provider<Gson> gsonProvider;
    private javax.inject.Provider<DaimokuApi> apiProvider;
    private javax.inject.Provider<DaimokuService> serviceProvider;
    private javax.inject.Provider<Preferences> repositoryProvider;
    private javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private javax.inject.Provider<AppUrls> storeProvider;
    /**
     * Kept because Picasso and ContextHolder have no providers; the inject helpers call
     * ImageModule directly each time they need one.
     */
    private ImageModule pictureModule;

    private DaggerAppComponent(AppComponentBuilder builder) {
        this.initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private void initialize(AppComponentBuilder builder) {
        // DoubleCheck memoizes: the first get() runs StoreFactory, and every later get() on this
        // component returns that same AppUrls. This line must come before apiProvider and
        // serviceProvider are created, because they capture the field's value at that moment and
        // would otherwise receive null.
        this.storeProvider = dagger.internal.DoubleCheck.provider(StoreFactory.create(builder.appModule));
        // Neither of these is wrapped by DoubleCheck.provider, so each get() calls the NetworkModule method
        // again.
        this.okHttpBuilderProvider = OkHttpBuilderFactory.create(builder.networkModule);
        this.gsonProvider = GsonFactory.create(builder.networkModule);
        // apiProvider is read only by ServiceFactory, and serviceProvider is memoized, so
        // provideDaimokuApi, and with it the builder and Gson providers, runs only when the
        // service is first built.
        this.apiProvider = ApiFactory.create(builder.networkModule, this.storeProvider, this.okHttpBuilderProvider, this.gsonProvider);
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryFactory.create(builder.appModule));
        // Created last because it takes apiProvider, storeProvider and repositoryProvider, which
        // must all be assigned already.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(builder.networkModule, this.apiProvider, this.storeProvider, this.repositoryProvider));
        this.pictureModule = builder.pictureModule;
    }

    /**
     * Sets the memoized service, AppUrls and Preferences, then a Picasso fetched from ImageModule
     * on this call. If the module returns null, the check throws before setPicasso and the first
     * three fields stay set.
     */
    private BaseActivity injectMainActivity(BaseActivity instance) {
        BaseActivityInjector.setService(instance, this.serviceProvider.get());
        BaseActivityInjector.setAppUrls(instance, this.storeProvider.get());
        BaseActivityInjector.setPreferences(instance, this.repositoryProvider.get());
        Picasso providePicasso = this.pictureModule.providePicasso();
        Preconditions.checkNotNull(providePicasso, "Cannot return null from a non-@Nullable @Provides method");
        BaseActivityInjector.setPicasso(instance, providePicasso);
        return instance;
    }

    /**
     * Follows the activity path without Preferences, so fragments receive only the service,
     * AppUrls and Picasso.
     */
    private BaseFragment injectFragment2(BaseFragment instance) {
        BaseFragmentInjector.setService(instance, this.serviceProvider.get());
        BaseFragmentInjector.setAppUrls(instance, this.storeProvider.get());
        Picasso providePicasso = this.pictureModule.providePicasso();
        Preconditions.checkNotNull(providePicasso, "Cannot return null from a non-@Nullable @Provides method");
        BaseFragmentInjector.setPicasso(instance, providePicasso);
        return instance;
    }

    /**
     * Crop activities get every field the activity path sets, plus a ContextHolder from
     * provideImageCache, set last; a null Picasso stops injection before the ContextHolder is
     * fetched.
     */
    private BaseImageCropActivity injectActivity2(BaseImageCropActivity instance) {
        BaseActivityInjector.setService(instance, this.serviceProvider.get());
        BaseActivityInjector.setAppUrls(instance, this.storeProvider.get());
        BaseActivityInjector.setPreferences(instance, this.repositoryProvider.get());
        Picasso providePicasso = this.pictureModule.providePicasso();
        Preconditions.checkNotNull(providePicasso, "Cannot return null from a non-@Nullable @Provides method");
        BaseActivityInjector.setPicasso(instance, providePicasso);
        ContextHolder provideImageCache = this.pictureModule.provideImageCache();
        Preconditions.checkNotNull(provideImageCache, "Cannot return null from a non-@Nullable @Provides method");
        ImageCropActivityInjector.setContextHolder(instance, provideImageCache);
        return instance;
    }

    /**
     * If no earlier injection has asked for the service, serviceProvider.get() here builds it,
     * together with the API client behind it.
     */
    private BaseViewHolder injectView(BaseViewHolder instance) {
        Picasso providePicasso = this.pictureModule.providePicasso();
        Preconditions.checkNotNull(providePicasso, "Cannot return null from a non-@Nullable @Provides method");
        ServiceInjector.setPicasso(instance, providePicasso);
        ServiceInjector.setService(instance, this.serviceProvider.get());
        return instance;
    }

    /**
     * Shared by inject(BaseViewModel) and triggerJournals, and sets only the service and AppUrls.
     */
    private BaseViewModel injectJobs(BaseViewModel instance) {
        BaseViewModelInjector.setService(instance, this.serviceProvider.get());
        BaseViewModelInjector.setAppUrls(instance, this.storeProvider.get());
        return instance;
    }

    /**
     * The application receives the service and Preferences but no AppUrls or Picasso.
     */
    private DaimokuApplication injectApplication2(DaimokuApplication instance) {
        ApplicationInjector.setService(instance, this.serviceProvider.get());
        ApplicationInjector.setPreferences(instance, this.repositoryProvider.get());
        return instance;
    }

    /**
     * Java picks among these overloads by the argument's static type at compile time, not its
     * runtime class; this one adds the ContextHolder on top of the activity fields.
     */
    @Override // com.selmevo.daimokupro.factory.AppComponent
    public void inject(BaseImageCropActivity activity) {
        this.injectActivity2(activity);
    }

    /**
     * Sets only the service and AppUrls; a TimelineDetailPresenter passed here gets no Picasso,
     * which triggerJournals adds.
     */
    @Override // com.selmevo.daimokupro.factory.AppComponent
    public void inject(BaseViewModel jobsRecyclerAdapter) {
        this.injectJobs(jobsRecyclerAdapter);
    }

    @Override // com.selmevo.daimokupro.factory.AppComponent
    public void inject(BaseFragment fragment) {
        this.injectFragment2(fragment);
    }

    @Override // com.selmevo.daimokupro.factory.AppComponent
    public void inject(DaimokuApplication daimokuApplication) {
        this.injectApplication2(daimokuApplication);
    }

    @Override // com.selmevo.daimokupro.factory.AppComponent
    public void inject(BaseActivity activity) {
        this.injectMainActivity(activity);
    }

    @Override // com.selmevo.daimokupro.factory.AppComponent
    public void inject(BaseViewHolder baseViewHolder) {
        this.injectView(baseViewHolder);
    }

    /**
     * The view-model fields, then the Picasso the presenter loads its images with.
     */
    @Override // com.selmevo.daimokupro.factory.AppComponent
    public void triggerJournals(TimelineDetailPresenter presenter) {
        // The view-model fields are set first, so the service and AppUrls are in place even if the
        // Picasso null check below throws.
        this.injectJobs(presenter);
        Picasso providePicasso = this.pictureModule.providePicasso();
        Preconditions.checkNotNull(providePicasso, "Cannot return null from a non-@Nullable @Provides method");
        // Assigned directly rather than through an injector class, so the picasso field must be
        // visible from this package.
        presenter.picasso = providePicasso;
    }

    /**
     * Each setter rejects null with a NullPointerException and returns the builder for chaining;
     * calling a setter again replaces the earlier module.
     */
    public static final class AppComponentBuilder {
        private ConfigModule appModule;
        private NetworkModule networkModule;
        private ImageModule pictureModule;

        private AppComponentBuilder() {
        }

        /**
         * Checks modules in a fixed order, ConfigModule, NetworkModule, then ImageModule, and
         * reports only the first one missing: with only ImageModule set, the message names
         * ConfigModule. Each successful build makes a new component, so two builds share the
         * module objects but not the memoized instances.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            } else if (this.networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            } else if (this.pictureModule != null) {
                return new DaggerAppComponent(this);
            } else {
                throw new IllegalStateException(ImageModule.class.getCanonicalName() + " must be set");
            }
        }

        public AppComponentBuilder setAppModule(ConfigModule appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public AppComponentBuilder setPictureModule(ImageModule pictureModule) {
            Preconditions.checkNotNull(pictureModule);
            this.pictureModule = pictureModule;
            return this;
        }

        public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            this.networkModule = networkModule;
            return this;
        }
    }
}
