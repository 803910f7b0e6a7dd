package app.component;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The ad-service graphs hand each factory the sources they hold. */
public class AdGraphsTest {
    @Test public void factoriesReceiveTheSourcesTheGraphsHold() {
        RootComponent root = new RootComponent();
        root.executorSource = new ExecutorSource();
        root.queueProvider = new StandInFactory();
        AppGraph app = new AppGraph(root, new EnvConfig(new Owner(), 0));
        assertSame(root.executorSource, app.timerHub.parts[1]);
        assertSame(root.queueProvider, app.sessionMap.parts[1]);
        // One mode source is shared by the timer hub, the uploader and the session map.
        assertSame(app.timerHub.parts[2], app.uploader.parts[6]);
        assertSame(app.timerHub.parts[2], app.sessionMap.parts[0]);
        ComponentSettings settings = new ComponentSettings();
        assertSame(settings, new ServiceComponent(root, new EnvironmentComponent(), settings, new Platform()).dataSource.parts[0]);
        ServiceArgs args = new ServiceArgs();
        assertSame(args, new ServiceGraph(root, new ModuleComponent(), args, new RequestContext()).gate.parts[0]);
    }
}
