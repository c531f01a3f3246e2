/*
 * Runtime exception built from an HTTP response, with message "HTTP code message"; it keeps the
 * code, message and response, the response being transient so it is dropped on serialization.
 */
package retrofit2;

public class HttpException extends RuntimeException {
  private final int code;
  private final String message;
  private final transient Response<?> response;

  public HttpException(Response<?> response) {
    super(getMessage(response));
    this.code = response.code();
    this.message = response.message();
    this.response = response;
  }

  private static String getMessage(Response<?> response) {
    // Runs inside the super call, so a null response fails here before the constructor reads it.
    Utils.checkNotNull(response, "response == null");
    return "HTTP " + response.code() + " " + response.message();
  }

  public int code() {
    return code;
  }

  public String message() {
    return message;
  }

  public Response<?> response() {
    return response;
  }
}
