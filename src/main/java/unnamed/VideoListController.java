package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.VideoPlayFragment;
import com.garrilix.show.video.util.VideoManager;

/**
 * The draw-video page's feed: a VideoPlayFragment in the page's container. Its page turns go to the
 * page's DrawPageListener; the page stops and starts its playback, which the listener hears too.
 */
public final class VideoListController {
    private DrawPageListener listener;
    private Fragment fragment;

    public void setPageListener(DrawPageListener listener) {
        this.listener = listener;
    }

    public void attach(FragmentManager manager, int containerId) {
        fragment = new VideoPlayFragment();
        // Registered before the commit so this fragment's view creation is heard; false: child
        // fragments are not watched.
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                // Other fragments of this manager are ignored.
                if (f == fragment) {
                    ((ViewPager2) v.findViewById(R.id.videoDetailsVp2)).registerOnPageChangeCallback(pageCallback);
                }
            }
        }, false);
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Playback changes first, then the listener hears of it; with no listener only playback
     * changes.
     */
    public void setPlayEnabled(boolean enabled) {
        if (enabled) {
            VideoManager.getInstance().play();
        } else {
            VideoManager.getInstance().pause();
        }
        if (listener != null) {
            if (enabled) {
                listener.onDpResumed();
            } else {
                listener.onPageStopped();
            }
        }
    }

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        // -1 until a first page is selected, so position 0 counts as new.
        private int current = -1;

        @Override
        public void onPageSelected(int position) {
            // With no listener the position isn't tracked either, so the next page selected after
            // one is set counts as first shown.
            if (listener == null || position == current) {
                return;
            }
            // The first page is shown, not turned to.
            if (current >= 0) {
                // Only a real turn runs the ad check, and it runs before the change is reported.
                listener.onPageAdCheck();
            }
            current = position;
            listener.onPageChanged(position);
        }
    };
}
