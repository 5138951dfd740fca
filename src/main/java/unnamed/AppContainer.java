package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.aldenia.domain.account.model.AccountSession;
import kotlinx.coroutines.flow.Flow;

import com.aldenia.R;

/**
 * The one container of the app's parts, created by the application and handed out by
 * AldeniaApplication.getComponent(). Every accessor callers use (graph(), container(),
 * getDependencies(), ...) answers this same instance or one of its parts.
 */
public final class AppContainer {
    /**
     * Preferences file of the home screen's own settings (autostart, dashboard configuration).
     */
    public static final String DASHBOARD_PREFERENCES = "dashboard_configuration";

    public final Context context;
    /**
     * The selected API environment (ApiEnvironment.selected): its baseUrl is the root of every
     * backend client built here. Switching it rebuilds the container (BackgroundTaskContinuation
     * kind 11).
     */
    public final ApiEnvironment environment;
    /**
     * The app-wide parts: core.events are the ended account sessions, which show the session-expired
     * toast (BackgroundTaskContinuation kind 7, SessionFlowCollector kind 2).
     */
    public final Core core;
    public final Home home;
    public final Apps apps;
    /**
     * The TPMS sensor gateway, one per process (the service and the home screen's panel share it).
     */
    public final UsbSerialController tpms;
    /**
     * The embedded-app side as Settings reads it (graph().embeddedApps): which installed apps can
     * run in the map and media panels.
     */
    public final EmbeddedAppsManager embeddedApps;
    /**
     * The service hub Settings holds (graph().services).
     */
    public final LocationTracker services;
    /**
     * The OTA check and the forced update it found, reached as container().update and graph().ota.
     */
    public final OtaModule update;
    public final OtaModule ota;
    /**
     * The dashboard's parts (graph().dashboard): its stored configuration, the theme registry over
     * the bundled and the installed themes, the bundled default, and the quick-app and embedded-app
     * checks.
     */
    public final DashboardDependencies dashboard;
    /**
     * The active theme as the TPMS service reads it: preferences.store.data.getValue().active.
     */
    public final ThemePreferences preferences;
    /**
     * The floating home button's stored position (home_bubble_x/home_bubble_y).
     */
    public final BubblePosition bubblePosition;
    /**
     * The home settings as the floating home button reads them: settings.repository.store.current().
     */
    public final HomeSettings settings;
    /**
     * The data parts the home screen reads: dataModule().weather.source (ThemeLoadingContinuation
     * kind 1), the weather where the car is (HomeWeather), the last snapshot kept in aldenia_weather.
     */
    public final DataModule dataModule;
    /**
     * The theme store's parts: themeModule().store.dao is the catalog the store screen loads
     * (ProfileCoordinator.loadItemsSafely): the catalog client on the API environment, saving
     * downloads into files/themes.
     */
    public final ThemeModule themeModule;
    /**
     * The screens' parts: uiModule().themeRepository.themeFlow is the online theme catalog
     * (BackgroundTaskContinuation kind 13, ThemeSelectionActivity.loadOnlineThemes).
     */
    public final UiModule uiModule;
    /**
     * The account services (graph().account): sessions and their encrypted store (AppBridge kind
     * 21), sign-in and password calls against the environment's baseUrl.
     */
    public final ServiceRegistry account;
    /**
     * The account parts as the session guard (SessionFlowCollector kind 2) reads them:
     * settingsStore.accountRepository.sessionCache.session is the session in memory,
     * apiClient.sessionProvider() the stored one, eventClient the log of account events.
     */
    public final AccountSettings settingsStore;
    public final AccountSessionManager apiClient;
    public final EventLog eventClient;
    /**
     * The media search client over its own https URL (the media_search_url resource), made on first use
     * (lazyMapState.get(), SessionTokenContinuation's runWith).
     */
    public final MediaSearch lazyMapState;
    /**
     * The account reloads Settings runs (container().accountModule), over the account services.
     */
    public final AccountModule accountModule;
    /**
     * The assistant session as the mascot reads it (AppBridge kind 8): primary is the account scope
     * whose current account id gates the mascot, secondary routes the start, state, stop and session
     * calls to the one LuvoxSessionController.
     */
    public final AppBridge assistant;

    public AppContainer(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.environment = ApiEnvironment.selected(this.context);
        ThemeCatalogClient themeCatalog = new ThemeCatalogClient(this.environment.baseUrl, new java.io.File(this.context.getFilesDir(), "themes"));
        this.themeModule = new ThemeModule(new ThemeStoreModule(themeCatalog));
        this.uiModule = new UiModule(new OnlineThemeCatalog(themeCatalog));
        this.home = new Home(this.context);
        this.apps = new Apps(new AppCatalog(new InstalledApps(this.context)));
        this.tpms = new UsbSerialController(this.context);
        this.embeddedApps = new EmbeddedAppsManager(new AppBridge(this.context, this.apps.catalog.source),
                new DashboardConfigStore(this.context));
        this.services = new LocationTracker();
        String otaKey = this.context.getString(com.aldenia.R.string.ota_api_key);
        this.update = new OtaModule(new OtaUpdateChecker(new OtaUpdateClient(this.environment.baseUrl, otaKey)));
        this.ota = this.update;
        this.dashboard = createDashboard(this.context, this.embeddedApps);
        SharedPreferences dashboard = (SharedPreferences) this.home.settings.store.sharedPreferences;
        this.preferences = new ThemePreferences(new ThemeStore(dashboard));
        this.bubblePosition = new BubblePosition(new PreferenceHolder(dashboard), new PreferenceHolder(dashboard));
        this.settings = new HomeSettings(new HomeSettingsStore(dashboard));
        this.account = ServiceRegistry.create(this.context, this.environment.baseUrl,
                new AppBridge(this.context, (byte) 21));
        this.settingsStore = new AccountSettings(this.account);
        this.apiClient = this.account.sessions;
        this.eventClient = new EventLog();
        this.lazyMapState = new MediaSearch(this.context.getString(com.aldenia.R.string.media_search_url), this.account.sessions);
        this.core = new Core(this.account.sessions.getSessionUpdateFlow());
        this.dataModule = new DataModule(new WeatherModule(new HomeWeather(
                new LocationReader(new LocationClient(this.context), new LocationStore(this.context)),
                new WeatherRepository(new WeatherApi(this.environment.baseUrl),
                        new PreferenceStore(this.context.getSharedPreferences("aldenia_weather", 0), new JsonCodec((byte) 4))))));
        this.dataModule.repositories = new Repositories(this.account.sessions.getSessionStore(), new EnvironmentRepository(this.context));
        this.accountModule = new AccountModule(this.account);
        final AccountSessionManager sessions = this.account.sessions;
        // Voice 2 is the SDK's default config's; transport 2 asks for a WebTransport credential.
        LuvoxSessionController assistantSession = new LuvoxSessionController(new LuvoxServiceClient(2, 2),
                new ActivationCredentialProvider(this.environment.baseUrl, new WebSocketClient(sessions)), new StringProvider() {
                    @Override
                    public Object invoke() {
                        // The signed-in user id the SDK client is created for.
                        AccountSession session = sessions.currentSession();
                        return session == null ? "" : String.valueOf(session.getCustomerId());
                    }
                });
        this.assistant = new AppBridge(new SessionScope(new SessionScope.Accounts(sessions)),
                new DestinationRouter(assistantSession, assistantSession, assistantSession, assistantSession), (byte) 8);
    }

    public static final class AccountSettings {
        public final ServiceRegistry accountRepository;

        public AccountSettings(ServiceRegistry accountRepository) {
            this.accountRepository = accountRepository;
        }
    }

    public static final class MediaSearch {
        public final String url;
        public final AccountSessionManager sessions;
        private MediaSearchClient client;

        public MediaSearch(String url, AccountSessionManager sessions) {
            this.url = url;
            this.sessions = sessions;
        }

        public final synchronized MediaSearchClient get() {
            if (this.client == null) {
                this.client = new MediaSearchClient(this.url, this.sessions);
            }
            return this.client;
        }
    }

    /**
     * Account events (such as "session_invalidated"), written to the log.
     */
    public static final class EventLog {
        public final void log(String event) {
            Log.i("ALDENIA", "account event: " + event);
        }
    }

    /**
     * The container itself under the names the assistant's stream lookup reads
     * (components.container.runWith(...)).
     */
    public final AppContainer components = this;
    public final AppContainer container = this;

    /**
     * The theme registry is an AppBridge over the bundled themes (primary) and the installed ones
     * (secondary's primary), as findByKey and allDistinct read it; its tag (12) selects no special
     * behaviour. The embedded-app check (a TypedHolder: refresh()) reads the stored map and media
     * apps and clears those no longer installed. The stored configuration is the one the
     * embedded-app manager reads.
     */
    private static DashboardDependencies createDashboard(Context context, EmbeddedAppsManager embeddedApps) {
        DashboardConfigStore configuration = embeddedApps.layout;
        ThemeLibrary bundled = new ThemeLibrary(context);
        AppBridge registry = new AppBridge(bundled, new PairHolder(new InstalledThemes(context), null), (byte) 12);
        ThemeCatalog themes = new ThemeCatalog(registry);
        AppFilter quickApps = new AppFilter(configuration);
        ThemeStateUpdater themeState = new ThemeStateUpdater();
        return new DashboardDependencies(new ConfigurationProvider(configuration), themes, new BundledThemeProvider(bundled),
                new ThemeFinder(registry), new ThemeCompatibilityEvaluator(), themeState, quickApps,
                new TypedHolder(configuration, embeddedApps, (byte) 20), quickApps, themeState, themes, new ThemeRecovery(configuration.preferences));
    }

    public final Apps apps() {
        return this.apps;
    }

    public final AppContainer graph() {
        return this;
    }

    public final AppContainer container() {
        return this;
    }

    public final AppContainer getDependencies() {
        return this;
    }

    public final DataModule dataModule() {
        return this.dataModule;
    }

    public final UiModule uiModule() {
        return this.uiModule;
    }

    public final ThemeModule themeModule() {
        return this.themeModule;
    }

    public static final class DataModule {
        public final WeatherModule weather;
        /**
         * The stored account session and the API environment setting (the environment switch,
         * BackgroundTaskContinuation kinds 11 and 12); set once the account services exist.
         */
        public Repositories repositories;

        public DataModule(WeatherModule weather) {
            this.weather = weather;
        }
    }

    public static final class WeatherModule {
        public final WeatherSource source;

        public WeatherModule(WeatherSource source) {
            this.source = source;
        }
    }

    public static final class ThemeModule {
        public final ThemeStoreModule store;

        public ThemeModule(ThemeStoreModule store) {
            this.store = store;
        }
    }

    public static final class ThemeStoreModule {
        public final Object dao;

        public ThemeStoreModule(Object dao) {
            this.dao = dao;
        }
    }

    /**
     * The home screen's parts: its settings store and the package queries of the receivers.
     */
    public static final class Home {
        public final Settings settings;
        public final Packages packages;

        public Home(Context context) {
            this.settings = new Settings(new SettingsStore(context.getSharedPreferences(DASHBOARD_PREFERENCES, 0)));
            this.packages = new Packages(new PackageHelper(context, (byte) 0));
        }
    }

    public static final class Settings {
        public final SettingsStore store;

        public Settings(SettingsStore store) {
            this.store = store;
        }
    }

    /**
     * Holds the preferences as Object: readers cast it to SharedPreferences.
     */
    public static final class SettingsStore {
        public final Object sharedPreferences;

        public SettingsStore(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }

    public static final class Packages {
        public final Object helper;

        public Packages(PackageHelper helper) {
            this.helper = helper;
        }
    }

    /**
     * The installed-apps source, reached as apps.catalog.source and apps().repository.source.
     */
    public static final class Apps {
        public final AppCatalog catalog;
        public final AppCatalog repository;

        public Apps(AppCatalog catalog) {
            this.catalog = catalog;
            this.repository = catalog;
        }
    }

    public static final class AppCatalog {
        public final InstalledApps source;

        public AppCatalog(InstalledApps source) {
            this.source = source;
        }
    }

    /**
     * Launchable apps (MAIN/LAUNCHER activities) other than this app, one per package, sorted by
     * label.
     */
    public static final class InstalledApps implements InstalledAppSource {
        public final Context context;
        public final AppCache cache;

        public InstalledApps(Context context) {
            this.context = context;
            this.cache = new AppCache(this);
        }

        /** The launchable apps, loaded once (AppBridge's embedded-app queries read them). */
        @Override
        public final List installedApps() {
            return this.cache.getAll();
        }

        public final List load() {
            PackageManager packageManager = this.context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            Set<String> seen = new LinkedHashSet<>();
            ArrayList<LaunchableApp> result = new ArrayList<>();
            String ownPackage = this.context.getPackageName();
            for (ResolveInfo info : activities) {
                if (info.activityInfo == null) {
                    continue;
                }
                String packageName = info.activityInfo.packageName;
                if (packageName.equals(ownPackage) || !seen.add(packageName)) {
                    continue;
                }
                CharSequence label = info.loadLabel(packageManager);
                result.add(new LaunchableApp(label != null ? label.toString() : packageName, packageName, info.activityInfo.name));
            }
            final Collator collator = Collator.getInstance();
            Collections.sort(result, new Comparator<LaunchableApp>() {
                @Override
                public int compare(LaunchableApp a, LaunchableApp b) {
                    return collator.compare(a.label, b.label);
                }
            });
            List apps = Collections.unmodifiableList(result);
            this.cache.apps = apps;
            return apps;
        }
    }

    /**
     * The list from the last load; getAll loads it on first use.
     */
    public static final class AppCache {
        public final InstalledApps source;
        public volatile List apps;

        public AppCache(InstalledApps source) {
            this.source = source;
        }

        public final List getAll() {
            List current = this.apps;
            return current != null ? current : this.source.load();
        }
    }

    public static final class ThemePreferences {
        public final ThemeStore store;

        public ThemePreferences(ThemeStore store) {
            this.store = store;
        }
    }

    /**
     * data.getValue() reads the active theme (active_theme_edition / active_theme_id of the dashboard
     * configuration) each time it is asked.
     */
    public static final class ThemeStore {
        public final ActiveThemeData data;

        public ThemeStore(SharedPreferences preferences) {
            this.data = new ActiveThemeData(preferences);
        }
    }

    public static final class ActiveThemeData {
        public final SharedPreferences preferences;

        public ActiveThemeData(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public final ActiveTheme getValue() {
            String id = this.preferences.getString("active_theme_id", null);
            String edition = this.preferences.getString("active_theme_edition", null);
            return new ActiveTheme(id != null ? new ThemeProfile(edition, id) : null);
        }
    }

    public static final class ActiveTheme {
        /**
         * Null when no theme has been chosen yet.
         */
        public final ThemeProfile active;

        public ActiveTheme(ThemeProfile active) {
            this.active = active;
        }
    }

    public static final class BubblePosition {
        public final PreferenceHolder reader;
        public final PreferenceHolder writer;

        public BubblePosition(PreferenceHolder reader, PreferenceHolder writer) {
            this.reader = reader;
            this.writer = writer;
        }
    }

    public static final class PreferenceHolder {
        public final PreferenceValue preferences;

        public PreferenceHolder(SharedPreferences preferences) {
            this.preferences = new PreferenceValue(preferences);
        }
    }

    /**
     * Holds the preferences as Object: readers cast it to SharedPreferences.
     */
    public static final class PreferenceValue {
        public final Object value;

        public PreferenceValue(SharedPreferences value) {
            this.value = value;
        }
    }

    public static final class HomeSettings {
        public final HomeSettingsRepository repository;

        public HomeSettings(HomeSettingsStore store) {
            this.repository = new HomeSettingsRepository(store);
        }
    }

    public static final class HomeSettingsRepository {
        public final HomeSettingsStore store;

        public HomeSettingsRepository(HomeSettingsStore store) {
            this.store = store;
        }
    }

    public static final class HomeSettingsStore {
        public final SharedPreferences preferences;

        public HomeSettingsStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * The home settings the floating home button needs (home_bubble_enabled, on unless turned off, as the dashboard layout reads it).
         */
        public final HomeSettingsValue current() {
            return new HomeSettingsValue(this.preferences.getBoolean("home_bubble_enabled", true));
        }
    }

    public static final class HomeSettingsValue {
        public final boolean homeBubbleEnabled;

        public HomeSettingsValue(boolean homeBubbleEnabled) {
            this.homeBubbleEnabled = homeBubbleEnabled;
        }
    }

    public static final class Core {
        public final Flow<AccountSession> events;

        public Core(Flow<AccountSession> events) {
            this.events = events;
        }
    }

    public static final class Repositories {
        public final SessionStore sessionStore;
        public final EnvironmentRepository environmentRepository;

        public Repositories(SessionStore sessionStore, EnvironmentRepository environmentRepository) {
            this.sessionStore = sessionStore;
            this.environmentRepository = environmentRepository;
        }
    }

    public static final class UiModule {
        public final OnlineThemeCatalog themeRepository;

        public UiModule(OnlineThemeCatalog themeRepository) {
            this.themeRepository = themeRepository;
        }
    }

    /**
     * The online theme catalog as a flow of its state: each collection loads the catalog once
     * (ThemeCatalogClient.states).
     */
    public static final class OnlineThemeCatalog {
        public final Flow<CatalogState> themeFlow;

        public OnlineThemeCatalog(ThemeCatalogClient client) {
            this.themeFlow = client.states();
        }
    }
}
