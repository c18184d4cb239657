/*
 * Wraps a nullable list of product models.
 */
package app.model

data class ProductCatalogModel (val products: List<ProductModel>?)
