/*
 * Holder that carries one SignInOptions value to a sign-in client builder.
 */
package cyvolor;

final class SignInConfig {
    private final SignInOptions options;

    SignInConfig(SignInOptions options) {
        this.options = options;
    }

    SignInOptions getOptions() {
        return options;
    }
}
