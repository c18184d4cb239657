/*
 * Holds one article of a product detail page as read from JSON, along with its price, voucher
 * price, secondary price and analytical components. Unknown JSON properties are skipped rather
 * than failing the read. Instances come either from the no-argument constructor, which leaves
 * every field null, or from the full constructor. Apart from the voucher price, no field can be
 * changed through this class after construction.
 */
package de.belvevel.lib.api.model.pdp.detail;

import de.belvevel.lib.api.model.pdp.ingredients.AnalyticalComponent;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Article
{
    private Integer id;
    private Integer variantId;
    private Boolean available;
    private Boolean whileStockLasts;
    /**
     * Kept as the raw string; nothing here parses or checks its format.
     */
    private String backInStockDate;
    private String description;
    /**
     * May be null, as may every other reference here; no getter supplies a default.
     */
    private Price price;
    private String ean13;
    private List<String> selectionSteps;
    private List<AnalyticalComponent> analysis;
    private VoucherArticleModel articleVoucherPrice;
    private SecondaryPrice secondaryPrice;
    private PdpArticleIxnobex ixnoBex;

    /**
     * Creates an instance with every field null, so a JSON mapper such as Jackson can build the
     * object before filling its fields.
     */
    public Article() { }

    public List<AnalyticalComponent> getAnalysis()
    {
        return this.analysis;
    }

    public VoucherArticleModel getArticleVoucherPrice()
    {
        return this.articleVoucherPrice;
    }

    public PdpArticleIxnobex getIxnoBex()
    {
        return this.ixnoBex;
    }

    public Boolean getAvailable()
    {
        return this.available;
    }

    public String getBackInStockDate()
    {
        return this.backInStockDate;
    }

    public String getDescription()
    {
        return this.description;
    }

    public String getEan13()
    {
        return this.ean13;
    }

    public Integer getId()
    {
        return this.id;
    }

    public Price getPrice()
    {
        return this.price;
    }

    public SecondaryPrice getSecondaryPrice()
    {
        return this.secondaryPrice;
    }

    public List<String> getSelectionSteps()
    {
        // Returns the stored list reference rather than a copy, so a caller that changes it
        // changes this article.
        return this.selectionSteps;
    }

    public Integer getVariantId()
    {
        return this.variantId;
    }

    public Boolean getWhileStockLasts()
    {
        return this.whileStockLasts;
    }

    /**
     * The only setter, so the voucher price can be attached or replaced after construction while
     * the other fields stay as built.
     */
    public void setArticleVoucherPrice(final VoucherArticleModel articleVoucherPrice)
    {
        this.articleVoucherPrice = articleVoucherPrice;
    }

    /**
     * This constructor never sets backInStockDate or ixnoBex, and neither has a setter, so
     * both stay null here.
     */
    public Article(final Integer id, final Integer variantId, final Boolean available, final Boolean whileStockLasts, final String description, final Price price, final String ean13, final List<String> selectionSteps, final List<AnalyticalComponent> analysis, final VoucherArticleModel articleVoucherPrice, final SecondaryPrice secondaryPrice)
    {
        this.id = id;
        this.variantId = variantId;
        this.available = available;
        this.whileStockLasts = whileStockLasts;
        this.description = description;
        this.price = price;
        this.ean13 = ean13;
        this.selectionSteps = selectionSteps;
        this.analysis = analysis;
        this.articleVoucherPrice = articleVoucherPrice;
        this.secondaryPrice = secondaryPrice;
    }

}
