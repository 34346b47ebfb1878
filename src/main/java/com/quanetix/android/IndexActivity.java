/*
 * Shows an index screen for the category passed in the launching intent, choosing a journal,
 * flashcard deck or content index view from the category's runtime type. Web and drug interaction
 * categories are instead forwarded to a browser or DIFActivity, and this activity finishes at
 * once. The views report clicks through Handler messages, and those handlers open record, exam,
 * study or Medline screens for a result. Results return to onActivityResult, which can switch
 * category, unwind navigation or refresh decks, journals or the list. The back key and the action
 * bar home and back items first step back inside the view's own navigation. The fields category
 * and indexView are set once in onCreate and read by every later callback, and isRefreshing keeps
 * pull-to-refresh from starting a second sync while one is running.
 */
package com.quanetix.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanetix.android.category.CategoriesDB;
import com.quanetix.android.category.Category;
import com.quanetix.android.category.ContentCategory;
import com.quanetix.android.category.DrugInteractionsCategory;
import com.quanetix.android.category.GraspCategory;
import com.quanetix.android.category.JournalCategory;
import com.quanetix.android.category.MedlineCategory;
import com.quanetix.android.category.WebCategory;
import com.quanetix.android.dif.DIFActivity;
import com.quanetix.android.drawer.NavDrawer;
import com.quanetix.android.flashcards.Deck;
import com.quanetix.android.medline.MedlineDBSavable;
import com.quanetix.android.record.IndexRecord;
import com.quanetix.android.record.Journal;
import com.quanetix.android.record.Record;
import com.quanetix.android.record.RecordUrl;
import com.quanetix.android.resource.ResourceDB;
import com.quanetix.android.resource.ResourceRec;
import com.quanetix.android.utility.PropsLoader;
import com.quanetix.android.utility.UBUrl;
import com.quanetix.android.view.BadgeDrawerToggle;
import com.quanetix.android.view.GraspDecksView;
import com.quanetix.android.view.InAppWebView;
import com.quanetix.android.view.IndexView;
import com.quanetix.android.view.InteractionsView;
import com.quanetix.android.view.JournalsView;

/**
 * One category per instance; category and indexView stay null when the intent has no category
 * extra, so no content view is set and the callbacks below branch on the concrete types of these
 * two fields before casting.
 */
public class IndexActivity extends UBActivity {
	/**
	 * Its toggle gets the home button press in single-channel builds when the view cannot step
	 * back.
	 */
	private NavDrawer drawer;
	private Category category = null;
	private ViewGroup indexView = null;
	/**
	 * True from a pull-to-refresh until indexActivityPostCheckHandler receives its message.
	 */
	private boolean isRefreshing = false;

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		drawer = new NavDrawer();

		// Get category passed in and set up ActionBar
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			// The extra is keyed by the enum constant's name, and it must be a Category or the
			// cast fails.
			category = (Category) extras.get(IntentExtraField.category.name());
			if (category != null) {

				ActionBar actBar = getSupportActionBar();
				actBar.setDisplayShowTitleEnabled(false); // Hide default title
				actBar.setDisplayShowCustomEnabled(true); // Show custom view

				LayoutInflater inflater = getLayoutInflater();
				// Inflated with no parent and used as the action bar custom view;
				// updateActionBarHandler later toggles the same two children, the banner and the
				// icon-plus-title row.
				RelativeLayout v = (RelativeLayout)inflater.inflate(R.layout.actionbar_title_rl, null);
				RelativeLayout centralsBannerRL = v.findViewById(R.id.centrals_banner_rl);
				LinearLayout title1LL = v.findViewById(R.id.title_1_ll);
				if(isCentralsApp(this)){
					centralsBannerRL.setVisibility(View.VISIBLE);
					title1LL.setVisibility(View.GONE);
				}
				else{
					centralsBannerRL.setVisibility(View.GONE);
					title1LL.setVisibility(View.VISIBLE);
					ImageView iv = v.findViewById(R.id.cat_iv);
					TextView title1TV = v.findViewById(R.id.title_1_tv);
					iv.setImageResource(R.drawable.ic_app_icon);
					title1TV.setText(R.string.full_app_name);
				}
				actBar.setCustomView(v);

				// launch appropriate index for the category
				View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(IndexActivity.this, SearchActivity.class);
						startActivityForResult(intent, 0);
					}
				};
				// The four specific types are tested first; any other category is cast to
				// ContentCategory, so it must be one.
				if(category instanceof JournalCategory){
					indexView = new JournalsView(this, (JournalCategory) category, journalItemHandler, onClickListener);
				}
				else if(category instanceof WebCategory){
					// Web categories open their URL through UBUrl and finish; the return skips
					// setContentView, so no index view is built.
					UBUrl.webLaunch(((WebCategory)category).getUrl(), this);
					finish();
					return;
				}
				else if(category instanceof DrugInteractionsCategory){
					Intent i = new Intent(this, DIFActivity.class);
					i.putExtra(IntentExtraField.dif_category.name(), category);
					this.startActivity(i);
					finish();
					return;
				}
				else if(category instanceof GraspCategory){
					indexView = new GraspDecksView(this, (GraspCategory)category, deckItemHandler, onClickListener);
				}
				else{
					// Only IndexView receives updateActionBarHandler, so title changes on node
					// navigation happen only for content categories.
					indexView = new IndexView(this, (ContentCategory)category, indexItemHandler, updateActionBarHandler);
				}
				setContentView(indexView);
				setUpActionBar();

				// Only layouts containing index_node_srl get pull-to-refresh; otherwise
				// swipeLayout is not assigned here, which is why the post-check handler
				// null-checks it.
				SwipeRefreshLayout srl = findViewById(R.id.index_node_srl);
				if(srl != null){
					swipeLayout = srl;
					swipeLayout.setOnRefreshListener(this);
				}

				// Set home node, if any passed in
				int home_node = extras.getInt(IntentExtraField.index_node.name(), -1);
				String index_path = extras.getString(IntentExtraField.index_path.name(), null);
				if(home_node != -1){
					if(indexView instanceof IndexView){
						((IndexView)indexView).setIndexNode((ContentCategory)category, home_node, index_path);
					}
				}


			}
		}
	}

	// =======================================================
	// OVERRIDES
	// =======================================================
	//@formatter:off
	@Override public void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible again, so favorites and history reflect
		// changes made in screens opened from here.
		if(indexView instanceof IndexView){
			((IndexView)indexView).updateFavsAndHistory();
		}
	}

	@Override public void onRefresh() {
		// When an earlier update is still running, the spinner stops at once and isRefreshing is
		// left as it was.
		if(isStillUpdatingWithToast(this)){
			swipeLayout.setRefreshing(false);
			return;
		}
		else if(!isRefreshing){ // Only perform update if one is not already in progress
			// The handler clears the spinner and the flag once the sync posts back.
			callOpenSync(true, indexActivityPostCheckHandler);
		}
		// Set even when already true, so repeated swipes during a sync start no second one.
		isRefreshing = true;
	}
	//@formatter:on

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first unwinds navigation inside an IndexView or InteractionsView; only at the
		// view's top does the default back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && indexView != null) {
			if(indexView instanceof IndexView && ((IndexView)indexView).canGoBack()){
				((IndexView)indexView).goBack();
				return true;
			}
			else if(indexView instanceof InteractionsView && ((InteractionsView)indexView).canGoBack()){
				((InteractionsView)indexView).goBack();
				return true;
			}
			// Allow default back to happen
		}
		return super.onKeyDown(keyCode, event);
	}

	//@formatter:off
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Refreshes the category icon and title after a configuration change; the Grasp branch
		// does nothing.
		if(category instanceof JournalCategory){
			((JournalsView)indexView).updateCatIconAndTitle(IndexActivity.this);
		}
		else if(category instanceof DrugInteractionsCategory){
			((InteractionsView)indexView).updateCatIcon();
		}
		else if(category instanceof  GraspCategory){
		}
	}
	//@formatter:on

	@Override public void onResume() {
		super.onResume();
	}

	/**
	 * Every child here is started with request code 0, so the extras alone decide the action:
	 * go_index switches or resets the index, go_home unwinds, deck and journal flags refresh those
	 * views, and otherwise the list is refreshed.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(isSingleChannel(this)){
			comingBack = true;
		}

		Bundle bundle = null;
		if(data != null){
			bundle = data.getExtras();
		}

		if(bundle != null){
			String go_index = bundle.getString(IntentExtraField.go_index.name());
			if(go_index != null){
				// A cat_code of -1 means no category was named, and openIndexIfNew then returns
				// false.
				int cat_code = bundle.getInt(IntentExtraField.cat_code.name(), -1);
				int node = bundle.getInt(IntentExtraField.index_node.name(), -1);
				boolean reset_index = bundle.getBoolean(IntentExtraField.reset_index.name(), false);

				// Passing true makes this activity finish when a different category is opened.
				boolean opened_new = openIndexIfNew(this, category, cat_code, node, true);

				// Example: the result names this same cat_code 5 with reset_index true, so
				// openIndexIfNew returns false and the list is sent back to its top node.
				if(reset_index && !opened_new){ // If not a new index being opened...may need to reset to top of index

					if(indexView != null){
						if(indexView instanceof IndexView){
							((IndexView)indexView).goAllTheWayBack();
						}
					}
				}
				// Returns without reaching the list refresh or the super call at the end.
				return; // --------------------------------------------------------------------------------
			}
			else if(bundle.getString(IntentExtraField.go_home.name()) != null){
				// go_home is acted on only in single-channel builds; otherwise control falls
				// through to the category checks below.
				if(isSingleChannel(this)){
					if(indexView != null){
						if(indexView instanceof InteractionsView){
							((InteractionsView)indexView).goBack();
						}
						else if(indexView instanceof IndexView){
							((IndexView)indexView).goAllTheWayBack();
						}
					}
					return; // --------------------------------------------------------------------------------
				}
			}

			// Grasp results always return inside this branch, so they never reach the list refresh
			// or super call.
			if(category instanceof GraspCategory){
				int deck_id = bundle.getInt(IntentExtraField.deck_id.name(), -1);
				// A deck_id in the result refreshes just that one deck instead of all of them.
				if(deck_id != -1){ // Update only 1 deck

					comingBack = true;

					((GraspDecksView)indexView).updateDeck(deck_id);
					return;
				}
				else{
					boolean update_decks_from_web = bundle.getBoolean(IntentExtraField.update_decks_from_web.name(), false);
					if(update_decks_from_web){
						((GraspDecksView)indexView).updateDecksFromWeb(this, (GraspCategory)category);
					}
				}
				return;
			}
			else if(category instanceof JournalCategory){
				boolean update_journals_from_web = bundle.getBoolean(IntentExtraField.update_journals_from_web.name(), false);
				if(update_journals_from_web){
					JournalsView.updateJournalsFromWeb(this);
				}
			}
		}

		// Content index lists are refreshed after any other result so they show changes made in
		// the child screen.
		if(indexView != null && indexView instanceof IndexView){
			((IndexView)indexView).notifyListModelChange(); // Refresh the index list
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	//@formatter:off
	@Override public void onDestroy() {
		super.onDestroy();
	}
	//@formatter:on

	// =======================================================
	// ACTIONBAR METHODS
	// =======================================================
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);

		if(category instanceof JournalCategory){
			ResourceDB resDB = ResourceDB.getResourceDB(this);
			// The add/remove journal item is shown only when a resource record for this category
			// name and the "UAL" extra exists; showAddRemoveJournalWeb repeats the same lookup to
			// get its URL.
			ResourceRec journal_web_rec = resDB.getResourceByExtra(this, category.getName(), "UAL" ); 
			if(journal_web_rec != null) menu.findItem(R.id.action_add_remove_journal).setVisible(true);
		}

		super.onCreateOptionsMenu(menu);

		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// Home steps back inside the view when it can; at the top, single-channel builds give the
		// event to the drawer toggle and consume it either way, and other builds finish. With
		// indexView null the event is consumed and nothing else happens.
		if(itemId == android.R.id.home){
			if(indexView != null){
				if(indexView instanceof IndexView && ((IndexView)indexView).canGoBack()){
					((IndexView)indexView).goBack();
					return true;
				}
				else if(indexView instanceof InteractionsView && ((InteractionsView)indexView).canGoBack()){
					((InteractionsView)indexView).goBack();
					return true;
				}
				else if(isSingleChannel(this.getApplicationContext())){ 
					// Centrals home button
					BadgeDrawerToggle drawerToggle = drawer == null ? null : drawer.getToggle();
					if(drawerToggle != null && drawerToggle.onOptionsItemSelected(item)){
						// If the drawer handles it, return true
						return true;
					}
					else{
						return true; // Do nothing
					}
				}
				else{
					finish();
				}
			}
			return true;
		}
		else if(itemId == R.id.back_button)
		{
			// Only unwinds the view; the event is consumed even when there is nothing to go back
			// to.
			if(indexView != null){
				if(indexView instanceof IndexView && ((IndexView)indexView).canGoBack()){
					((IndexView)indexView).goBack();
					return true;
				}
				else if(indexView instanceof InteractionsView && ((InteractionsView)indexView).canGoBack()){
					((InteractionsView)indexView).goBack();
					return true;
				}
			}
			return true;
		}
		else if(itemId == R.id.action_search){
			showSearchDialog();
			return true;
		}
		else if(itemId == R.id.action_add_remove_journal)
		{
			showAddRemoveJournalWeb();
			return true;
		}

		// Any other item id is used as an index into MenuType.values(), and only the
		// update_content entry starts a sync.
		MenuType item_type = MenuType.values()[itemId];
		switch(item_type) {
		case update_content:
			this.callOpenSync();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// =======================================================
	// HANDLERS
	// =======================================================
	private Handler indexActivityPostCheckHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(swipeLayout != null){
				swipeLayout.setRefreshing(false);
			}
			isRefreshing = false;
			return true;
		}
	});

	// Handles when an item is clicked within an Index View
	private Handler indexItemHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			// Message layout from IndexView: obj carries the docno string and arg1 the document
			// type; a null obj is ignored.
			String docno = (String) msg.obj;
			if(docno != null){
				int doc_type = msg.arg1;
				IndexRecord indexRec = new IndexRecord(new RecordUrl(docno), (ContentCategory)category);

				Intent intent = new Intent();
				intent.setClass(IndexActivity.this, doc_type == 2 ? ExamActivity.class : RecordActivity.class); // Doc type 2 opens ExamActivity
				intent.putExtra(IntentExtraField.record.name(), indexRec);
				startActivityForResult(intent, 0);
			}
			// Returning false lets Handler's own handleMessage run next, and the plain Handler
			// used here does nothing in it.
			return false;
		}
	});

	// Handles when an item is clicked within a Favorites View
	private Handler favRecClickHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			// Opens any Record in RecordActivity for a result, so it comes back through
			// onActivityResult.
			Record rec = (Record) msg.obj;
			if(rec != null){
				Intent intent = new Intent();
				intent.setClass(IndexActivity.this, RecordActivity.class);
				intent.putExtra(IntentExtraField.record.name(), rec);
				startActivityForResult(intent, 0);
			}
			return false;
		}
	});

	// Handles when a Medline item is clicked
	private Handler medlineClickHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			MedlineDBSavable rec = (MedlineDBSavable)msg.obj;
			if(rec != null){
				// A new MedlineCategory is built for each click instead of reusing this activity's
				// category.
				UBActivity.openMedlineActivity(IndexActivity.this, new MedlineCategory(IndexActivity.this), rec);
			}
			return false;
		}
	});

	// Handles when an item is clicked within a Journal View
	private Handler journalItemHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			// arg1 and the obj string are passed straight into a Journal along with this category
			// and 0L.
			Journal journal = new Journal(msg.arg1, (ContentCategory)category, (String)msg.obj, 0L);

			Intent intent = new Intent();
			intent.setClass(IndexActivity.this, RecordActivity.class);
			intent.putExtra(IntentExtraField.record.name(), journal);
			startActivityForResult(intent, 0);
			return false;
		}
	});

	// Handles when a deck is clicked within a Grasp Decks View
	private Handler deckItemHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			Deck deck = (Deck) msg.obj;
			if(deck != null){
				Intent intent = new Intent();
				intent.setClass(IndexActivity.this, GraspStudyActivity.class);
				// The study screen gets the deck id and the category, and onActivityResult
				// refreshes a single deck when its result carries a deck_id.
				intent.putExtra(IntentExtraField.deck_id.name(), deck.getID());
				intent.putExtra(IntentExtraField.category.name(), category);
				startActivityForResult(intent, 0);
			}
			return false;
		}
	});
	
	// Handles when the Top Bar needs to be updated based on Index Node change
	private Handler updateActionBarHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// IndexView posts this on each node change, with the node title in obj, which may be
			// null.
			String node_title = (String)msg.obj;
			
			ActionBar actBar = getSupportActionBar();
			boolean show_go_back_button = ((IndexView)indexView).canGoBack();
			RelativeLayout v = (RelativeLayout)actBar.getCustomView();
			RelativeLayout centralsBannerRL = v.findViewById(R.id.centrals_banner_rl);
			LinearLayout title1LL = v.findViewById(R.id.title_1_ll);
			// At the top node with the list banner showing, the bar shows the banner or the node
			// title. Below the top, it shows the node title; at the top without the banner, the
			// category name. Example: after drilling into a node, canGoBack is true, so the node
			// title is set and the icon hidden by updateTopTitle.
			if(!show_go_back_button && (indexView != null && ((IndexView)indexView).getListTopBannerVisible())){
				if(isCentralsApp(getApplicationContext())){
					centralsBannerRL.setVisibility(View.VISIBLE);
					title1LL.setVisibility(View.GONE);
				}
				else{
					centralsBannerRL.setVisibility(View.GONE);
					title1LL.setVisibility(View.VISIBLE);
					updateTopTitle(v, node_title);
				}
			}
			else{
				centralsBannerRL.setVisibility(View.GONE);
				title1LL.setVisibility(View.VISIBLE);
				updateTopTitle(v, show_go_back_button ? node_title : category.getName());
			}
			
			// In single-channel builds the root shows the drawer toggle drawable, and passing null
			// deeper down restores the theme's default up indicator.
			if(isSingleChannel(getApplicationContext())){
				if(show_go_back_button){
					actBar.setHomeAsUpIndicator(null);	
				}
				else{
					actBar.setHomeAsUpIndicator(R.drawable.action_bar_toggle);
				}
			}
			
			return false;
		}
	});

	// =======================================================
	// MISC
	// =======================================================
	public static boolean openIndexIfNew(Activity from, Category category, int new_cat_code, int new_node, boolean finishWhenDone){
		if(new_cat_code != -1){
			int old_cat_code = -1;
			if(category != null && category instanceof ContentCategory){old_cat_code = ((ContentCategory)category).getCatCode();}

			if(old_cat_code == -1 || old_cat_code != new_cat_code){ // If cat_code changed or previous cat_code was -1
				if(finishWhenDone){from.finish();}

				// Create Category to pass to Index Activity
				CategoriesDB catsDB = CategoriesDB.getCategoriesDB(from);
				// The new category object is looked up by its code in CategoriesDB.
				ContentCategory new_category = catsDB.getCategory(from, new_cat_code);

				Intent intent = new Intent();
				intent.setClass(from, IndexActivity.class);
				intent.putExtra(IntentExtraField.category.name(), new_category);
				// new_node is passed even when it is -1, which onCreate treats as no starting
				// node.
				intent.putExtra(IntentExtraField.index_node.name(), new_node);
				from.startActivityForResult(intent, 0);

				return true;
			}
		}
		return false;
	}
	
	private void showSearchDialog(){
		Intent intent = new Intent();
		intent.setClass(this, SearchActivity.class);
		startActivityForResult(intent, 0);
	}
	
	// Sets the icon/title within the Top Title Bar
	public static void updateTopTitle(RelativeLayout view, String node_title){
		TextView title_1_tv = view.findViewById(R.id.title_1_tv);
		ImageView cat_iv = view.findViewById(R.id.cat_iv);
		if(title_1_tv != null){
			if(node_title != null){
				title_1_tv.setText(node_title);
				cat_iv.setVisibility(View.GONE);
			}
			else{
				title_1_tv.setText(R.string.full_app_name);
				cat_iv.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void showAddRemoveJournalWeb()
	{
		ResourceDB resDB = ResourceDB.getResourceDB(this);
		ResourceRec journal_web_rec = resDB.getResourceByExtra(this, category.getName(), "UAL" );
		if(journal_web_rec != null)
		{
			// The record's blob holds the page URL, and any %id% token in it is replaced by the
			// customer key from the properties.
			String url = journal_web_rec.getBlobAsString();

			PropsLoader props = PropsLoader.getProperties(this);
			String customer_key = props.getCustomerKey();
			url = url.replace("%id%", customer_key);
			
			// A connection type of -1 is taken as offline, and only the no-connection dialog is
			// shown.
			if(UBActivity.getConnectionType(this) == -1)
			{
				UBActivity.getNoConnectionDialog(this).show();
				return;
			}

			// Web activity
			if(this.getTabMode()){ // Tablets
				// Create dialog
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(new InAppWebView(this, url).getView());
				dialog.setCanceledOnTouchOutside(true);
				// The dialog path yields no activity result, so journals are reloaded from the web
				// when it is dismissed.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
					@Override
					public void onDismiss(DialogInterface window_click_dialog) {
						JournalsView.updateJournalsFromWeb(IndexActivity.this);
					}
				});

				// Set dialog size/position/behavior
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				DisplayMetrics dm = UBActivity.getDisplayMetrics(this);
				// The dialog is square, with a side 70 px less than the screen's shorter side.
				// Example: 1200x1920 gives a 1130x1130 dialog.
				int min_dim = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;

				params.gravity = Gravity.CENTER;
				params.width = min_dim - 70;
		        params.height = min_dim - 70;
		        params.dimAmount = 0.5f;
		        // Assigning flags replaces any window flags already set rather than adding to
		        // them.
		        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN; // Background not completely black
		        dialog.getWindow().setAttributes(params);

				dialog.show();
			}
			else{ // Launch web activity
				Intent web_intent = new Intent();
				web_intent.putExtra(IntentExtraField.category.name(), this.category);
				web_intent.putExtra(IntentExtraField.url.name(), url);
				web_intent.setClass(this, WebActivity.class);
				this.startActivityForResult(web_intent, 0);
			}
		}
	}
}
