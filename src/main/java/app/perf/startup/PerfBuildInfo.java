/*
 * Fixed build constants: SDK name, version string and a boxed debug flag set to false.
 */
package app.perf.startup;

public abstract class PerfBuildInfo {
    public static final Boolean debugEnabled = false;
    public static final String sdkName = "FIREPERF";
    public static final String sdkVersion = "21.0.5";
}
