/*
 * Exercises TobConfig and PicoKeyConfigManager against two key-config property files, the default
 * one and the PXR one, whose paths come from TobConstants. Each write is read back by loading the
 * file into Properties. Each change should send the user_keyconfig_change broadcast, counted from
 * the application's shadow. setUp clears both files and re-inits TobConfig with a null device id,
 * and tearDown deletes the files so no test sees another's keys.
 */
package com.quasavex.systemKey;

import android.app.Application;
import android.content.Intent;
import android.os.SystemProperties;

import com.quasavex.manager.PicoKeyConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TobConfigTest {
    /**
     * These are real files at the TobConstants paths, which is why setUp creates the tmp folder
     * and both setUp and tearDown delete them.
     */
    private static final File KEY_CONFIG = new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_DEFAULT);
    private static final File PXR_KEY_CONFIG = new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR);
    private static final String KEY_CHANGE = "android.intent.user_keyconfig_change";

    private Application app;
    private TobConfig config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new File(TobConstants.PATH_FOLDER_DATA_LOCAL_TMP).mkdirs();
        KEY_CONFIG.delete();
        PXR_KEY_CONFIG.delete();
        config = TobConfig.getInstance();
        // init runs with a null device id before every test, so keys go to both files unless a
        // test inits again, as the Neo2 test does.
        config.init(app, null);
    }

    @After
    public void tearDown() {
        KEY_CONFIG.delete();
        PXR_KEY_CONFIG.delete();
    }

    /**
     * A missing file reads as empty Properties, so a file that was never written counts as having
     * no keys.
     */
    private static Properties read(File file) throws IOException {
        Properties properties = new Properties();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return properties;
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents())
            actions.add(intent.getAction());
        return actions;
    }

    @Test
    public void homeAndPowerKeysGoToBothFilesWithABroadcast() throws Exception {
        // init is expected to have set the local-config-enable property to 1.
        assertEquals("1", SystemProperties.get(TobConstants.LOCAL_CONFIG_ENABLE));
        // Two sets give two broadcasts, and the single-tap value lands in both files.
        config.setControllerHomeKey(app, TobConstants.ACTION_HOME_SINGLE_TAP, TobConstants.VALUE_HOME_BACK);
        config.setControllerHomeKey(app, TobConstants.ACTION_HOME_LONG_PRESS, TobConstants.VALUE_HOME_RECENTER);
        assertEquals("4", read(KEY_CONFIG).getProperty(TobConstants.ACTION_HOME_SINGLE_TAP));
        assertEquals("4", read(PXR_KEY_CONFIG).getProperty(TobConstants.ACTION_HOME_SINGLE_TAP));
        assertEquals("6", config.getValueOfHomeKey(app, TobConstants.ACTION_HOME_LONG_PRESS));
        assertEquals(2, broadcasts().size());
        assertEquals(KEY_CHANGE, broadcasts().get(0));

        // Removing one action deletes it from both files and leaves the long-press entry alone.
        config.removeControllerHomeKey(app, TobConstants.ACTION_HOME_SINGLE_TAP);
        assertNull(read(KEY_CONFIG).getProperty(TobConstants.ACTION_HOME_SINGLE_TAP));
        assertNull(read(PXR_KEY_CONFIG).getProperty(TobConstants.ACTION_HOME_SINGLE_TAP));
        assertEquals("6", config.getValueOfHomeKey(app, TobConstants.ACTION_HOME_LONG_PRESS));

        // Remove and remove-all each send one more broadcast, bringing the total to 4.
        config.removeAllControllerHomeKey(app);
        assertTrue(read(KEY_CONFIG).isEmpty());
        assertTrue(read(PXR_KEY_CONFIG).isEmpty());
        assertEquals(4, broadcasts().size());

        assertTrue(config.isPowerKeyEnable(app));
        // Disabling writes 0 for the power action, while enabling removes the entry rather than
        // writing 1, and isPowerKeyEnable treats a missing entry as enabled.
        config.setPowerKeyEnable(app, false);
        assertEquals("0", read(KEY_CONFIG).getProperty(TobConstants.ACTION_POWER_PRESS));
        assertFalse(config.isPowerKeyEnable(app));
        config.setPowerKeyEnable(app, true);
        assertNull(read(KEY_CONFIG).getProperty(TobConstants.ACTION_POWER_PRESS));
        assertTrue(config.isPowerKeyEnable(app));

        // These static toggles write 1 or 0 straight to system properties, without touching either
        // file.
        TobConfig.setMultiKeyEnable(true);
        TobConfig.setSeethroughKeyEnable(false);
        TobConfig.setRecBroadcastEnableofAllKey(true);
        assertEquals("1", SystemProperties.get(TobConstants.PROP_MULKEY));
        assertEquals("0", SystemProperties.get(TobConstants.SYSPROP_OPEN_SEETHROUGH_KEY));
        assertEquals("1", SystemProperties.get(TobConstants.PROP_KEYBC_ENABLE));
    }

    @Test
    public void onlyNumbersAreStoredAndTheDefinedActionKeepsPackageAndClass() throws Exception {
        // The non-numeric values home and x are refused with no write and no broadcast, so one
        // double-tap entry and one broadcast remain.
        config.setControllerHomeKey(app, TobConstants.ACTION_HOME_SINGLE_TAP, "home");
        config.setControllerHomeKey(app, TobConstants.ACTION_HOME_DOUBLE_TAP, "2", "com.example", "com.example.Main");
        config.setControllerHomeKey(app, TobConstants.ACTION_HOME_LONG_PRESS, "x", "com.example", "com.example.Main");
        Properties keys = read(KEY_CONFIG);
        assertEquals(1, keys.size());
        assertEquals("2", keys.getProperty(TobConstants.ACTION_HOME_DOUBLE_TAP));
        assertEquals(1, broadcasts().size());

        String[][] homeKeys = {
                {TobConstants.ACTION_HOME_SINGLE_TAP, TobConstants.ACTION_HOME_SINGLE_TAP_PACKAGE, TobConstants.ACTION_HOME_SINGLE_TAP_CLASS},
                {TobConstants.ACTION_HOME_DOUBLE_TAP, TobConstants.ACTION_HOME_DOUBLE_TAP_PACKAGE, TobConstants.ACTION_HOME_DOUBLE_TAP_CLASS},
                {TobConstants.ACTION_HOME_LONG_PRESS, TobConstants.ACTION_HOME_LONG_PRESS_PACKAGE, TobConstants.ACTION_HOME_LONG_PRESS_CLASS}};
        for (String[] key : homeKeys) {
            // With the defined-action value, the package and class are kept under that key's own
            // package and class entries, read back through getValueOfHomeKey and from the PXR
            // file.
            config.setControllerHomeKey(app, key[0], TobConstants.VALUE_HOME_DEFINED_ACTION, "com.example", "com.example.Main");
            assertEquals("com.example", config.getValueOfHomeKey(app, key[1]));
            assertEquals("com.example.Main", read(PXR_KEY_CONFIG).getProperty(key[2]));
        }
        // Other keys keep no package or class
        config.setControllerHomeKey(app, TobConstants.ACTION_POWER_PRESS, TobConstants.VALUE_HOME_DEFINED_ACTION, "com.example", "com.example.Main");
        // Each home key holds its value, package and class, 3 × 3 = 9 entries, and the power press
        // adds only its value, 10 in all.
        assertEquals(3 * 3 + 1, read(KEY_CONFIG).size());
    }

    @Test
    public void neo2KeepsItsKeysInThePxrFile() throws Exception {
        // The Neo2 device id leaves the default file uncreated, and both writes and reads go to
        // the PXR file alone.
        config.init(app, TobConstants.VALUE_DEVICE_ID_PRODUCT_NEO2);
        config.setControllerHomeKey(app, TobConstants.ACTION_HOME_SINGLE_TAP, "5");
        assertFalse(KEY_CONFIG.exists());
        assertEquals("5", read(PXR_KEY_CONFIG).getProperty(TobConstants.ACTION_HOME_SINGLE_TAP));
        assertEquals("5", config.getValueOfHomeKey(app, TobConstants.ACTION_HOME_SINGLE_TAP));
    }

    @Test
    public void userKeysAreSwitchedByCopyingAnAssetConfig() throws Exception {
        // Constructing the manager enables local config and registers exactly one receiver for the
        // key broadcast.
        PicoKeyConfigManager manager = new PicoKeyConfigManager(app);
        assertEquals("1", SystemProperties.get(TobConstants.LOCAL_CONFIG_ENABLE));
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("android.intent.keybroadcast")).size());

        // The disable config sets all six home and power actions to do nothing, which also makes
        // isPowerKeyEnable false, and the last broadcast sent is the key change.
        manager.androidSetUserKey(PicoKeyConfigManager.CONFIG_DISABLE_USER_KEY);
        Properties keys = read(KEY_CONFIG);
        for (String key : new String[]{TobConstants.ACTION_HOME_SINGLE_TAP, TobConstants.ACTION_HOME_DOUBLE_TAP,
                TobConstants.ACTION_HOME_LONG_PRESS, TobConstants.ACTION_POWER_PRESS,
                TobConstants.ACTION_POWER_SINGLE_TAP, TobConstants.ACTION_POWER_LONG_PRESS})
            assertEquals(TobConstants.VALUE_HOME_DO_NOTHING, keys.getProperty(key));
        assertFalse(config.isPowerKeyEnable(app));
        assertEquals(KEY_CHANGE, broadcasts().get(broadcasts().size() - 1));

        // Any value but 0 enables, and the enable config overrides nothing
        assertTrue(manager.EnableKey(5));
        // The enable config leaves the default file with no entries, so the power key reads as
        // enabled again.
        assertTrue(read(KEY_CONFIG).isEmpty());
        assertTrue(config.isPowerKeyEnable(app));

        // A second release must not throw, and after it no receiver for the key broadcast remains.
        manager.release();
        manager.release();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.intent.keybroadcast")).isEmpty());
    }
}
