package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: the app package's layouts, then its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.owen.cru.DataBinderMapperImpl());
  }
}
