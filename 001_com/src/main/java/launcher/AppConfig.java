package launcher;

/**
 * app.launcher.AppConfig under the name the setup screens import.
 */
public class AppConfig extends app.launcher.AppConfig {
}
