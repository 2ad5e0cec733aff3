/*
 * Callback that tells a grid layout how many spans the item at a given position and view type
 * takes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeProvider {

    public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int position, int itemViewType);

}
