/*
 * Immutable pair of an id and a name. The tests save one under user_app through FastSave before
 * the activity starts.
 */
package com.cydavel.radio.items;

public class User {
    private final String id;
    private final String username;

    public User(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
