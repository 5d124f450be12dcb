/*
 * Shows a category name and lays out its goods in rows of three, inflating one
 * CategoryThreeGoodsValueCell for each row. bindData runs init, which clears rows left from an
 * earlier bind, and then fills the value layout.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.ecmobile.protocol.CATEGORYGOODS;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryThreeGoodsCell extends LinearLayout {
	private TextView txt_title;
	private LinearLayout CategoryThreeGoodsValueLayout;
	Handler parentparentHandler;
	private TextView specNameTextView;
	
	private Context mContext;
	public CategoryThreeGoodsCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
	}

	void init() {
		if (txt_title == null) {
			txt_title = (TextView) findViewById(R.id.txt_title);
		}
		if (CategoryThreeGoodsValueLayout == null) {
			CategoryThreeGoodsValueLayout = (LinearLayout) findViewById(R.id.CategoryThreeGoods_value);
		}else {
			CategoryThreeGoodsValueLayout.removeAllViews();
		}
	}
	
	public void bindData(CATEGORYGOODS categorygoods,Handler tmpparentparentHandler) {
		init();
		
		parentparentHandler = tmpparentparentHandler;
		
		txt_title.setText(categorygoods.name);
		
		ArrayList<SIMPLEGOODS> listData = categorygoods.goods;
		// Example: seven goods give rows starting at 0, 3 and 6, holding 3, 3 and 1 items, because
		// max caps each row at what remains.
		for (int i = 0; i < listData.size(); i = i + 3) {
			CategoryThreeGoodsValueCell itemCell = (CategoryThreeGoodsValueCell) LayoutInflater.from(mContext).inflate(R.layout.b0_index_category_three_value_cell, null);
			// The row receives the handler passed in here before it is bound.
			itemCell.parentHandler = parentparentHandler;
			int distance = listData.size() - i;
			int max = distance >= 3 ? 3 : distance;
			// subList is a view backed by the category's goods list, not a copy.
			List<SIMPLEGOODS> itemList = listData.subList(i, i+max);
			itemCell.bindData(itemList);
			CategoryThreeGoodsValueLayout.addView(itemCell);
		}
	}
	

}
