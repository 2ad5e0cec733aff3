/*
 * Callback given the RefreshLayout once a load-more step completes.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LoadMoreListener {

    void onComplete(@NonNull RefreshLayout refreshLayout);
}
