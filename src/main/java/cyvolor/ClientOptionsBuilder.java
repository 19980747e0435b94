/*
 * Copies its seven fields into a new SignInOptions. This class has no setters, so each build
 * passes false for every flag and null for the account name and scope options.
 */
package cyvolor;

import com.google.android.gms.common.api.s;

public final class ClientOptionsBuilder {
  private boolean requestEmail;
  private boolean requestIdToken;
  private String accountName;
  private s scopeOptions;
  private boolean forceRefresh;
  private boolean offlineAccess;
  private boolean hideSignInPopup;

  public SignInOptions build() {
      return new SignInOptions(this.requestEmail, this.requestIdToken, this.accountName, this.scopeOptions, this.forceRefresh, this.offlineAccess, this.hideSignInPopup);
  }
}
