/*
 * Lays out goods two per row. getCount halves the list size, rounding up. bindData hands each
 * row's slice to TwoGoodItemCell and wires each present good's cart button to post a what=1
 * message carrying that good to parentHandler. getView replaces the base flow: it keeps the holder
 * as the cell's tag and records the row position on it. getItem returns null and getItemId returns
 * 0, so goods cannot be looked up through them.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.ecmobile.component.TwoGoodItemCell;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.List;

public class B1_ProductListAdapter extends BeeBaseAdapter
{
    private LayoutInflater inflater;

    public B1_ProductListAdapter(Context c, ArrayList dataList)
    {
        super(c, dataList);
    }

    @Override
    public int getCount()
    {
        // Rounds up so an odd last good gets its own row. For example, 5 goods give 5/2+1 = 3
        // rows, 4 goods give 2 rows, and an empty list gives 0 rows.
        return (dataList.size()%2>0?dataList.size()/2+1:dataList.size()/2);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    protected BeeCellHolder createCellHolder(View cell)
    {
        GoodListHolder holder = new GoodListHolder();
        // Both halves of the row use the same child id, so each search is scoped to good_item_one
        // or good_item_two to reach two distinct buttons.
        holder.addToCartButton1 = (Button) cell.findViewById(R.id.good_item_one).findViewById(R.id.addcart_imageview_1);
        holder.addToCartButton2 = (Button) cell.findViewById(R.id.good_item_two).findViewById(R.id.addcart_imageview_1);
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeeCellHolder h = null;
        View cell = convertView;
        // A new cell gets a fresh holder stored as its tag. A reused cell takes its holder back
        // from the tag.
        if (cell == null)
        {
            cell = createCellView();
            h = createCellHolder(cell);
            if(h != null) cell.setTag(h);
        }
        else
        {
            h = (BeeCellHolder) cell.getTag();
            if(h == null)
            {
                Log.v("lottery", "error");
            }
            else
            {
                Log.d("ecmobile", "last position" + h.position + "    new position" + position + "\n");
            }
        }

        // The row index is stored on the holder so the next reuse can log the old and new
        // positions.
        if(h != null) h.position = position;

        // The return value is ignored; the cell is bound in place and returned below.
        bindData(position, cell, parent, h);
        return cell;
    }

    @Override
    protected View bindData(final int position, View cell, ViewGroup parent, BeeCellHolder h)
    {

        // each row shows up to two goods
        int forCounter = dataList.size()-position*2<2?dataList.size()-position*2:2;
        // subList gives a view over dataList rather than a copy. For example, with 5 goods, row 2
        // has 5-4 = 1 remaining, so forCounter is 1 and the slice is (4,5). Row 0 has 5 remaining,
        // which is capped at 2, giving (0,2).
        List<SIMPLEGOODS> itemList = dataList.subList(position*2, position*2+forCounter);

        ((TwoGoodItemCell)cell).bindData(itemList);
        GoodListHolder holder = (GoodListHolder)h;

        // A listener is attached only for a good that exists in this row's slice.
        if (itemList.size()>0){
            final SIMPLEGOODS goodOneAdp = itemList.get(0);
            holder.addToCartButton1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = goodOneAdp;
                    parentHandler.sendMessage(msg);
                }
            });
        }
        if (itemList.size()>1){
            final SIMPLEGOODS goodTwoAdp = itemList.get(1);

            holder.addToCartButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = goodTwoAdp;
                    parentHandler.sendMessage(msg);
                }
            });
        }

        // Returns null because getView returns the cell itself.
        return null;
    }

    public Handler parentHandler;

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.b1_product_call,null);
    }

    protected class GoodListHolder extends BeeCellHolder
    {
        public Button addToCartButton1;
        public Button addToCartButton2;
    }
}
