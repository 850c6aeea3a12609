/*
 * Adapts a list of RecordBean held by a ThirdActivity into list rows, binding each record's
 * StoreBean into the row layout and holder it borrows from NextAdapter. The list is kept by
 * reference, so the count and the rows follow whatever the caller's list holds when the list
 * redraws.
 */
package com.obbemex.passByPuYang;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbemex.passByPuYang.bean.GetStoreDetailAndRedRecordBean.DataBean.RecordBean;
import com.obbemex.passByPuYang.bean.GetStoreDetailAndRedRecordBean.DataBean.StoreBean;
import com.obbemex.passByPuYang.utils.MyPublic;

import java.util.List;

/* the user's red packets of other stores: each row the store's head image, title and type */
public class ThirdAdapter extends BaseAdapter {
    private ThirdActivity act;
    private List<RecordBean> list;

    public ThirdAdapter(ThirdActivity act, List<RecordBean> list) {
        this.act = act;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NextAdapter.ViewHolder vh;
        // Rows are recycled: only a null convertView inflates a new row and stores its holder in
        // the tag, and a recycled row brings its holder back through that tag.
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.fragment_2_item, null);
            vh = new NextAdapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (NextAdapter.ViewHolder) convertView.getTag();
        }
        StoreBean store = list.get(position).getStore();
        MyPublic.showImage(vh.f2ItemLogo, store.getHeadImg());
        vh.f2ItemTitle.setText(store.getTitle());
        vh.f2ItemIntroduce.setText(store.getType());
        // This adapter fills no place, so the shared layout's place field is hidden on every bind.
        vh.f2ItemPlace.setVisibility(View.GONE);
        return convertView;
    }
}
