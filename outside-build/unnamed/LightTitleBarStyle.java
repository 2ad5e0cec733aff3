/*
 * Gives the title bar a light colour scheme: each text and root override starts from the view the
 * superclass method returns and only changes its text colour or background. The icon and
 * background overrides return new drawables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.R;
import com.hjq.bar.u133c.uba4;

public class LightTitleBarStyle extends BaseTitleBarStyle {

    @Override
    public TextView createTitleView(Context context) {
        // The title and left texts get a transparent normal background and a 5% black overlay from
        // the two other builder states.
        TextView textView = super.createTitleView(context);
        textView.setTextColor(0xFF222222);
        uba4 builder = new uba4();
        builder.ᖢ(new ColorDrawable(Color.TRANSPARENT));
        // Alpha 0x0C is 12 of 255, about 4.7%, so this black layer only slightly darkens whatever
        // lies beneath it.
        builder.ጼ(new ColorDrawable(0x0C000000));
        builder.ᇤ(new ColorDrawable(0x0C000000));
        setBackground(textView, builder.த());
        return textView;
    }

    @Override
    public View createRootView(Context context) {
        View root = super.createRootView(context);
        // The root gets an opaque light grey, 0xFFECECEC, while createBackground below returns
        // plain white.
        setBackground(root, new ColorDrawable(0xFFECECEC));
        return root;
    }

    @Override
    public Drawable createLeftIcon(Context context) {
        return loadDrawable(context, R.drawable.bar_arrows_left_black);
    }

    @Override
    public Drawable createBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public TextView createLeftView(Context context) {
        TextView textView = super.createLeftView(context);
        textView.setTextColor(0xFF666666);
        // These are the same three drawables as in createTitleView. Change both methods together
        // so the title and left texts keep matching backgrounds.
        uba4 builder = new uba4();
        builder.ᖢ(new ColorDrawable(Color.TRANSPARENT));
        builder.ጼ(new ColorDrawable(0x0C000000));
        builder.ᇤ(new ColorDrawable(0x0C000000));
        setBackground(textView, builder.த());
        return textView;
    }

    @Override
    public TextView createRightView(Context context) {
        // The right text only gets a light grey colour and keeps the background from the base style.
        TextView textView = super.createRightView(context);
        textView.setTextColor(0xFFA4A4A4);
        return textView;
    }
}
