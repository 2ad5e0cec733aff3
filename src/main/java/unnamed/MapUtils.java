package unnamed;

import java.util.Map;

/**
 * Null-safe emptiness checks for maps.
 */
public class MapUtils {

    /**
     * 判断Map是否为空
     *
     * @param target 目标Map
     * @return target为null或没有元素时返回true
     */
    public static boolean isMapEmpty(Map<?, ?> target) {
        // Null counts as empty, so callers need no separate null check.
        return target == null || target.isEmpty();
    }

    /**
     * 判断Map是否不为空
     *
     * @param target 目标Map
     * @return target含有元素时返回true
     */
    public static boolean isMapNotEmpty(Map<?, ?> target) {
        return !isMapEmpty(target);
    }

}
