/*
 * Robolectric tests for ToastNotifierThemeActivity. On launch it shows a dialog titled "Facebook"
 * whose message depends on whether a host package is installed. OK finishes the activity, or first
 * opens a market search when the host is absent, and falls back to a toast when no activity can
 * take that search. The tests also cover the back key, the process kill on destroy, and R resource
 * lookup.
 */
package com.dalratix.notificationtoaster.theme.facebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastNotifierThemeActivityTest {
	private static final String HOST = "com.dalratix.notificationtoaster";

	/**
	 * The package must be installed before the activity is built, because setup() runs the
	 * lifecycle and the dialog is chosen then; null leaves the host absent.
	 */
	private ActivityController<ToastNotifierThemeActivity> launch(String installed) {
		if (installed != null) {
			PackageInfo info = new PackageInfo();
			info.packageName = installed;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		return Robolectric.buildActivity(ToastNotifierThemeActivity.class).setup();
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void clickOk() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work posted by the click, so the finishing and intent
		// assertions see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void installedHostShowsInstalledAndOkFinishes() {
		// Both the exact host and the "lite" variant count as installed. Each one is removed at
		// the end of its pass so the next launch does not see it.
		for (String host : new String[] {HOST, HOST + "lite"}) {
			ToastNotifierThemeActivity activity = launch(host).get();
			assertEquals("Facebook", shadowOf(dialog()).getTitle());
			assertEquals(activity.getString(R.string.installed), shadowOf(dialog()).getMessage());
			clickOk();
			assertTrue(activity.isFinishing());
			shadowOf(activity.getPackageManager()).removePackage(host);
		}
	}

	@Test
	public void absentHostOkOpensMarketSearch() {
		ToastNotifierThemeActivity activity = launch(null).get();
		assertEquals(activity.getString(R.string.notinstalled), shadowOf(dialog()).getMessage());
		clickOk();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=" + HOST, market.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void absentMarketToastsAndFinishes() {
		// With checkActivities on, starting an activity that nothing resolves throws, which drives
		// the no-market toast path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ToastNotifierThemeActivity activity = launch(null).get();
		clickOk();
		assertEquals(activity.getString(R.string.nomarket), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void keyOnDialogFinishes() {
		ToastNotifierThemeActivity activity = launch(HOST).get();
		dialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyKillsProcess() {
		launch(null).destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void everyNameInRResolvesToItsId() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// R style fields use underscores where resource names use dots, so the name is
				// turned back before lookup.
				String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
				assertEquals(name, field.getInt(null), res.getIdentifier(name, type.getSimpleName(), HOST + ".theme.facebook"));
			}
		}
	}
}
