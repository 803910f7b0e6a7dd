package app.component;

/**
 * Thrown by NativeBuffer.processFrame for a frame it cannot take.
 */
public final class FrameConfigException extends Exception {
}
