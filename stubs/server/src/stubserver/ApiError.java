package stubserver;

/** A refusal answered with an HTTP status and {"Message": ...}. */
final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
