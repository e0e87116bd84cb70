// Stand-in for the old Facebook SDK 3 GraphUser (com.facebook.model.GraphUser): a Facebook user
// as the friend picker lists it (no user is ever listed here: nobody is signed in).
package com.facebook.model;

public interface GraphUser {
    String getId();

    String getName();
}
