/*
 * Receives the status code returned for one log event request.
 */
package cyvolor;

public interface ClearcutLoggerCallbacks {
    void onLogEventResult(int statusCode);
}
