// Stand-in for ATG Dynamo's atg.service.dynamo.Configuration (not
// available): the server configuration component; only its version is asked
// for.
package atg.service.dynamo;

public class Configuration {
  private final String version;

  public Configuration(String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }
}
