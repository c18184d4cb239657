/*
 * Pages through a list of product ids in blocks of PAGE_SIZE and collects what those pages return.
 * A caller takes the next block from nextProductIds, fetches it, and hands the response to update,
 * either as JSON or as a parsed model. update appends products and failures and runs each list
 * through ProductListProcessor, while ratings go into a map keyed by product id. index counts the
 * ids already handed out, so getFullSize adds loaded products to the ids still waiting.
 * setProductIds starts over with a new list.
 */
package de.belvevel.lib.model;

import com.fasterxml.jackson.core.JsonProcessingException;

import de.belvevel.lib.api.model.pdp.detail.Product;
import de.belvevel.lib.api.model.pdp.detail.ProductDetailModel;
import de.belvevel.lib.api.model.pdp.detail.ProductListWithFeedbackModel;
import de.belvevel.lib.api.model.pdp.detail.ProductRequestError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import listprocessing.ProductListProcessor;

import json.JsonConverter;

public class PaginatedProducts {

    public static final int PAGE_SIZE = 16;
    private List<Product> productDetails = new ArrayList<>();
    private List<ProductRequestError> failureList = new ArrayList<>();
    /**
     * Position in productIds of the first id not yet handed out by nextProductIds;
     * removeMultipleProducts sets it to the list size.
     */
    private int index = 0;
    private List<Integer> productIds;
    /**
     * Average rating per product id; setProductIds does not clear it, so ratings outlive a change
     * of id list.
     */
    private final HashMap<Integer, Float> productRating = new HashMap<>();

    public PaginatedProducts(List<Integer> productIds) {
        this.productIds = productIds;
    }

    /**
     * The parameter shadows the field: it is a position in the loaded products, not in productIds.
     */
    public Product get(int index) {
        return productDetails.get(index);
    }

    public List<ProductRequestError> getFailureList() {
        return failureList;
    }

    public int getFullSize() {
        // Loaded products plus ids not yet requested. Example: 40 ids, one page of 16 handed out,
        // 15 products loaded because one failed: 15 + 40 - 16 = 39.
        return size() + productIds.size() - index;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public String getProductIdsString() {
        StringBuilder productIdsString = new StringBuilder();
        for (Integer elem : getProductIds()) {
            productIdsString.append(elem).append(",");
        }
        // Drops the trailing comma; Math.max keeps the end at 0 when nothing was appended.
        // Example: [3, 7] builds "3,7," and returns "3,7"; an empty list returns null.
        int hyphenIndexToRemove = Math.max(0, productIdsString.length() - 1);
        String productIdsStringWithoutHyphen = productIdsString.substring(0, hyphenIndexToRemove);
        return productIdsStringWithoutHyphen.isEmpty() ? null : productIdsStringWithoutHyphen;
    }

    public Map<Integer, Float> getProductRating() {
        return productRating;
    }

    public boolean isEmpty() {
        return getFullSize() == 0;
    }

    synchronized public List<Integer> nextProductIds() {
        // Example with 40 ids: calls return positions 0-16, 16-32 and 32-40, then an empty list
        // with index left at 40. The result is a subList view of productIds, not a copy.
        int end = Math.min((index + PAGE_SIZE), productIds.size());
        List<Integer> subList = productIds.subList(index, end);
        index = Math.min(end, productIds.size());
        return subList;
    }

    public void removeMultipleProducts(List<Integer> productIdsToRemove, List<Product> productsToRemove) {
        if (!productIdsToRemove.isEmpty()
                && productIds.size() >= productIdsToRemove.size()) {
            productIds.removeAll(productIdsToRemove);
            productDetails.removeAll(productsToRemove);
            // Moving index to the end marks every remaining id as already requested, so
            // nextProductIds returns empty lists from here on.
            index = productIds.size();

            List<String> productIdsToRemoveList = productIdsToRemove.stream()
                    .map(Object::toString)
                    .collect(Collectors.toList());
            // Failures are matched by text: removing id 42 drops a failure whose shop identifier
            // is "42".
            failureList.removeIf(elem -> productIdsToRemoveList.contains(elem.getShopIdentifier()));
        }
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
        productDetails.clear();
        failureList.clear();
        index = 0;
    }

    public void setProductRating(ProductListWithFeedbackModel newProducts) {
        for (ProductDetailModel productDetailModel : newProducts.getSuccessList()) {
            // Entries missing a product or a feedback aggregate are skipped; a later entry for the
            // same id overwrites the earlier rating.
            if (productDetailModel.getProduct() != null &&
                    productDetailModel.getFeedbackAggregate() != null) {
                productRating.put(productDetailModel.getProduct().getId(),
                        productDetailModel.getFeedbackAggregate().getAverageRating());
            }
        }
    }

    public int size() {
        return productDetails.size();
    }

    synchronized public void update(ProductListWithFeedbackModel proudctWithRatings) {
        for (ProductDetailModel productDetailModel : proudctWithRatings.getSuccessList()) {
            productDetails.add(productDetailModel.getProduct());
        }
        // New products are appended before processing, so the processor sees the whole accumulated
        // list, and its result replaces productDetails; failures follow the same pattern below.
        productDetails = new ProductListProcessor().processProducts(productDetails);
        failureList.addAll(proudctWithRatings.getFailureList());
        failureList = new ProductListProcessor().processFailures(failureList);
    }

    synchronized public void update(String json) {
        // A null response is ignored. If parsing fails, the stack trace is printed and neither
        // products nor ratings change.
        if (json != null) {
            try {
                ProductListWithFeedbackModel newProducts = JsonConverter.getInstance()
                        .fromJson(json, ProductListWithFeedbackModel.class);
                update(newProducts);
                setProductRating(newProducts);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

}
