/*
 * Checks under Robolectric that the app's packaged resources match the generated R class. It
 * covers the manifest's package, label and theme, single string, integer and color values, and the
 * splash theme's attributes. Through reflection over R's nested classes, it also checks that every
 * id maps back to its own type and entry name, and that every drawable, mipmap and raw entry
 * loads. The tests share only the application and Resources fields, so they can run in any order.
 */
package com.bravovan.moveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * JUnit builds a new instance for each test, so each test reads these fields afresh.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appLoadsWithItsManifest() {
    assertEquals("com.bravovan.moveme", app.getPackageName());
    assertEquals("moveme", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
  }

  @Test
  public void valuesComeBackByTheirIds() {
    assertEquals("moveme", res.getString(R.string.app_name));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xFF023C69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xFF012340, res.getColor(R.color.colorPrimaryDark, null));
    assertEquals(0xFFFFFFFF, res.getColor(R.color.iconBackground, null));
    assertEquals(0xFF023C69, res.getColor(R.color.notification_icon_color, null));
    assertEquals(0xFFF5F5F5, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void themesApply() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The TypedArray indices follow this array's order: 0 is windowBackground and 1 is
    // colorPrimary. An unset attribute yields the default 0, which fails the equality check
    // instead of throwing.
    TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(1, 0));
    a.recycle();
  }

  @Test
  public void everyFieldOfRNamesItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // R writes style names with underscores in place of dots, so the field
        // Theme_App_SplashScreen names the entry Theme.App.SplashScreen, and the dots are restored
        // before comparing.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void imagesLoadAsDrawables() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // The field name is the assertion message, so a failure names the image that did not load.
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
  }

  @Test
  public void rawFilesOpen() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      // try-with-resources closes each stream even when an assertion fails.
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        assertNotNull(in);
      }
    }
  }
}
