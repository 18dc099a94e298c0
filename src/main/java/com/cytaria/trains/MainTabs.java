/*
 * Runs the app's main screen as a tab activity with four tabs (LINE, STOP, STOP2STOP, HISTORY),
 * each hosting its own child activity and switched through a radio group whose listener is set in
 * onCreate. It also drives the data update: checkUpdate shows a spinner dialog and starts
 * MainTabsLoadRunnable on a new thread, and handleUpdateCheck turns a result Message into an
 * offer, after which startUpdate downloads and receives the onProgress, onFinish or onUpdateError
 * callbacks. progressDialog is the state shared across these steps and is non-null while a check
 * or download is showing. The chosen tab is saved in onPause and onSaveInstanceState and restored
 * in onCreate.
 */
package com.cytaria.trains;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.cytaria.travel.custom.AbstractSizableView;
import com.cytaria.update.AppSetup;
import com.cytaria.update.Downloader;
import com.cytaria.update.ErrorListener;
import com.cytaria.update.FinishListener;
import com.cytaria.update.ProgressListener;
import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.RemoteVersion;
import com.cytaria.trains.data.TrainDatabase;

@SuppressWarnings("deprecation")
public class MainTabs extends TabActivity implements AdsMogoListener, FinishListener, ErrorListener, ProgressListener {
	/**
	 * Static reference to the most recently created MainTabs, assigned first thing in onCreate;
	 * handleUpdateCheck and onFinish use it to turn off the title-bar progress indicator.
	 */
	public static MainTabs instance = null;
	
	private AdsMogoLayout adLayout;
	TabHost tabHost;
	private RadioGroup radioGroup;
	/**
	 * Set by checkUpdate and startUpdate; onFinish, onProgress and onUpdateError dereference it
	 * without a null check, so they rely on startUpdate having created it.
	 */
	ProgressDialog progressDialog;
	/**
	 * The version being downloaded; onFinish stores its date as the current data date once the
	 * database update succeeds.
	 */
	private RemoteVersion pendingUpdate;
	/**
	 * Built in onCreate as a MainTabsHandler.
	 */
	Handler handler;
	
	/** Shows the result of an update check posted to the handler. */
	static void handleUpdateCheck(MainTabs tabs, Message message) {
		instance.setProgressBarIndeterminateVisibility(false);
		// what 0 and 1 share one path and differ only in the toasts shown when nothing is offered;
		// any other value only clears the indicator.
		switch (message.what) {
			case 0:
			case 1:
				tabs.setProgressBarIndeterminateVisibility(false);
				if (tabs.progressDialog != null) {
					tabs.progressDialog.cancel();
					tabs.progressDialog = null;
				}
				RemoteVersion rv = (RemoteVersion)message.obj;
				// A RemoteVersion with a date means newer data exists; a null object is reported
				// as a network error and a null date as already up to date.
				if (rv != null && rv.date != null) {
					AlertDialog dialog = new AlertDialog.Builder(tabs).create();
					dialog.setTitle("数据更新");
					// One listener serves both buttons and carries rv, so a positive answer can
					// pass it on.
					MainTabsDialogClickListener listener = new MainTabsDialogClickListener(tabs, rv);
					dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", listener);
					dialog.setButton(AlertDialog.BUTTON_POSITIVE, "更新", listener);
					dialog.setMessage("最新数据为：" + rv.date + "\n是否进行数据更新？");
					dialog.show();
					// Leaving here skips the toasts below even for a user-requested check.
					break;
				}
				// Only a user-requested check reports that nothing is to be updated
				if (message.what == 0) {
					if (rv == null) {
						Toast.makeText(tabs, "网络连接错误！", Toast.LENGTH_SHORT).show();
						break;
					}
					if (rv.date == null)
						Toast.makeText(tabs, "数据已经是最新的。", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Called at startup and after a successful update, so the title always shows HistoryDatabase's
	 * current data info.
	 */
	private void updateTitle() {
		String title = HistoryDatabase.getInstance().getDataInfo();
		setTitle(title);		
	}
	
	/**
	 * Download-finished callback: closes the dialog, then asks TrainDatabase to take in the
	 * downloaded data; only on true is pendingUpdate.date stored and the title refreshed,
	 * otherwise the stored date stays as it was.
	 */
	@Override
	public final void onFinish() {
		progressDialog.cancel();
		progressDialog = null;
		instance.setProgressBarIndeterminateVisibility(false);
		if (TrainDatabase.getInstance().updateDatabase()) {
			Toast.makeText(MainTabs.this, "数据更新完成。", Toast.LENGTH_SHORT).show();
			HistoryDatabase.getInstance().setCurDate(pendingUpdate.date, MainTabs.this);
			updateTitle();
		} else {
			Toast.makeText(MainTabs.this, "数据更新失败：文件保存失败！", Toast.LENGTH_SHORT).show();	
		}
	}

	/**
	 * setMax is never called, so the bar uses the ProgressDialog default maximum of 100.
	 */
	@Override
	public final void onProgress(int progress) {
		progressDialog.setProgress(progress);
	}

	public final void startUpdate(RemoteVersion rv) {
		// A showing dialog means a check or download is already running, so a second download is
		// not started.
		if (progressDialog != null) 
			return;
		
		setProgressBarIndeterminateVisibility(true);
		pendingUpdate = rv;
		progressDialog = new ProgressDialog(this);
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    progressDialog.setTitle("数据更新");
	    progressDialog.setMessage("正在下载数据...");
	    progressDialog.setProgress(0);
	    progressDialog.setIndeterminate(false);
	    // Not cancelable, so the dialog only goes away through onFinish or onUpdateError.
	    progressDialog.setCancelable(false);
	    
	    progressDialog.show();
	    Downloader downloader = new Downloader();   
	    downloader.setFinishListener(this);
	    downloader.setProgressListener(this);
	    downloader.setErrorListener(this);
	    // The file goes to TrainDatabase's temp path, not the live database file.
	    String path = TrainDatabase.getTempFilePath();
    	downloader.download(rv.url, path);
	}
	
	/**
	 * Download failure callback: clears the dialog so a new update can start, and shows the
	 * exception's localized message.
	 */
	@Override
	public final void onUpdateError(Exception ex) {
		progressDialog.cancel();
		progressDialog = null;
		setProgressBarIndeterminateVisibility(false);
		Log.e(ex.getMessage(), "");
		Toast.makeText(MainTabs.this, "数据更新失败：" + ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * The cast assumes that checking radio_button1 has already made the STOP tab's activity
	 * current, which depends on the radio group listener.
	 */
	public final void searchStop(String name) {
		radioGroup.check(R.id.radio_button1);
		StopSearchActivity activity = (StopSearchActivity)getCurrentActivity();
		activity.searchStop(name);
	}
	
	/**
	 * Unlike startUpdate, this does not look at progressDialog first; the spinner stays until
	 * handleUpdateCheck cancels it for what 0 or 1.
	 */
	public final void checkUpdate() {
		setProgressBarIndeterminateVisibility(true);			
        this.progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    progressDialog.setTitle("数据更新");
	    progressDialog.setMessage("正在检查数据更新...");
	    progressDialog.setProgress(1);
	    progressDialog.setIndeterminate(false);
	    progressDialog.setCancelable(false);
	    
		progressDialog.show();
	    new Thread(new MainTabsLoadRunnable(this)).start();
	}
	
	/**
	 * fromTo must contain the " 至 " separator; "Beijing 至 Shanghai" splits into two names, while
	 * text without it gives a one-element array and stops[1] throws.
	 */
	public final void searchBetweenStops(String fromTo) {
		radioGroup.check(R.id.radio_button2);
		Stop2StopSearchActivity activity = (Stop2StopSearchActivity)getCurrentActivity();
		String[] stops = fromTo.split(" 至 ");
		activity.fillStops(stops[0], stops[1]);
	}

	/**
	 * The HISTORY child exists only once its tab has been created; before that getActivity returns
	 * null and nothing is refreshed.
	 */
	public final void refreshHistory() {
		LocalActivityManager manager = getLocalActivityManager();
		HistoryActivity activity = (HistoryActivity)manager.getActivity("HISTORY");
		if (activity != null)
			activity.refresh();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		instance = this;
		// The theme is set before super.onCreate so it applies to the window being created.
		setTheme(android.R.style.Theme);     
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which comes later.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		

		AppSetup.init(this);
		updateTitle();
		setContentView(R.layout.maintabs);
		AbstractSizableView.initDefaults();
		
		adLayout = (AdsMogoLayout)findViewById(R.id.admogo_layout);
		adLayout.setAdsMogoListener(this);

		// Any Throwable from setting the left icon is printed and startup continues without it.
		try {		
			getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		radioGroup = (RadioGroup)findViewById(R.id.main_radio);

		// The tab tags double as lookup keys; refreshHistory finds the history child by "HISTORY".
		tabHost = getTabHost();

		// Initialize a Spec for each tab and add it to the TabHost
		tabHost.addTab(tabHost.newTabSpec("LINE").setIndicator("LINE").setContent(new Intent(this, LineSearchActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("STOP").setIndicator("STOP").setContent(new Intent(this, StopSearchActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("STOP2STOP").setIndicator("STOP2STOP").setContent(new Intent(this, Stop2StopSearchActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("HISTORY").setIndicator("HISTORY").setContent(new Intent(this, HistoryActivity.class)));

		// Handle button presses
		radioGroup.setOnCheckedChangeListener(new MainTabsCheckedListener(this));
		
		// Handle initial state
		int type;
		// The saved bundle wins over preferences written in onPause, and radio_button0 is the
		// default for both.
		if (savedInstanceState != null)
			type = savedInstanceState.getInt("type", R.id.radio_button0);
		else
			type = getPreferences(MODE_PRIVATE).getInt("type", R.id.radio_button0);
    	// Any stored id that is not one of the four buttons, for example from an older layout,
    	// falls back to radio_button0.
    	if (type != R.id.radio_button0 &&
    		type != R.id.radio_button1 &&
    		type != R.id.radio_button2 &&
    		type != R.id.radio_button3)
    		type = R.id.radio_button0;
		// Checked after the listener is attached so the listener also handles the initial
		// selection.
		radioGroup.check(type);
		
		handler = new MainTabsHandler(this);
		
		// Starts MainTabsRefreshRunnable on a background thread on every creation of this
		// activity.
		Thread t = new Thread(new MainTabsRefreshRunnable(this));
		t.start();
	}

    /**
     * Item ids 2, 3 and 4 are the ones matched in onOptionsItemSelected.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 2, 0, "数据更新");
		menu.add(0, 3, 1, "使用帮助");
		menu.add(0, 4, 2, "意见反馈");
        return true;
    }
    
    /**
     * Closes both database singletons before tearing down the ad layout and the activity.
     */
    @Override
    protected void onDestroy() {
    	HistoryDatabase.getInstance().close();
    	TrainDatabase.getInstance().close();
    	if (adLayout != null) {
			AdsMogoLayout.clear();
			adLayout.clearThread();
		}
    	super.onDestroy();
    }

	/**
	 * The ad callbacks below only log under one tag.
	 */
	@Override
	public void onFailedReceiveAd() {
		Log.d("AdsMOGO SDK", "-=onFailedReceiveAd=-");	
	}

	@Override
	public void onClickAd(String arg0) {
		Log.d("AdsMOGO SDK", "-=onClickAd=-");	
	}

	@Override
	public void onCloseMogoDialog() {
		Log.d("AdsMOGO SDK", "-=onCloseMogoDialog=-");	
	}

	@Override
	public void onRealClickAd() {
		Log.d("AdsMOGO SDK", "-=onRealClickAd=-");	
	}

	@Override
	public void onRequestAd(String arg0) {
		Log.d("AdsMOGO SDK", "-=onRequestAd=-");	
	}

	@Override
	public void onReceiveAd(ViewGroup adView, String arg1) {
		Log.d("AdsMOGO SDK", "-=onReceiveAd=-");
		
	}

	/**
	 * Returns null, so no custom ad platform adapter class is supplied.
	 */
	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum arg0) {
		return null;
	}

	@Override
	public boolean onCloseAd() {
		Log.d("AdsMOGO SDK", "-=onCloseAd=-");	
    	return false;
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
	        case 2:
	        	checkUpdate();
	            return true;
            case 3:
            	Intent intent1 = new Intent();
            	intent1.setClass(this, HelpActivity.class);
				startActivity(intent1);
				return true;
            case 4:
            	// Opens a chooser for an email app, with recipient and subject prefilled and an
            	// empty body.
            	Intent emailIntent = new Intent(Intent.ACTION_SEND);  
            	String[] tos = {"feedback@app.example"};
            	emailIntent.putExtra(Intent.EXTRA_EMAIL, tos);  
            	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "全国列车时刻查询安卓版V2.0反馈");  
            	emailIntent.putExtra(Intent.EXTRA_TEXT, "");  
            	emailIntent.setType("plain/text");  
            	startActivity(Intent.createChooser(emailIntent, "Send your email in:")); 
            	return true;
        }

        return super.onOptionsItemSelected(item);
    }

	/**
	 * Two stores are written: the shared "MAIN" preferences get the current data date, and this
	 * activity's own preferences get the tab id that onCreate reads back.
	 */
	@Override
	protected void onPause() {
		super.onPause();

	    // Save last date
	    SharedPreferences prefs0 = getSharedPreferences("MAIN", MODE_PRIVATE);
	    SharedPreferences.Editor editor0 = prefs0.edit();
	    editor0.putString("curDate", HistoryDatabase.getInstance().getCurDate());
	    editor0.commit();
	    
		// Save current state
	    SharedPreferences prefs1 = getPreferences(MODE_PRIVATE);
	    SharedPreferences.Editor editor1 = prefs1.edit();
	    editor1.putInt("type", radioGroup.getCheckedRadioButtonId());
	    editor1.commit();

	}

	/**
	 * Saves the checked button id under the same "type" key that onCreate reads first.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("type", radioGroup.getCheckedRadioButtonId());
		super.onSaveInstanceState(outState);
	}


}
