package app.component;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class AdGraphsTest {
    @Test public void graphsBuildOnStandInRoots() {
        RootComponent root = new RootComponent();
        assertNotNull(new AppGraph(root, new EnvConfig(new Owner(), 0)).tokenSource);
        assertNotNull(new ServiceComponent(root, new EnvironmentComponent(), new ComponentSettings(), new Platform()).catalog);
        assertNotNull(new ServiceGraph(root, new ModuleComponent(), new ServiceArgs(), new RequestContext()).graph);
    }
}
