/*
 * Declares the call Hilt_PdfViewerActivity makes on its generated component to inject a
 * PdfViewerActivity.
 */
package co.talvelin.dvgdi.presentation.product.content.pdf;

public interface PdfViewerInjector {
  void injectPdfViewer(PdfViewerActivity activity);
}
