/*
 * A reply from the backend whose status lies outside 200 to 299; the status is kept for the
 * callers that act on it (401 refresh, 403 end of session, 409 conflict, 401/403 invalid login).
 */
package unnamed

class HttpException(val statusCode: Int) : Exception("HTTP $statusCode")
