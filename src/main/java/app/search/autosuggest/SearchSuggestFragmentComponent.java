package app.search.autosuggest;

/**
 * Contract for filling a SearchSuggestFragment's injected fields.
 */
public interface SearchSuggestFragmentComponent {

    void inject(SearchSuggestFragment searchSuggestFragment);
}
