// Stand-in for MagicIndicator (not served): a row of title views from its adapter, scrolling or
// (adjust mode) sharing the width; the selected one is marked selected and underlined. The line
// is as wide as the tab (LINE_MATCH), its text (LINE_WRAP) or a fixed 16dp (LINE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends HorizontalScrollView implements IPagerNavigator {
    public static final int LINE_MATCH = 0;
    public static final int LINE_WRAP = 1;
    public static final int LINE_EXACTLY = 2;

    private final LinearLayout titles;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int lineMode = LINE_MATCH;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The line's colour is fixed in this stub; in MagicIndicator it comes from the adapter's
        // indicator.
        linePaint.setColor(0xFFFF4D6A);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setLineMode(int lineMode) {
        this.lineMode = lineMode;
    }

    public int getTitleCount() {
        return titles.getChildCount();
    }

    public View getTitleView(int index) {
        return titles.getChildAt(index);
    }

    @Override
    public void notifyDataSetChanged() {
        titles.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titles.addView(adapter.getTitleView(getContext(), i), params);
        }
        onPageSelected(Math.min(selected, Math.max(count - 1, 0)));
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.getChildCount(); i++) {
            titles.getChildAt(i).setSelected(i == position);
        }
        View title = titles.getChildAt(position);
        if (title != null) {
            smoothScrollTo(Math.max(0, title.getLeft() - (getWidth() - title.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
        notifyDataSetChanged();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line jumps to the selected tab; MagicIndicator's indicator slides with the pager.
        super.dispatchDraw(canvas);
        View title = titles.getChildAt(selected);
        if (title == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float width = title.getWidth();
        if (lineMode == LINE_WRAP && title instanceof TextView) {
            width = ((TextView) title).getPaint().measureText(((TextView) title).getText().toString());
        } else if (lineMode == LINE_EXACTLY) {
            width = 16 * density;
        }
        float centre = title.getLeft() + title.getWidth() / 2f;
        canvas.drawRect(centre - width / 2, getHeight() - 3 * density, centre + width / 2, getHeight(), linePaint);
    }
}
