/*
 * Shows a vertical list of permission rows, each built from an ItemStringBean supplied through
 * setData, with an icon, a name and a status button. Both the row layout and the binding depend on
 * permissMode. In the accessibility-enable mode, status rows are bound, and a tap on a row that is
 * off passes its permission name to the OnPermissClickListener. In the manual mode, a second
 * layout is inflated and nothing is bound. The two-argument constructor, used for XML inflation,
 * chains to the three-argument one, which installs the layout manager and adapter.
 */
package com.garrilix.show.video.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.show.R;

import java.util.List;

/**
 * @description: 权限列表
 */
public class SetPermissRecycerView extends RecyclerView {

    OnPermissClickListener clickListener;
    List<ItemStringBean> permissList;
    /**
     * Starts as the accessibility-enable mode, and no method in this class assigns another value,
     * so rows are created as PermissViewHolder.
     */
    String permissMode = "权限无障碍开启";


    public SetPermissRecycerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {

    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
        setAdapter(new PermissAdapter());
    }

    public void setOnClickItemPermissListen(OnPermissClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Installs the adapter during construction, so getAdapter() is non-null when setData and
     * refresh call it.
     */
    public SetPermissRecycerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initRecycler();
    }

    // permissMode is not applied; the list keeps its current mode
    public void setData(List<ItemStringBean> list, String permissMode) {
        // Keeps the caller's list by reference, so refresh() can redraw after the caller edits
        // that list in place.
        this.permissList = list;
        getAdapter().notifyDataSetChanged();
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    class ManualPermissHolder extends RecyclerView.ViewHolder {

        public ManualPermissHolder(View itemView) {
            super(itemView);

        }
    }

    class PermissViewHolder extends RecyclerView.ViewHolder {

        private TextView tipView, rightText;
        private ImageView leftIcon;

        public PermissViewHolder(View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.permiss_center_tip);
            rightText = itemView.findViewById(R.id.permiss_right_text);
            leftIcon = itemView.findViewById(R.id.permiss_left_icon);
        }
    }

    class PermissAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows appear until setData is called.
            return permissList == null ? 0 : permissList.size();
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds only indexes from 0 to size-1. With a 3-item list, positions 0, 1 and 2 are
            // bound and anything else is skipped.
            if (permissList != null && position >= 0 && position <= permissList.size() - 1) {
                if (permissMode.equalsIgnoreCase("权限无障碍开启")) {
                    PermissViewHolder permissViewHolder = (PermissViewHolder) holder;

                    permissViewHolder.tipView.setText(permissList.get(position).getPermissName());
                    permissViewHolder.leftIcon.setImageResource(permissList.get(position).getImgSrc());
                    //权限已开启
                    if (permissList.get(position).getPermissStats().equalsIgnoreCase("true")) {
                        permissViewHolder.rightText.setText("已开启");
                        permissViewHolder.rightText.setTextColor(Color.WHITE);
                        // A recycled row drops the listener it had while the permission was off.
                        permissViewHolder.rightText.setBackgroundResource(R.drawable.bg_shape16_white_btn);
                        holder.itemView.setOnClickListener(null);
                    } else {
                        permissViewHolder.rightText.setText("去开启");
                        permissViewHolder.rightText.setBackgroundResource(R.drawable.bg_shape16_btn);
                        // The listener captures the bind-time position and reports the name at
                        // that index in the current list when clicked.
                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (clickListener != null) {
                                    clickListener.onPermissClick(permissList.get(position).getPermissName());
                                }
                            }
                        });
                    }

                }

                if (permissMode.equalsIgnoreCase("权限手动开启")) {
                    // nothing is bound in manual mode
                }
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Inflating against the parent without attaching it gives the row the RecyclerView's
            // layout params. The padding is then set to zero, replacing any padding the layout
            // defines.
            if (permissMode.equalsIgnoreCase("权限无障碍开启")) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_set_permiss_layout, parent, false);
                view.setPadding(0, 0, 0, 0);
                return new PermissViewHolder(view);
            }

            if (permissMode.equalsIgnoreCase("权限手动开启")) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_set_permiss_layout2, parent, false);
                view.setPadding(0, 0, 0, 0);
                return new ManualPermissHolder(view);
            }

            return null;
        }
    }

    /**
     * Receives the permission name of a row whose status is not enabled.
     */
    public interface OnPermissClickListener {
        void onPermissClick(String clickPermissName);
    }
}
