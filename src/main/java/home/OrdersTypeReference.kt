/*
 * Keeps the full HashMap<String, String> type past erasure so Jackson can build that map.
 */
package home

import com.fasterxml.jackson.core.type.TypeReference

class OrdersTypeReference : TypeReference<HashMap<String, String>>()
