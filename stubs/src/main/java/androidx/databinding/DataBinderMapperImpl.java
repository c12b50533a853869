package androidx.databinding;

/**
 * Stand-in for the app-level mapper that the AndroidX data-binding compiler writes (not served here):
 * it merges the mappers of the modules whose data-binding layouts are in the build, the security
 * keyboard's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    }
}
