/*
 * Lists countries with their codes. initData replaces the backing list and redraws every row.
 * getPositionForSection maps an index letter to the first row whose initial letter matches, so the
 * list can jump to that section.
 */
package com.draravia.ydd.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.bean.CountryBean;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    public List<CountryBean> mDatas;


    public void initData(List<CountryBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, before initData is called, counts as zero rows, so onBindViewHolder never
        // reads it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root view's layout_ parameters from the XML
        // are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_country, null);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryBean bean = mDatas.get(position);
        holder.tvCountry.setText(bean.getName());
        holder.tvCode.setText(bean.getCode());
    }

    public int getPositionForSection(int letter) {
        for (int i = 0; i < getItemCount(); i++) {
            // Compares the upper-cased first character of each initial letter with the given code.
            // For example, an initial "b" becomes 'B' (66) and matches 66. A lower-case code never
            // matches, and -1 means no row starts with that letter.
            if (mDatas.get(i).getInitialLetter().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountry;
        public TextView tvCode;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCountry = itemView.findViewById(R.id.tvCountry);
            tvCode = itemView.findViewById(R.id.tvCode);
        }
    }
}
