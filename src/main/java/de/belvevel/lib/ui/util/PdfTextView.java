/*
 * AppCompatTextView that carries a PDF link string alongside its text; this class only stores and
 * returns the link.
 */
package de.belvevel.lib.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PdfTextView extends AppCompatTextView {

    private String pdfLink;

    public PdfTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

}
