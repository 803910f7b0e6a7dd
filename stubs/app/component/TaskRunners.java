// Google Mobile Ads stand-in: the SDK's task runners.
package app.component;

public final class TaskRunners {
    public static final TaskRunner primary = new TaskRunner();
    public static final TaskRunner secondary = new TaskRunner();

    private TaskRunners() {
    }
}
