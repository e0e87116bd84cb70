// Stand-in for the Facebook SDK 4 HttpMethod enum (com.facebook.HttpMethod): the method of a
// Graph API request.
package com.facebook;

public enum HttpMethod {
    GET
}
