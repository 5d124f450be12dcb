/*
 * Lists a member's comments on goods. Each getView inflates a fresh e12_comments_cell and ignores
 * convertView. It fills in the goods name, a star image for the score, the comment time and the
 * comment text. The goods image size comes from the "userInfo" preferences. Tapping the image
 * opens the product detail screen with the comment's goods_id as "good_id".
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.protocol.COMMENTS;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.List;

public class E12_CommentMemberAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	public List<COMMENTS> list;
	public int flag;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	public E12_CommentMemberAdapter(Context context,List<COMMENTS> list,int flag){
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
		private TextView goods_name;
		private ImageView goods_img;
		private ImageView goods_point;
		private TextView comment_time;
		private TextView comments;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		context.getResources();
		// The holder is local and never stored as a tag, so every call inflates and looks up all
		// views again.
		ViewHolder holder=new ViewHolder();
		View view=inflater.inflate(R.layout.e12_comments_cell, null);
		holder.goods_name=(TextView)view.findViewById(R.id.goods_name);
		ImageView goods_img = (ImageView)view.findViewById(R.id.goods_img);
        holder.goods_point = (ImageView)view.findViewById(R.id.goods_point);
        holder.comment_time = (TextView)view.findViewById(R.id.comment_time);
        holder.comments = (TextView)view.findViewById(R.id.comment);
		final COMMENTS comment=list.get(position);
		holder.goods_name.setText(comment.goods_name);
		// Scores 1 to 5 map to the matching star drawable. Any other value, such as 0 or 7, shows
		// five stars.
		switch (comment.goods_point){
			case 1:
				holder.goods_point.setImageResource(R.drawable.star_1);
				break;
				case 2:
				holder.goods_point.setImageResource(R.drawable.star_2);
				break;
				case 3:
				holder.goods_point.setImageResource(R.drawable.star_3);
				break;
				case 4:
				holder.goods_point.setImageResource(R.drawable.star_4);
				break;
				case 5:
				holder.goods_point.setImageResource(R.drawable.star_5);
				break;
			default:holder.goods_point.setImageResource(R.drawable.star_5);
				break;
		}
		// A fixed label is put in front of the stored time text.
		holder.comment_time.setText("评论时间:"+comment.comment_time);
		holder.comments.setText(comment.comment);

		// The preferences are read on every row. "high" uses thumb and "low" uses small. Otherwise
		// netType decides: "wifi", which is also the default when the key is absent, uses thumb,
		// and anything else uses small.
		shared = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = shared.edit();
		String imageType = shared.getString("imageType", "mind");
		if(imageType.equals("high")){
			imageLoader.displayImage(comment.goods_img.thumb, goods_img, EcmobileApp.options);
		}else if(imageType.equals("low")){
			imageLoader.displayImage(comment.goods_img.small, goods_img, EcmobileApp.options);
		}else{
			String nettype = shared.getString("netType", "wifi");
			if(nettype.equals("wifi")){
				imageLoader.displayImage(comment.goods_img.thumb, goods_img, EcmobileApp.options);
			}else{
				imageLoader.displayImage(comment.goods_img.small, goods_img, EcmobileApp.options);
			}
		}
		// The final comment is captured, so each row's image opens its own goods.
		goods_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = new Intent(context, B2_ProductDetailActivity.class);
				intent.putExtra("good_id", comment.goods_id);
				context.startActivity(intent);
			}
		});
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
