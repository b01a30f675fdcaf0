package androidx.databinding;

// The app's root data binding mapper, which the data binding compiler generates for each app: DataBindingUtil loads
// it by this name and it hands on to the app's own mapper (com.weldaza.fma.DataBinderMapperImpl) and its dependencies.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weldaza.fma.DataBinderMapperImpl());
  }
}
