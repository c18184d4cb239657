/*
 * Contract that exposes build details: an int version code, a version name, a build id and a
 * platform string.
 */
package app.contracts;

public interface VersionInfo {

   int getVersionCode();

   String getVersionName();

   String getBuildId();

   String getPlatform();

}
