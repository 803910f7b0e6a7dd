// Google Mobile Ads stand-in: stages of the SDK's ad request task.
package app.component;

public enum TaskStage {
    GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS
}
