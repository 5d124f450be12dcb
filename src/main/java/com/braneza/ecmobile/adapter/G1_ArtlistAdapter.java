/*
 * Shows help articles from a HelpModel as ArtListHelpCell rows. getView replaces the base flow. It
 * builds and binds a cell only when no convertView is passed in, using the ARTLIST at that
 * position, dataModel.data and the position. A reused view is returned unchanged. Because
 * getItemViewType returns the position and up to 1000 types are declared, the list only hands back
 * a view made for that same position, so skipping the rebind still shows the right article.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.ecmobile.component.ArtListHelpCell;
import com.braneza.ecmobile.component.CategorySellingCell;
import com.braneza.ecmobile.model.HelpModel;
import com.braneza.ecmobile.protocol.ARTLIST;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;

public class G1_ArtlistAdapter extends BeeBaseAdapter{
	private HelpModel dataModel;
	public G1_ArtlistAdapter(Context c, ArrayList dataList)
    {
        super(c, dataList);
        // Builds its own HelpModel for the data passed to the base adapter.
        this.dataModel = new HelpModel(c);
    }
	
	public G1_ArtlistAdapter(Context c, HelpModel dataModel){
		// The model's shophelpsList becomes the adapter's data, so changes to that list show up
		// through getCount.
		super(c, dataModel.shophelpsList);
		this.dataModel = dataModel;
	}
	

	/**
	 * Holder, bind and cell-creation hooks return null because getView never calls them.
	 */
	@Override
	protected BeeCellHolder createCellHolder(View cell) {
		return null;
	}

	@Override
	public int getViewTypeCount() {
		// Covers positions 0 to 999; each position counts as its own view type.
		return 1000;
	}
	
	@Override
	public int getCount() {
		return this.dataList.size();
	};
	
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	
	@Override
	protected View bindData(int position, View cell, ViewGroup parent,
                            BeeCellHolder h) {
		return null;
	}

	@Override
	public View createCellView() {
		return null;
	}
	protected static final int TYPE_HELPSELL = 2;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			CategorySellingCell v1 = (CategorySellingCell)inflater
					.inflate(R.layout.b0_index_category_cell, null);
            ArtListHelpCell v2 = (ArtListHelpCell) inflater
					.inflate(R.layout.g2_info_shop_help_cell, null);
			// Only the help cell is returned and bound. The cast assumes every element of dataList
			// is an ARTLIST.
			cell = v2;
			ARTLIST shophelp = (ARTLIST) this.dataList.get(position);
			((ArtListHelpCell)cell).bindData(shophelp, mContext, dataModel.data, position);
		}
		return cell;
	}
	
}
