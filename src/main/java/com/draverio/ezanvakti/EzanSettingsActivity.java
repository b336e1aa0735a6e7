/*
 * Runs a bookshelf screen: a grid of built-in readers, bundled and downloaded epub books and
 * pinned online books, plus a dialog that lists server books to download or pin. Each resume goes
 * through requestStoragePermission, which calls loadBooks once the permission is granted, or at
 * once on API 33 and up. loadBooks sets the book folder, the preferences and the online book list,
 * then starts a background rebuild whose list reaches uiHandler and is drawn by showBookGrid. Taps
 * go through onBookClicked, which starts other screens, opens HTML books or hands epubs to the
 * GalleLio reader, whose reading position is saved as JSON per book name and restored on the next
 * open. Downloads run in AsyncTasks that write into booksDir along with a .name file holding the
 * title, then post to the handlers to refresh. isPaused stops every dialog here from showing, and
 * the grid from redrawing, while the fragment is paused.
 */
package com.draverio.ezanvakti;

import app.landebex.AppHelper;
import app.landebex.IconListAdapter;
import app.landebex.ListItem;
import app.landebex.PrayerBaseFragment;
import app.quran2.QuranDatabase;
import app.sdkutil.PermissionChecker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.gallelio.Config;
import com.gallelio.GalleLio;
import com.gallelio.model.locators.ReadLocator;
import com.gallelio.util.ReadLocatorListener;
import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import fonts.FontLoader;

import compat.PermissionRequester;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import model.Verse;

import app.util5.AppUtils;

public class EzanSettingsActivity extends PrayerBaseFragment{
	/**
	 * Read from the "local" preference in loadBooks. buildBookList uses it to choose which
	 * built-in items appear: 1 adds the Turkish-only items, and any value below 3 adds the salat
	 * guide.
	 */
	public int languageId=1;
	public SharedPreferences prefs;
	/**
	 * Set in onPause and cleared in onResume. Methods that show dialogs, redraw or rebuild check
	 * it and return early.
	 */
	public boolean isPaused=false;
	/**
	 * The list the grid adapter holds. uiHandler replaces it whole after each rebuild, and
	 * showBookGrid appends the add tile to it.
	 */
	public ArrayList<ListItem> shelfItems =new ArrayList<ListItem>();
	public ListView bookListView;
	public GridView shelfGrid;
	/**
	 * The external "kitap" files folder with a trailing slash, or internalBooksDir when external
	 * storage is not mounted. booksPath is set to the same value in loadBooks, and both names are
	 * used for the same folder.
	 */
	public String booksDir;
	public String booksPath;
	public String internalBooksDir;
	public float density;
	/**
	 * Books for the add dialog: server manifest entries followed by onlineBookList. listHandler
	 * installs it on the UI thread.
	 */
	public ArrayList<ListItem> serverBooks=new ArrayList<ListItem>();
	public Context readerContext;
	public ListItem selectedItem;
	public UrlDownloadTask urlDownloadTask;
	public FragmentHost host;
	/**
	 * onlineBookList is parsed from the bundled onlinebooks.json. addedOnlineBooks is the subset
	 * pinned to the shelf, in the order kept in the "eklenmisonlinekitaplar" preference.
	 */
	public ArrayList<ListItem> onlineBookList,addedOnlineBooks;
	public boolean storageUnmounted;
	/**
	 * The last book handed to GalleLio. saveReadLocator names the position file after its name.
	 */
	public ListItem openedBook;
	/**
	 * Pinned page from the "localhatimsayfasi" preference, or -1 when unset. The hatim dialog and
	 * its open button treat negative values as 0.
	 */
	public int savedPage=-1;
	public View rootView;
	public Toolbar toolbar;
	public int columnCount=3;
	/**
	 * Indexed by each online book's "kapak" value. With one entry, only index 0 resolves; any
	 * other index throws, and that ends the parse loop in loadBooks.
	 */
	public int[] coverResIds={R.drawable.kapak1};
	/**
	 * Result codes from both request paths are 0, and onRequestPermissionsResult handles that
	 * code.
	 */
	private void requestStoragePermission(){
		// The write permission is only checked below API 33. From API 33 on, the else branch loads
		// the shelf straight away.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && PermissionChecker.checkPermission(getHostActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
		{

			try{
				
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getHostActivity());
				dlgAlert.setMessage(getString(R.string.externalstoragepermissionrequired));
				dlgAlert.setCancelable(false);
				// The button asks the system for the permission through
				// onPermissionDialogConfirmed.
				dlgAlert.setPositiveButton(getString(R.string.permit), (dialog,which)->onPermissionDialogConfirmed(dialog,which));
				 AlertDialog dialog =dlgAlert.create();
				 dialog.setTitle(getString(R.string.permission));
				 try{
					 // While paused the dialog is built but not shown, so the shelf is loaded on a
					 // later resume or after a grant.
					 if(!isPaused){
						 dialog.show();
					 }
				 }
				 catch(Exception e){}
			
			}
			catch(Exception e){
				// If the rationale dialog cannot be built, the permission is requested directly.
				PermissionRequester.requestPermissions(getHostActivity(), 
		                 new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
		                 0);
			}
			 
		}
		else{
			loadBooks();
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		UiModeManager uiManager = (UiModeManager) getHostActivity().getSystemService(Context.UI_MODE_SERVICE); 
		// Set here, before the first onResume, so loadBooks can fall back to it when external
		// storage is unmounted.
		internalBooksDir=getHostActivity().getFilesDir()+"/kitap/";
		toolbar=(Toolbar)rootView.findViewById(R.id.toolbar);
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Redraws the grid so its column count follows the new screenWidthDp.
		showBookGrid();
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Kept because loadBooks and the background rebuild find views and a Context through it.
		 rootView=inflater.inflate(R.layout.fragment_mybooks, container,false);
		return rootView;
	}
	@Override
	public void onPause() {
		super.onPause();
		isPaused=true;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		 switch (requestCode)
		 {
	         case 0:
	         {
	                // Only a single granted result loads the shelf. A denial, or an empty result
	                // array, shows the toast instead.
	                if (grantResults.length == 1
	                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
	                {
	                	loadBooks();
	                }
	                else
	                {
	                	try{
	                		Toast.makeText(getHostActivity(), "Security Exception Please Permit App to Write External Storage", Toast.LENGTH_LONG).show();	
	                	}
	                	catch(Exception e){
	                		e.printStackTrace();
	                	}
	                }
	         }
		 }
	}
	@Override
	public void onResume() {
		super.onResume();
		isPaused=false;
		// Every resume repeats the permission check, so a granted permission reloads the whole
		// shelf each time.
		requestStoragePermission();
		try{
			// prefs is null until loadBooks has run once. The catch covers that case, and
			// savedPage keeps its previous value.
			savedPage=prefs.getInt("localhatimsayfasi", -1);
		}
		catch(Exception e){
			
		}
		
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	//UI HANDLER
	public Handler uiHandler=new Handler(){
	     public void handleMessage(android.os.Message msg) {
	    	 // what 0 follows a BookDownloadTask: reload the shelf and open the downloaded book.
	    	 // what 1 follows a shelf rebuild: its list is kept even while paused, then the grid is
	    	 // drawn. Neither reloads or draws while paused.
	    	 if(msg.what==0){
	    		 if(isPaused) return;
	    		 // The shelf is rebuilt before the downloaded book opens.
	    		 refreshPlus();
	    		 loadAddedBooksAsync();
	    		 if(msg.obj!=null){
		    		ListItem item=(ListItem)msg.obj;
		    		// openBook opens the file if the download produced it. Otherwise it shows the
		    		// download prompt again.
		    		openBook(item);
	    		 }
	    	 	
	    	 }
	    	 if(msg.what==1){
	    		 shelfItems=(ArrayList<ListItem>)msg.obj;
	    		 if(isPaused) return;
	    		 showBookGrid();
	    	 }
	     }; 
	};
	//BOOKLIST HANDLER
	@SuppressLint("HandlerLeak")
	public Handler listHandler=new Handler(){
	     public void handleMessage(android.os.Message msg) {
	    	 // The list that loadServerBooks' fetch filled comes with its message and is kept even
	    	 // while paused. Messages that arrive while paused are dropped after that, so the list
	    	 // is not refreshed until the next one.
	    	 if(msg.obj!=null) serverBooks=(ArrayList<ListItem>)msg.obj;
	    	 if(isPaused) return;
	    	 if(msg.what==0){
	    		try{
	    			refreshPlus();
	    			// A fresh adapter is set because BookListAdapter counts the serverBooks field,
	    			// which may have just been replaced.
	    			bookListView.setAdapter(new BookListAdapter(getHostActivity(),0,serverBooks));
	    		}
	    		catch(Exception e){}
	    	 }
	     };
	};
	//DOWNLOAD BUTTON CLICK
	public View.OnClickListener downloadClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the server book that getView attached to this icon.
			selectedItem=(ListItem) v.getTag();
			// The task reads selectedItem and booksPath when it starts in the background. A new
			// task is created on each click.
			urlDownloadTask=new UrlDownloadTask();
			urlDownloadTask.execute(0);
		}
	};
	/**
	 * Both listeners are registered with GalleLio in openBookFile.
	 */
	public ReadLocatorListener locatorListener=(readLocator)->saveReadLocator(readLocator);
	public GalleLio.OnClosedListener readerClosedListener=()->closeReader();
	//OPEN BOOK FROM LIST
	public void onBookClicked(ListItem item){
		if(item==null) return;
		if(item.kind==0){
			if(item.target.equals("MushafActivity")){
				Intent intent=new Intent(getHostActivity(), CepMainActivity.class);
	            startActivity(intent);
			}
			else if(item.target.equals("EKLE")){
				showAddBookDialog();
			}
			else if(item.target.equals("TesbihatActivity")){
				// The same colour is passed for both fragments shown through host.
				host.showFragment(new TasbihFragment(), 5, Color.parseColor("#3265CC"));
			}
			else if(item.target.equals("AsirActivity")){
				QuranSectionFragment sei = new QuranSectionFragment();  
				host.showFragment(sei, 4, Color.parseColor("#3265CC"));
			}
			else if(item.target.equals("CevsenListActivity")){
				Intent intent=new Intent(getHostActivity(), CevsenOkuyanActivity.class);
	            startActivity(intent);
			}
			else if(item.target.equals("Yasin")){
				// Both values go to CepMainActivity as ilkindex and sonindex, together with the
				// isasir and yasin flags.
				int[] yasins={36001,36083};
				Intent intent=new Intent(getHostActivity(), CepMainActivity.class);
				intent.putExtra("isasir", true);
				intent.putExtra("yasin",true);
	            intent.putExtra("ilkindex", yasins[0]);
	            intent.putExtra("sonindex", yasins[1]);
	            startActivity(intent);
			}
			else if(item.target.equals("Hatimim")){
				showHatimDialog();
			}
		}
		else if(item.kind==3){
			Intent intent=new Intent(getHostActivity(), HtmlKitapOkuyanActivity.class);
			intent.putExtra("path", item.url);
            startActivity(intent);
		}
		else if(item.kind==5){
			openBook(item);
		}
	}
	public boolean onBookLongClicked(ListItem item){
		// Only kind 5, kind 1 or online items can be removed. Returning false leaves the long
		// press unconsumed. Bundled kind-5 epubs pass this check too; removing one deletes its
		// downloaded file in booksDir, and the next rebuild lists it again.
		if(item.kind!=5 && item.kind!=1 && !item.online) return false;
		confirmRemoveBook(item);
		return true;
	}
	public static void closeReader(){
		// Runs when the reader reports it has closed.
		GalleLio.stop();
	}
	public void loadAddedBooksAsync(){
		// A shelf rebuild isn't started while paused.
		if(isPaused) return;
		new Thread(){
			public void run() {
				// The list is rebuilt in a fixed order: built-in items, then epubs found in
				// booksDir, then the pinned online books. It is filled here and handed to
				// uiHandler, which puts it in shelfItems on the UI thread.
				ArrayList<ListItem> items=new ArrayList<ListItem>();
				// The parameter named shelfItems in the helpers is this local list, not the field,
				// so the grid keeps showing the old list until uiHandler swaps it.
				buildBookList(rootView.getContext(), items);
				loadLocalBooks(items);
				loadAddedBookIds(items);
				uiHandler.sendMessage(uiHandler.obtainMessage(1, items));
			};
		}.start();
	}
	public void showBookGrid(){
		// Before the first rebuild the list is empty and there is nothing to draw.
		if(isPaused) return;
		if(shelfItems.isEmpty()) return;
		try{
			ListItem addListItem=new ListItem();
			addListItem.kind=0;
			addListItem.iconRes=R.drawable.ic_add;
			addListItem.name=getString(R.string.addbook);
			addListItem.target="EKLE";
			// The add tile is appended only when the last item is not already one. For example, a
			// rotation calls this again on the same list and does not add a second tile.
			if(shelfItems.get(shelfItems.size()-1).iconRes!=R.drawable.ic_add){
				shelfItems.add(shelfItems.size(), addListItem);
			}
			if(shelfGrid!=null){
				// Columns come from the current width at 120dp each, rounded down: 360dp gives 3
				// and 800dp gives 6.
				shelfGrid.setNumColumns(getHostActivity().getResources().getConfiguration().screenWidthDp/120);
				IconListAdapter iconListAdapter=new IconListAdapter();
				iconListAdapter.context=getHostActivity();
				iconListAdapter.items=shelfItems;
				// The adapter holds shelfItems itself, so items added to that list show up after
				// notifyDataSetChanged.
				shelfGrid.setAdapter(iconListAdapter);
				shelfGrid.setOnItemClickListener((parent,view,position,id)->onGridItemClick(parent,view,position,id));
				shelfGrid.setOnItemLongClickListener((parent,view,position,id)->onGridItemLongClick(parent,view,position,id));
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
			try{
				Toast.makeText(getHostActivity(), "Google library error", Toast.LENGTH_SHORT).show();	
			}
			catch(Exception e1){
				e1.printStackTrace();
			}
		}
		
	}
	/**
	 * counter is the next index, so each add(counter, …) appends in order, and the optional blocks
	 * push later items along. With languageId 1 and isNightMode false: Mushaf 0, Asir 1, three
	 * ilmihal epubs at 2–4, Tesbihat at 5. Any other languageId puts Tesbihat at 2.
	 */
	public void buildBookList(Context context, ArrayList<ListItem> shelfItems){
		try{
			// If paused, no built-in items are added. The caller still appends local and pinned
			// books and hands the list on.
			if(isPaused) return;
			ListItem listItem=new ListItem();
			listItem.target="MushafActivity";
			listItem.kind=0;
			listItem.iconRes=R.drawable.kuran;
			listItem.name=getString(R.string.mushaf);
			shelfItems.add(0,listItem);
			
			listItem=new ListItem();
			listItem.kind=0;
			listItem.target="AsirActivity";
			listItem.iconRes=R.drawable.asir;
			listItem.name=getString(R.string.asir);
			shelfItems.add(1,listItem);
			int counter=2;
			// These bundled epubs are listed by file name in booksPath and downloaded on first
			// open.
			if(languageId==1 && !isNightMode){
				listItem=new ListItem();
				listItem.kind=5;
				listItem.iconRes=R.drawable.ilmihal;
				listItem.url="ilmihal.epub";
				listItem.name=getString(R.string.ilmihal);
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=5;
				listItem.iconRes=R.drawable.ilmihal;
				listItem.url="silmihal1.epub";
				listItem.name="Şafi Fıkhı ve İlmihali I";
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=5;
				listItem.iconRes=R.drawable.ilmihal;
				listItem.url="silmihal2.epub";
				listItem.name="Şafi Fıkhı ve İlmihali II";
				shelfItems.add(counter,listItem);
				counter++;
			}
			listItem=new ListItem();
			listItem.kind=0;
			listItem.target="TesbihatActivity";
			listItem.iconRes=R.drawable.teshibatokuyan;
			listItem.name=getString(R.string.noterequiredsoon);
			shelfItems.add(counter,listItem);
			counter++;
			
			listItem=new ListItem();
			listItem.kind=0;
			listItem.target="CevsenListActivity";
			listItem.iconRes=R.drawable.cevsen;
			listItem.name=getString(R.string.cevsen);
			shelfItems.add(counter,listItem);
			counter++;
	
			if(languageId==1 && !isNightMode){
				listItem=new ListItem();
				listItem.kind=5;
				listItem.iconRes=R.drawable.cevsen;
				listItem.url="cevsentr.epub";
				listItem.name=getString(R.string.cevsenturkce);
				shelfItems.add(counter,listItem);
				counter++;
				
				// Its target is set, but kind 5 makes onBookClicked open it as an epub by url.
				listItem=new ListItem();
				listItem.target="TefsirActivity";
				listItem.kind=5;
				listItem.url="tefsir.epub";
				listItem.iconRes=R.drawable.tefsirecela;
				listItem.name=getString(R.string.tefsirecela);
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=5;
				listItem.iconRes=R.drawable.cevsen;
				listItem.url="ksitte.epub";
				listItem.name=getString(R.string.ksitte);
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=5;
				listItem.iconRes=R.drawable.mektubatkitap;
				listItem.url="mektubatirabbani.epub";
				listItem.name=getString(R.string.mektubatirabbani);
				shelfItems.add(counter,listItem);
				counter++;
				
				// Kind 3 with an asset path, opened by HtmlKitapOkuyanActivity.
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.hatimduakitap;
				listItem.url="/android_asset/kitaplar/hatim.html";
				listItem.name=getString(R.string.hatimekle);
				shelfItems.add(counter,listItem);
				counter++;
			}
			listItem=new ListItem();
			listItem.kind=0;
			listItem.iconRes=R.drawable.yasinhtml;
			listItem.name=getString(R.string.yasin);
			listItem.target="Yasin";
			shelfItems.add(counter,listItem);
			counter++;
			
			listItem=new ListItem();
			listItem.kind=0;
			listItem.iconRes=R.drawable.hatimekle2;
			listItem.name=getString(R.string.hatim);
			listItem.target="Hatimim";
			shelfItems.add(counter,listItem);
			counter++;
			
			// languageId 1 or 2 gets the salat guide, whose address carries the language code of
			// the same "local" preference.
			if(languageId<3){
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.salat;
				listItem.url="https://download.bookshelf.example/onlinebooks/salat/"+AppHelper.toLanguageCode(prefs.getInt("local",1))+"/";
				// Turkish title for languageId 1, English for 2.
				listItem.name=languageId==1?"Namaz Hocası":"Salah Guide";
				shelfItems.add(counter,listItem);
				counter++;
			}
			
			if(languageId==1){
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.tesbihat;
				listItem.url="https://books.bookshelf.example/arapca-namaz-tesbihati-tr/";
				listItem.name="Arapça tesbihat";
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.oruc;
				listItem.url="https://download.bookshelf.example/onlinebooks/fasting/"+AppHelper.toLanguageCode(prefs.getInt("local",1))+"/";
				listItem.name="Oruç";
				shelfItems.add(counter,listItem);
				counter++;
			
				
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.ilmihalonline;
				listItem.url="https://books.bookshelf.example/ilmihalnoads/";
				listItem.name="Online İlmihal";
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.ruyatabir;
				listItem.url="https://books.bookshelf.example/ruya-tabirlerinoads/";
				listItem.name="Rüya Tabirleri";
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.diniterim;
				listItem.url="https://books.bookshelf.example/dini-terimlernoads/";
				listItem.name="Dini Terimler";
				shelfItems.add(counter,listItem);
				counter++;
				
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.peygamberimizinhayati;
				listItem.url="https://books.bookshelf.example/peygamberimizin-hayati/";
				listItem.name="Peygamber Efendimizin Hayatı";
				shelfItems.add(counter,listItem);
				counter++;
			}
			else{
				listItem=new ListItem();
				listItem.kind=3;
				listItem.iconRes=R.drawable.tesbihat;
				listItem.url="https://books.bookshelf.example/arabic-salah-tasbeeh/";
				listItem.name="Salatut Tasbih";
				shelfItems.add(counter,listItem);
				counter++;
			}
			listItem=new ListItem();
			listItem.kind=3;
			listItem.iconRes=R.drawable.vedahutbesi;
			listItem.name=getString(R.string.veda_hutbesi);
			// The asset suffix comes from getLanguageIndex. For example, languageId 5 maps to 2,
			// giving vedahutbesi_2.html.
			listItem.url="/android_asset/kitaplar/vedahutbesi_"+getLanguageIndex()+".html";
			shelfItems.add(counter,listItem);
			counter++;
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns languageId itself for the listed ids and 2 for any other. For example, 2, 5, 10 or
	 * 19 all select the _2 asset.
	 */
	public int getLanguageIndex(){
		switch (languageId) {
		case 1:
			return 1;
		case 3:
			return 3;
		case 4:
			return 4;
		case 6:
			return 6;
		case 7:
			return 7;
		case 8:
			return 8;
		case 9:
			return 9;
		case 12:
			return 12;
		case 13:
			return 13;
		case 15:
			return 15;
		case 16:
			return 16;
		case 17:
			return 17;
		case 18:
			return 18;
		default:
			return 2;
		}
	}
	public void loadServerBooks(){
		// Emptied first, so the add dialog shows no rows until the fetch posts back.
		serverBooks=new ArrayList<>();
		if(!AppUtils.isConnectedOrTv(getHostActivity())){
			Toast.makeText(getHostActivity(), getString(R.string.offline), Toast.LENGTH_SHORT).show();
			// The message has no obj, so listHandler keeps the empty list just assigned and sets
			// it on the dialog.
			listHandler.sendEmptyMessageDelayed(0, 100);
			return;
		}
		showProgress();
		new Thread(){
			public void run() {
				// Server manifest entries come first, then the bundled online books. A failed
				// fetch or parse still lists the bundled ones. The list is filled here and handed
				// to listHandler, which puts it in serverBooks on the UI thread.
				ArrayList<ListItem> books=new ArrayList<>();
				// The fetch runs on this worker thread, away from the UI thread.
				String page=AppUtils.fetchUrlText(AppUtils.getEncodedDownloadUrl()+"/books/booksmanifest.json");
				try {
					JSONArray jsonArray=new JSONArray(page);
					for(int a=0;a<jsonArray.length();a++){
						JSONObject jsonObject=jsonArray.getJSONObject(a);
						ListItem listItem=new ListItem();
						listItem.name=jsonObject.getString("name");
						listItem.url=jsonObject.getString("url");
						// target holds the language code, which getView turns into a name with
						// getLanguageName.
						listItem.target=jsonObject.getString("lang");
						// The guessed file name is where UrlDownloadTask saves the book in
						// booksPath, and where getView looks to decide whether to show the
						// download icon.
						listItem.fileName=URLUtil.guessFileName(listItem.url, null, null);
						books.add(listItem);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Null when the bundled online list has never been parsed, and then only manifest
				// entries are listed.
				if(onlineBookList!=null){
					books.addAll(onlineBookList);
				}
				listHandler.sendMessageDelayed(listHandler.obtainMessage(0, books), 100);
			};
		}.start();
	}
	/**
	 * Matches two-letter codes case-insensitively to localized language names, for example "TR" or
	 * "tr" to the Turkish name. Any code not listed gives "unknown".
	 */
	public String getLanguageName(String text){
		String result="unknown";
		if(text.equalsIgnoreCase("tr")){
			result=getHostActivity().getString(R.string.turkish);
		}
		else if(text.equalsIgnoreCase("en")){
			result=getHostActivity().getString(R.string.english);
		}
		else if(text.equalsIgnoreCase("de")){
			result=getHostActivity().getString(R.string.german);
		}
		else if(text.equalsIgnoreCase("id")){
			result=getHostActivity().getString(R.string.indonesian);
		}
		else if(text.equalsIgnoreCase("nl")){
			result=getHostActivity().getString(R.string.dutch);
		}
		else if(text.equalsIgnoreCase("ms")){
			result=getHostActivity().getString(R.string.malay);
		}
		else if(text.equalsIgnoreCase("fr")){
			result=getHostActivity().getString(R.string.french);
		}
		else if(text.equalsIgnoreCase("ar")){
			result=getHostActivity().getString(R.string.arabic);
		}
		else if(text.equalsIgnoreCase("ur")){
			result=getHostActivity().getString(R.string.urdu);
		}
		else if(text.equalsIgnoreCase("be")){
			result=getHostActivity().getString(R.string.bengalian);
		}
		else if(text.equalsIgnoreCase("zh")){
			result=getHostActivity().getString(R.string.chinese);
		}
		else if(text.equalsIgnoreCase("es")){
			result=getHostActivity().getString(R.string.spanish);
		}
		else if(text.equalsIgnoreCase("ru")){
			result=getHostActivity().getString(R.string.russian);
		}
		else if(text.equalsIgnoreCase("fa")){
			result=getHostActivity().getString(R.string.persian);
		}
		else if(text.equalsIgnoreCase("az")){
			result=getHostActivity().getString(R.string.azeri);
		}
		else if(text.equalsIgnoreCase("sq")){
			result=getHostActivity().getString(R.string.albanian);
		}
		else if(text.equalsIgnoreCase("pt")){
			result=getHostActivity().getString(R.string.portuguese);
		}
		else if(text.equalsIgnoreCase("sw")){
			result=getHostActivity().getString(R.string.swahili);
		}
		return result;
	}
	public void loadLocalBooks(ArrayList<ListItem> shelfItems){
		try {
			File file=new File(booksDir);
			File[] files=file.listFiles();
			// listFiles returns null when booksDir is missing or not a folder, and then no local
			// books are added.
			if(files==null) return;
			for(int a=0;a<files.length;a++){
				file=files[a];
				String extension=FilenameUtils.getExtension(file.getName());
				// Only epub files are listed, and none at all when isNightMode is set.
				if(extension.equalsIgnoreCase("epub") && !isNightMode){
					// The check uses the part after the last '/', for example "tefsir.epub".
					if(isAllowedLocalFile(file.getPath().substring(file.getPath().lastIndexOf('/')+1))){
						ListItem item=new ListItem();
						// a failure on one file skips only that file
						try{
							// The .name file beside a download holds its title, read in the
							// platform default charset. Without it the title is the file name with
							// ".epub" removed, so "abc.epub" becomes "abc".
							File nameFile=new File(file.getPath()+".name");
							boolean nameFileExists=nameFile.exists();
								if(nameFileExists){
									try {
										FileInputStream fis=new FileInputStream(nameFile);
										byte[] buffer=new byte[fis.available()];
										fis.read(buffer);
										fis.close();
										item.name=new String(buffer);
									} catch (IOException e) {
										item.name=file.getName().replace(".epub", "");
									}
								}
								else{
									item.name=file.getName().replace(".epub", "");
								}
							// An absolute path marked local, so openBook opens it as it is instead
							// of under booksPath.
							item.url=file.getPath();
							if(extension.equalsIgnoreCase("epub")){
								item.kind=5;
							}
							item.local=true;
							shelfItems.add(item);
						}
						catch(Exception e){}
					}
				}
			}
		} catch (Exception e) {
			
		}
		
	}
	/**
	 * With languageId 1, these names are the bundled epubs that buildBookList already adds when
	 * isNightMode is off, the only time local epubs are listed, so filtering them stops each one
	 * from appearing twice. Other languages list them as plain local books.
	 */
	public boolean isAllowedLocalFile(String localFile){
		 if(languageId==1){
			if(localFile.equals("mektubatirabbani.epub") || localFile.equals("cevsentr.epub")
				|| localFile.equals("ilmihal.epub") 
				|| localFile.equals("tefsir.epub") 
				|| localFile.equals("ksitte.epub")
				|| localFile.equals("silmihal1.epub")
				|| localFile.equals("silmihal2.epub")){
				return false;
				}
		 }
		return true;
	}
	public void loadBooks(){
		// All setup is skipped while paused, and onResume calls this again.
		if(isPaused) return;
		shelfItems=new ArrayList<ListItem>();
		// The host activity must implement FragmentHost, or this cast throws.
		host=(FragmentHost) getHostActivity();
		DisplayMetrics metrics = new DisplayMetrics();
		getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Uses the smallest width: 400dp gives 3 columns, 600dp gives 4, 700dp gives 5, and 800dp
		// gives 7. isNightMode always gives 8.
		int widthInDp=getHostActivity().getResources().getConfiguration().smallestScreenWidthDp;
		columnCount=3;
		if(isNightMode){
			columnCount=8;
		}
		else{
			if(widthInDp<421){
				columnCount=3;
			}
			else if(widthInDp<640){
				columnCount=4;
			}
			else if(widthInDp<780){
				columnCount=5;
			}
			else{
				columnCount=7;
			}
		}
		storageUnmounted=false;
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			storageUnmounted=true;
	    }
		// Pixels per dp on this display.
		density = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
		
		booksDir=getHostActivity().getExternalFilesDir("kitap")+"/";
		if(storageUnmounted){
			booksDir=internalBooksDir;
		}
		try{
			File booksFile=new File(booksDir);
			// Created here so downloads and listFiles have a folder to use.
			if(!booksFile.exists()){
				booksFile.mkdirs();
			}
		}
		catch(Exception e){}
		
		booksPath=booksDir;
		try{
			shelfGrid=(GridView)rootView.findViewById(R.id.gv_shelf);
		}
		catch(Exception e){}
		try{
			// Prefers the application's shared preferences and falls back to the "AYARLAR" file
			// when that lookup throws.
			prefs=((EzanVaktiApplication)getHostActivity().getApplication()).preferences;
		}
		catch(Exception e){
			prefs=getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}
		// Must be read before loadAddedBooksAsync starts, because buildBookList and
		// isAllowedLocalFile read languageId on the worker thread.
		languageId=prefs.getInt("local", 1);
		
		savedPage=prefs.getInt("localhatimsayfasi", -1);
		try {
			
			String text = readAssetText(getHostActivity(),"kitaplar/onlinebooks.json");
			// If the asset can't be read or parsed, the exception skips the assignments below, and
			// onlineBookList keeps its previous value, from which loadAddedBookIds refills
			// addedOnlineBooks.
			JSONArray jsonArray=new JSONArray(text);
			onlineBookList=new ArrayList<>();
			addedOnlineBooks=new ArrayList<>(); 
			for(int a=0;a<jsonArray.length();a++){
				JSONObject jsonObject=jsonArray.getJSONObject(a);
				ListItem item=new ListItem();
				item.name=jsonObject.getString("name");
				item.url=jsonObject.getString("url");
				item.target=jsonObject.getString("lang");
				item.id=jsonObject.getInt("id");
				// The cover is looked up by index into coverResIds.
				item.coverRes=coverResIds[jsonObject.getInt("kapak")];
				item.kind=3;
				item.online=true;
				onlineBookList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The rebuild runs last, after every field it reads has been set.
		loadAddedBooksAsync();
	}
	public void loadAddedBookIds(ArrayList<ListItem> shelfItems){
		try {
			// Stored as comma-separated ids in the order they were added. Ids with no match in
			// onlineBookList are skipped, and a non-numeric entry stops the remaining ids. The
			// pinned list starts afresh with each shelf, as a reload after a download comes here
			// without loadBooks.
			addedOnlineBooks=new ArrayList<>();
			String ids=prefs.getString("eklenmisonlinekitaplar", "");
			if(!ids.isEmpty()){
				String[] bookids=ids.split(",");
				for(int a=0;a<bookids.length;a++){
					// A non-numeric entry throws here, which ends the loop as the comment above
					// says. Duplicate ids are each added, so "3,3" puts that book on the shelf
					// twice.
					int id=Integer.parseInt(bookids[a]);
					// Linear search. A null onlineBookList throws, which leaves addedOnlineBooks
					// empty.
					for(int i=0;i<onlineBookList.size();i++){
						if(onlineBookList.get(i).id==id){
							shelfItems.add(onlineBookList.get(i));
							addedOnlineBooks.add(onlineBookList.get(i));
							break;
						}
					}
				}
			
				
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * Reads a whole asset as UTF-8 text in one read, using available() for the buffer size.
	 * Returns null on IOException, and loadBooks' JSON parse then throws and is caught.
	 */
	public static String readAssetText(Context context, String fileName) {
        String text = "";

        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            text = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return text;
    }
	// A grid position indexes the list that the grid shows, which a rebuild replaces only once it
	// is whole.
	public void onGridItemClick(AdapterView<?> adapterView, View view, int i, long l){
		// The clicked item comes from the grid's own adapter, not from the shelfItems field.
		onBookClicked((ListItem) adapterView.getItemAtPosition(i));
	}
	public boolean onGridItemLongClick(AdapterView<?> adapterView, View view, int i, long l){
		return onBookLongClicked((ListItem) adapterView.getItemAtPosition(i));
	}
	/**
	 * Local items are checked at their absolute url. Others are checked at booksPath plus their
	 * file name, so "ilmihal.epub" is looked for in booksDir. A missing file leads to the download
	 * prompt.
	 */
	public void openBook(ListItem bookItem) {
		File bookFile=bookItem.local?new File(bookItem.url):new File(booksPath+bookItem.url);
		if (!bookFile.exists()){
			showDownloadConfirm(bookItem);
			return;
	    }
		openBookFile(bookItem);
	}
	/**
	 * Opens an epub in GalleLio with horizontal paging and the saved position. A local item
	 * whose file is gone falls through to the booksPath lookup. If that file is missing too, the
	 * download prompt is shown.
	 */
	public void openBookFile(ListItem bookItem){
		if(bookItem.local){
			File bookFile=new File(bookItem.url);
			try{
				if (bookFile.exists()){
					// Kept so saveReadLocator can fall back to it if the host activity can't be
					// reached.
					readerContext=getHostActivity();
					Config config = new Config();
					config.setShowTts(true);
					config.setThemeColorRes(R.color.colorPrimary);
					config.setAllowedDirection(Config.AllowedDirection.ONLY_HORIZONTAL);
					config.setDirection(Config.Direction.HORIZONTAL);
					GalleLio galleLio=GalleLio.get();
					galleLio.setReadLocatorListener(locatorListener);
					galleLio.setConfig(config, false);
					galleLio.setOnClosedListener(readerClosedListener);
					// The saved position for this book's name, or null when none is stored.
					ReadLocator readLocator= loadReadLocator(bookItem);
					galleLio.setReadLocator(readLocator);
					galleLio.openBook(bookItem.url);
					// Set only after openBook returns, so saveReadLocator writes under this book's
					// name.
					openedBook=bookItem;
					return;
			    }
			}
			catch(Exception e){}
			
		}
		File bookFile=new File(booksPath+bookItem.url);
		if (bookFile.exists()){
			try {
				readerContext=getHostActivity();
				Config config = new Config();
				config.setShowTts(true);
				config.setThemeColorRes(R.color.colorPrimary);
				config.setAllowedDirection(Config.AllowedDirection.ONLY_HORIZONTAL);
				config.setDirection(Config.Direction.HORIZONTAL);
				GalleLio galleLio=GalleLio.get();
				galleLio.setConfig(config, false);
				galleLio.setReadLocatorListener(locatorListener);
				galleLio.setOnClosedListener(readerClosedListener);
				ReadLocator readLocator= loadReadLocator(bookItem);
				galleLio.setReadLocator(readLocator);
				galleLio.openBook(booksPath+bookItem.url);
				openedBook=bookItem;
			}
			catch(Exception e){
				
			}
	    }
		else{
			showDownloadConfirm(bookItem);
		}
	}
	public void startBookDownload(ListItem bookItem){
		// The progress label is Turkish for languageId 1 and English otherwise, and
		// BookDownloadTask's updates go to the same feature.
		openPlusFeatureWithTextAndId(bookItem.name+" "+(languageId==1?"indiriliyor..":"downloading..") , 100);
		new BookDownloadTask().execute(bookItem);
	}
	/**
	 * Yes starts the download after a connectivity check. No cancels the dialog and ignores any
	 * failure.
	 */
	public void showDownloadConfirm(ListItem bookItem){
		AlertDialog.Builder b = new AlertDialog.Builder(getHostActivity());
		b.setTitle(getString(android.R.string.dialog_alert_title));
		b.setMessage(bookItem.name+" "+getString(R.string.downloadquestion)).setCancelable(false)
	    .setPositiveButton(getString(android.R.string.yes),  (dialogInterface,i)->onDownloadConfirmed(bookItem,dialogInterface,i)
		 	).setNegativeButton(getString(android.R.string.no),(dialogInterface,i)->EzanSettingsActivity.cancelDialogSafely(dialogInterface,i));
		
		try{
			 if(!isPaused){
				 b.show();
			 }
		 }
		 catch(Exception e){}
		
	}
	@SuppressLint("StaticFieldLeak")
	public class BookDownloadTask extends AsyncTask<ListItem, Integer, String> {
		@Override
		public String doInBackground(ListItem... strings) {
			ListItem item= strings[0];
			// The book's file while it is being written: a failure before it is whole deletes it.
			File partial=null;
			InputStream inputStream=null;
			OutputStream os=null;
			try {
			      // Only the last path segment is kept. "ilmihal.epub" is fetched from the
			      // download base plus "/books/ilmihal.epub" and saved under that name in
			      // booksDir.
			      String fileName=item.url.substring(item.url.lastIndexOf('/')+1);
			      URL url = new URL(AppUtils.getEncodedDownloadUrl()+"/books/"+fileName);                
			      //connect
			      URLConnection urlConnection = null;
				try {
					urlConnection = url.openConnection();
					urlConnection.connect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			      // The size reported by the server is the divisor for the progress percentages.
			      int lengthOfFile = urlConnection.getContentLength();
			      //this will be used in reading the data from the internet
			      inputStream = new BufferedInputStream(url.openStream());
			      File file=new File(booksDir);
			      if (!file.exists()){
			    	  file.mkdirs();
			      	}
			      partial=new File(booksDir+fileName);
			      os=new FileOutputStream(partial);
			      byte[] buffer = new byte[1024];
			      int bufferLength = 0;
			      long total=0;
			      
			      //now, read through the input buffer and write the contents to the file
			      while ( (bufferLength = inputStream.read(buffer)) != -1 ) {
			           total += bufferLength;
			           // The arithmetic runs in long. 512000 bytes of 1024000 gives 50.
			           publishProgress((int) ((total * 100 / lengthOfFile)));
			           os.write(buffer, 0, bufferLength);
			       }
			     
			      os.flush();
			      os.close();
			      // Cleared once the book is whole, so a failure writing the .name file keeps the
			      // book.
			      partial=null;
			      inputStream.close();
			      // booksPath holds the same folder as booksDir, so the title lands beside the
			      // book, where loadLocalBooks reads it.
			      FileWriter name=new FileWriter(booksPath+fileName+".name");
			      name.write(item.name);
			      name.flush();
			      name.close();
			      
			    } catch (Exception e) {
			          e.printStackTrace();
			          IOUtils.closeQuietly(os);
			          IOUtils.closeQuietly(inputStream);
			          if(partial!=null) partial.delete();
			    }
			// The message is sent even when the download failed. openBook then finds no file, as a
			// download that broke midway is deleted above, and asks to download again.
			Message message=new Message();
			message.what=0;
			message.obj=item;
			uiHandler.sendMessage(message);
			return null;
		}
		@Override
		public void onPostExecute(String string) {
			refreshPlus();
			// The message carries no obj, so listHandler keeps serverBooks and redraws the dialog
			// list if one is open.
			listHandler.sendEmptyMessage(0);
		}
		@Override
		public void onProgressUpdate(Integer... values) {
			openPlusFeatureById(values[0]);
		}
		@Override
		public void onPreExecute() {
			super.onPreExecute();

		}
	}
	public class UrlDownloadTask extends AsyncTask<Integer, Integer, String> {
		public boolean failed=false,canceled=false;
		public String fileName;
		@Override
		public String doInBackground(Integer... params) {
			fileName=selectedItem.fileName;
			File file=new File(booksPath+fileName);
			// A file already in booksPath is not downloaded again.
			boolean imageExist=file.exists();
			if(!imageExist){
				URL url=null;
				long lengthOfFile=0;
				try {
					url = new URL(selectedItem.url);
					URLConnection urlConnection;
					urlConnection = url.openConnection();
					urlConnection.connect();
					// If connecting fails, url or lengthOfFile stays at its initial value, and the
					// stream step below fails and is handled there.
					lengthOfFile = urlConnection.getContentLength();
				} catch (Exception e) {
					e.printStackTrace();
				}

				InputStream inputStream=null;
				OutputStream os=null;
				try {
					
					 inputStream = new BufferedInputStream(url.openStream());
				     os=new FileOutputStream(booksPath+fileName);
				     byte[] buffer = new byte[16*1024];
				     int bufferLength = 0; 
				     int total=0;
				     while ( (bufferLength = inputStream.read(buffer)) != -1 ) {
				           total += bufferLength;
				           // Float division, so 300 of 1200 bytes gives 25.
				           publishProgress((int) ((total*100.0f / lengthOfFile)));
				           os.write(buffer, 0, bufferLength);
				           // abort so the partial file gets deleted below
				           if(canceled){
				        	   throw new NullPointerException("");
				        	   
				           }
				       }
				     os.flush();
				     os.close();
				     inputStream.close();
				    FileWriter name=new FileWriter(booksPath+fileName+".name");
				    name.write(selectedItem.name);
				    name.flush();
				    name.close();
				} catch (Exception e) {
					e.printStackTrace();
					IOUtils.closeQuietly(os);
					IOUtils.closeQuietly(inputStream);
					failed=true;
					// On any failure the partly written file is deleted, so getView shows the
					// download icon again.
					File file2=new File(booksPath+fileName);
					file2.delete();
				}
			}
			return null;	
		}
		@Override
		public void onCancelled(String str) {
			// The flag is read by the copy loop. The file under the current fileName is deleted
			// either way.
			canceled=true;
			File file2=new File(booksPath+fileName);
			file2.delete();
		}
		@Override
		public void onPostExecute(String result) {
			// Redraws the dialog list so the finished book loses its download icon.
			listHandler.sendEmptyMessage(0);
		}
		@Override
		public void onProgressUpdate(Integer... values) {
			openPlusFeatureById((int) values[0]);
		}
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			openPlusFeatureWithText("Downloading");
		}
	}
	@SuppressLint("InflateParams")
	public class BookListAdapter extends ArrayAdapter<ListItem>{
		/**
		 * Pins an online book: it goes on the shelf and into addedOnlineBooks, the grid is
		 * refreshed, and the ids are saved in pin order.
		 */
		public View.OnClickListener addListener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					ListItem selectedItem=(ListItem) v.getTag();
					addedOnlineBooks.add(selectedItem);
					shelfItems.add(selectedItem);
					((IconListAdapter)shelfGrid.getAdapter()).notifyDataSetChanged();
					String ids="";
					for(int a=0;a<addedOnlineBooks.size();a++){
						// Builds a comma-joined list with no leading comma: ids 3 then 7 give
						// "3,7".
						ids+=a!=0?","+addedOnlineBooks.get(a).id:addedOnlineBooks.get(a).id;
					}
					prefs.edit().putString("eklenmisonlinekitaplar", ids).apply();
					// Redraws the rows so this book now shows as added, without the icon.
					notifyDataSetInvalidated();
				}
				catch(Exception e){}
			}
		};
	    public BookListAdapter(Context context, int textViewResourceId, ArrayList<ListItem> items) {
	           super(context, textViewResourceId, items);
	    }
	    @Override
	    public int getCount() {
	    	// Counts serverBooks rather than the list passed to the constructor. listHandler
	    	// replaces that field with the list loadServerBooks fetched and sets a fresh adapter.
	    	return serverBooks.size();
	    }
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	// A recycled row is reused. Both branches below set the icon's visibility and the
	    	// text's enabled state, so nothing carries over from the row's previous item.
	    	View v = convertView;
	    	if (v == null) {
	    		LayoutInflater vi = (LayoutInflater)getHostActivity().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	    		v = vi.inflate(R.layout.term_list_item, null);

	    	}
		    // Reads the serverBooks field, the same list getCount counts.
		    ListItem item = serverBooks.get(position);
	        if (item != null) {
	        	TextView text = (TextView)v.findViewById(R.id.tv_term_list_item);
	        	text.setClickable(false);
	        	ImageView imageView = (ImageView)v.findViewById(R.id.iv_term_list_item);
	        	// Shown as "name (language)", for example "Book (English)" for target "en".
	        	text.setText(item.name+" ("+getLanguageName(item.target)+")");
	        	// Online items show an add icon until they are in addedOnlineBooks. Other items
	        	// show a download icon until their file exists in booksPath.
	        	if(item.online){
	        		if(!addedOnlineBooks.contains(item)){
	        			imageView.setVisibility(View.VISIBLE);
		        		text.setEnabled(false);
		        		imageView.setTag(item);
		        		imageView.setOnClickListener(addListener);
	        		}
	        		else{
	        			imageView.setVisibility(View.GONE);
	        			text.setEnabled(true);
	        		}
	        		
	        	}
	        	else{
	        		File file=new File(booksPath+item.fileName);
	        		if(!file.exists()){
	        			imageView.setVisibility(View.VISIBLE);
		        		text.setEnabled(false);
		        		imageView.setTag(item);
		        		imageView.setOnClickListener(downloadClickListener);
	        		}
	        		else{
	        			imageView.setVisibility(View.GONE);
	        			text.setEnabled(true);
	        		}
	        	}
	        	v.setTag(item);
	        }
	        return v;
	    }
	}
	/**
	 * Called by GalleLio through locatorListener. The folder comes from the host activity, or from
	 * readerContext if that lookup throws.
	 */
	public void saveReadLocator(ReadLocator readLocator) {
		File file;
		try{
			file=new File(getHostActivity().getFilesDir() + "/library/");
		}
		catch(Exception e){
			try{
				file=new File(readerContext.getFilesDir() + "/library/");
			}
			catch(Exception e1){
				file=null;
			}
		}
		if(file!=null){
			try{
				if(!file.exists()){
					file.mkdirs();
				}
				// Each book has one file named after openedBook.name. resolveLibraryFile gives
				// null for names that resolve outside the library folder, and nothing is written
				// then.
				File locatorFile=resolveLibraryFile(getHostActivity().getFilesDir() + "/library/", openedBook.name);
				if(locatorFile==null){
					return;
				}
				FileWriter fileWriter=new FileWriter(locatorFile);
				fileWriter.write(readLocator.toJson());
				fileWriter.flush();
				fileWriter.close();
			}
			catch(Exception e){
				e.getLocalizedMessage();
			}
		}
	}
	/**
	 * Reads the file saveReadLocator wrote for this item's name and sets the book id to that name.
	 * Returns null if the name is rejected, no file exists, or reading fails.
	 */
	public ReadLocator loadReadLocator(ListItem item) {
		try {
		    File filePath=resolveLibraryFile(getHostActivity().getFilesDir() + "/library/", item.name);
		    if(filePath==null){
		    	return null;
		    }
		    boolean exists=filePath.exists();
		    if(exists){
		    	FileInputStream fileInputStream=new FileInputStream(filePath);
				byte[] buffer=new byte[fileInputStream.available()];
				fileInputStream.read(buffer);
				fileInputStream.close();
				ReadLocator readLocator=ReadLocator.fromJson(new String(buffer));
				readLocator.setBookId(item.name);
				return readLocator;
		    }
		}
		catch(Exception e){
			e.getLocalizedMessage();
		}
		return null;
	}
	/**
	 * Compares canonical paths against the library folder plus a separator. Name "Kitap" resolves
	 * to library/Kitap and is returned, while "../x" resolves outside and gives null.
	 * getCanonicalPath may throw IOException, which both callers catch.
	 */
	private static File resolveLibraryFile(String libraryDir, String name) throws IOException {
		File baseDir=new File(libraryDir);
		File file=new File(libraryDir + name);
		String basePath=baseDir.getCanonicalPath()+File.separator;
		if(!file.getCanonicalPath().startsWith(basePath)){
			return null;
		}
		return file;
	}
	/**
	 * Used for the download prompt's No button, where a failed cancel is ignored.
	 */
	public static void cancelDialogSafely(DialogInterface dialog,int id){
		try{dialog.cancel();}catch(Exception e){}
	}
	/**
	 * Used by confirmRemoveBook. Unlike cancelDialogSafely, exceptions from cancel propagate.
	 */
	public static void cancelDialog(DialogInterface dialog,int id){
		dialog.cancel();
	}
	public void showHatimDialog(){
		try{
			Context context=getHostActivity();
			Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.hatimgosterd);
			Button devamet = (Button)dialog.findViewById(R.id.hatimdevam);
			// The button opens the reader at savedPage and closes this dialog.
			devamet.setOnClickListener((v)->onHatimOpenClicked(dialog,v));
			Context dbContext=getHostActivity();
			QuranDatabase db=new QuranDatabase(dbContext,5);
			// The page is clamped to 604 and negative values become 0. The first verse of that
			// page supplies the surah, the ayah and the text shown.
			if(savedPage>604){
				savedPage=604;
			}
			int arabicpage=savedPage<0?0:savedPage;
			Verse suresi=db.loadVerses(arabicpage,false,false).verses.get(0);
			TextView title = (TextView)dialog.findViewById(R.id.hatimsure);
			// Surah numbers are 1-based, while getSurahs is indexed from 0.
			title.setText(String.format("%d", suresi.ayah)+". "+getString(R.string.ayet)+" "+db.getSurahs().get(suresi.surah-1).name+" "+getString(R.string.rabbewasallem));
			TextView sayfa = (TextView)dialog.findViewById(R.id.hatimsayfa);
			int exibilt=savedPage<0?0:savedPage;
			sayfa.setText(String.format("%d",exibilt)+".");
			TextView ayet = (TextView)dialog.findViewById(R.id.ayetmeali);
			String exibyazi = suresi.text;
			Typeface arabicfont=FontLoader.load(R.font.emiri,getHostActivity());
			// The index of the second space. "a b c" is shown as "a b...". With fewer than two
			// spaces the index is -1, substring throws, and the full text is shown instead.
			int arabicFirstSpace=exibyazi.indexOf(' ',exibyazi.indexOf(' ')+1);
			ayet.setTypeface(arabicfont);
			try{
				ayet.setText(exibyazi.substring(0,arabicFirstSpace)+"...");
			}
			catch(Exception e){
				ayet.setText(exibyazi);
			}
			if(!isPaused){
				dialog.show();
			}
		}
		catch(Exception e){}
		
	}
	public void onHatimOpenClicked(Dialog dialog,View view){
		Intent intent=new Intent(getHostActivity(), CepMainActivity.class);
		int arabicpage= savedPage;
		// A negative page becomes 0 before it is passed under the same "localhatimsayfasi" key.
		arabicpage=arabicpage<0?0:arabicpage;
        intent.putExtra("localhatimsayfasi", arabicpage);
        startActivity(intent);
        try{dialog.dismiss();}catch(Exception e){}
	}
	public void onPermissionDialogConfirmed(DialogInterface dialog,int id){
		try{
			// Request code 0 is handled in onRequestPermissionsResult, which loads the shelf on a
			// grant.
			PermissionRequester.requestPermissions(getHostActivity(), 
	                 new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                 0);
		 	dialog.dismiss();
		 }
		 catch(Exception e){}
	}
	public void onDownloadConfirmed(ListItem bookItem,DialogInterface dialogInterface,int id){
		try{
			// The dialog is dismissed whether or not the download starts.
			if(AppUtils.isConnectedOrTv(getContext())){
				startBookDownload(bookItem);
			}
			else{
				Toast.makeText(getHostActivity(),getString(R.string.offline), Toast.LENGTH_LONG).show();
			}
			dialogInterface.dismiss();
		}catch(Exception e){}
	}
	public void onAddDialogCloseClicked(Dialog dialog,View view){
		// Rebuilds the shelf so books pinned or downloaded from the dialog appear.
		loadBooks();
		try{dialog.dismiss();}catch(Exception e){}
	}
	
	/**
	 * An online book is unpinned and the remaining ids are saved again. Any other book has three
	 * paths deleted: the url, the url plus ".name", and booksDir plus the url. For a local
	 * "/…/kitap/abc.epub" the first two match, while for a bundled "ilmihal.epub" the third does.
	 */
	public void removeBook(ListItem selectedItem,DialogInterface dialog, int id) {
		if(selectedItem.online){
			shelfItems.remove(selectedItem);
			addedOnlineBooks.remove(selectedItem);
			String ids="";
			for(int a=0;a<addedOnlineBooks.size();a++){
				ids+=a!=0?","+addedOnlineBooks.get(a).id:addedOnlineBooks.get(a).id;
			}
			prefs.edit().putString("eklenmisonlinekitaplar", ids).apply();
		}
		else{
			try{
				File file=new File(selectedItem.url);
				if(file.exists()){
					try{file.delete();}catch(Exception e){}
				}
				file=new File(selectedItem.url+".name");
				if(file.exists()){
					try{file.delete();}catch(Exception e){}
				}
				file=new File(booksDir+selectedItem.url);
				if(file.exists()){
					file.delete();
				}
			}
			catch(Exception e){}
			try{dialog.dismiss();}catch(Exception e){}
		}
		// The whole shelf is rebuilt, which also reloads the pinned list from the saved ids.
		loadBooks();
		// Only redraws the list if the add dialog has ever been opened.
		if(bookListView!=null){
			try{
				BookListAdapter adapter=((BookListAdapter)bookListView.getAdapter());
				adapter.notifyDataSetChanged();
		    }
			catch(Exception e){
				
			}
			}
	}
	public void showAddBookDialog() {
		Dialog dialog=new Dialog(getHostActivity(), R.style.app_theme_color);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.term_list_content);
		// Kept in the field so listHandler and removeBook update this dialog's list.
		bookListView=(ListView)dialog.findViewById(R.id.lv_term_list);
		Toolbar toolbar=(Toolbar)dialog.findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.addbook));
		bookListView.setItemsCanFocus(true);
		bookListView.setAdapter(new BookListAdapter(getHostActivity(),0,serverBooks));
		// Not cancelable, so the close button's handler is what dismisses it and reloads the
		// shelf.
		dialog.setCancelable(false);
		try{
			 if(!isPaused){
				 dialog.show();
			 }
		 }
		 catch(Exception e){}
		// The list first shows the emptied serverBooks and is replaced when the fetch posts to
		// listHandler.
		loadServerBooks();
		View button=(View)dialog.findViewById(R.id.termlistcancel);
		button.setOnClickListener((v)->onAddDialogCloseClicked(dialog, v));
		// The layout's second button isn't used here.
		dialog.findViewById(R.id.termlistrandomb).setVisibility(View.GONE);
	}
	/**
	 * Yes removes the book and reloads the shelf. No cancels the dialog.
	 */
	public void confirmRemoveBook(ListItem item) {
		AlertDialog.Builder b = new AlertDialog.Builder(getHostActivity());
		b.setTitle(getString(android.R.string.dialog_alert_title));
		b.setMessage(item.name+" "+getString(R.string.deletequestion)).setCancelable(false)
	    .setPositiveButton(getString(android.R.string.yes),  (dialog,id)->removeBook(item,dialog,id)
		 	).setNegativeButton(getString(android.R.string.no),(dialog,id)->EzanSettingsActivity.cancelDialog(dialog,id));
		try{
			if(!isPaused){
				 b.show();
			 }
		 }
		catch(Exception e){}
	}
}
