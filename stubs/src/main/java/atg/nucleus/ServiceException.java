// Stand-in for ATG Dynamo's atg.nucleus.ServiceException (not available):
// the exception a Nucleus service throws when it can't start.
package atg.nucleus;

public class ServiceException extends Exception {
  public ServiceException(String message, Throwable cause) {
    super(message, cause);
  }
}
