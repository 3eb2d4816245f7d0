/*
 * Immutable chat message built once from four strings. user_id has no getter, so only the name,
 * the text and the added time reach callers such as MessageAdapter.
 */
package com.cydavel.radio.items;

public class Message {
    private final String user_id;
    private final String username;
    private final String text;
    private final String added;

    public Message(String user_id, String username, String text, String added) {
        this.user_id = user_id;
        this.username = username;
        this.text = text;
        this.added = added;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public String getAdded() {
        return added;
    }
}
