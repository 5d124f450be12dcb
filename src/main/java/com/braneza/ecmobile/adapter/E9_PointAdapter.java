/*
 * Shows the member's points history. Each getView inflates a fresh my_point_list_itemnew and
 * ignores convertView. It fills in the reason, the remaining balance built from two string
 * resources, the signed change coloured by its sign, and the time.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.ecmobile.protocol.POINT;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.List;

public class E9_PointAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public List<POINT> list;
	public int flag;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	public E9_PointAdapter(Context context,List<POINT> list,int flag){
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
		private TextView reason;
		private TextView point;
		private TextView change_point;
		private TextView addtime;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Resources are fetched once here and reused for the two string lookups below.
		Resources resources=context.getResources();
		ViewHolder holder=new ViewHolder();
		View view=inflater.inflate(R.layout.my_point_list_itemnew, null);
		holder.reason=(TextView)view.findViewById(R.id.reason);
		holder.point=(TextView)view.findViewById(R.id.point);
		holder.change_point=(TextView)view.findViewById(R.id.change_point);
		holder.addtime=(TextView)view.findViewById(R.id.addtime);
		POINT newpoint=list.get(position);
		holder.reason.setText(newpoint.reason);
		String left_point=resources.getString(R.string.left_point);
		String maohao=resources.getString(R.string.maohao);
		// The balance text is the left_point string, then the maohao string, then the point value
		// appended.
		holder.point.setText(left_point+maohao+newpoint.point);
		// The value is turned into a String first, because TextView.setText with an int argument
		// treats it as a string resource id.
		holder.change_point.setText(String.valueOf(newpoint.change_point));
		// Only negative changes get the my_point_sub colour. Zero and positive values get
		// my_point_add; for example, -20 is shown in the sub colour and 0 in the add colour.
		if(newpoint.change_point<0){
			holder.change_point.setTextColor(context.getResources().getColor(R.color.my_point_sub));
		}else{
			holder.change_point.setTextColor(context.getResources().getColor(R.color.my_point_add));
		}
		holder.addtime.setText(newpoint.addtime);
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
