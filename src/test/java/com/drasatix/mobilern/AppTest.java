/*
 * Robolectric tests check that the app loads as its manifest and resource tables declare. They
 * assert the package name, label, icon and theme, map every generated resource id back to its type
 * and entry name, and resolve values and theme attributes.
 */
package com.drasatix.mobilern;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * RobolectricTestRunner builds the application before each test instance, so these fields can
     * be set at construction.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void hostStartsTheAppFromTheManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.drasatix.mobilern", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyIdOfRNamesItsOwnResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // R's nested fields are static, so a null target reads the id.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Dotted entry names such as Theme.App.SplashScreen become underscored field
                // names, so the dots are swapped before comparing.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void valuesAndThemes() throws Exception {
        assertEquals("mobilern", app.getString(R.string.app_name));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
        Resources.Theme theme = res.newTheme();
        TypedValue value = new TypedValue();
        theme.applyStyle(R.style.AppTheme, true);
        // With resolveRefs false, data holds the colour resource id instead of the resolved
        // colour.
        theme.resolveAttribute(android.R.attr.colorPrimary, value, false);
        assertEquals(R.color.colorPrimary, value.data);
        // Force true lets the splash theme override attributes the base theme already set.
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        theme.resolveAttribute(android.R.attr.windowBackground, value, false);
        assertEquals(R.drawable.ic_launcher_background, value.data);
        try (InputStream font = res.openRawResource(R.raw.assets_fonts_plusjakartasansregular)) {
            // read returns -1 at end of stream, so this expects the raw font resource to hold no
            // bytes.
            assertEquals(-1, font.read());
        }
    }
}
