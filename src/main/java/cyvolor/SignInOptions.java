/*
 * Sign-in settings held in final fields: whether to request email and an id token, an account
 * name, scope options, and flags for forced refresh, offline access and hiding the sign-in popup.
 * Outside code gets instances only through the package-private constructor or DEFAULT.
 */
package cyvolor;

import com.google.android.gms.common.api.s;

public final class SignInOptions {
    /**
     * Built once from a fresh ClientOptionsBuilder when the class loads, so every use of DEFAULT
     * shares this one object.
     */
    public static final SignInOptions DEFAULT = new ClientOptionsBuilder().build();

    private final boolean requestEmail;
    private final boolean requestIdToken;
    private final String accountName;
    private final s scopeOptions;
    private final boolean forceRefresh;
    private final boolean offlineAccess;
    private final boolean hideSignInPopup;

    SignInOptions(boolean requestEmail, boolean requestIdToken, String accountName, s scopeOptions, boolean forceRefresh, boolean offlineAccess, boolean hideSignInPopup) {
        this.requestEmail = requestEmail;
        this.requestIdToken = requestIdToken;
        this.accountName = accountName;
        this.scopeOptions = scopeOptions;
        this.forceRefresh = forceRefresh;
        this.offlineAccess = offlineAccess;
        this.hideSignInPopup = hideSignInPopup;
    }
}
