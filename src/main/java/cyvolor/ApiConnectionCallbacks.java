/*
 * Implements the q and r callbacks by forwarding onConnected, onConnectionSuspended and
 * onConnectionFailed to a ConnectionEventHandler. Failures also carry the apiClient and apiIndex
 * given at construction, so the handler can tell which API failed. setConnectionHandler must be
 * called before any callback arrives. Each callback first passes the handler to bp.a with a
 * message saying the callbacks must be attached.
 */
package cyvolor;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.bp;

public class ApiConnectionCallbacks implements q, r {
  public final a_2<?> apiClient;
  /**
   * This index is passed back unchanged with each failure to identify this API.
   */
  private final int apiIndex;
  private ConnectionEventHandler connectionHandler;
  
  public ApiConnectionCallbacks(a_2<?> client, int index) {
    apiClient = client;
    apiIndex = index;
  }
  
  private void assertCallbacksAttached()
  {
    bp.a(this.connectionHandler, "Callbacks must be attached to a GoogleApiClient instance before connecting the client.");
  }
  
  public void setConnectionHandler(ConnectionEventHandler handler) {
    connectionHandler = handler;
  }
  
  @Override
public void onConnected(Bundle bundle) {
    assertCallbacksAttached();
    this.connectionHandler.onConnected(bundle);
  }
  
  @Override
public void onConnectionFailed(ConnectionResult result) {
    assertCallbacksAttached();
    // Only the failure path adds the client and index; the other two callbacks forward their
    // arguments alone.
    this.connectionHandler.onConnectionFailed(result, this.apiClient, this.apiIndex);
  }
  
  @Override
public void onConnectionSuspended(int cause) {
    assertCallbacksAttached();
    this.connectionHandler.onConnectionSuspended(cause);
  }
}
