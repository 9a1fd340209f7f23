// Stand-in for ATG Dynamo's atg.server.drp.DrpServer (not available): the
// droplet (DRP) server component; only its port is asked for.
package atg.server.drp;

public class DrpServer {
  private final int port;

  public DrpServer(int port) {
    this.port = port;
  }

  public int getPort() {
    return port;
  }
}
