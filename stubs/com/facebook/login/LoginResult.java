// Stand-in for the Facebook SDK 4 LoginResult (com.facebook.login.LoginResult): the result of a
// successful login, which never happens here (a login always ends cancelled).
package com.facebook.login;

public class LoginResult {
}
