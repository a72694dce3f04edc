// Stand-in for pdfium-android's password error (see PdfiumCore): a PDF that needs another password.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
