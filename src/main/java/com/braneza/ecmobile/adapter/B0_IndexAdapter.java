/*
 * Turns a HomeModel's lists into the rows of a single Android list, laid out as consecutive
 * sections: hot goods two per row, area C players four per row, one row per area D title entry,
 * one area D countdown row, one row per area E title entry, one area E left/right row, area E
 * pictures three per row, then one row per category. getCount sums the row counts of all sections.
 * getItemViewRealType walks the same running sums to find which section a position falls in.
 * getView uses that section to reuse or inflate the matching cell and hand it its slice of the
 * model's list. All three read dataModel afresh on every call, so the row layout follows the
 * model's lists as they stand at that moment.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.ecmobile.component.AreaCCell;
import com.braneza.ecmobile.component.AreaDTitleCell;
import com.braneza.ecmobile.component.AreaEBottomThreeCell;
import com.braneza.ecmobile.component.AreaELEFTRIGHTCell;
import com.braneza.ecmobile.component.CategoryThreeGoodsCell;
import com.braneza.ecmobile.component.CountDownCell;
import com.braneza.ecmobile.component.HotSellingCell;
import com.braneza.ecmobile.model.HomeModel;
import com.braneza.ecmobile.protocol.CATEGORYGOODS;
import com.braneza.ecmobile.protocol.PLAYER;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its rows itself in getView instead of through the base class's holder hooks, which are
 * stubbed to return null here.
 */
public class B0_IndexAdapter extends BeeBaseAdapter {

    /**
     * Handed to CountDownCell and CategoryThreeGoodsCell when they are bound; it is public and set
     * from outside, so those cells get whatever it holds when getView runs, null included.
     */
    public Handler parentHandler;
    /**
     * Section codes returned by getItemViewRealType; they only pick a branch in getView and are
     * not the values getItemViewType reports to the list.
     */
    protected static final int TYPE_HOTSELL = 0;
    protected static final int TYPE_CATEGORYSELL = 1;
    protected static final int TYPE_HELPSELL = 2;
    protected static final int TYPE_AREA_C = 3;
    protected static final int TYPE_AREA_D_TITLE = 4;
    protected static final int TYPE_AREA_D = 5;
    protected static final int TYPE_AREA_E_TITLE = 6;
    protected static final int TYPE_AREA_E_LEFT_RIGHT=7;
    protected static final int TYPE_AREA_E_BOTTOM=8;

    /**
     * Source of every list the adapter reads; with the second constructor the base class is given
     * this model's playersList, but the row count and bindings here come from the section lists
     * instead.
     */
    private HomeModel dataModel;

    /**
     * This constructor starts from an empty HomeModel, as getCount, getItemViewRealType and getView
     * all read dataModel; the sections come with the HomeModel constructor.
     */
    public B0_IndexAdapter(Context context, ArrayList dataList) {
        super(context, dataList);
        this.dataModel = new HomeModel(context);
    }

    /**
     * Keeps the caller's model itself, so changes the caller makes to its lists show up at the
     * next getCount and getView.
     */
    public B0_IndexAdapter(Context context, HomeModel dataModel) {
        super(context, dataModel.playersList);
        this.dataModel = dataModel;
    }

    /**
     * Because getItemViewType returns the position itself and the framework needs every type below
     * this count, the list must stay under 1000 rows.
     */
    @Override
    public int getViewTypeCount() {
        // every position gets its own view type (see getItemViewType)
        return 1000;
    }

    /**
     * Adds up section rows in display order; each local holds the running total through its
     * section, so its value is the first position after that section, and these same sums are the
     * boundaries used in getItemViewRealType and getView.
     */
    @Override
    public int getCount() {
        // Two goods per row, rounded up: 5 goods give ceil(2.5) = 3 rows, the last holding one
        // item.
        int hotSellCount=(int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2);
        // Four players per row, rounded up: 10 players add 3 rows.
        int areaC=hotSellCount+(int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4);
        int areaDTitle=areaC+ dataModel.playersList_area_d_title.size();
        // size/size is 1 for any non-empty list, so area D goods take exactly one row when present
        // and none when empty; the guard keeps the division off zero.
        int areaDGoods=areaDTitle+ (dataModel.playersList_area_d_goods.size()>0?(dataModel.playersList_area_d_goods.size()/dataModel.playersList_area_d_goods.size()):0);

        int areaETitle=areaDGoods+ dataModel.playersList_area_e_title.size();
        // Same one-row-or-none rule for the left/right list.
        int areaELeftRight=areaETitle+ (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0);
        // Three pictures per row, rounded up: 7 pictures add 3 rows.
        int areaEBottoms=areaELeftRight+ (int) Math.ceil(dataModel.playersList_area_e_pics.size() * 1.0 / 3);
        // One row per category entry.
        int categoryGoods=areaEBottoms+dataModel.categorygoodsList.size();
        return categoryGoods;
    }


    /**
     * Returning the position gives each row a distinct type, so a recycled view only comes back to
     * the same position; getView still checks its class before reusing it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Compares the position against the same running totals as getCount, in the same order, and
     * returns the first section whose end lies beyond it; a section with zero rows is skipped
     * because its end equals the previous one. Example with 5 goods, 10 area C players and every
     * other list empty: positions 0 to 2 are TYPE_HOTSELL and 3 to 5 are TYPE_AREA_C.
     */
    public int getItemViewRealType(int position) {
        int type = 0;
        // Each condition repeats the sum from getCount up to that section; changing a section's
        // row rule means changing it here, in getCount, in getItemId and in getView alike.
        if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2))
            type = TYPE_HOTSELL;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4))
            type = TYPE_AREA_C;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size())
            type = TYPE_AREA_D_TITLE;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0))
            type = TYPE_AREA_D;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0) + dataModel.playersList_area_e_title.size())
            type = TYPE_AREA_E_TITLE;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0) + dataModel.playersList_area_e_title.size()
                + (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0))
            type = TYPE_AREA_E_LEFT_RIGHT;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0) + dataModel.playersList_area_e_title.size()
                +  (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0)
                + (int) Math.ceil(dataModel.playersList_area_e_pics.size() * 1.0 / 3))
            type = TYPE_AREA_E_BOTTOM;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0) + dataModel.playersList_area_e_title.size()
                +  (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0)
                + (int) Math.ceil(dataModel.playersList_area_e_pics.size() * 1.0 / 3)+dataModel.categorygoodsList.size())
            type = TYPE_CATEGORYSELL;
        else
            type = TYPE_HELPSELL;
        // Only a position at or past getCount reaches TYPE_HELPSELL, and getView has no branch for
        // it.
        return type;
    }

    /**
     * getView is overridden here and never calls this, bindData or createCellView, so these stubs
     * return null.
     */
    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
        return null;
    }

    /**
     * Checks the position against the same section boundaries as getItemViewRealType; a hot row's
     * id is its position, and each later branch subtracts earlier sections' row counts from the
     * position as written in that branch.
     */
    @Override
    public long getItemId(int position) {
        long rowid = 0;
        if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2))
            rowid = position;
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4))
            rowid = position - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4);
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size())
            rowid = position - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4 - dataModel.playersList_area_d_title.size());
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0))
            rowid = position - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4 - dataModel.playersList_area_d_title.size()
                    - (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0));
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0) + dataModel.playersList_area_e_title.size())
            rowid = position
                    - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4)
                    - dataModel.playersList_area_d_title.size() - (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0)
                    - dataModel.playersList_area_e_title.size();
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0) + dataModel.playersList_area_e_title.size()
                +  (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0))
            rowid = position
                    - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4)
                    - dataModel.playersList_area_d_title.size() - (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0)
                    - dataModel.playersList_area_e_title.size()
                    - (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0);
        else if (position < (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) + (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4) + dataModel.playersList_area_d_title.size()
                + (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0) + dataModel.playersList_area_e_title.size()
                +  (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0)
                + (int) Math.ceil(dataModel.playersList_area_e_pics.size() * 1.0 / 3))
            rowid = position
                    - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4)
                    - dataModel.playersList_area_d_title.size() - (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0)
                    - dataModel.playersList_area_e_title.size()
                    - (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0)
                    - (int) Math.ceil(dataModel.playersList_area_e_pics.size() * 1.0 / 3);
        else
            rowid = position
                    - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4)
                    - dataModel.playersList_area_d_title.size() - (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0)
                    - dataModel.playersList_area_e_title.size()
                    - (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0)
                    - (int) Math.ceil(dataModel.playersList_area_e_pics.size() * 1.0 / 3)-dataModel.categorygoodsList.size();
        return rowid;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder holder) {

        return null;
    }

    @Override
    public View createCellView() {
        return null;
    }

    /**
     * Asks getItemViewRealType for the section, takes convertView only when its class is exactly
     * that section's cell class, otherwise inflates the section's layout with no parent, then
     * casts the view to the cell class and binds it. The cast holds only while each layout's root
     * view is that cell class.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // a reused view of the right class is bound again, like a new cell
        if (getItemViewRealType(position) == TYPE_HOTSELL) {
            // The exact class check stops a view recycled from another section being cast to the
            // wrong cell.
            if (convertView != null && convertView.getClass() == HotSellingCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_hot_cell, null);
            // Goods left from this row's first index; 5 goods at row 2 leave 5 - 4 = 1, so the row
            // gets one item instead of two.
            int distance = dataModel.simplegoodsList.size() - position * 2;
            int cellCount;
            if (distance >= 2)
                cellCount = 2;
            else
                cellCount = distance;
            // The range from position*2 to position*2+cellCount stays inside the list because the
            // position is below the hot row count, which keeps at least one item in reach.
            List<SIMPLEGOODS> itemList = dataModel.simplegoodsList.subList(position * 2, position * 2 + cellCount);
            ((HotSellingCell) view).bindData(itemList);
            return view;
        } else if (TYPE_AREA_C == getItemViewRealType(position)) {
            if (convertView != null && convertView.getClass() == AreaCCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_area_c_cell, null);
            // Subtracting the hot rows turns the list position into a row index within area C:
            // with 3 hot rows, position 5 is area C row 2.
            int hotSellCount = (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2);
            int realposition = position - hotSellCount;
            // With 10 players, row 2 starts at index 8 and has 10 - 8 = 2 left, so it binds
            // sublist(8, 10).
            int distance = dataModel.playersList_area_c.size() - realposition * 4;
            int cellCount;
            if (distance >= 4)
                cellCount = 4;
            else
                cellCount = distance;

            List<PLAYER> itemList = dataModel.playersList_area_c.subList(realposition * 4, realposition * 4 + cellCount);
            ((AreaCCell) view).bindData(itemList);
            return view;
        } else if (TYPE_AREA_D_TITLE == getItemViewRealType(position)) {
            if (convertView != null && convertView.getClass() == AreaDTitleCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_area_d_title_cell, null);

            // Each area D title row binds the whole title list, not one entry of it.
            List<PLAYER> itemList = dataModel.playersList_area_d_title;
            ((AreaDTitleCell) view).bindData(itemList);
            return view;
        } else if (TYPE_AREA_D == getItemViewRealType(position)) {
            if (convertView != null && convertView.getClass() == CountDownCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_countdown_cell, null);

            // The single countdown row takes every area D goods entry along with parentHandler.
            List<SIMPLEGOODS> itemList = dataModel.playersList_area_d_goods;
            ((CountDownCell) view).bindData(itemList,parentHandler);
            return view;
        } else if (TYPE_AREA_E_TITLE == getItemViewRealType(position)) {
            // The area E title reuses the area D title layout and cell class, so views from either
            // title section pass this check.
            if (convertView != null && convertView.getClass() == AreaDTitleCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_area_d_title_cell, null);
            List<PLAYER> itemList = dataModel.playersList_area_e_title;
            ((AreaDTitleCell) view).bindData(itemList);
            return view;
        } else if (TYPE_AREA_E_LEFT_RIGHT == getItemViewRealType(position)) {
            if (convertView != null && convertView.getClass() == AreaELEFTRIGHTCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_area_e_left_right_cell, null);
            // The single left/right row takes the whole list.
            List<PLAYER> itemList = dataModel.playersList_area_e_left_right;
            ((AreaELEFTRIGHTCell) view).bindData(itemList);
            return view;
        } else if (TYPE_AREA_E_BOTTOM == getItemViewRealType(position)) {
            if (convertView != null && convertView.getClass() == AreaEBottomThreeCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_area_e_bottom_three_cell, null);
            // Subtracts the rows of every earlier section, leaving the row index within the
            // picture section.
            int realposition= position - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4)
                    - dataModel.playersList_area_d_title.size() - (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0)
                    - dataModel.playersList_area_e_title.size()
                    - (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0);
            // With 7 pictures, row 2 starts at index 6 and has one left, so it binds sublist(6,
            // 7).
            int distance = dataModel.playersList_area_e_pics.size() - realposition * 3;
            int cellCount;
            if (distance >= 3)
                cellCount = 3;
            else
                cellCount =   distance;
            List<PLAYER> itemList =  dataModel.playersList_area_e_pics.subList(realposition * 3, realposition * 3 + cellCount);
            ((AreaEBottomThreeCell) view).bindData(itemList);
            return view;
        } else if (TYPE_CATEGORYSELL == getItemViewRealType(position)) {
            if (convertView != null && convertView.getClass() == CategoryThreeGoodsCell.class)
                view = convertView;
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.b0_index_category_three_cell, null);
            // Subtracts all earlier sections, giving an index straight into categorygoodsList
            // since each category has its own row.
            int realPosition = position - (int) Math.ceil(dataModel.simplegoodsList.size() * 1.0 / 2) - (int) Math.ceil(dataModel.playersList_area_c.size() * 1.0 / 4)
                    - dataModel.playersList_area_d_title.size() - (dataModel.playersList_area_d_goods.size() > 0 ? (dataModel.playersList_area_d_goods.size() / dataModel.playersList_area_d_goods.size()) : 0)
                    - dataModel.playersList_area_e_title.size()
                    - (dataModel.playersList_area_e_left_right.size()>0?(dataModel.playersList_area_e_left_right.size()/dataModel.playersList_area_e_left_right.size()):0)
                    - (int) Math.ceil(dataModel.playersList_area_e_pics.size() * 1.0 / 3);
            CATEGORYGOODS categorygoods = dataModel.categorygoodsList.get(realPosition);
            ((CategoryThreeGoodsCell) view).bindData(categorygoods, parentHandler);
            return view;
        }
        // Reached only for a type without a branch, such as TYPE_HELPSELL; the convertView is
        // handed back unchanged, possibly null.
        return convertView;
    }
}
