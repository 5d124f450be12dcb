/*
 * Recycles list cells. getView builds a cell and its holder once, through createCellView and
 * createCellHolder, and stores the holder as the cell's tag. When a cell is reused, getView reads
 * the holder back before bindData fills the cell for the new row. getCount and getItem read the
 * public dataList directly, so changes made to that list elsewhere show up once
 * notifyDataSetChanged is called.
 */
package com.braneza.BeeFramework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter whose cells come from createCellView, with their views looked up once by
 * createCellHolder (kept as the cell's tag) and filled by bindData.
 */
public abstract class BeeBaseAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    public ArrayList dataList;

    public BeeBaseAdapter(Context c, ArrayList dataList) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
        this.dataList = dataList;
    }

    protected abstract BeeCellHolder createCellHolder(View cellView);

    protected abstract View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h);

    public abstract View createCellView();

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        BeeCellHolder h;
        if (cell == null) {
            cell = createCellView();
            h = createCellHolder(cell);
            // The holder is kept in the tag so a recycled cell skips the view lookups; any
            // convertView must come from this adapter, since its tag is cast back to a holder.
            cell.setTag(h);
        } else {
            h = (BeeCellHolder) cell.getTag();
        }
        // Set on every bind because a recycled holder still carries the position of the row it
        // showed before.
        h.position = position;
        bindData(position, cell, parent, h);
        return cell;
    }

    public static class BeeCellHolder {
        public int position;
    }
}
