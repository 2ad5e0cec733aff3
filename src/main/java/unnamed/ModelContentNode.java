/*
 * Marks a type as both a Lottie KeyPathElement and a ContentNode.
 */
package unnamed;

public interface ModelContentNode extends com.airbnb.lottie.model.KeyPathElement, ContentNode {

}
