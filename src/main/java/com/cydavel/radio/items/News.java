/*
 * Immutable news entry made of an image file name, a title and a body text. NewsAdapter appends
 * the file name to the uploads path to load the picture.
 */
package com.cydavel.radio.items;

public class News {
    private final String image_file;
    private final String title;
    private final String text;

    public News(String image_file, String title, String text) {
        this.image_file = image_file;
        this.title = title;
        this.text = text;
    }

    public String getImage_file() {
        return image_file;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
