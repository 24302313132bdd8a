// Stand-in for the app's generated android.databinding.DataBinderMapperImpl (made by the data-binding
// compiler in the real build): merges the modules' mappers; the app module's is added by name.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.draravia.commlib.DataBinderMapperImpl());
        addMapper("com.draravia.ydd.DataBinderMapperImpl");
    }
}
