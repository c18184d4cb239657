/*
 * Text view that also carries a PDF link string for callers to read back; the link stays null
 * until it is set.
 */
package de.belvevel.components.ui;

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
