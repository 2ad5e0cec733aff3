package unnamed;

import android.graphics.Path;

/**
 * 路径内容接口
 */
interface PathContent extends ContentNode {

    /**
     * 获取Path
     */
    Path getPath();
}
