/*
 * Callers fill the cells with setList and may preset or read the choice via setSelected and
 * getSelected. Selection is by object identity, and every change redraws all cells so only the
 * chosen one shows as selected. A tap on a different product updates the choice first and then
 * calls the listener, so getSelected already returns the new product inside onSelect.
 */
package com.ralvelin.kbcjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelin.lj.common.vo.ProductVO;
import com.ruirui.gaoqingjiejing.R;

import java.util.ArrayList;
import java.util.List;

/** The products on sale as cells with title and price; one is selected, and choosing another tells the listener. */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
    public interface OnSelectListener {
        void onSelect(ProductVO product);
    }

    private final Context context;
    /**
     * Starts empty, so the count is 0 until setList is called.
     */
    private List<ProductVO> list = new ArrayList<>();
    /**
     * Compared with ==, so an equal but different ProductVO from a reloaded list will not show as
     * selected.
     */
    private ProductVO selected;
    private OnSelectListener onSelectListener;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setList(List<ProductVO> products) {
        list = products;
        notifyDataSetChanged();
    }

    public ProductVO getSelected() {
        return selected;
    }

    public void setSelected(ProductVO product) {
        selected = product;
        notifyDataSetChanged();
    }

    public String getTitle(ProductVO product) {
        return product.getTitle();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProductVO product = list.get(position);
        holder.title.setText(getTitle(product));
        // Example: a price of 12.50 shows as ¥12.5, and 100.00 shows as ¥100, because
        // toPlainString avoids the 1E+2 form that stripTrailingZeros gives.
        holder.price.setText("¥" + product.getPrice().stripTrailingZeros().toPlainString());
        holder.itemView.setSelected(product == selected);
        holder.itemView.setOnClickListener(v -> {
            // A tap on the already selected cell does nothing.
            if (selected != product) {
                setSelected(product);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            price = itemView.findViewById(R.id.tvPrice);
        }
    }
}
