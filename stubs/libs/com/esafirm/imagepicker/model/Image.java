// Stand-in for the esafirm ImagePicker's Image (not served here): a picked image as a file path.
package com.esafirm.imagepicker.model;

/**
 * One picked image, readable at an absolute file path.
 */
public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
