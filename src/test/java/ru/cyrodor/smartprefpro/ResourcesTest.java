/*
 * Checks under Robolectric that the app's packaged resources agree with the generated R class.
 * Each test reads resources through the application context: drawables are looked up by name and
 * loaded, and the manifest's label, icon and theme are compared with R ids. A theme built from
 * AppTheme is asked for the edit-text background, and named string settings must exist and be
 * non-empty. The tests share no state beyond the context and Resources fields.
 */
package ru.cyrodor.smartprefpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner builds an application from the app's manifest and resources, so
 * RuntimeEnvironment.getApplication() is usable in the field initialisers.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /** Card decks and game images: every drawable is found by name, under its id, and loads. */
    @Test
    public void everyDrawableResolvesByNameAndLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // R fields are static, so getInt takes null for the instance.
            int id = field.getInt(null);
            // getIdentifier returns 0 for an unknown name, so a drawable that cannot be found by
            // name fails here rather than when it is loaded.
            assertEquals(field.getName(), id, resources.getIdentifier(field.getName(), "drawable", context.getPackageName()));
            assertNotNull(field.getName(), resources.getDrawable(id, null));
        }
    }

    @Test
    public void applicationTakesItsLabelIconAndTheme() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals("Preferans", info.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
        // The launcher icon must inflate as an adaptive icon, not as a plain bitmap.
        assertTrue(resources.getDrawable(info.icon, null) instanceof AdaptiveIconDrawable);
    }

    @Test
    public void reactNativeFindsItsDevServerPortAndEditTextBackground() {
        assertEquals(8081, resources.getInteger(
                resources.getIdentifier("react_native_dev_server_port", "integer", context.getPackageName())));
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.AppTheme, true);
        TypedValue background = new TypedValue();
        // With resolveRefs true, references are followed, so resourceId holds the final drawable
        // id rather than an intermediate reference.
        assertTrue(theme.resolveAttribute(android.R.attr.editTextBackground, background, true));
        assertEquals(R.drawable.rn_edit_text_material, background.resourceId);
    }

    @Test
    public void googleServicesSettingsAreFoundByName() {
        String[] names = {"google_app_id", "google_api_key", "firebase_database_url", "gcm_defaultSenderId",
                "google_storage_bucket", "project_id", "google_crash_reporting_api_key", "default_web_client_id",
                "com_google_firebase_crashlytics_mapping_file_id", "default_notification_channel_id"};
        for (String name : names) {
            int id = resources.getIdentifier(name, "string", context.getPackageName());
            // 0 is what getIdentifier returns when no string of that name exists.
            assertNotEquals(name, 0, id);
            assertFalse(name, resources.getString(id).isEmpty());
        }
    }

    /** Every id that R.java gives names a resource of that type and name. */
    @Test
    public void everyIdInRNamesItsTypeAndEntry() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The nested class name, such as drawable, must equal the resource's type name.
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
    }
}
