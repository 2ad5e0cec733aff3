/*
 * A named item that receives the contents placed before and after it.
 */
package unnamed;

import java.util.List;

/**
 * 内容节点接口
 */
public interface ContentNode {

    String getName();

    void setContents(List<ContentNode> contentsBefore, List<ContentNode> contentsAfter);
}
