package agent;

import app.launcher.AppConfig;

/**
 * app.launcher.AppConfig under the name IndexResourceDownloader imports.
 */
public class AgentConfig extends AppConfig {
}
