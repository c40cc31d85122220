package com.ibm.aem.common.resource;

/**
 * Where a resource's image lives: a bundle and a file path inside it.
 */
public class ImageReference {

    /** The kinds of image a resource can have. */
    public enum ImageType { ICON }

    private String _bundleID;
    private String _filePath;

    public ImageReference() {
    }

    public String getBundleID() { return _bundleID; }

    public String getFilePath() { return _filePath; }
}
