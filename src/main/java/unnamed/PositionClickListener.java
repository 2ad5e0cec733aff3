/*
 * Forwards a view click to a callback together with the fixed position given at construction, so
 * one callback can serve many list items.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback listener;
    final int position;

    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
