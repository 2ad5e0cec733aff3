package unnamed;

/**
 * 根据类型查找对应的适配器
 */
public interface TypeAdapterLookup {

    /**
     * 根据类型查找对应的TypeAdapter
     *
     * @param type 要查找的类型
     * @return 对应类型的TypeAdapter
     */
    TypeAdapter getAdapter(Class<?> type);
}
