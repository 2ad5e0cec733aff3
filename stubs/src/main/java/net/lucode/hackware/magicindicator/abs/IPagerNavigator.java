// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what the
// indicator shows, told of the pager's moves.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
