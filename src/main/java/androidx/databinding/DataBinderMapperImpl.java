package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by name: it merges the app's mapper (which in turn
 * lists the base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.belvevel.DataBinderMapperImpl());
  }
}
