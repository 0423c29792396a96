package com.fentalix.rest.util;

import java.io.InputStream;

/**
 * An uploaded file part: its submitted name and its content. Empty when no file was sent.
 */
public class FileUpload {
    private final String filename;
    private final InputStream stream;

    public FileUpload() {
        // Name and stream stay null, which marks that no file was sent.
        this(null, null);
    }

    public FileUpload(String filename, InputStream stream) {
        this.filename = filename;
        this.stream = stream;
    }

    public String getFilename() {
        return filename;
    }

    public InputStream getStream() {
        // The stream is neither read nor closed here; the caller must close it.
        return stream;
    }
}
