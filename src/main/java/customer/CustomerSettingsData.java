package customer;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The customer's settings lists by key (e.g. "shop/savedProductsList", "shop/recentSearchesList"),
 * as the settings service returns them, kept in the shared preferences between runs.
 */
public class CustomerSettingsData {

    private static final String PREFS_KEY = "customer_settings";
    private static final String SAVED_PRODUCTS = "shop/savedProductsList";
    private static final String RECENT_SEARCHES = "shop/recentSearchesList";

    private final SharedPreferences preferences;
    private final Map<String, Object> settings = new HashMap<>();
    private final MutableStateFlow<Integer> savedCount = StateFlowKt.MutableStateFlow(0);

    public CustomerSettingsData(SharedPreferences preferences) {
        this.preferences = preferences;
        // A missing or unreadable stored value starts with no settings.
        try {
            JSONObject stored = new JSONObject(preferences.getString(PREFS_KEY, "{}"));
            for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, fromJson(stored.get(key)));
            }
        } catch (JSONException e) {
            settings.clear();
        }
        savedCount.setValue(getSavedProducts().size());
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private void store() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : settings.entrySet()) {
                Object value = entry.getValue();
                json.put(entry.getKey(), value instanceof List ? new JSONArray((List<?>) value) : value);
            }
        } catch (JSONException e) {
            return;
        }
        preferences.edit().putString(PREFS_KEY, json.toString()).apply();
        savedCount.setValue(getSavedProducts().size());
    }

    /** Every entry of the service's answer replaces the setting of the same key. */
    public synchronized void updateSettings(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) settings.put(String.valueOf(entry.getKey()), entry.getValue());
        store();
    }

    public synchronized void updateSetting(String key, Object value) {
        settings.put(key, value);
        store();
    }

    /** A setting kept on this device, such as the recent searches. */
    public void putSetting(String key, Object value) {
        updateSetting(key, value);
    }

    private synchronized List<?> list(String key) {
        Object value = settings.get(key);
        return value instanceof List ? new ArrayList<>((List<?>) value) : new ArrayList<>();
    }

    /** The saved products' ids; numbers and numeric texts are read as Long, anything else is skipped. */
    public List<Long> getSavedProducts() {
        List<Long> ids = new ArrayList<>();
        for (Object item : list(SAVED_PRODUCTS)) {
            if (item instanceof Number) {
                ids.add(((Number) item).longValue());
            } else if (item != null) {
                try {
                    ids.add(Long.parseLong(item.toString()));
                } catch (NumberFormatException ignored) {
                    // not a product id
                }
            }
        }
        return ids;
    }

    public List<Long> getSavedProductIds() {
        return getSavedProducts();
    }

    public List<Long> getFavoriteIds() {
        return getSavedProducts();
    }

    /** The saved products' ids as text, as the wishlist screens take them. */
    public List<String> getWishlist() {
        List<String> ids = new ArrayList<>();
        for (Long id : getSavedProducts()) ids.add(String.valueOf(id));
        return ids;
    }

    /** The number of saved products, as the wishlist badge shows it. */
    public Flow<Integer> wishlistCount() {
        return savedCount;
    }

    /** The recent search terms, newest first as the search screen stores them. */
    public List<String> getRecentSearches() {
        List<String> searches = new ArrayList<>();
        for (Object item : list(RECENT_SEARCHES)) if (item != null) searches.add(item.toString());
        return searches;
    }

    /** Forgets every setting, as at logout. */
    public synchronized void clear() {
        settings.clear();
        preferences.edit().remove(PREFS_KEY).apply();
        savedCount.setValue(0);
    }
}
