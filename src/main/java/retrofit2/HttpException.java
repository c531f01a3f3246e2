package retrofit2;

public class HttpException extends RuntimeException {
  private final int code;
  private final String message;
  /**
   * Because this field is transient, d() returns null after deserialization, while code and
   * message survive.
   */
  private final transient Response<?> response;

  public HttpException(Response<?> response) {
    super(getMessage(response));
    this.code = response.b();
    this.message = response.h();
    this.response = response;
  }

  /**
   * Runs inside super(), before any field is assigned.
   */
  private static String getMessage(Response<?> response) {
    Utils.b(response, "response == null");
    return "HTTP " + response.b() + " " + response.h();
  }

  public int a() {
    return code;
  }

  public String c() {
    return message;
  }

  public Response<?> d() {
    return response;
  }
}
