// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates for an app
// (the runtime is not served). It merges the project's own module mappers; each pulls in its dependencies.
// They are loaded by name so that a module left out of the build does not stop the others.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.galtetra.MainDataBinderMapper");
        addMapper("com.galtetra.app.AppDataBinderMapper");
        addMapper("com.galtetra.daddylabbaselibrary.LayoutBinderMapper");
        addMapper("com.galtetra.mall.MallDataBinderMapper");
        addMapper("com.galtetra.sampleinspect.DataBinderMapperImpl");
        addMapper("com.chad.library.LibraryDataBinderMapper");
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
