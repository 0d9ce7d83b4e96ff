package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the Android build would generate: it hands on to the
 * app's mapper, com.galtatro.DataBinderMapperImpl, whose dependencies bring in the library and
 * com.solbevia.zenvator mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // By name: MergedDataBinderMapper appends ".DataBinderMapperImpl" and loads it on the first
    // lookup, so DataBindingUtil also works while the app's mapper is not in the build.
    addMapper("com.galtatro");
  }
}
