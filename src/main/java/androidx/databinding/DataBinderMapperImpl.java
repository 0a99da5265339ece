/*
 * All lookups go to the single child mapper registered in the constructor.
 */
package androidx.databinding;

/** The merged mapper that DataBindingUtil loads: it hands out the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvelin.kbcjj.DataBinderMapperImpl());
    }
}
