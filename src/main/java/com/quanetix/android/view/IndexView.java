/*
 * path is a stack of node ids, and an empty path shows the nodes whose parent is 0. Each change to
 * path goes through notifyListModelChange, which refills the list, updates the recent-documents
 * banner, and sends barHandler the current node's title, or null. Tapping a node without a docno
 * pushes its id, and goBack pops one. The list sits in a SwipeRefreshLayout under the banner.
 */
package com.quanetix.android.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.*;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanetix.android.R;
import com.quanetix.android.category.*;

import java.util.ArrayList;

/** A category's nodes, level by level; a document (a node with a docno) tapped goes to itemHandler. */
public class IndexView extends RowsView {
	private final String catCode;
	private final Handler itemHandler;
	private final Handler barHandler;
	private final ArrayList<String> path = new ArrayList<>();
	private final TextView banner;

	public IndexView(Context context, ContentCategory category, Handler itemHandler, Handler barHandler){
		super(context, null);
		catCode = String.valueOf(category.getCatCode());
		this.itemHandler = itemHandler;
		this.barHandler = barHandler;
		banner = new TextView(context);
		addView(banner, 0);
		SwipeRefreshLayout srl = new SwipeRefreshLayout(context);
		srl.setId(R.id.index_node_srl);
		// The list moves out of RowsView's own layout into a SwipeRefreshLayout with id
		// index_node_srl; the banner at index 0 stays above it.
		removeView(list);
		srl.addView(list);
		addView(srl, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		notifyListModelChange();
	}

	public void notifyListModelChange(){
		String node = path.isEmpty() ? "0" : path.get(path.size() - 1);
		fill("SELECT title, id, docno, type FROM nodes WHERE cat=? AND parent=?", catCode, node);
		// null when no node has this id, and the bar handler then receives null.
		String[] title = CategoriesDB.getCategoriesDB(getContext()).row("SELECT title FROM nodes WHERE id=?", node);
		updateFavsAndHistory();
		barHandler.sendMessage(barHandler.obtainMessage(0, title == null ? null : title[0]));
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] row = rows.get(position);
		if(row[2] == null){
			path.add(row[1]);
			notifyListModelChange();
		}
		else{
			// arg1 carries the node's type, and obj carries its docno.
			itemHandler.sendMessage(itemHandler.obtainMessage(0, Integer.parseInt(row[3]), 0, row[2]));
		}
	}

	// index_path: the ancestors' ids joined by '/', or null
	public void setIndexNode(ContentCategory category, int node, String index_path){
		path.clear();
		if(index_path != null){
			// For example, index_path '1' with node 3 gives the path [1, 3], which lists node 3's
			// children.
			for(String id : index_path.split("/")) path.add(id);
		}
		path.add(String.valueOf(node));
		notifyListModelChange();
	}

	public boolean canGoBack(){
		return !path.isEmpty();
	}

	/**
	 * Call only when canGoBack is true; on an empty path, remove throws.
	 */
	public void goBack(){
		path.remove(path.size() - 1);
		notifyListModelChange();
	}

	public void goAllTheWayBack(){
		path.clear();
		notifyListModelChange();
	}

	public void updateFavsAndHistory(){
		ArrayList<String> recent = new ArrayList<>();
		// Up to three distinct docnos of this category, ordered newest first by their latest
		// history time.
		for(String[] r : CategoriesDB.getCategoriesDB(getContext()).rows("SELECT title FROM history WHERE cat=? GROUP BY docno ORDER BY MAX(time) DESC LIMIT 3", catCode)) recent.add(r[0]);
		banner.setText(getContext().getString(R.string.recent, TextUtils.join(", ", recent)));
		// Shown only at the top level, and only when there is at least one recent title.
		banner.setVisibility(path.isEmpty() && !recent.isEmpty() ? VISIBLE : GONE);
	}

	public boolean getListTopBannerVisible(){
		return banner.getVisibility() == VISIBLE;
	}
}
