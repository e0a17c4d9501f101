// Stand-in for Firebase Auth (not served here): the result of a sign-in, which the app reads nothing from.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
