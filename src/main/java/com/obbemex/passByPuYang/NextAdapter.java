/*
 * Feeds a list view from a list of store beans, with one row per store showing its logo, its title
 * and either a started notice or a formatted start time. Rows are recycled through the ViewHolder
 * kept in each view's tag. The comparison time is fixed once in the constructor, so this adapter
 * keeps judging every row against that moment.
 */
package com.obbemex.passByPuYang;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.passByPuYang.bean.GetStoresBean;
import com.obbemex.passByPuYang.utils.BaseActivity;
import com.obbemex.passByPuYang.utils.MyPublic;

import java.util.Calendar;
import java.util.List;

public class NextAdapter extends BaseAdapter {
    private BaseActivity act;
    private List<GetStoresBean.DataBean> list;
    /**
     * Seconds since the epoch, taken once when the adapter is built.
     */
    private long now = 0;

    public NextAdapter(BaseActivity act, List<GetStoresBean.DataBean> list) {
        this.act = act;
        this.list = list;
        now = Calendar.getInstance().getTimeInMillis() / 1000;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and bound once; recycled rows carry their holder in the tag, so
        // binding is not repeated.
        if(convertView==null){
            convertView=act.getLayoutInflater().inflate(R.layout.fragment_2_item,null);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh=(ViewHolder)convertView.getTag();
        }
        MyPublic.showImage(vh.f2ItemLogo,list.get(position).getHeadImg());
        // The place label is hidden on every bind, recycled rows included.
        vh.f2ItemPlace.setVisibility(View.GONE);
        vh.f2ItemTitle.setText(""+list.get(position).getTitle());
        long createTime = list.get(position).getCreateTime();
        // Dividing createTime by 1000 compares it in seconds with now. For example, 1500000000000
        // becomes 1500000000, and the row reads as started once now reaches that value; otherwise
        // the raw value goes to stampToDate.
        if (now>=createTime/1000) {
            vh.f2ItemIntroduce.setText("已经开抢");
        } else {
            vh.f2ItemIntroduce.setText("开抢时间: "+ MyPublic.stampToDate(""+createTime));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.f2_item_logo)
        ImageView f2ItemLogo;
        @BindView(R.id.f2_item_title)
        TextView f2ItemTitle;
        @BindView(R.id.f2_item_introduce)
        TextView f2ItemIntroduce;
        @BindView(R.id.f2_item_place)
        TextView f2ItemPlace;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
