/*
 * Robolectric tests drive IndexActivity and the screens it opens against the seeded database,
 * checking list contents, titles and results. The constructor points the server property at a JDK
 * HttpServer on a free local port, so downloads make real HTTP requests. Each test builds its own
 * server, and stopServer shuts it down. Helpers idle the main looper after each tap or click, so
 * handler messages and posted callbacks run before the assertions.
 */
package com.quanetix.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.quanetix.android.category.CategoriesDB;
import com.quanetix.android.dif.DIFActivity;
import com.quanetix.android.utility.PropsLoader;
import com.quanetix.android.view.RowsView;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.function.BooleanSupplier;

/** IndexActivity's jobs; the JDK's HTTP server serves stubs/web/. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
	private final UBAndroid app = (UBAndroid) RuntimeEnvironment.getApplication();
	private final CategoriesDB db = CategoriesDB.getCategoriesDB(app);
	private final HttpServer server;

	public IndexActivityTest() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request path maps straight to a file; for example, /content.txt maps to
			// stubs/web/content.txt.
			byte[] body = Files.readAllBytes(Paths.get("stubs/web", exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Because PropsLoader keeps one shared instance, this override reaches every
		// CategoriesDB.download in the test.
		PropsLoader.getProperties(app).setProperty("server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After public void stopServer() {
		server.stop(0);
	}

	private IndexActivity open(int catCode, Intent intent) {
		// The category extra carries the Category subclass that getCategory builds for catCode,
		// and setup takes the activity through create, start and resume.
		intent.setClass(app, IndexActivity.class).putExtra(IntentExtraField.category.name(), db.getCategory(app, catCode));
		return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
	}

	private View content(Activity activity) {
		// The content frame's first child is the view given to setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private String items(Activity activity) {
		ListView list = ((RowsView) content(activity)).list;
		String items = "";
		// Each entry is followed by ';', as in 'Heart Failure;Arrhythmias;', so assertions compare
		// the exact list.
		for(int i = 0; i < list.getCount(); i++) items += list.getItemAtPosition(i) + ";";
		return items;
	}

	private void tap(Activity activity, int position) {
		shadowOf(((RowsView) content(activity)).list).performItemClick(position);
		// Idling runs the handler messages that the tap sent.
		shadowOf(getMainLooper()).idle();
	}

	private void click(Activity activity, int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		shadowOf(getMainLooper()).idle();
	}

	private CharSequence title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_1_tv)).getText();
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the next started activity has the expected class, then builds it from that
		// same intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void result(IndexActivity index, Activity from) {
		// Feeds the finished screen's result intent back as a RESULT_OK return.
		index.onActivityResult(0, Activity.RESULT_OK, shadowOf(from).getResultIntent());
		shadowOf(getMainLooper()).idle();
	}

	private void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 400 times at 25 ms, about ten seconds, idling the main looper each round so
		// callbacks posted by download threads run, then asserts the condition.
		for(int i = 0; i < 400 && !done.getAsBoolean(); i++){
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test public void launcherOpensACategoryWhoseIndexStepsInAndOutAndOpensDocuments() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
		assertEquals("Clinical Guide;Journals;Flash Cards;Drug Interactions;Drug Labels;", items(launcher));
		tap(launcher, 0);
		IndexActivity index = next(launcher, IndexActivity.class);
		// Position 1 opens ExamActivity. Position 0 steps into a folder, whose entry at position
		// 1, Arrhythmias, is stepped into next.
		tap(index, 1);
		next(index, ExamActivity.class);
		tap(index, 0);
		tap(index, 1);
		assertEquals("Arrhythmias", title(index));
		index.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		tap(index, 0);
		assertEquals("Start an ACE inhibitor.", ((TextView) content(next(index, RecordActivity.class))).getText());
		// Setting centrals before going back makes the top level show the centrals banner.
		PropsLoader.getProperties(app).setProperty("centrals", "true");
		click(index, R.id.back_button);
		// The history banner lists the two documents opened above, newest first.
		assertEquals("Recent: Heart Failure, Board Review Exam", ((TextView) ((ViewGroup) content(index)).getChildAt(0)).getText());
		assertEquals(View.VISIBLE, index.findViewById(R.id.centrals_banner_rl).getVisibility());
		click(index, android.R.id.home);
		assertTrue(index.isFinishing());
	}

	@Test public void indexOpensAtTheNodeOfItsPath() {
		// Path '1' plus node 3 opens at node 3's children, and Up then steps back to node 1's
		// children.
		Intent node = new Intent().putExtra(IntentExtraField.index_node.name(), 3);
		IndexActivity index = open(1, node.putExtra(IntentExtraField.index_path.name(), "1"));
		assertEquals("Atrial Fibrillation;", items(index));
		click(index, android.R.id.home);
		assertEquals("Heart Failure;Arrhythmias;", items(index));
	}

	@Test public void journalsOpenAndAddRemoveNeedsTheResourceAndAConnectionThenReloads() throws Exception {
		IndexActivity index = open(2, new Intent());
		assertEquals("Journals", title(index));
		// Position 1 is The Lancet, which opens as a record titled with the journal's name.
		tap(index, 1);
		assertEquals("The Lancet", next(index, RecordActivity.class).getTitle());
		assertTrue(shadowOf(index).getOptionsMenu().findItem(R.id.action_add_remove_journal).isVisible());
		click(index, R.id.action_add_remove_journal);
		WebActivity web = next(index, WebActivity.class);
		assertEquals("http://localhost:8000/journals.html?id=demo-customer", shadowOf((WebView) content(web)).getLastLoadedUrl());
		// Returning from WebActivity starts the journals download, after which the list shows the
		// stub server's journals.
		result(index, web);
		await(() -> items(index).equals("Circulation;NEJM;"));
		// With no active network, the add/remove item shows the no-connection dialog.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(index, R.id.action_add_remove_journal);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// With no resources rows, the add/remove item is hidden once the menu is rebuilt.
		db.getWritableDatabase().execSQL("DELETE FROM resources");
		index.invalidateOptionsMenu();
		shadowOf(getMainLooper()).idle();
		assertFalse(shadowOf(index).getOptionsMenu().findItem(R.id.action_add_remove_journal).isVisible());
	}

	@Config(qualifiers = "sw600dp")
	@Test public void addRemoveJournalsOnATabletReloadsWhenTheDialogCloses() throws Exception {
		IndexActivity index = open(2, new Intent());
		click(index, R.id.action_add_remove_journal);
		// Under sw600dp the add/remove item opens a dialog, and dismissing it starts the reload.
		ShadowDialog.getLatestDialog().dismiss();
		await(() -> items(index).equals("Circulation;NEJM;"));
	}

	@Test public void deckStudyUpdatesOneDeckAndDecksReloadFromTheServer() throws Exception {
		IndexActivity index = open(3, new Intent());
		tap(index, 0);
		// The study result raises Anatomy from 0% to 10% in place and leaves Pharmacology as it
		// was.
		result(index, next(index, GraspStudyActivity.class));
		assertEquals("Anatomy 10%;Pharmacology 20%;", items(index));
		// Result code 0, RESULT_CANCELED, still starts the deck download when
		// update_decks_from_web is set.
		index.onActivityResult(0, 0, new Intent().putExtra(IntentExtraField.update_decks_from_web.name(), true));
		await(() -> items(index).equals("Anatomy 0%;Pharmacology 20%;Microbiology 0%;"));
	}

	@Test public void webAndDrugInteractionCategoriesHandOff() {
		// Category 5 is a web category: its URL goes out as the data of the next started intent,
		// and the index finishes.
		IndexActivity web = open(5, new Intent());
		assertEquals("https://dailymed.nlm.nih.gov/", shadowOf(web).getNextStartedActivity().getDataString());
		assertTrue(web.isFinishing());
		DIFActivity dif = next(open(4, new Intent()), DIFActivity.class);
		tap(dif, 0);
		assertEquals("Warfarin", dif.getTitle());
		// The first Back climbs one level; the second, at the top level, finishes the activity.
		dif.onBackPressed();
		assertEquals("Warfarin;", items(dif));
		dif.onBackPressed();
		assertTrue(dif.isFinishing());
	}

	@Test public void searchOpensAnotherCategoryAtTheHitOrGoesToTheRootAsGoHomeDoes() {
		IndexActivity journals = open(2, new Intent());
		((ViewGroup) content(journals)).getChildAt(0).performClick();
		SearchActivity search = next(journals, SearchActivity.class);
		search.onQueryTextSubmit("arrhyth");
		// The hit is in another category, so the journals index starts an IndexActivity at that
		// node.
		tap(search, 0);
		result(journals, search);
		IndexActivity index = next(journals, IndexActivity.class);
		assertEquals("Atrial Fibrillation;", items(index));
		click(index, R.id.action_search);
		search = next(index, SearchActivity.class);
		search.onQueryTextSubmit("fibrillation");
		tap(search, 0);
		// A hit in the shown category leaves this index at its top level.
		result(index, search);
		assertEquals("Cardiology;Board Review Exam;", items(index));
		// With single_channel set, Up from ExamActivity returns go_home, and the index stays at
		// its top level.
		PropsLoader.getProperties(app).setProperty("single_channel", "true");
		tap(index, 1);
		Activity exam = next(index, ExamActivity.class);
		tap(index, 0);
		click(exam, android.R.id.home);
		result(index, exam);
		assertEquals("Cardiology;Board Review Exam;", items(index));
	}

	@Test public void pullAndTheUpdateItemDownloadTheContentAndStopTheSpinner() throws Exception {
		IndexActivity index = open(1, new Intent());
		// The spinner is set by hand, so onRefresh has to clear it once the download ends.
		index.swipeLayout.setRefreshing(true);
		index.onRefresh();
		await(() -> !index.swipeLayout.isRefreshing());
		// The downloaded content.txt replaced node 2's seeded title.
		assertEquals("Heart Failure (2027)", db.row("SELECT title FROM nodes WHERE id=2")[0]);
		app.updating = true;
		// While updating is set, onRefresh shows the updating toast.
		index.onRefresh();
		assertEquals("Updating content…", ShadowToast.getTextOfLatestToast());
		app.updating = false;
		db.getWritableDatabase().execSQL("DELETE FROM nodes");
		// The update_content item's id is its ordinal; clicking it reloads the nodes from the
		// server.
		click(index, MenuType.update_content.ordinal());
		await(() -> !app.updating);
		assertNotNull(db.row("SELECT title FROM nodes WHERE id=8"));
		// With the server stopped the download fails, yet done still runs, clearing updating and
		// the spinner.
		server.stop(0);
		index.swipeLayout.setRefreshing(true);
		index.onRefresh();
		assertTrue(app.updating);
		await(() -> !index.swipeLayout.isRefreshing() && !app.updating);
	}
}
