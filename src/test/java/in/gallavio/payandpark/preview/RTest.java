/*
 * Robolectric tests that check the generated R class against the packaged app resources. One test
 * reflects over every nested R class and requires each public id to resolve back to its own
 * qualified name, with a fixed total. The other reads the manifest's application label, icon and
 * theme, the splash theme's attributes and several single resources.
 */
package in.gallavio.payandpark.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdResolvesToItsName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        String name = type.getSimpleName() + "/" + field.getName();
        if (type == R.style.class) {
          // Style fields use underscores where resource names use dots, so Theme_App_SplashScreen
          // must resolve as style/Theme.App.SplashScreen.
          name = name.replace('_', '.');
        }
        assertEquals(app.getPackageName() + ":" + name, res.getResourceName(field.getInt(null)));
        count++;
      }
    }
    // Adding or removing any resource changes this total, so update it with the resources.
    assertEquals(54, count);
  }

  @Test
  public void manifestAndThemesJoinTheResources() throws Exception {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Preview", app.getString(info.labelRes));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);

    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Indexes 0 and 1 below follow this array's order; a missing attribute yields default 0,
    // failing the check.
    TypedArray attrs = splash.obtainStyledAttributes(
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    assertEquals(Color.BLACK, attrs.getColor(0, 0));
    assertEquals(Color.WHITE, attrs.getColor(1, 0));
    attrs.recycle();

    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(Color.WHITE, res.getColor(R.color.iconBackground, null));
    assertEquals(1, res.getDrawable(R.drawable.splashscreen_logo, null).getIntrinsicWidth());
    // read() returns -1 on an empty stream, so this requires at least one byte.
    try (InputStream keep = res.openRawResource(R.raw.keep)) {
      assertTrue(keep.read() >= 0);
    }
  }
}
