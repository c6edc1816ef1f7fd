/*
 * Shows one dialog at launch saying whether a target app package is installed, then closes.
 * onCreate probes the package name from resources, and that name with "lite" appended, through
 * isExistSkin. If either exists, OK just finishes; otherwise OK opens a market search for the
 * package, with a toast when that fails. The dialog subclass finishes the activity on any key
 * press, and onDestroy ends the whole process.
 */
package com.dalratix.notificationtoaster.theme.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

public class ToastNotifierThemeActivity extends Activity {
	private CustomAlertDialog mDialog;

	/**
	 * Reports whether a package is installed by trying to build a context for it;
	 * NameNotFoundException means it is absent, giving false.
	 */
	private boolean isExistSkin(String skinPackage) {
		try {
			createPackageContext(skinPackage, Context.CONTEXT_IGNORE_SECURITY);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);
		// Accepts the full name or the same name with "lite" appended, e.g. "x.y" or "x.ylite";
		// the second probe runs only if the first fails.
		if (isExistSkin(getString(R.string.packageappli)) || isExistSkin(getString(R.string.packageappli)+"lite")) {
			this.mDialog = new CustomAlertDialog(this);
			this.mDialog.setTitle(getString(R.string.themename));
			this.mDialog.setMessage(getString(R.string.installed));

			this.mDialog.getButton(0);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			};
			this.mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					listener);
			this.mDialog.show();
		} else {
			this.mDialog = new CustomAlertDialog(this);
			this.mDialog.setTitle(getString(R.string.themename));
			this.mDialog.setMessage(getString(R.string.notinstalled));

			this.mDialog.getButton(0);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Searches by the package name from resources, not by the theme name.
					Uri marketUri = Uri
							.parse("market://search?q="
									+ getString(R.string.packageappli));
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,
							marketUri);
					try {
						// Throws if nothing handles market: URIs; the user is told and the activity closes.
						startActivity(marketIntent);
					} catch (Exception e) {
						Toast.makeText(ToastNotifierThemeActivity.this, R.string.nomarket, Toast.LENGTH_LONG).show();
					}
					finish();
				}
			};
			this.mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					listener);
			this.mDialog.show();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the process after the activity is destroyed, so nothing held in this process
		// outlives it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	class CustomAlertDialog extends AlertDialog {

		public CustomAlertDialog(Context context) {
			super(context);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Lets the dialog handle the key first, then closes the activity for any key, back
			// included.
			boolean callSuper = super.onKeyDown(keyCode, event);
			finish();
			return callSuper;
		}
	}
}
