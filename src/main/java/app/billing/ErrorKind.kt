package app.billing

/** Failures that carry their own code; a timed-out call reads as HTTP 408 (see TimeoutInterceptor). */
enum class ErrorKind(val code: Int) {
    /**
     * 408 is the HTTP Request Timeout status.
     */
    SocketTimeOut(408)
}
