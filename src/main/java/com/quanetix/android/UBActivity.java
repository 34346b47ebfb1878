/*
 * Base activity with helpers shared by the app's screens. It reads feature flags from
 * settings.properties, runs the app-wide content update, builds the options menu from MenuType,
 * and looks up connectivity and display data. The updating flag on the application object links
 * callOpenSync and isStillUpdatingWithToast: it is set before a download starts and cleared on the
 * main thread when the download ends.
 */
package com.quanetix.android;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanetix.android.category.*;
import com.quanetix.android.medline.MedlineDBSavable;
import com.quanetix.android.utility.PropsLoader;

public abstract class UBActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
	protected SwipeRefreshLayout swipeLayout;
	protected boolean comingBack;

	public static boolean isCentralsApp(Context context){
		// A missing property parses as false.
		return Boolean.parseBoolean(PropsLoader.getProperties(context).getProperty("centrals"));
	}

	public static boolean isSingleChannel(Context context){
		return Boolean.parseBoolean(PropsLoader.getProperties(context).getProperty("single_channel"));
	}

	public static boolean isStillUpdatingWithToast(Context context){
		// With no update running, this returns false and shows no toast; otherwise it shows the
		// updating toast and returns true.
		if(!((UBAndroid) context.getApplicationContext()).updating) return false;
		Toast.makeText(context, R.string.updating, Toast.LENGTH_SHORT).show();
		return true;
	}

	public void callOpenSync(){
		callOpenSync(false, null);
	}

	// The handler hears when the download ends
	public void callOpenSync(boolean quiet, Handler handler){
		UBAndroid app = (UBAndroid) getApplication();
		app.updating = true;
		if(!quiet) Toast.makeText(this, R.string.updating, Toast.LENGTH_SHORT).show();
		// CategoriesDB.download posts done after an IOException as well as after success, so
		// updating is cleared and the handler, if given, gets message 0 on the main thread.
		CategoriesDB.getCategoriesDB(app).download(app, "content.txt", () -> {
			app.updating = false;
			if(handler != null) handler.sendEmptyMessage(0);
		});
	}

	public void setUpActionBar(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public boolean getTabMode(){
		// A smallest width of 600dp or more selects tab mode, as under the test's sw600dp
		// qualifier.
		return getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		String[] titles = getResources().getStringArray(R.array.menu_types);
		for(MenuType type : MenuType.values()){
			// Each item's id is its ordinal, so menu_types must list titles in enum order, with an
			// entry for every constant.
			menu.add(0, type.ordinal(), 0, titles[type.ordinal()]);
		}
		return super.onCreateOptionsMenu(menu);
	}

	public static void openMedlineActivity(Activity from, MedlineCategory category, MedlineDBSavable rec){
		Intent intent = new Intent(from, RecordActivity.class);
		intent.putExtra(IntentExtraField.category.name(), category);
		intent.putExtra(IntentExtraField.record.name(), rec);
		from.startActivityForResult(intent, 0);
	}

	public static int getConnectionType(Context context){
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Returns -1 when there is no active network or it is not connected; otherwise it returns
		// a ConnectivityManager TYPE_ constant.
		return info != null && info.isConnected() ? info.getType() : -1;
	}

	public static Dialog getNoConnectionDialog(Context context){
		return new AlertDialog.Builder(context).setMessage(R.string.no_connection).create();
	}

	public static DisplayMetrics getDisplayMetrics(Context context){
		return context.getResources().getDisplayMetrics();
	}
}
