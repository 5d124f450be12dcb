/*
 * Lists the member's comments from CommentModel. The adapter wraps the model's commentsList
 * itself, so the comments-list reply only needs notifyDataSetChanged to redraw. The adapter is
 * attached before fetchComments, so the refresh finds it.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.adapter.E12_CommentMemberAdapter;
import com.braneza.ecmobile.model.CommentModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The member's comments. */
public class E12_CommentsActivity extends BaseActivity implements BusinessResponse {
    private CommentModel commentModel;
    private E12_CommentMemberAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e12_comments);
        setTopBar(R.string.comment_title);
        commentModel = new CommentModel(this);
        commentModel.addResponseListener(this);
        listAdapter = new E12_CommentMemberAdapter(this, commentModel.commentsList, 1);
        ((ListView) findViewById(R.id.comments_list)).setAdapter(listAdapter);
        // The request goes out only after the list has its adapter.
        commentModel.fetchComments();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Replies for other URLs are ignored.
        if (url.endsWith(ProtocolConst.COMMENTS_LIST)) {
            listAdapter.notifyDataSetChanged();
        }
    }
}
