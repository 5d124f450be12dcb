/*
 * Lists coupons that can be exchanged for points. Each getView inflates a fresh
 * my_coupon_fetch_item and ignores convertView. It shows the name, the points needed, and either
 * the validity range or the status. Tapping the fetch view hands a what=3 message carrying the
 * coupon to parentHandler.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.ecmobile.protocol.COUPON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.List;

public class E8_ExchangeCouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public List<COUPON> list;
	public int flag;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	public E8_ExchangeCouponAdapter(Context context,List<COUPON> list,int flag){
		this.context=context;
		this.list=list;
		this.flag=flag;
		inflater=LayoutInflater.from(context);
	}
	public Handler parentHandler;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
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
	class ViewHolder
	{
		private TextView cpns_name;
		private TextView cpns_point;
		private TextView memc_status;
		private TextView from_time;
        private TextView to_time;
        private TextView my_coupon_fetch_item_fetch;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		context.getResources();
		ViewHolder holder=new ViewHolder();
		// A new view is inflated for each row, so listeners never carry over from another coupon.
		View view=inflater.inflate(R.layout.my_coupon_fetch_item, null);
		holder.cpns_name=(TextView)view.findViewById(R.id.my_coupon_fetch_item_title);
        holder.cpns_point = (TextView)view.findViewById(R.id.my_coupon_fetch_item_hint);
        holder.memc_status = (TextView)view.findViewById(R.id.my_coupon_fetch_item_out_time);
        holder.my_coupon_fetch_item_fetch=(TextView)view.findViewById(R.id.my_coupon_fetch_item_fetch);
		final COUPON coupon=list.get(position);
		// The range is used only when both from_time and to_time are non-null and non-empty;
		// otherwise memc_status is shown.
		if(coupon.from_time!=null&&!coupon.from_time.equals("")&&coupon.to_time!=null&&!coupon.to_time.equals("")){
			holder.memc_status.setText("有效期："+coupon.from_time+"-"+coupon.to_time);
		}else{
			holder.memc_status.setText(coupon.memc_status);
		}
		holder.cpns_name.setText(coupon.cpns_name);
		// A fixed label is followed by the coupon's point cost.
		holder.cpns_point.setText("所需积分："+coupon.cpns_point);
		holder.my_coupon_fetch_item_fetch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// handleMessage is called directly instead of sendMessage, so the owner's handling
				// runs at once on the click thread. A null parentHandler throws a
				// NullPointerException here.
				Message msg=new Message();
				msg.what=3;
				msg.obj=coupon;
				parentHandler.handleMessage(msg);
			}});
		return view;
	}
	@Override
	public int getItemViewType(int position) {
		return 1;
	}
	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
