/*
 * Shows a member's coupons. Each getView inflates a fresh my_coupon_use_item and ignores
 * convertView. It fills in the coupon name, the code, and either a validity range or the coupon's
 * status. Rows have no click handling.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.ecmobile.protocol.COUPON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.List;

public class E7_CouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public List<COUPON> list;
	public int flag;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	public E7_CouponAdapter(Context context,List<COUPON> list,int flag){
		this.context=context;
		this.list=list;
		this.flag=flag;
		inflater=LayoutInflater.from(context);
	}
	public Handler parentHandler;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	public int getCount() {
		// One row per coupon in the list.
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
		private TextView memc_code;
		private TextView memc_status;
		private TextView from_time;
		private TextView to_time;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		context.getResources();
		// A new holder is built for every row and is not kept on the view.
		ViewHolder holder=new ViewHolder();
		View view=inflater.inflate(R.layout.my_coupon_use_item, null);
		holder.cpns_name=(TextView)view.findViewById(R.id.my_coupon_name);
		holder.memc_code=(TextView)view.findViewById(R.id.my_coupon_dong_detial_condition_val);
		holder.memc_status=(TextView)view.findViewById(R.id.my_coupon_duration);
		final COUPON coupon=list.get(position);
		// The validity range is shown only when both times are non-null and non-empty. For
		// example, with from_time set and to_time "", the row falls back to memc_status.
		if(coupon.from_time!=null&&!coupon.from_time.equals("")&&coupon.to_time!=null&&!coupon.to_time.equals("")){
			holder.memc_status.setText("有效期："+coupon.from_time+"-"+coupon.to_time);
		}else{
			holder.memc_status.setText(coupon.memc_status);
		}
		// Name and code are written after the status line; their order does not matter, since each
		// goes to its own TextView.
		holder.cpns_name.setText(coupon.cpns_name);
		holder.memc_code.setText(coupon.memc_code);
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
