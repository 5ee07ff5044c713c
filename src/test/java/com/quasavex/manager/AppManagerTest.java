/*
 * Drives AppManager under Robolectric with a real Activity and checks the Intents it starts for
 * launching apps, choosing a browser, and opening store, gallery, VR wing, video and settings
 * pages. Each test calls a manager method, then pops the next started Intent from the
 * ShadowActivity queue. Popping consumes the Intent, so one assertNull after several calls proves
 * that none of them started anything. Packages are made visible through the shadow PackageManager
 * by the install helper. The country that startVideo follows comes from the
 * user_settings_initialized global setting.
 */
package com.quasavex.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity activity;
    private ShadowActivity shadow;
    private AppManager manager;

    @Before
    public void setUp() {
        // create() takes the Activity through onCreate before it is handed to the manager, whose
        // starts are then recorded by this Activity's shadow.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        shadow = shadowOf(activity);
        manager = new AppManager();
        manager.setUnityActivity(activity);
    }

    /**
     * Registers pkg with the shadow PackageManager. When activityName is given, it also adds that
     * activity with a MAIN/LAUNCHER filter so a launch Intent for the package resolves to it.
     * Passing null leaves the package installed with nothing launchable, which is enough for the
     * browser choice tested below.
     */
    private void install(String pkg, String activityName) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
        if (activityName != null) {
            ComponentName component = new ComponentName(pkg, activityName);
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
    }

    @Test
    public void opensAppsByPackageComponentAndAction() {
        install("com.example.movie", "com.example.movie.Main");
        manager.openAppByPackageName("com.example.movie");
        Intent started = shadow.getNextStartedActivity();
        assertEquals("com.example.movie.Main", started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Neither an unknown nor an empty package starts anything; the single assertNull covers
        // both calls, since either one would have queued an Intent.
        manager.openAppByPackageName("com.example.absent");
        manager.openAppByPackageName("");
        assertNull(shadow.getNextStartedActivity());

        // The explicit-component launch also carries the LAUNCHER category, and a null class name
        // is refused without starting anything.
        manager.openAppByComponentName("com.example.movie", "com.example.movie.Main");
        started = shadow.getNextStartedActivity();
        assertEquals(new ComponentName("com.example.movie", "com.example.movie.Main"), started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        manager.openAppByComponentName("com.example.movie", null);
        assertNull(shadow.getNextStartedActivity());

        manager.openAppByAction("com.example.action.PLAY");
        assertEquals("com.example.action.PLAY", shadow.getNextStartedActivity().getAction());

        assertTrue(manager.isInstall("com.example.movie"));
        assertFalse(manager.isInstall("com.example.absent"));
        assertTrue(manager.isEnabled("com.example.movie"));
        // Disabling the application through the PackageManager is enough to turn isEnabled false
        // for a package that stays installed.
        activity.getPackageManager().setApplicationEnabledSetting("com.example.movie",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        assertFalse(manager.isEnabled("com.example.movie"));
    }

    @Test
    public void browserPrefersWebViewShellThenChromeThenAnyViewer() {
        // With neither preferred browser installed, the URL goes out as a plain ACTION_VIEW with
        // no component, left to whatever viewer resolves it.
        manager.openBrowserByUrl("http://example.com/");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertNull(started.getComponent());
        assertEquals(Uri.parse("http://example.com/"), started.getData());

        // Installing only the Chrome package, with no launcher activity, already makes the manager
        // target Chrome's Main class by explicit component.
        install("org.chromium.chrome", null);
        manager.openBrowserByUrl("http://example.com/");
        assertEquals("com.google.android.apps.chrome.Main", shadow.getNextStartedActivity().getComponent().getClassName());

        // With both packages installed, the WebView shell wins over Chrome, which gives the order
        // shell, then Chrome, then any viewer.
        install("org.chromium.webview_shell", null);
        manager.openBrowserByUrl("http://example.com/");
        assertEquals("org.chromium.webview_shell.WebViewBrowserActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());

        // The X5 variant is checked only for a VIEW action carrying its own URL, here with both
        // browsers still installed.
        manager.openBrowserByUrlByX5("http://example.com/x5");
        started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://example.com/x5"), started.getData());
    }

    @Test
    public void storeGalleryAndVrWingPages() {
        // Store detail carries the app id, the package name and an intent_extra_type of 2; the
        // movie detail below uses 3 on the same extra.
        manager.startStoreAppDetail("42", "com.example.movie");
        Intent started = shadow.getNextStartedActivity();
        assertEquals("quasavex.intent.action.storedetail", started.getAction());
        assertEquals("42", started.getStringExtra("intent_extra_app_id"));
        assertEquals(2, started.getIntExtra("intent_extra_type", 0));
        assertEquals("com.example.movie", started.getStringExtra("intent_extra_app_packagename"));
        // An empty app id is refused even with a package name, so nothing is queued.
        manager.startStoreAppDetail("", "com.example.movie");
        assertNull(shadow.getNextStartedActivity());

        // Only the second category id is checked, read back from intent_type_category_second.
        manager.startStoreCategory(1, 2);
        started = shadow.getNextStartedActivity();
        assertEquals("quasavex.intent.action.storecategory", started.getAction());
        assertEquals(2, started.getIntExtra("intent_type_category_second", 0));

        manager.startStoreMovieDetail("7");
        assertEquals(3, shadow.getNextStartedActivity().getIntExtra("intent_extra_type", 0));

        // The four player arguments are joined with commas into the value extra under type player;
        // an empty part, as in the third argument of the next call, starts nothing.
        manager.startGalleryPalyer("4K", "2160", "3840", "1");
        started = shadow.getNextStartedActivity();
        assertEquals("player", started.getStringExtra("type"));
        assertEquals("4K,2160,3840,1", started.getStringExtra("value"));
        manager.startGalleryPalyer("4K", "2160", "", "1");
        assertNull(shadow.getNextStartedActivity());
        manager.startGalleryCategory("space");
        assertEquals("category", shadow.getNextStartedActivity().getStringExtra("type"));
        manager.startGalleryTheme("sea");
        started = shadow.getNextStartedActivity();
        assertEquals("special", started.getStringExtra("type"));
        assertEquals("sea", started.getStringExtra("value"));

        // A VR wing theme sends firstHierarchy 2 with the given tag as secondHierarchy, under the
        // classification action.
        manager.startVRWingTheme("tag");
        started = shadow.getNextStartedActivity();
        assertEquals("quasavex.intent.action.classification", started.getAction());
        assertEquals("2", started.getStringExtra("firstHierarchy"));
        assertEquals("tag", started.getStringExtra("secondHierarchy"));
    }

    @Test
    public void vrWingCategoryRemapsFirstIdsAndDropsAnEqualSecond() {
        // Each row is the first id, the second id, the expected firstHierarchy and the expected
        // secondHierarchy. First ids 1, 5 and 13 become 3, 4 and 5, while 7 passes through. The
        // second id is dropped only where it equals the first id as given (5 and 5), not where it
        // equals the remapped one (1 becomes 3, and the second 3 is kept).
        String[][] cases = {{"1", "3", "3", "3"}, {"5", "5", "4", null}, {"13", "2", "5", "2"}, {"7", "2", "7", "2"}};
        for (String[] c : cases) {
            manager.startVRWingCategory(c[0], c[1]);
            Intent started = shadow.getNextStartedActivity();
            assertEquals(c[2], started.getStringExtra("firstHierarchy"));
            assertEquals(c[3], started.getStringExtra("secondHierarchy"));
            // hasExtra proves that a dropped second id is left out of the Intent entirely, not
            // stored as null.
            assertEquals(c[3] != null, started.hasExtra("secondHierarchy"));
        }
        // An empty first id starts nothing.
        manager.startVRWingCategory("", "2");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void startVideoPlaysLocalFileStreamsInChinaAndOpensStoreElsewhere() throws Exception {
        // tmp.newFile gives a path that exists on disk. It reaches the player as a file Uri string
        // with videoSource 1, and the two ids become mid and itemId.
        File local = tmp.newFile("movie.mp4");
        manager.startVideo(local.getPath(), "c1", "p1", "0", "Movie");
        Intent started = shadow.getNextStartedActivity();
        assertEquals("quasavex.intent.action.player", started.getAction());
        assertEquals(Uri.fromFile(local).toString(), started.getStringExtra("uri"));
        assertEquals(1, started.getIntExtra("videoSource", -1));
        assertEquals("c1", started.getStringExtra("mid"));
        assertEquals("p1", started.getStringExtra("itemId"));

        // With no user_settings_initialized value, a remote URL goes straight to the player
        // unchanged, with videoSource 0.
        manager.startVideo("http://example.com/v.m3u8", "c2", "", "0", "");
        started = shadow.getNextStartedActivity();
        assertEquals("quasavex.intent.action.player", started.getAction());
        assertEquals("http://example.com/v.m3u8", started.getStringExtra("uri"));
        assertEquals(0, started.getIntExtra("videoSource", -1));

        // Once the country setting reads US, the same remote URL opens the store detail page
        // instead, with the content id c3 as the app id.
        Settings.Global.putString(activity.getContentResolver(), "user_settings_initialized", "US");
        manager.startVideo("http://example.com/v.m3u8", "c3", "", "0", "");
        started = shadow.getNextStartedActivity();
        assertEquals("quasavex.intent.action.storedetail", started.getAction());
        assertEquals("c3", started.getStringExtra("intent_extra_app_id"));

        // An empty content id starts nothing, even with a valid URL.
        manager.startVideo("http://example.com/v.m3u8", "", "", "0", "");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void playVideoInItsThreeForms() throws Exception {
        File local = tmp.newFile("clip.mp4");
        // The five-argument playVideo on a local file gives videoSource 1, passes the item id
        // through, and sets isPlayEndAndClose to true.
        manager.playVideo(local.getPath(), "c1", "b1", "2", "Clip");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Uri.fromFile(local).toString(), started.getStringExtra("uri"));
        assertEquals(1, started.getIntExtra("videoSource", -1));
        assertEquals("b1", started.getStringExtra("itemId"));
        assertTrue(started.getBooleanExtra("isPlayEndAndClose", false));

        // The six-argument overload passes its last argument through as videoSource, 3 here,
        // instead of deriving it from the URL.
        manager.playVideo("http://example.com/v.mp4", "c2", "b2", "2", "Web", 3);
        started = shadow.getNextStartedActivity();
        assertEquals("http://example.com/v.mp4", started.getStringExtra("uri"));
        assertEquals(3, started.getIntExtra("videoSource", -1));

        // The static form takes the Activity explicitly and starts through it, so the same shadow
        // records it; an empty URL starts nothing.
        AppManager.playVideo(activity, "http://example.com/v.mp4", "c3", "b3", "2", "Static", 0);
        assertEquals("c3", shadow.getNextStartedActivity().getStringExtra("mid"));
        AppManager.playVideo(activity, "", "c3", "b3", "2", "Static", 0);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void subSettingsOpenByCategoryAndRebootIsBroadcast() {
        // Battery and time share the general settings action, so categories map to actions many to
        // one.
        String[][] cases = {{"wifi", "pui.settings.action.WIFI_SETTINGS"},
                {"bluetooth", "pui.settings.action.BLUETOOTH_SETTINGS"},
                {"handle", "pui.settings.action.CONTROLLER_SETTINGS"},
                {"battery", "pui.settings.action.GENERAL_SETTINGS"},
                {"time", "pui.settings.action.GENERAL_SETTINGS"}};
        for (String[] c : cases) {
            manager.startSubSettings(c[0]);
            assertEquals(c[1], shadow.getNextStartedActivity().getAction());
        }
        // An unknown category and null both start nothing.
        manager.startSubSettings("display");
        manager.startSubSettings(null);
        assertNull(shadow.getNextStartedActivity());

        // Reboot is a broadcast rather than an activity start, so it is read from the
        // application's shadow; get(0) relies on it being the first broadcast in this test.
        manager.sendBroadcastReboot();
        assertEquals("com.quasavex.systemupdate.action.reboot",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
