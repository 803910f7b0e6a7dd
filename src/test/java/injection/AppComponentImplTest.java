/*
 * Checks the app's dependency wiring on a fixed display: every dialog format provider gives pixel
 * sizes taken from a 360x640 dp screen at xxhdpi, which is 1080x1920 px, and the dialog graph
 * builds its card binding once from the holder's objects.
 */
package injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.provider.ApplicationHolder;
import app.provider.DialogHolder;
import app.provider.DialogModule;
import bindings.CardBinding;
import settings.SheetSettings;
import ui.DialogLayoutParams;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppComponentImplTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test public void formatsAreSizedFromTheDisplay() {
        AppComponentImpl component = new AppComponentImpl(new ApplicationHolder(app), new DialogModule());
        Map<String, String> sizes = new HashMap<>();
        // Each format is a named provider; calling get() yields the layout params whose sizes are
        // compared.
        component.getFormatProviders().forEach((name, format) -> {
            DialogLayoutParams params = format.get();
            sizes.put(name, params.widthPx + "x" + params.heightPx);
        });
        // 972 is 90% of 1080 and 1728 is 90% of 1920; 756 is 70% of 1080, 1536 is 80% of 1920 and
        // 960 is half of 1920.
        assertEquals(Map.of("IMAGE_ONLY_PORTRAIT", "972x1728", "IMAGE_ONLY_LANDSCAPE", "972x1728",
                "MODAL_LANDSCAPE", "1080x1536", "MODAL_PORTRAIT", "756x1536", "CARD_LANDSCAPE", "1080x1536",
                "CARD_PORTRAIT", "756x1536", "BANNER_PORTRAIT", "972x960", "BANNER_LANDSCAPE", "972x960"), sizes);
    }

    @Test public void bindingsAreMadeOnceFromTheDialogModule() {
        DialogLayoutParams params = new DialogLayoutParams();
        SheetSettings settings = new SheetSettings();
        // The graph takes its settings and params from the holder, so the binding must hold these
        // very objects.
        DependencyGraph graph = new DependencyGraph(new DialogHolder(settings, params, app));
        CardBinding card = graph.cardProvider.get();
        assertSame(params, card.params);
        assertSame(settings, card.settings);
        assertNotNull(card.inflater);
        // A second get() returns the same binding, so the provider keeps the first one it builds.
        assertSame(card, graph.cardProvider.get());
    }
}
