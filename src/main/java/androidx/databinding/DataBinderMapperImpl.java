package androidx.databinding;

/**
 * The app's merged binding mapper (what data binding generates into the app): the show module's
 * mapper and the mappers it names, and the app module's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        // Each mapper answers only for its own layouts and returns null for any other.
        addMapper(new com.garrilix.call.show.DataBinderMapperImpl());
        addMapper(new com.garrilix.show.DataBinderMapperImpl());
    }
}
