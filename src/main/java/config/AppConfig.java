package config;

/**
 * The app configuration that ModuleProvider kind 0 serves.
 */
public final class AppConfig {
}
