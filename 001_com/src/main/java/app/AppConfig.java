package app;

/**
 * app.launcher.AppConfig under the name HomeActivity imports.
 */
public class AppConfig extends app.launcher.AppConfig {
}
